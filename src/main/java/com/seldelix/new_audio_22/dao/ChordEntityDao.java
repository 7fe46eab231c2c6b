/*
 * Reads rows of the chords table into ChordEntity objects through one query helper, ordered by id.
 * The chord field of each entity is left unset.
 */
package com.seldelix.new_audio_22.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldelix.new_audio_22.entitys.ChordEntity;

import java.util.ArrayList;
import java.util.List;

public class ChordEntityDao {
    private final SQLiteDatabase db;

    /**
     * Package-private, so DatabaseManager builds it around the shared database.
     */
    ChordEntityDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<ChordEntity> findAll() {
        return query(null, null);
    }

    /** An unknown name gives an empty entity (id 0, no code). */
    public ChordEntity findByName(String name) {
        List<ChordEntity> list = query("name = ?", new String[]{name});
        // When several rows share a name, the one with the lowest id is returned.
        return list.isEmpty() ? new ChordEntity() : list.get(0);
    }

    private List<ChordEntity> query(String selection, String[] args) {
        List<ChordEntity> list = new ArrayList<>();
        // Try-with-resources closes the cursor, even when reading a row throws.
        try (Cursor c = db.query("chords", new String[]{"id", "name", "code"}, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                ChordEntity entity = new ChordEntity();
                entity.setId(c.getInt(0));
                entity.setName(c.getString(1));
                entity.setCode(c.getString(2));
                list.add(entity);
            }
        }
        return list;
    }
}
