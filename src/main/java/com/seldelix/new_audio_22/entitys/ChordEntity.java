package com.seldelix.new_audio_22.entitys;

import com.example.guitar.chord.Chord;

/** A row of the chords table; code holds six frets from low E to high e, x for a muted string. */
public class ChordEntity {
    private int id;
    private String name;
    private String code;
    private Chord chord;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Chord getChord() {
        return chord;
    }

    public void setChord(Chord chord) {
        this.chord = chord;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChordEntity && ((ChordEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
