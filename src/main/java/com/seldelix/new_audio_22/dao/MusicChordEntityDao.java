/*
 * Reads and writes the musics table. values maps an entity into a row, and query maps rows back
 * into entities. The editable flag is stored as 1 or 0 and read back as true for any nonzero
 * value.
 */
package com.seldelix.new_audio_22.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldelix.new_audio_22.entitys.MusicChordEntity;

import java.util.ArrayList;
import java.util.List;

public class MusicChordEntityDao {
    private final SQLiteDatabase db;

    MusicChordEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<MusicChordEntity> findAll() {
        return query(null, null);
    }

    /** Returns null when there is no music with this id. */
    public MusicChordEntity findById(int id) {
        List<MusicChordEntity> list = query("id = ?", idArgs(id));
        return list.isEmpty() ? null : list.get(0);
    }

    /** Stores the entity and gives it its new id. */
    public void insert(MusicChordEntity entity) {
        // insertOrThrow throws SQLException on failure instead of returning -1, and the long row
        // id is narrowed to int.
        entity.setId((int) db.insertOrThrow("musics", null, values(entity)));
    }

    public void update(MusicChordEntity entity) {
        // An id that matches no row updates nothing, and the count of changed rows is discarded.
        db.update("musics", values(entity), "id = ?", idArgs(entity.getId()));
    }

    public void delete(MusicChordEntity entity) {
        // An id that matches no row deletes nothing.
        db.delete("musics", "id = ?", idArgs(entity.getId()));
    }

    private static String[] idArgs(int id) {
        return new String[]{String.valueOf(id)};
    }

    private static ContentValues values(MusicChordEntity entity) {
        ContentValues values = new ContentValues();
        // id is left out, so insert lets the database assign it and update never changes it.
        values.put("name", entity.getName());
        values.put("chords", entity.getChords());
        values.put("editable", entity.isEditable() ? 1 : 0);
        return values;
    }

    private List<MusicChordEntity> query(String selection, String[] args) {
        List<MusicChordEntity> list = new ArrayList<>();
        try (Cursor c = db.query("musics", new String[]{"id", "name", "chords", "editable"}, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                MusicChordEntity entity = new MusicChordEntity();
                entity.setId(c.getInt(0));
                entity.setName(c.getString(1));
                entity.setChords(c.getString(2));
                entity.setEditable(c.getInt(3) != 0);
                list.add(entity);
            }
        }
        return list;
    }
}
