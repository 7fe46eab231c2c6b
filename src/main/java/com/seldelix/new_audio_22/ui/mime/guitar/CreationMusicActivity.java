/*
 * Lets the user pick chords from a stored list, preview and play them, arrange up to twelve in a
 * draggable grid, and save the sequence under a name as a MusicChordEntity. initView reads the
 * optional "musicId" extra, sizes the grid and calls getData. getData loads every chord on an io
 * thread and, when editing, the stored record as well. Back on the main thread it fills the list,
 * shows the first chord, and has GuitarChordPresenter refill the grid through onGuitarChord.
 * Confirming passes through CoreManager; save then asks for a name, and insert writes the record
 * and closes the screen.
 */
package com.seldelix.new_audio_22.ui.mime.guitar;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.dialog.TextInputDialog;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.dao.MusicChordEntityDao;
import com.seldelix.new_audio_22.databinding.ActivityCreationMusicBinding;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.ui.mime.guitar.adapter.ChordGridAdapter;
import com.seldelix.new_audio_22.ui.mime.guitar.adapter.ChordListAdapter;
import com.seldelix.new_audio_22.utils.ChordPlayer2;
import com.seldelix.new_audio_22.utils.ChordUtils;
import com.seldelix.new_audio_22.widget.view.drag.DragListener;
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
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class CreationMusicActivity extends BaseActivity<ActivityCreationMusicBinding, BasePresenter>
        implements GuitarChordPresenter.GuitarChordListener {
    /**
     * List of every stored chord; tapping a row makes that chord the selected one.
     */
    ChordListAdapter adapter;
    /**
     * Grid of the chords chosen for the piece; its contents and order are exactly what insert
     * saves.
     */
    ChordGridAdapter dragAdapter;
    ChordPlayer2 chordPlayer;

    /**
     * Gap in pixels between grid cells, used for both the cell width and the grid height.
     */
    private int margin = SizeUtils.dp2px(5);
    private int itemWidth;
    /**
     * Chord shown in chordView and added to the grid by btn_add; set by list taps and, after
     * loading, to the first chord.
     */
    private ChordEntity selectedChord;
    /**
     * Zero means a new piece. A positive id from the "musicId" extra switches the title, loads the
     * stored record and makes insert update instead of insert.
     */
    private int musicId = 0;
    private GuitarChordPresenter guitarChordPresenter;
    /**
     * Record being edited: loaded in getData when musicId is positive, otherwise created in
     * insert, so a repeated save reuses the same object.
     */
    private MusicChordEntity editMusicEntity;
    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<ChordEntity>() {
            @Override
            public void onItemClick(View view, int position, ChordEntity item) {
                // Highlights the row, then copies the choice into the diagram and name label so
                // that btn_play and btn_add act on it.
                adapter.setSelectedIndex(position);
                selectedChord = item;
                binding.chordView.setChord(selectedChord.getChord());
                binding.tvChordName.setText(selectedChord.getName());
            }

        });
        binding.dragGridView.setListener(new DragListener() {
            @Override
            public void onDragRegionChanged(boolean isInDeleteRegion) {
                // The delete region is visible only while a dragged cell is over it.
                binding.viewDeleteRegion.setVisibility(isInDeleteRegion ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onDragEnd() {
            }
        });
    }

    @Override
    public void initView() {
        musicId = getIntent().getIntExtra("musicId", 0);
        binding.includeTitleBar.setTitleStr(musicId > 0?"编辑音乐":"创作音乐");
        adapter = new ChordListAdapter(this, null, R.layout.item_chord_list);
        binding.rvChord.setLayoutManager(new LinearLayoutManager(this));
        binding.rvChord.setAdapter(adapter);
        dragAdapter = new ChordGridAdapter();
        binding.dragGridView.setAdapter(dragAdapter);
        chordPlayer = new ChordPlayer2(this);
        // Six cells per row with seven margins across. At 1080 px wide with a 15 px margin, (1080
        // - 105) / 6 gives 162 px after integer division.
        itemWidth = (ScreenUtils.getScreenWidth() - 7 * margin) / 6;
        ViewGroup.LayoutParams layoutParams = binding.llChordGroup.getLayoutParams();
        // Two rows of cells plus three margins, e.g. 162 * 2 + 15 * 3 = 369 px; two rows of six
        // match the twelve-chord limit in onClickCallback.
        layoutParams.height = itemWidth * 2 + margin * 3;
        binding.llChordGroup.setLayoutParams(layoutParams);
        dragAdapter.setItemSize(itemWidth);
        guitarChordPresenter = new GuitarChordPresenter(this);
        // Both adapters and the presenter must exist before getData runs, because its main-thread
        // result writes into them.
        getData();
        CoreManager.getInstance().attach(this);
    }


    private void getData() {
        Observable.create(new ObservableOnSubscribe<List<ChordEntity>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<ChordEntity>> emitter) throws Throwable {
                // Runs on an io thread; each chord's playable form is built from its stored fields
                // before the list reaches the UI.
                List<ChordEntity> chords = DatabaseManager.getInstance(getApplicationContext()).getChordEntityDao().findAll();
                for (ChordEntity item : chords) {
                    item.setChord(ChordUtils.fromChordEntity(item));
                }
                if(musicId > 0){
                    MusicChordEntityDao musicChordEntityDao = DatabaseManager.getInstance(getApplicationContext()).getMusicChordEntityDao();
                    // Assigned here in the background but read only in onNext, which runs after
                    // this because the list is emitted afterwards.
                    editMusicEntity = musicChordEntityDao.findById(musicId);
                }
                emitter.onNext(chords);
            }
        }).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<ChordEntity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<ChordEntity> chordEntities) {
                        adapter.addAllAndClear(chordEntities);
                        // An empty chord table leaves selectedChord unset and the preview blank.
                        if(chordEntities.size() > 0){
                            selectedChord = chordEntities.get(0);
                            binding.chordView.setChord(selectedChord.getChord());
                            binding.tvChordName.setText(selectedChord.getName());
                        }
                        if(editMusicEntity != null){
                            // Runs after the list is filled; the grid is then filled
                            // asynchronously through onGuitarChord.
                            guitarChordPresenter.loadChords(editMusicEntity);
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

    // 插入数据
    private void insert(String name) {

        Observable.create(new ObservableOnSubscribe<MusicChordEntity>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<MusicChordEntity> emitter) throws Throwable {
                MusicChordEntityDao musicChordEntityDao = DatabaseManager.getInstance(getApplicationContext()).getMusicChordEntityDao();
                StringBuilder chordsBuilder = new StringBuilder();
                // Joins the names in grid order, each followed by a comma: for C and G the builder
                // holds "C,G," and the substring below cuts it to "C,G". save returns early on an
                // empty grid, which guarantees at least one comma here; with an empty builder,
                // substring(0, -1) would throw.
                for(ChordEntity entity: dragAdapter.getChords()){
                    chordsBuilder.append(entity.getName()).append(",");
                }
                if(editMusicEntity == null){
                    editMusicEntity = new MusicChordEntity();
                }
                editMusicEntity.setName(name);
                editMusicEntity.setChords(chordsBuilder.substring(0, chordsBuilder.length() - 1));
                editMusicEntity.setEditable(true);
                // The choice between update and insert depends on musicId, not on whether
                // editMusicEntity already existed.
                if(musicId > 0){
                    musicChordEntityDao.update(editMusicEntity);
                }else{
                    musicChordEntityDao.insert(editMusicEntity);
                }
                emitter.onNext(editMusicEntity);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MusicChordEntity>() {
                    @Override
                    public void accept(MusicChordEntity entity) throws Throwable {
                        ToastUtils.showShort("保存成功");
                        // Callers that pass "toMusicList" get the saved-music list opened before
                        // this screen closes.
                        if(getIntent().getBooleanExtra("toMusicList", false)){
                            skipAct(GuitarMusicActivity.class);
                        }
                        finish();
                    }
                });
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.btn_play:
                if(binding.chordView.getChord() != null){
                    this.chordPlayer.play(binding.chordView.getChord().getNotes(), true, null);
                }
                break;
            case R.id.btn_add:
                // Capacity is checked before duplicates, so a full grid reports the limit even for
                // a chord already in it.
                if(dragAdapter.getCount() < 12){
                    if(!dragAdapter.containsChord(selectedChord)){
                        dragAdapter.addChord(selectedChord);
                    }else{
                        ToastUtils.showShort(selectedChord.getName() + "已出现在和弦面板中");
                    }
                }else{
                    ToastUtils.showShort("最多添加12个和弦");
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:

                // save runs only from CoreManager's onContinue callback.
                CoreManager.getInstance().checkAndRun(this, new CoreManager.ActionCallback() {
                    @Override
                    public void onContinue() {
                        save();
                    }
                });
                break;
        }
    }

    private void save(){
        // Blocks an empty save, which insert could not join into a chord string.
        if(dragAdapter.getCount() == 0){
            ToastUtils.showShort("您还未选择和弦");
            return;
        }
        // Prefills the existing name when editing; the text entered is passed to insert.
        Dialog dialog = new TextInputDialog(this, "音乐名称", "请输入音乐名称",
                editMusicEntity != null?editMusicEntity.getName():"", s -> insert(s));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_creation_music);
        // On API 21 and above the layout extends under a transparent status bar.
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

    @Override
    public void onGuitarChord(List<ChordEntity> chords) {
        // Replaces the grid contents with the chords the presenter loaded for the edited record.
        dragAdapter.setChords(chords);
    }
}
