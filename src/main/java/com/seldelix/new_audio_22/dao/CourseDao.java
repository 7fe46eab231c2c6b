/*
 * Reads rows of the courses table as CourseEntity objects through one query helper, ordered by id.
 * A null selection returns every row.
 */
package com.seldelix.new_audio_22.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldelix.new_audio_22.entitys.CourseEntity;

import java.util.ArrayList;
import java.util.List;

public class CourseDao {
    private final SQLiteDatabase db;

    /**
     * Package-private, so DatabaseManager builds it around the shared database.
     */
    CourseDao(SQLiteDatabase db) {
        this.db = db;
    }

    public List<CourseEntity> queryAll() {
        return query(null, null);
    }

    /** Returns null when there is no course with this id. */
    public CourseEntity findCourseById(int id) {
        // The id is bound as a string selection argument, not pasted into the SQL.
        List<CourseEntity> list = query("id = ?", new String[]{String.valueOf(id)});
        return list.isEmpty() ? null : list.get(0);
    }

    private List<CourseEntity> query(String selection, String[] args) {
        List<CourseEntity> list = new ArrayList<>();
        try (Cursor c = db.query("courses", new String[]{"id", "title", "content"}, selection, args, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new CourseEntity(c.getInt(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }
}
