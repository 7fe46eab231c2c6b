/*
 * Turns a saved piece's comma-separated chord names back into full ChordEntity objects and hands
 * them to a listener. loadChords splits the string and looks up each name in the chord table on an
 * io thread. It then delivers the list on the main thread through
 * GuitarChordListener.onGuitarChord.
 */
package com.seldelix.new_audio_22.ui.mime.guitar;

import android.text.TextUtils;

import com.seldelix.new_audio_22.dao.ChordEntityDao;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.utils.ChordUtils;
import com.viterbi.common.base.VTBApplication;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GuitarChordPresenter {
    /**
     * Receives the results; with a null listener, loadChords still does the lookups but drops the
     * result.
     */
    GuitarChordListener listener;
    public GuitarChordPresenter(GuitarChordListener listener) {
        this.listener = listener;
    }

    public void loadChords(MusicChordEntity entity){
        String chords = entity.getChords();
        if(!TextUtils.isEmpty(chords)){
            // Java's split drops trailing empty strings, so "," yields no names and the lookup is
            // skipped, while "C,G" yields two.
            String[] names = chords.split(",");
            if(names.length > 0){
                Observable.create(new ObservableOnSubscribe<List<ChordEntity>>() {
                    @Override
                    public void subscribe(@NonNull ObservableEmitter<List<ChordEntity>> emitter) throws Throwable {
                        List<ChordEntity> data = new ArrayList<>();
                        ChordEntityDao chordEntityDao = DatabaseManager.getInstance(VTBApplication.getInstance()).getChordEntityDao();
                        // Keeps the stored order. Names whose row has no positive id or has an
                        // empty code are skipped, so the result can be shorter than names.
                        for(String name: names){
                            ChordEntity entity = chordEntityDao.findByName(name);
                            if(entity.getId() > 0 && !TextUtils.isEmpty(entity.getCode())){
                                // Builds the playable form the grid and player need, the same way
                                // CreationMusicActivity does for the full list.
                                entity.setChord(ChordUtils.fromChordEntity(entity));
                                data.add(entity);
                            }
                        }
                        emitter.onNext(data);
                    }
                }).subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<List<ChordEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<ChordEntity> chordEntities) {
                        if(listener != null){
                            listener.onGuitarChord(chordEntities);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }
    public interface GuitarChordListener{
        void onGuitarChord(List<ChordEntity> data);
    }
}
