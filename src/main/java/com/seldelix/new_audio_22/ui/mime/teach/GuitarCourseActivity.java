/*
 * Hosts ThreeMainFragment, created with newInstance(true), in fl_container under a transparent
 * status bar, then passes the activity to CoreManager.attach. Tapping the back icon finishes the
 * screen.
 */
package com.seldelix.new_audio_22.ui.mime.teach;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityGuitarCourseBinding;
import com.seldelix.new_audio_22.ui.mime.main.fra.ThreeMainFragment;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;

public class GuitarCourseActivity extends BaseActivity<ActivityGuitarCourseBinding, BasePresenter> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_guitar_course);
        // On API 21 and later, content is laid out behind a transparent status bar.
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
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ThreeMainFragment fragment = ThreeMainFragment.newInstance(true);
        transaction.replace(R.id.fl_container, fragment);
        // commitNowAllowingStateLoss performs the replace at once, so the fragment is attached
        // before CoreManager.attach runs, and it does not throw if instance state was already
        // saved.
        transaction.commitNowAllowingStateLoss();
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }
}
