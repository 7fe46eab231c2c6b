/*
 * Fills a course detail page from its argument Bundle: a background resource, up to three titles
 * and the content text. newInstance must be given the Bundle, because initView reads it with
 * requireArguments, which throws when none is set.
 */
package com.seldelix.new_audio_22.ui.mime.teach.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraCourseDetailBinding;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

/** Shows the background, titles and text that TunerCourseDetailActivity.start puts in the extras. */
public class CourseFragment extends BaseFragment<FraCourseDetailBinding, BasePresenter> {

    public static CourseFragment newInstance(Bundle bundle) {
        CourseFragment fragment = new CourseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_course_detail;
    }

    @Override
    public void initView() {
        Bundle args = requireArguments();
        // A missing id reads as 0, which clears the background.
        binding.getRoot().setBackgroundResource(args.getInt("extra_bg_resources_id"));
        show(binding.tvTitle1, args.getString("extra_title_1"));
        show(binding.tvTitle2, args.getString("extra_title_2"));
        show(binding.tvTitle3, args.getString("extra_title_3"));
        binding.tvContent.setText(args.getString("extra_content"));
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view, so unused titles take no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void onClickCallback(View v) {
    }
}
