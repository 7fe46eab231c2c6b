/*
 * Shows the course tab: a two-column grid of CourseEntity rows read from the local database. The
 * rows are read on an RxJava io thread and handed to the adapter on the main thread. Tapping a
 * course opens CourseDetailActivity with that course's id. An optional hideTop argument hides the
 * header image and status bar view.
 */
package com.seldelix.new_audio_22.ui.mime.main.fra;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.databinding.FraMain03Binding;
import com.seldelix.new_audio_22.entitys.CourseEntity;
import com.seldelix.new_audio_22.ui.mime.guitar.adapter.CourseAdapter;
import com.seldelix.new_audio_22.ui.mime.teach.CourseDetailActivity;
import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPages;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ThreeMainFragment extends BaseFragment<FraMain03Binding, BasePresenter> {

    private CourseAdapter courseAdapter;

    @Override
    public void initView() {
        binding.appName.setText("DaTuner调音器");
        // Without arguments, as from the no-argument newInstance, the header and status bar view
        // stay visible.
        if (getArguments() != null) {
            boolean hideTop = getArguments().getBoolean("hideTop", false);
            binding.ivHead.setVisibility(hideTop ? View.GONE : View.VISIBLE);
            binding.statusBarView.setVisibility(hideTop ? View.GONE : View.VISIBLE);
        }
        binding.rv.setLayoutManager(new GridLayoutManager(mContext, 2));
        // 5 dp is converted to pixels once and used as each item's bottom gap; left, right and top
        // offsets are untouched.
        int space = SizeUtils.dp2px(5);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = space;
            }
        });
        // Starts with null data; getData fills it.
        courseAdapter = new CourseAdapter(requireContext(), null, R.layout.layout_course_item);
        binding.rv.setAdapter(courseAdapter);
        getData();
        AdManager.getInstance().showFeedAd(getActivity(), binding.container);
    }

    /**
     * One-shot load: the emitter sends a single list and never calls onComplete. addAllAndClear
     * puts the rows into the adapter. On an error the trace is printed and the grid keeps what it
     * had.
     */
    private void getData() {
        Observable.create(new ObservableOnSubscribe<List<CourseEntity>>() {
                    @Override
                    public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<List<CourseEntity>> emitter) throws Throwable {
                        // requireContext throws if the fragment is detached; Observable.create
                        // routes that to onError instead of crashing the io thread.
                        emitter.onNext(DatabaseManager.getInstance(requireContext().getApplicationContext()).getCourseDao().queryAll());
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<CourseEntity>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.rxjava3.annotations.NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@io.reactivex.rxjava3.annotations.NonNull List<CourseEntity> courseEntities) {
                        courseAdapter.addAllAndClear(courseEntities);
                    }

                    @Override
                    public void onError(@io.reactivex.rxjava3.annotations.NonNull Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }

    /**
     * Stores hideTop under the key initView reads.
     */
    public static ThreeMainFragment newInstance(boolean hideTop) {
        ThreeMainFragment fragment = new ThreeMainFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("hideTop", hideTop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_03;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Passes only the course id; CourseDetailActivity receives it under "courseId".
        courseAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<CourseEntity>() {
            @Override
            public void onItemClick(View view, int position, CourseEntity courseEntity) {
                Bundle bundle = new Bundle();
                bundle.putInt("courseId", courseEntity.getId());
                skipAct(CourseDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().showPageAd(getActivity(), AdPages.TAB_THREE);
    }
}
