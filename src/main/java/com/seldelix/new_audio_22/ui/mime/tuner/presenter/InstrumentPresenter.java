/*
 * Loads every tuning once, at construction, from a JSON array of arrays with one row per
 * instrument class. On request, it turns a row into new details whose frequencies and note summary
 * are derived from the string note names.
 */
package com.seldelix.new_audio_22.ui.mime.tuner.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.seldelix.new_audio_22.entitys.InstrumentDetail;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The tunings of the four instrument classes, read from assets/instruments.json. */
public class InstrumentPresenter {
    /**
     * The index of each letter is its number of semitones above C, and the spaces hold the places
     * of the sharps.
     */
    private static final String NOTES = "C D EF G A B";
    private final InstrumentDetail[][] table;

    public InstrumentPresenter(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open("instruments.json"), StandardCharsets.UTF_8)) {
            table = new Gson().fromJson(reader, InstrumentDetail[][].class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 1 guitar, 2 ukulele, 3 bass, 4 violin; the standard tuning comes first. */
    public List<InstrumentDetail> getInstrumentDetails(int instrumentClass) {
        List<InstrumentDetail> list = new ArrayList<>();
        // instrumentClass 1 reads row 0, and a class with no row throws.
        for (InstrumentDetail d : table[instrumentClass - 1]) {
            String[] names = d.getToneName();
            double[] hz = new double[names.length];
            StringBuilder tone = new StringBuilder();
            for (int i = 0; i < names.length; i++) {
                hz[i] = toHz(names[i]);
                // Octave digits are dropped for the summary, so "E2 A2 D3 G3 B3 E4" becomes "E A D
                // G B E".
                tone.append(i == 0 ? "" : " ").append(names[i].replaceAll("\\d", ""));
            }
            list.add(new InstrumentDetail(d.getName(), tone.toString(), d.getType(), names, hz));
        }
        return list;
    }

    /** Equal temperament, A4 = 440 Hz: "A4" -> 440, "E2" -> 82.41. */
    private static double toHz(String name) {
        boolean sharp = name.charAt(1) == '#';
        int octave = Integer.parseInt(name.substring(sharp ? 2 : 1));
        // A name is a letter, an optional #, then the octave. For example, "C#4" gives 12 * 5 + 0
        // + 1 = 61, and 440 * 2^(-8 / 12) ≈ 277.18 Hz.
        int midi = 12 * (octave + 1) + NOTES.indexOf(name.charAt(0)) + (sharp ? 1 : 0);
        return 440 * Math.pow(2, (midi - 69) / 12.0);
    }
}
