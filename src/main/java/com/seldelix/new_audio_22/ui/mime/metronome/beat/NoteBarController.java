/*
 * Builds and drives a metronome's beat display from a beat count. setBeatCount rebuilds two
 * horizontal rows with the same number of children: a row of oval NoteBlockView blocks and a row
 * of note icons. highlightBeat then walks both rows by index to mark one beat. All spacing is
 * computed by hand from the full screen width, not from the containers' measured width.
 */
package com.seldelix.new_audio_22.ui.mime.metronome.beat;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraMain02Binding;
import com.seldelix.new_audio_22.widget.view.NoteBlockView;

/**
 * 音符控制类
 */
public class NoteBarController {
    private Context context;
    private FraMain02Binding binding;
    private final int danceBlockWidth = SizeUtils.dp2px(52); // 椭圆的宽度
    private final int blockGap = SizeUtils.dp2px(12); // 椭圆左右的间隙

    public NoteBarController(Context context, FraMain02Binding binding) {
        this.context = context;
        this.binding = binding;
    }

    // 获取音符的宽度
    private int getNoteIconWidth() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, no pixels are allocated, and outWidth carries only the
        // icon's width, which is used to space the icon row.
        BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_meter_note_2, options);
        return options.outWidth;
    }

    private View createDanceBlock(int i, int w, int s) {
        NoteBlockView view = new NoteBlockView(context);
        if (i == 0) {
            view.setDrawFull(true); // 第一个小节设置为True
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = s;
        layoutParams.rightMargin = s;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private ViewGroup.LayoutParams createWeightParams(int count) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    private ImageView createNoteIcon() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.mipmap.icon_meter_note_2);
        return imageView;
    }

    // 布局跳动的小节
    private void layoutDanceBlocks(int count) {
        if (count > 0) {
            binding.llDanceContainer.removeAllViews();
            int w = danceBlockWidth; // 椭圆的宽度
            // 如果左右的间隙太小，就需要重新设置椭圆的宽度，尽量不堆叠
            if (ScreenUtils.getScreenWidth() - count * w < blockGap * (count+1) * 2) {
                w = (int) ((ScreenUtils.getScreenWidth() - (blockGap * (count+1) * 2)) / count + 0.5f);
            }
            int s = (ScreenUtils.getScreenWidth() - count * w) / (count+1) / 2; // 椭圆左右的间隙
            binding.llDanceContainer.setPadding(s,0,s,0);
            for (int i = 0; i < count; i++) {
                binding.llDanceContainer.addView(createDanceBlock(i, w, s));
            }
        }
    }

    // 根据节拍器指示灯，改变对应小节线的图片
    public void highlightBeat(int mNowIndex) {
        int count = binding.llNoteContainer.getChildCount();
        if (mNowIndex < count) {
            for (int i = 0; i < count; i++) {
                if (mNowIndex == i) {
                    ((ImageView) binding.llNoteContainer.getChildAt(i)).setImageResource(R.mipmap.icon_meter_note_1);
                } else {
                    ((ImageView) binding.llNoteContainer.getChildAt(i)).setImageResource(R.mipmap.icon_meter_note_2);
                }
            }
            // The oval row is indexed over the icon row's count, which relies on setBeatCount
            // having built both containers with the same number of children. An index at or past
            // count changes nothing. A negative index matches no child, so every icon and block is
            // reset to the unhighlighted state.
            for (int i=0;i<count;i++) {
                ((NoteBlockView) binding.llDanceContainer.getChildAt(i)).setDrawBeat(mNowIndex == i);
            }
        }
    }

    public void setBeatCount(int count) {
        if (count > 0) {
            layoutDanceBlocks(count);
            binding.llNoteContainer.removeAllViews();
            // Icons get weight 1 with zero width, so after this padding each takes an equal share
            // of the remaining width and is centered in it. s is half of one of the count+1 gaps
            // left by the icons' natural widths. A count of zero or less leaves both rows as they
            // were.
            int s = (ScreenUtils.getScreenWidth() - getNoteIconWidth() * count) / (count+1) / 2; // 音符图标左右间隙的一半
            binding.llNoteContainer.setPadding(s,0,s,0);
            for (int i = 0; i < count; i++) {
                binding.llNoteContainer.addView(createNoteIcon(), createWeightParams(count));
            }
        }
    }
}
