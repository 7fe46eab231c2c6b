/*
 * Holds the process-wide database and one DAO of each kind over it, so all three DAOs share one
 * connection. getInstance must be called before any DAO can be obtained.
 */
package com.seldelix.new_audio_22.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.seldelix.new_audio_22.utils.DbUtils;

import java.io.IOException;

/** Opens guitar.db once per process, copying it from the assets first if needed. */
public class DatabaseManager {
    private static DatabaseManager instance;
    private final SQLiteDatabase db;
    private final CourseDao courseDao;
    private final ChordEntityDao chordEntityDao;
    private final MusicChordEntityDao musicChordEntityDao;

    private DatabaseManager(SQLiteDatabase db) {
        this.db = db;
        courseDao = new CourseDao(db);
        chordEntityDao = new ChordEntityDao(db);
        musicChordEntityDao = new MusicChordEntityDao(db);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        // A closed database is reopened and replaces the old instance along with new DAOs. DAOs
        // fetched earlier still refer to the closed connection.
        if (instance == null || !instance.db.isOpen()) {
            try {
                // NO_LOCALIZED_COLLATORS opens the file without the locale metadata table that
                // Android otherwise expects.
                instance = new DatabaseManager(SQLiteDatabase.openDatabase(DbUtils.copyDBFile(context), null,
                        SQLiteDatabase.OPEN_READWRITE | SQLiteDatabase.NO_LOCALIZED_COLLATORS));
            } catch (IOException e) {
                // A failed copy reaches the caller as an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    public CourseDao getCourseDao() {
        return courseDao;
    }

    public ChordEntityDao getChordEntityDao() {
        return chordEntityDao;
    }

    public MusicChordEntityDao getMusicChordEntityDao() {
        return musicChordEntityDao;
    }
}
