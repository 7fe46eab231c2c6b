/*
 * Captures 16-bit mono microphone audio at 44100 Hz on one background thread, in batches of up to
 * 4096 samples, and hands each non-empty batch to onSamples on that same thread. onSamples skips
 * batches whose RMS is under 300 and builds a cumulative-mean-normalized difference over the lags.
 * It takes the first dip below 0.15, refines it by parabolic interpolation and posts the frequency
 * to the listener through a main-looper handler. The volatile recorder field is the only shared
 * state: startRecord sets it, stopRecord clears it, and the loop checks it before each read.
 */
package com.seldelix.new_audio_22.ui.mime.tuner.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.seldelix.new_audio_22.callback.SamplesListener;

/**
 * Reads the microphone on a background thread until stopRecord or until the host activity goes
 * away, estimates the fundamental of each batch (YIN difference function) and delivers it on the
 * main thread.
 */
public class RecordPresenter implements SamplesListener {
    private static final int RATE = 44100;
    private static final int SIZE = 4096;
    /**
     * MIN_HZ and MAX_HZ bound the searched lag: at most 44100 / 30 = 1470 samples, and at least
     * 44100 / 1500 = 29 after integer division.
     */
    private static final int MIN_HZ = 30;
    private static final int MAX_HZ = 1500;
    private static final double SILENCE_RMS = 300;
    private static final double THRESHOLD = 0.15;

    private final Context context;
    private final OnFrequencyListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The thread that reads now; a thread that is no longer this one ends after its read. */
    private volatile Thread recorder;

    public RecordPresenter(Context context, OnFrequencyListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void startRecord() {
        if (recorder != null) return;
        recorder = new Thread(() -> {
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // The buffer size is in bytes, two per 16-bit sample, so SIZE * 2 holds one full batch
            // even when the reported minimum is smaller.
            AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(min, SIZE * 2));
            if (record.getState() == AudioRecord.STATE_INITIALIZED) {
                record.startRecording();
                short[] buffer = new short[SIZE];
                while (recorder == Thread.currentThread() && hostAlive()) {
                    int n = record.read(buffer, 0, SIZE);
                    // A negative count is an error code from read and ends the loop; the recorder
                    // is still stopped and released below.
                    if (n < 0) break;
                    int[] batch = new int[n];
                    for (int i = 0; i < n; i++) batch[i] = buffer[i];
                    // A zero-length read is never passed on, so onSamples does not divide by an
                    // empty batch.
                    if (n > 0) onSamples(batch);
                }
                record.stop();
            }
            record.release();
        }, "tuner-record");
        recorder.start();
    }

    public void stopRecord() {
        recorder = null;
    }

    private boolean hostAlive() {
        return !(context instanceof Activity)
                || !((Activity) context).isFinishing() && !((Activity) context).isDestroyed();
    }

    @Override
    public void onSamples(int[] s) {
        double energy = 0;
        for (int v : s) energy += (double) v * v;
        if (Math.sqrt(energy / s.length) < SILENCE_RMS) return;
        int maxLag = Math.min(RATE / MIN_HZ, s.length / 2);
        int w = s.length - maxLag;
        double[] d = new double[maxLag + 1];
        double sum = 0;
        for (int tau = 1; tau <= maxLag; tau++) {
            double diff = 0;
            for (int i = 0; i < w; i++) {
                double x = s[i] - s[i + tau];
                diff += x * x;
            }
            sum += diff;
            // Each difference is divided by the mean of all differences up to this lag, so d[1] is
            // 1 and d dips toward 0 at a period; when every difference so far is zero, d is set to
            // 1 to avoid dividing by zero.
            d[tau] = sum == 0 ? 1 : diff * tau / sum;
        }
        for (int tau = RATE / MAX_HZ; tau < maxLag; tau++) {
            if (d[tau] < THRESHOLD) {
                while (tau + 1 < maxLag && d[tau + 1] < d[tau]) tau++;
                double a = d[tau - 1], b = d[tau], c = d[tau + 1];
                double den = a - 2 * b + c;
                // The walk before this line has moved tau to the bottom of the dip. For example, a
                // = 0.2, b = 0.1, c = 0.16 at tau = 100 give den = 0.16 and a shift of 0.125, so
                // hz = 44100 / 100.125 ≈ 440.4. A den that is not positive keeps the whole lag.
                double hz = RATE / (tau + (den > 0 ? (a - c) / (2 * den) : 0));
                handler.post(() -> listener.onFrequency(hz));
                return;
            }
        }
    }

    public interface OnFrequencyListener {
        void onFrequency(double hz);
    }
}
