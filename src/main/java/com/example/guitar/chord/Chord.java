package com.example.guitar.chord;

/** A chord: its name and the fret of each string from low E to high e, -1 for a muted string. */
public class Chord {
    private final int id;
    private String name;
    private int[] frets;

    public Chord(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int[] getFrets() {
        return frets;
    }

    public void setFrets(int[] frets) {
        this.frets = frets;
    }

    /** The frets to sound, string by string. */
    public int[] getNotes() {
        return frets;
    }
}
