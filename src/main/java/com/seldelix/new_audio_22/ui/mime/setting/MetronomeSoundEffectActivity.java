/*
 * Shows a fixed list of metronome sound names and stores the one the user taps. initView builds
 * the list and preselects the name saved in Profile. bindEvent's item listener writes the tapped
 * name back to Profile and closes the screen.
 */
package com.seldelix.new_audio_22.ui.mime.setting;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityMetronomeSoundEffectBinding;
import com.seldelix.new_audio_22.ui.mime.setting.adapter.MetronomeSoundEffectAdapter;
import com.seldelix.new_audio_22.utils.Profile;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 节拍器音效选择
 */
public class MetronomeSoundEffectActivity extends BaseActivity<ActivityMetronomeSoundEffectBinding, BasePresenter> {
    private MetronomeSoundEffectAdapter adapter;
    private Profile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_metronome_sound_effect);
        // On API 21 and later, the layout is drawn behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void bindEvent() {
        // Both the root binding and the included title bar route clicks to onClickCallback, which
        // acts only on the back icon.
        binding.setOnClickListener(this::onClickCallback);
        binding.includeTitleBar.setOnClickListener(this::onClickCallback);
        // This relies on adapter and profile, which are both created in initView.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<String>() {
            @Override
            public void onItemClick(View itemView, int position, String name) {
                // The name is saved before finish(), so the choice outlasts the screen, and the
                // adapter refresh moves the highlight to the tapped row before the screen closes.
                profile.setAudioKey(name);
                adapter.setSelectedIndex(position);
                adapter.notifyDataSetChanged();
                finish();
            }
        });
    }

    @Override
    public void initView() {
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        // A zero-dp bottom offset, so rows are placed with no added gap.
        final int space = SizeUtils.dp2px(0);
        binding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = space;
            }
        });
        adapter = new MetronomeSoundEffectAdapter(this, null, R.layout.layout_sound_effect);
        binding.rv.setAdapter(adapter);
        profile = new Profile(mContext);
        getData();
    }

    private void getData() {
        List<String> list = new ArrayList<>();
        list.add("木块");
        list.add("低音鼓");
        list.add("拍手");
        list.add("响棒");
        list.add("电子");
        // The saved key must match one of these names exactly. Otherwise the adapter keeps its
        // default selection, the first row. The index is set before the list is handed to the
        // adapter, so item binding reads the right selection.
        String key = profile.getAudioKey();
        if (list.contains(key)) {
            adapter.setSelectedIndex(list.indexOf(key));
        }
        adapter.addAllAndClear(list);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ic_back) {
            finish();
        }
    }
}
