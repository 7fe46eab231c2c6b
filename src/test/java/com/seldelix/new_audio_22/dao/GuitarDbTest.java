/*
 * Checks the database that ships with the app through DatabaseManager on a Robolectric
 * application. The first test reads course, chord and music rows and the assets they point to. The
 * second runs one editable music through insert, find, update and delete. Both use the singleton
 * returned by db().
 */
package com.seldelix.new_audio_22.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.entitys.CourseEntity;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GuitarDbTest {

    private static DatabaseManager db() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The shipped file holds what the course pages, the chord editor and the music list read. */
    @Test
    public void shippedRowsServeTheScreens() throws Exception {
        CourseDao courses = db().getCourseDao();
        List<CourseEntity> all = courses.queryAll();
        assertTrue(all.size() >= 6);
        boolean notice = false;
        for (CourseEntity course : all) {
            // Each course's content is a JSON list of items, and items of type "0" are images
            // given as asset URLs.
            List<CourseEntity.ContentBean> items = new Gson().fromJson(course.getContent(),
                    new TypeToken<List<CourseEntity.ContentBean>>() {
                    }.getType());
            boolean image = false;
            for (CourseEntity.ContentBean item : items) {
                if ("0".equals(item.getType())) {
                    assertTrue(item.getContent().startsWith("file:///android_asset/"));
                    RuntimeEnvironment.getApplication().getAssets()
                            .open(item.getContent().substring(22)).close();
                    image = true;
                }
            }
            assertTrue(course.getTitle(), image);
            // At least one course must end with the notice item, and notice collects this across
            // all courses.
            notice |= items.get(items.size() - 1).getContent().contains("爱吉他,版权声明");
        }
        assertTrue(notice);
        // A lookup by id returns the same row, and an id with no row gives null.
        assertEquals(all.get(2).getTitle(), courses.findCourseById(all.get(2).getId()).getTitle());
        assertNull(courses.findCourseById(999));

        ChordEntityDao chords = db().getChordEntityDao();
        List<ChordEntity> chordList = chords.findAll();
        assertTrue(chordList.size() >= 24);
        Set<String> names = new HashSet<>();
        for (ChordEntity chord : chordList) {
            // A chord code is six entries joined by hyphens, each x or a fret from 0 to 8, for
            // example x-0-2-2-1-0 for Am.
            assertTrue(chord.getName(), chord.getCode().matches("([x0-8]-){5}[x0-8]"));
            // Set.add returns false for a repeated name, so chord names must be unique.
            assertTrue(names.add(chord.getName()));
        }
        assertEquals("x-0-2-2-1-0", chords.findByName("Am").getCode());
        assertEquals("x-3-2-0-1-0", chords.findByName("C").getCode());
        assertEquals("1-3-3-2-1-1", chords.findByName("F").getCode());
        assertEquals("3-2-0-0-0-3", chords.findByName("G").getCode());
        assertEquals("x-x-0-2-3-2", chords.findByName("D").getCode());
        assertTrue(chordList.contains(chords.findByName("G")));
        // An unknown name yields an entity with id 0 and no code instead of null, and the preset
        // check below relies on that id.
        ChordEntity unknown = chords.findByName("H7");
        assertEquals(0, unknown.getId());
        assertNull(unknown.getCode());

        int presets = 0;
        for (MusicChordEntity music : db().getMusicChordEntityDao().findAll()) {
            // Rows that are not editable are the presets, and every chord name in their comma list
            // must exist in the chord table.
            if (!music.isEditable()) {
                presets++;
                for (String name : music.getChords().split(",")) {
                    assertTrue(name, chords.findByName(name).getId() > 0);
                }
            }
        }
        assertTrue(presets >= 2);
    }

    /** A music saved in the editor is stored, found again, updated and deleted. */
    @Test
    public void musicIsStoredUpdatedAndDeleted() {
        MusicChordEntityDao dao = db().getMusicChordEntityDao();
        int before = dao.findAll().size();
        MusicChordEntity music = new MusicChordEntity();
        music.setName("练习曲");
        music.setChords("C,G");
        music.setEditable(true);
        dao.insert(music);
        // insert must write the generated id back into the entity.
        assertTrue(music.getId() > 0);
        assertEquals(before + 1, dao.findAll().size());
        MusicChordEntity found = dao.findById(music.getId());
        assertEquals("练习曲", found.getName());
        assertEquals("C,G", found.getChords());
        assertTrue(found.isEditable());

        found.setName("新练习曲");
        found.setChords("Am,F,C,G");
        dao.update(found);
        MusicChordEntity updated = dao.findById(music.getId());
        assertEquals("新练习曲", updated.getName());
        assertEquals("Am,F,C,G", updated.getChords());

        dao.delete(updated);
        assertNull(dao.findById(music.getId()));
        assertEquals(before, dao.findAll().size());
        // The presets remain after the delete, so the table is not left empty.
        assertFalse(dao.findAll().isEmpty());
    }
}
