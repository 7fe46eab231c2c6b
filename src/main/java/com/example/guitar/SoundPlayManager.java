/*
 * Keeps one process-wide SoundPool with a sample for each of six strings and frets 0 to 8, and
 * plays samples by their pool id. The first getInstance call builds the pool and starts all 54
 * loads. Callers look an id up in sounds[string][fret] and pass it to play.
 */
package com.example.guitar;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/** Loads the plucked tones of res/raw once and plays them. */
public class SoundPlayManager {
    private static SoundPlayManager instance;
    /** SoundPool ids by string (low E first) and fret 0-8. */
    public int[][] sounds = new int[6][9];
    private final SoundPool soundPool;

    private SoundPlayManager(Context context) {
        // Six streams let all six strings of a chord ring at once.
        soundPool = new SoundPool.Builder().setMaxStreams(6).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()).build();
        int[][] res = {
                {R.raw.a0, R.raw.a1, R.raw.a2, R.raw.a3, R.raw.a4, R.raw.a5, R.raw.a6, R.raw.a7, R.raw.a8},
                {R.raw.b0, R.raw.b1, R.raw.b2, R.raw.b3, R.raw.b4, R.raw.b5, R.raw.b6, R.raw.b7, R.raw.b8},
                {R.raw.c0, R.raw.c1, R.raw.c2, R.raw.c3, R.raw.c4, R.raw.c5, R.raw.c6, R.raw.c7, R.raw.c8},
                {R.raw.d0, R.raw.d1, R.raw.d2, R.raw.d3, R.raw.d4, R.raw.d5, R.raw.d6, R.raw.d7, R.raw.d8},
                {R.raw.e0, R.raw.e1, R.raw.e2, R.raw.e3, R.raw.e4, R.raw.e5, R.raw.e6, R.raw.e7, R.raw.e8},
                {R.raw.f0, R.raw.f1, R.raw.f2, R.raw.f3, R.raw.f4, R.raw.f5, R.raw.f6, R.raw.f7, R.raw.f8}};
        // SoundPool loads asynchronously, so a sample played before its load completes may not
        // sound.
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 9; j++) {
                sounds[i][j] = soundPool.load(context, res[i][j], 1);
            }
        }
    }

    public static synchronized SoundPlayManager getInstance(Context context) {
        if (instance == null) {
            // Using the application context keeps the singleton from holding on to an activity.
            instance = new SoundPlayManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Sound id 0 (a muted string) is no sample, so SoundPool plays nothing. */
    public void play(int soundId, int loop) {
        // For SoundPool, loop 0 plays once and -1 repeats until the stream is stopped.
        soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
    }
}
