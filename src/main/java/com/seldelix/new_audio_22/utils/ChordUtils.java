/*
 * Converts guitar chord data between forms: a dash-separated fret code into a Chord, six fret
 * positions into per-string sound resources or sound ids, and fret positions into note names. Each
 * array method expects exactly six entries, index 0 to 5, ordered from the low E string to the
 * high e string as the tone table labels them, and returns null for null or any other length. A
 * fret of -1 marks a muted string, and the lookups leave that slot at its default, 0 or null.
 */
package com.seldelix.new_audio_22.utils;

import android.text.TextUtils;

import com.example.guitar.chord.Chord;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.entitys.ChordEntity;

public class ChordUtils {
    /**
     * Builds a Chord with the entity's id and name and, when the code splits into exactly six
     * parts, its frets: "x-0-2-2-1-0" becomes {-1,0,2,2,1,0}. An empty code or any other part
     * count leaves the frets unset. A part that is neither "x" nor an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static Chord fromChordEntity(ChordEntity chordEntity) {
        Chord chord =new Chord(chordEntity.getId());
        chord.setName(chordEntity.getName());
        // TextUtils.isEmpty treats null and "" alike, so either one skips fret parsing.
        if (!TextUtils.isEmpty(chordEntity.getCode())) {
            String[] strs = chordEntity.getCode().split("-");
            if (strs.length == 6) {
                int[] frets = new int[6];
                for (int i=0; i< strs.length; i++) {
                    String str = strs[i];
                    // Only a lowercase "x" counts as muted; "X" is passed to parseInt.
                    if (TextUtils.equals("x",str)){
                        frets[i] = -1;
                    }else {
                        frets[i] = Integer.parseInt(str);
                    }
                }
                // Frets are attached only after all six parts parse; a parse failure throws before
                // setFrets, so no partial array is set.
                chord.setFrets(frets);
            }
        }
        return chord;
    }

    /**
     * Maps each string's fret to one bundled raw resource, picked by string index (prefix a to f)
     * and fret (suffix 0 to 8). For {-1,0,2,2,1,0} the result is {0, b0, c2, d2, e1, f0}; the
     * muted first string and any fret above 8 match no case and stay 0.
     */
    public static int[] getChord(int[] chords) {
        if (chords == null || chords.length != 6) {
            return null;
        }
        int[] chordSound = new int[6];
        for (int i = 0; i < chords.length; i++) {
            int note = chords[i];
            // Each branch handles one string and differs from the others only in the resource
            // prefix.
            if (i == 0) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.a0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.a1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.a2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.a3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.a4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.a5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.a6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.a7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.a8;
                        break;
                }
            } else if (i == 1) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.b0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.b1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.b2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.b3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.b4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.b5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.b6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.b7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.b8;
                        break;
                }
            } else if (i == 2) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.c0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.c1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.c2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.c3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.c4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.c5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.c6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.c7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.c8;
                        break;
                }
            } else if (i == 3) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.d0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.d1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.d2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.d3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.d4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.d5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.d6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.d7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.d8;
                        break;
                }
            } else if (i == 4) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.e0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.e1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.e2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.e3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.e4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.e5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.e6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.e7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.e8;
                        break;
                }
            } else if (i == 5) {
                switch (note) {
                    case 0:
                        chordSound[i] = R.raw.f0;
                        break;
                    case 1:
                        chordSound[i] = R.raw.f1;
                        break;
                    case 2:
                        chordSound[i] = R.raw.f2;
                        break;
                    case 3:
                        chordSound[i] = R.raw.f3;
                        break;
                    case 4:
                        chordSound[i] = R.raw.f4;
                        break;
                    case 5:
                        chordSound[i] = R.raw.f5;
                        break;
                    case 6:
                        chordSound[i] = R.raw.f6;
                        break;
                    case 7:
                        chordSound[i] = R.raw.f7;
                        break;
                    case 8:
                        chordSound[i] = R.raw.f8;
                        break;
                }
            }
        }
        return chordSound;
    }

    /**
     * Does the same mapping as getChord but reads from a caller-supplied table, one row per string
     * and one column per fret, so the fret range is whatever each row holds. sounds needs at least
     * six rows; fewer rows make sounds[i] throw ArrayIndexOutOfBoundsException, and a null table
     * throws as soon as the first string is checked.
     */
    public static int[] getChordSound(int[] chords, int sounds[][]) {
        if (chords == null || chords.length != 6) {
            return null;
        }
        int[] chordSound = new int[6];
        for (int i = 0; i < chords.length; i++) {
            int note = chords[i];
            // Negative or too-large frets keep 0. With rows of 9 ids, {-1,0,2,2,1,0} gives {0,
            // sounds[1][0], sounds[2][2], sounds[3][2], sounds[4][1], sounds[5][0]}.
            if (note > -1 && note < sounds[i].length) {
                chordSound[i] = sounds[i][note];
            }
        }
        return chordSound;
    }

    /**
     * Names the note each string sounds at its fret, with sharp and flat spellings written
     * together as "F#2/Gb2".
     */
    public static String[] getTones(int[] chords) {
        // Rebuilt on every call as six strings by 13 frets, with the open string at column 0 and
        // one semitone per column up to the octave at 12, so row 0 runs from E2 to E3 and row 5
        // from E4 to E5.
        String[][] keyTones = new String[6][13];

        // E
        keyTones[0][0] = "E2";
        keyTones[0][1] = "F2";
        keyTones[0][2] = "F#2/Gb2";
        keyTones[0][3] = "G2";
        keyTones[0][4] = "G#2/Ab2";
        keyTones[0][5] = "A2";
        keyTones[0][6] = "A#2/Bb2";
        keyTones[0][7] = "B2";
        keyTones[0][8] = "C3";
        keyTones[0][9] = "C#3/Db3";
        keyTones[0][10] = "D3";
        keyTones[0][11] = "D#3/Eb3";
        keyTones[0][12] = "E3";
        //A
        keyTones[1][0] = "A2";
        keyTones[1][1] = "A#2/Bb2";
        keyTones[1][2] = "B2";
        keyTones[1][3] = "C3";
        keyTones[1][4] = "C#3/Db3";
        keyTones[1][5] = "D3";
        keyTones[1][6] = "D#3/Eb3";
        keyTones[1][7] = "E3";
        keyTones[1][8] = "F3";
        keyTones[1][9] = "F#3/Gb3";
        keyTones[1][10] = "G3";
        keyTones[1][11] = "G#3/Ab3";
        keyTones[1][12] = "A3";
        //D
        keyTones[2][0] = "D3";
        keyTones[2][1] = "D#3/Eb3";
        keyTones[2][2] = "E3";
        keyTones[2][3] = "F3";
        keyTones[2][4] = "F#3/Gb3";
        keyTones[2][5] = "G3";
        keyTones[2][6] = "G#3/Ab3";
        keyTones[2][7] = "A3";
        keyTones[2][8] = "A#3/Bb3";
        keyTones[2][9] = "B3";
        keyTones[2][10] = "C4";
        keyTones[2][11] = "C#4/Db4";
        keyTones[2][12] = "D4";
        //G
        keyTones[3][0] = "G3";
        keyTones[3][1] = "G#3/Ab3";
        keyTones[3][2] = "A3";
        keyTones[3][3] = "A#3/Bb3";
        keyTones[3][4] = "B3";
        keyTones[3][5] = "C4";
        keyTones[3][6] = "C#4/Db4";
        keyTones[3][7] = "D4";
        keyTones[3][8] = "D#4/Eb4";
        keyTones[3][9] = "E4";
        keyTones[3][10] = "F4";
        keyTones[3][11] = "F#4/Gb4";
        keyTones[3][12] = "G4";
        //B
        keyTones[4][0] = "B3";
        keyTones[4][1] = "C4";
        keyTones[4][2] = "C#4/Db4";
        keyTones[4][3] = "D4";
        keyTones[4][4] = "D#4/Eb4";
        keyTones[4][5] = "E4";
        keyTones[4][6] = "F4";
        keyTones[4][7] = "F#4/Gb4";
        keyTones[4][8] = "G4";
        keyTones[4][9] = "G#4/Ab4";
        keyTones[4][10] = "A4";
        keyTones[4][11] = "A#4/Bb4";
        keyTones[4][12] = "B4";
        //e
        keyTones[5][0] = "E4";
        keyTones[5][1] = "F4";
        keyTones[5][2] = "F#4/Gb4";
        keyTones[5][3] = "G4";
        keyTones[5][4] = "G#4/Ab4";
        keyTones[5][5] = "A4";
        keyTones[5][6] = "A#4/Bb4";
        keyTones[5][7] = "B4";
        keyTones[5][8] = "C5";
        keyTones[5][9] = "C#5/Db5";
        keyTones[5][10] = "D5";
        keyTones[5][11] = "D#5/Eb5";
        keyTones[5][12] = "E5";


        if (chords == null || chords.length != 6) {
            return null;
        }
        String[] chordTone = new String[6];
        for (int i = 0; i < chords.length; i++) {
            int note = chords[i];
            // Frets outside 0 to 12 leave that slot null. For example, {-1,0,2,2,1,0} gives
            // {null,"A2","E3","A3","C4","E4"}.
            if (note > -1 && note < keyTones[i].length) {
                chordTone[i] = keyTones[i][note];
            }
        }
        return chordTone;
    }

}
