/*
 * Holds one saved chord sequence as a row of the musics table. Because it is Serializable, the
 * whole object can be put into a Bundle or an Intent extra.
 */
package com.seldelix.new_audio_22.entitys;

import java.io.Serializable;

/** A row of the musics table: chord names joined with ",". */
public class MusicChordEntity implements Serializable {
    /**
     * Stays 0 until MusicChordEntityDao.insert sets the new row id.
     */
    private int id;
    private String name;
    private String chords;
    /**
     * Stored in the table as 1 or 0.
     */
    private boolean editable;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getChords() {
        return chords;
    }

    public void setChords(String chords) {
        this.chords = chords;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
