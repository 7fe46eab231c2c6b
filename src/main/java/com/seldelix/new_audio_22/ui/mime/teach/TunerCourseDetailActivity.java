/*
 * Shows a course page whose data comes entirely from intent extras. start packs a background
 * resource id, three titles and the content under fixed keys. initView puts the first title in the
 * title bar and passes the whole extras bundle to CourseFragment, which is placed in fl_container.
 */
package com.seldelix.new_audio_22.ui.mime.teach;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityTunerCourseDetailBinding;
import com.seldelix.new_audio_22.ui.mime.teach.fragment.CourseFragment;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

/**
 * 普通课程详情
 */
public class TunerCourseDetailActivity extends BaseActivity<ActivityTunerCourseDetailBinding, BasePresenter> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_tuner_course_detail);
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
        String title = getIntent().getStringExtra("extra_title_1");
        // An empty or missing title leaves the title bar text that the layout already sets.
        if (!TextUtils.isEmpty(title)) {
            binding.includeTitleBar.setTitleStr(title);
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The bundle is passed unchanged, so the fragment receives every key written in start. If
        // the activity is launched without extras, getExtras returns null.
        Fragment fragment = CourseFragment.newInstance(getIntent().getExtras());
        transaction.replace(R.id.fl_container, fragment);
        // Runs the replace immediately and does not throw if instance state was already saved.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * The key strings written here must match the ones initView reads, or the title will not reach
     * the title bar.
     */
    public static void start(Context context, int bgResId, String title1, String title2, String title3, String content) {
        Intent intent = new Intent(context, TunerCourseDetailActivity.class);
        intent.putExtra("extra_bg_resources_id", bgResId);
        intent.putExtra("extra_title_1", title1);
        intent.putExtra("extra_title_2", title2);
        intent.putExtra("extra_title_3", title3);
        intent.putExtra("extra_content", content);
        context.startActivity(intent);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }
}
