/*
 * Runs a metronome on the main thread. tick plays the accent sound on beat 0 and the plain sound
 * on the other beats, tells the listener, advances beat modulo beatCount, and reposts itself one
 * interval after the beat it just played. init must run first, because it creates the SoundPool
 * that loadSounds, tick, pause, resume and release all use. The sound pair follows the effect name
 * stored in Profile and is reloaded only when that name changes.
 */
package com.seldelix.new_audio_22.ui.mime.metronome.beat;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.utils.Profile;

import java.util.Arrays;
import java.util.List;

/**
 * 节拍器：在主线程按节拍回调，并用 SoundPool 播放所选音效（重拍与弱拍各一个）。
 */
public class MetronomePresenter {
    /** The effect names stored by the settings page, in the order of SOUNDS. */
    private static final List<String> EFFECTS = Arrays.asList("木块", "低音鼓", "拍手", "响棒", "电子");
    /**
     * Each row holds the accent sample followed by the plain one, in the same order as EFFECTS.
     */
    private static final int[][] SOUNDS = {
            {R.raw.click_wood_accent, R.raw.click_wood},
            {R.raw.click_bass_accent, R.raw.click_bass},
            {R.raw.click_clap_accent, R.raw.click_clap},
            {R.raw.click_sticks_accent, R.raw.click_sticks},
            {R.raw.click_electro_accent, R.raw.click_electro}};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SoundPool soundPool;
    /**
     * -1 means no pair is loaded yet, so the first load has nothing to unload.
     */
    private int effect = -1;
    private int accentSound;
    private int beatSound;
    public boolean isPlaying;
    private int bpm = 120;
    private int beatCount = 4;
    private int beat;
    private long lastBeatTime;
    private OnBeatListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            lastBeatTime = SystemClock.uptimeMillis();
            soundPool.play(beat == 0 ? accentSound : beatSound, 1f, 1f, 1, 0, 1f);
            if (listener != null) listener.onBeat(beat);
            beat = (beat + 1) % beatCount;
            // The interval is 60000 / bpm ms: 120 bpm gives 500 ms, and 90 bpm gives 666 ms after
            // integer division.
            handler.postAtTime(this, lastBeatTime + 60000L / bpm);
        }
    };

    public MetronomePresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void init() {
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        loadSounds();
    }

    /** Loads the effect stored in Profile (the first when none is stored), unless it is loaded already. */
    private void loadSounds() {
        // indexOf gives -1 for a null name or one not in EFFECTS, and max turns that into 0.
        int index = Math.max(0, EFFECTS.indexOf(new Profile(context).getAudioKey()));
        if (index == effect) return;
        if (effect >= 0) {
            soundPool.unload(accentSound);
            soundPool.unload(beatSound);
        }
        effect = index;
        accentSound = soundPool.load(context, SOUNDS[index][0], 1);
        beatSound = soundPool.load(context, SOUNDS[index][1], 1);
    }

    public int getBpm() {
        return bpm;
    }

    /** While playing, the next beat moves to one new interval after the last one. */
    public void setBpm(int bpm) {
        this.bpm = bpm;
        if (isPlaying) {
            handler.removeCallbacks(tick);
            // Example: if the last beat was at 10000 ms and the tempo changes to 60 bpm, the next
            // beat is set for 11000. A time already past runs at once.
            handler.postAtTime(tick, lastBeatTime + 60000L / bpm);
        }
    }

    public int getBeatCount() {
        return beatCount;
    }

    public void setBeatCount(int beatCount) {
        this.beatCount = beatCount;
        // Keeps the index in range: at beat 3, changing to three beats restarts the count at 0.
        if (beat >= beatCount) beat = 0;
    }

    public void setOnBeatListener(OnBeatListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (isPlaying) return;
        isPlaying = true;
        beat = 0;
        // post runs the first beat as soon as the main thread is free, with no lead-in.
        handler.post(tick);
    }

    public void stop() {
        isPlaying = false;
        handler.removeCallbacks(tick);
        beat = 0;
    }

    public void pause() {
        handler.removeCallbacks(tick);
        soundPool.autoPause();
    }

    public void resume() {
        soundPool.autoResume();
        // Re-reads Profile, so an effect chosen while paused is heard from the next beat.
        loadSounds();
    }

    public void release() {
        stop();
        soundPool.release();
    }

    public interface OnBeatListener {
        void onBeat(int beat);
    }
}
