/*
 * A menu screen for courses. Tapping tv_1 passes GuitarCourseActivity to skipAct. Tapping tv_2 or
 * tv_3 opens TunerCourseDetailActivity with a background image, two title strings from resources,
 * an empty third title and body text from resources. initView hands binding.container to
 * CoreManager.
 */
package com.seldelix.new_audio_22.ui.mime.teach;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityTunerCourseBinding;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class TunerCourseActivity extends BaseActivity<ActivityTunerCourseBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tuner_course);
        // On API 21 and later, the layout is drawn behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        CoreManager.getInstance().attachToContainer(this, binding.container);
    }

    @Override
    public void onClickCallback(View view) {
        // Ids without a case are ignored.
        switch (view.getId()) {
            case R.id.ic_back:
                finish();
                break;
            case R.id.tv_1:
                skipAct(GuitarCourseActivity.class);
                break;
            case R.id.tv_2:
                // Arguments follow start's order: background resource id, title1, title2, title3,
                // content. title1 also becomes the detail screen's title bar text.
                TunerCourseDetailActivity.start(this, R.mipmap.aa_ykll,
                        getResources().getString(R.string.course_title_01),
                        getResources().getString(R.string.course_title_02),
                        "",
                        getResources().getString(R.string.course_content_01));
                break;
            case R.id.tv_3:
                TunerCourseDetailActivity.start(this, R.mipmap.aa_ei,
                        getResources().getString(R.string.course_title_03),
                        getResources().getString(R.string.course_title_04),
                        "",
                        getResources().getString(R.string.course_content_02));
                break;
        }
    }
}
