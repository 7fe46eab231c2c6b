/*
 * Shows a full-width dropdown of four fixed instruments below an anchor view and reports the
 * chosen one as a numeric code with its display name. show builds the window and its data-bound
 * layout once, sizes it to the space below the anchor, then marks the row for the code it was
 * given. A row click notifies the listener and dismisses the popup. Codes 1 to 4 map to tvGuitar,
 * tvUkulele, tvBassGuitar and tvViolin, both when marking and when reporting.
 */
package com.seldelix.new_audio_22.ui.mime.tuner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.LayoutInstrumentListBinding;

public class InstrumentPopup implements PopupWindow.OnDismissListener {

    private final Context context;

    private PopupWindow popupWindow;
    private LayoutInstrumentListBinding binding;
    /**
     * Code passed to the latest show; highlightSelected reads it right after the window appears.
     */
    private int selectedInstrument;

    private OnInstrumentSelectedListener listener;

    public InstrumentPopup(@NonNull Context context, OnInstrumentSelectedListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    public void onItemClick(View v) {
        // Each row id reports its fixed code and name; an id outside these four reports nothing
        // but still dismisses.
        switch (v.getId()) {
            case R.id.tv_guitar:
                notifySelected(1, "吉他");
                break;
            case R.id.tv_ukulele:
                notifySelected(2, "尤克里里");
                break;
            case R.id.tv_bass_guitar:
                notifySelected(3, "贝斯");
                break;
            case R.id.tv_violin:
                notifySelected(4, "提琴");
                break;
        }
        dismiss();
    }

    /**
     * Clears the mark of an earlier show, then marks the row for the stored code. Values outside 1
     * to 4 leave every row unmarked.
     */
    private void highlightSelected() {
        for (TextView row : new TextView[]{binding.tvGuitar, binding.tvUkulele, binding.tvBassGuitar, binding.tvViolin}) {
            row.setSelected(false);
            row.setCompoundDrawables(null, null, null, null);
        }
        if (selectedInstrument == 1) {
            markSelected(binding.tvGuitar);
        } else if (selectedInstrument == 2) {
            markSelected(binding.tvUkulele);
        } else if (selectedInstrument == 3) {
            markSelected(binding.tvBassGuitar);
        } else if (selectedInstrument == 4) {
            markSelected(binding.tvViolin);
        }

    }

    /**
     * Sets the selected state and puts the check icon at the row's right end.
     */
    private void markSelected(TextView row) {
        row.setSelected(true);
        Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.aa_tyq_xz);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic width and minimum height first; a missing drawable leaves only the selected
        // state.
        if (null != drawable) {
            // 设置图片宽高
            drawable.setBounds(
                    0,
                    0,
                    drawable.getIntrinsicWidth(),
                    drawable.getMinimumHeight()
            );
            row.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void notifySelected(int instrument, String instrumentName) {
        // Without a listener a tap just dismisses the popup.
        if (listener != null) {
            listener.onInstrumentSelected(instrument, instrumentName);
        }
    }

    public interface OnInstrumentSelectedListener {
        void onInstrumentSelected(int instrument, String instrumentName);
    }


    @Override
    public void onDismiss() {
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void show(View viewRef, int selectedInstrument) {
        this.selectedInstrument = selectedInstrument;
        // Built on the first show only; binding is null until then, so highlightSelected cannot
        // run before this block has run once.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_instrument_list, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Overrides the MATCH_PARENT width with the screen width in pixels.
            popupWindow.setWidth(ScreenUtils.getScreenWidth());

            binding.setOnClickListener(this::onItemClick);

            popupWindow.setOnDismissListener(this);
        }
        // A null anchor falls back to the popup's content view.
        if (viewRef == null) {
            viewRef = popupWindow.getContentView();
        }
        int[] location = new int[2];
        viewRef.getLocationOnScreen(location);

        // Height is the screen height minus the anchor's top y and its measured height, e.g. 2000
        // - 300 - 100 = 1600 px.
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - location[1] - viewRef.getMeasuredHeight());

        popupWindow.showAsDropDown(viewRef, 0, 0);

        // Runs on every show, so the mark follows the latest code even when the window is reused.
        highlightSelected();
    }
}
