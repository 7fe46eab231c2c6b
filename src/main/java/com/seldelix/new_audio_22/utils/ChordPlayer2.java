/*
 * Plays a chord by sounding its six strings one after another on a timer, then tells a listener it
 * has finished. play turns fret positions into sound ids through ChordUtils.getChordSound and the
 * sound manager's table. It then plays one id per interval tick on the main thread. stop disposes
 * the interval of the most recent play.
 */
package com.seldelix.new_audio_22.utils;

import android.content.Context;

import com.example.guitar.SoundPlayManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ChordPlayer2 {

    private SoundPlayManager mSoundPlayManager;
    /**
     * Holds only the latest play's subscription, so starting a new play without calling stop
     * leaves the earlier one running.
     */
    Disposable disposable;

    /**
     * Stopping cancels the ticks, so the listener is not called for that play.
     */
    public void stop() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void release() {

    }

    private Context context;

    public ChordPlayer2(Context context) {
        this.context = context;
        mSoundPlayManager = SoundPlayManager.getInstance(context.getApplicationContext());
    }

    public void play(int[] notes, boolean fast, ChordPlayerListener listener) {
        if (notes == null) {
            return;
        }
        int[] res = ChordUtils.getChordSound(notes, mSoundPlayManager.sounds);

        // Ticks start at once and repeat every 10 ms when fast, otherwise every 200 ms; with six
        // ids the last sound plays at 1000 ms and completion comes at the 1200 ms tick.
        Observable.interval(0, fast ? 10 : 200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    /** This play's own interval; the field above may already hold a newer one. */
                    private Disposable own;

                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {
                        disposable = own = d;
                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull Long aLong) {
                        // Tick n plays string n; the first tick past the end stops this play's own
                        // interval and reports completion.
                        if (aLong < res.length) {
                            mSoundPlayManager.play(res[aLong.intValue()], 0);
                        } else {
                            own.dispose();
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                });
    }

    public interface ChordPlayerListener {
        void onComplete();
    }
}
