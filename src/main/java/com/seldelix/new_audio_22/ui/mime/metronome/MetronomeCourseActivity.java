/*
 * Lists metronome lessons and opens each in the course detail screen with its own image, titles
 * and text. The binding routes clicks to onClickCallback, which finishes the activity on back and
 * otherwise starts the detail screen for the first or second lesson.
 */
package com.seldelix.new_audio_22.ui.mime.metronome;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeCourseBinding;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseDetailActivity;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * 节拍器教程：课程入口，详情页沿用 TunerCourseDetailActivity。
 */
public class MetronomeCourseActivity extends BaseActivity<ActivityMetronomeCourseBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_metronome_course);
        // setStatusBarColor needs API 21, and these flags let the layout draw behind the
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void bindEvent() {
        // Clicks on the views wired in the layout arrive at onClickCallback.
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        binding.includeTitleBar.setTitleStr(getString(R.string.metronome_course));
        // The container is handed to CoreManager here, once the binding exists.
        CoreManager.getInstance().attachToContainer(this, binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_1:
                // The third title is empty, and CourseFragment hides a title whose text is empty.
                TunerCourseDetailActivity.start(this, R.mipmap.aa_ykll,
                        getString(R.string.metronome_course_title_01),
                        getString(R.string.metronome_course_title_02),
                        "",
                        getString(R.string.metronome_course_content_01));
                break;
            case R.id.tv_2:
                TunerCourseDetailActivity.start(this, R.mipmap.aa_ei,
                        getString(R.string.metronome_course_title_03),
                        getString(R.string.metronome_course_title_04),
                        "",
                        getString(R.string.metronome_course_content_02));
                break;
        }
    }
}
