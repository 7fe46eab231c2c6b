/*
 * Shows one course's body as a vertical stack of images and text. initView reads a positive
 * courseId from the intent, and getData looks the course up in the database on an IO thread. The
 * result reaches initView(CourseEntity) on the main thread, which parses the content field as a
 * JSON list of typed items and appends views to llContainer. Nothing is removed from the container
 * before views are appended.
 */
package com.seldelix.new_audio_22.ui.mime.teach;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.databinding.ActivityCourseDetailBinding;
import com.seldelix.new_audio_22.entitys.CourseEntity;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

/**
 * 课程详情
 */
public class CourseDetailActivity extends BaseActivity<ActivityCourseDetailBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_course_detail);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        // A missing extra gives -1, and any id of zero or less is ignored, so the container stays
        // empty.
        int courseId = getIntent().getIntExtra("courseId", -1);
        if (courseId > 0) {
            getData(courseId);
        }
    }

    private void getData(final int courseId) {
        // The database lookup runs on Schedulers.io(), and the result is delivered on the main
        // thread, where views may be touched. RxJava 3 does not let a null value pass through
        // onNext and reports it to onError instead, where, like any other failure, it is only
        // printed.
        Observable.create(new ObservableOnSubscribe<CourseEntity>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<CourseEntity> emitter) throws Throwable {
                CourseEntity bean = DatabaseManager.getInstance(getApplicationContext()).getCourseDao().findCourseById(courseId);
                emitter.onNext(bean);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CourseEntity>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull CourseEntity courseEntity) {
                        initView(courseEntity);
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

    private void initView(CourseEntity bean) {
        // A null bean or empty content string shows nothing.
        if (bean != null && !TextUtils.isEmpty(bean.getContent())) {
            List<CourseEntity.ContentBean> list = GsonUtils.fromJson(bean.getContent(),
                    new TypeToken<List<CourseEntity.ContentBean>>() {
                    }.getType());
            // An empty parsed list skips all view building.
            if (list.size() > 0) {
                // 去掉末尾的版权声明
                CourseEntity.ContentBean contentBean = list.get(list.size() - 1);
                // Only the last item is checked, and it is dropped when its text contains the
                // marker.
                if (contentBean.getContent().contains("爱吉他,版权声明")) {
                    list.remove(list.size() - 1);
                }
                // Items of type "0" are images whose content is a URL; all others are text. Text
                // runs are joined with newlines and flushed before each later image. The first
                // image does no flush and is inserted at the top afterwards. For example, [text A,
                // image 1, text B, image 2, text C] gives image 1, "A\nB\n", image 2, "\nC\n",
                // and [text A, image 1] gives image 1, "A\n".
                int index = -1; // 记录第一张图片所处位置
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    CourseEntity.ContentBean item = list.get(i);
                    if (TextUtils.equals("0", item.getType())) {
                        if (index == -1) {
                            index = i;
                            // As the last item, the first image is the last chance to flush.
                            if (i == list.size() - 1 && stringBuilder.length() > 0) {
                                binding.llContainer.addView(getTextView(stringBuilder.toString()));
                            }
                        } else {
                            if (stringBuilder.length() > 0) {
                                binding.llContainer.addView(getTextView(stringBuilder.toString()));
                                stringBuilder.delete(0, stringBuilder.length());
                            }
                            binding.llContainer.addView(getImageView(item.getContent()));
                            // This newline after each later image makes the next text run start
                            // with a blank line, which is why the last text in the example reads
                            // "\nC\n".
                            stringBuilder.append("\n");
                        }
                    } else {
                        stringBuilder.append(item.getContent()).append("\n");
                        // Text is flushed here at the end when the last item is text.
                        if (i == list.size() - 1) {
                            binding.llContainer.addView(getTextView(stringBuilder.toString()));
                        }
                    }
                }
                if (index > -1) {
                    // Index 0 places the first image above every view added in the loop.
                    binding.llContainer.addView(getImageView(list.get(index).getContent()),0);
                }
            }
        }
    }

    private ImageView getImageView(String url) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width with a 16dp gap below. Glide loads the URL asynchronously, so the view has no
        // picture until loading finishes.
        params.bottomMargin = SizeUtils.dp2px(16);
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(params);
        Glide.with(this).load(url).into(imageView);
        return imageView;
    }

    private TextView getTextView(String content) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView textView = new TextView(this);
        textView.setLayoutParams(params);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The colour string is in ARGB form, so the text is partly transparent white.
        // setLineSpacing adds 3dp between lines and keeps a multiplier of 1.
        textView.setTextColor(Color.parseColor("#90ffffff"));
        textView.setText(content);
        textView.setLineSpacing(SizeUtils.dp2px(3), 1);
        return textView;
    }

    @Override
    public void onClickCallback(View view) {
        // Only the back icon is handled; other clicks are ignored.
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }
}
