/*
 * Shows every saved chord piece and lets the user pick, edit or delete one. Tapping a row returns
 * that record to the caller as the "data" result and closes the screen. The row's more button
 * opens MoreDialog: edit opens CreationMusicActivity with the record's id, and delete asks for
 * confirmation and then removes the record. getData reloads the whole list from the database on an
 * io thread. It runs in onResume, so edits appear on return, and again after each delete.
 */
package com.seldelix.new_audio_22.ui.mime.guitar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.dialog.DeleteDialog;
import com.seldelix.new_audio_22.dialog.MoreDialog;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.databinding.ActivityGuitarMusicBinding;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.player.state.PlaybackFlags;
import com.seldelix.new_audio_22.ui.mime.guitar.adapter.GuitarMusicAdapter;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class GuitarMusicActivity extends BaseActivity<ActivityGuitarMusicBinding, BasePresenter> {

    private GuitarMusicAdapter adapter;

    PlaybackFlags playbackFlags;
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<MusicChordEntity>() {
            @Override
            public void onItemClick(View view, int position, MusicChordEntity item) {
                // Picking a row ends this screen with that record as its result.
                returnMusic(item);
            }
        });
        adapter.setButtonClickListener(new BaseRecylerAdapter.ButtonClickListener<MusicChordEntity>() {
            @Override
            public void onButtonClick(View view, int position, MusicChordEntity item) {
                // Only the iv_right button opens the menu; clicks on other buttons are ignored.
                if(view.getId() == R.id.iv_right){
                    showMoreDialog(item);
                }
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // dp2px(0) gives 0, so the decoration below adds no gap between rows.
        int space = SizeUtils.dp2px(0);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = space;
            }
        });
        // The adapter starts empty; getData fills the rows from onResume.
        adapter = new GuitarMusicAdapter(this, null, R.layout.layout_chord_music_item);
        binding.rv.setAdapter(adapter);
        playbackFlags = new PlaybackFlags();
        CoreManager.getInstance().attach(this);
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_guitar_music);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View view = getWindow().getDecorView();
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void returnMusic(MusicChordEntity item){
        Intent intent = new Intent();
        // The record travels inside the Intent, so the caller reads it back from the "data" extra.
        intent.putExtra("data", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void showMoreDialog(MusicChordEntity entity){
        MoreDialog moreDialog = new MoreDialog(this, new MoreDialog.MoreListener() {
            @Override
            public void onEdit() {
                Intent intent = new Intent(mContext, CreationMusicActivity.class);
                // Only the id is passed; CreationMusicActivity loads the record itself by id and
                // saves changes with update.
                intent.putExtra("musicId", entity.getId());
                startActivity(intent);
            }

            @Override
            public void onDelete() {
                delete(entity);
            }
        });
        moreDialog.show();
    }
    private void delete(MusicChordEntity entity){
        DeleteDialog dialog = new DeleteDialog(this, () -> {
            // The row is deleted before getData reloads, so the refreshed list no longer shows it.
            DatabaseManager.getInstance(getApplicationContext())
                    .getMusicChordEntityDao()
                    .delete(entity);
            getData();
            ToastUtils.showShort("删除成功");
            // The deleted id is reported back only when this screen was started with a positive
            // "id" extra; otherwise no result is set here.
            int id = getIntent().getIntExtra("id", -1);
            if(id > 0){
                Intent intent = new Intent();
                intent.putExtra("deleteId", entity.getId());
                setResult(Activity.RESULT_OK, intent);
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up pieces saved or edited in CreationMusicActivity once the user
        // returns.
        getData();
    }

    private void getData() {
        Observable.create(new ObservableOnSubscribe<List<MusicChordEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<MusicChordEntity>> emitter) throws Throwable {
                // Runs on an io thread; onNext then replaces all of the adapter's rows on the main
                // thread.
                List<MusicChordEntity> musicChordEntities = DatabaseManager.getInstance(getApplicationContext())
                        .getMusicChordEntityDao()
                        .findAll();
                emitter.onNext(musicChordEntities);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<MusicChordEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<MusicChordEntity> chordEntities) {
                        adapter.addAllAndClear(chordEntities);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load is only printed, and the list keeps its previous rows.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
