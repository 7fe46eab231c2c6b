/*
 * Shows a full-width dropdown of instrument details below an anchor view and reports the row the
 * user taps. show builds the PopupWindow and its data-bound layout on the first call only, sizes
 * it to fill the screen below the anchor, then refills the rows. Each row click passes its detail
 * to the listener and dismisses the popup. selectedType is stored by show before the rows are
 * built and decides which row carries the check mark.
 */
package com.seldelix.new_audio_22.ui.mime.tuner.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.LayoutInstrumentDetailListBinding;
import com.seldelix.new_audio_22.entitys.InstrumentDetail;

import java.util.List;

public class InstrumentDetailPopup implements PopupWindow.OnDismissListener {

    private final Context context;

    /**
     * Created lazily by the first show and reused afterwards, together with binding; dismiss does
     * nothing before that.
     */
    private PopupWindow popupWindow;
    private LayoutInstrumentDetailListBinding binding;
    private int selectedType;

    private OnDetailSelectedListener listener;

    public InstrumentDetailPopup(@NonNull Context context, OnDetailSelectedListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    /**
     * Bound through the layout's click variable, so any view wired to it ends in dismiss; the
     * ll_container case adds nothing before that.
     */
    public void onRootClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:

                break;
        }
        dismiss();
    }


    /**
     * Inflates one row per entry into llContainer, in place of the rows of an earlier show. Only
     * rows whose type equals selectedType are marked selected and get the check icon.
     */
    private void addDetailViews(List<InstrumentDetail> list) {
        binding.llContainer.removeAllViews();
        for (InstrumentDetail detail : list) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_instrument_detail_item, null, false);
            // A row click reports this detail, then closes the popup.
            view.setOnClickListener(v -> onDetailClick(detail, v));
            TextView tvName = view.findViewById(R.id.tv_name);
            TextView tvTone = view.findViewById(R.id.tv_tone);
            tvName.setText(detail.getName());
            tvTone.setText(detail.getTone());
            if (detail.getType() == selectedType) {
                view.findViewById(R.id.ll_container).setSelected(true);
                view.findViewById(R.id.iv_check).setVisibility(View.VISIBLE);
            }

            binding.llContainer.addView(view);
        }
    }


    private void notifySelected(InstrumentDetail detail) {
        // With no listener a tap only closes the popup; the detail's type goes out as the first
        // argument.
        if (listener != null) {
            listener.onDetailSelected(detail.getType(), detail);
        }
    }

    private void onDetailClick(InstrumentDetail detail, View view) {
        notifySelected(detail);
        dismiss();
    }

    public interface OnDetailSelectedListener {
        void onDetailSelected(int instrument, InstrumentDetail detail);
    }


    @Override
    public void onDismiss() {
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void show(View viewRef, List<InstrumentDetail> list, int selectedType) {
        this.selectedType = selectedType;

        // The first call builds the window, and later calls reuse it, so this setup runs once per
        // instance.
        if (popupWindow == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_instrument_detail_list, null, false);
            popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Replaces the MATCH_PARENT width given above with the screen width in pixels.
            popupWindow.setWidth(ScreenUtils.getScreenWidth());

            binding.setOnClickListener(this::onRootClick);

            popupWindow.setOnDismissListener(this);
        }
        // With no anchor, the popup's own content view stands in as the anchor.
        if (viewRef == null) {
            viewRef = popupWindow.getContentView();
        }

        int[] location = new int[2];
        viewRef.getLocationOnScreen(location);

        // Fills from the anchor's bottom edge to the screen bottom: for a 2000 px screen and an
        // anchor at y 300 with 100 px measured height, the popup is 1600 px tall.
        popupWindow.setHeight(ScreenUtils.getScreenHeight() - location[1] - viewRef.getMeasuredHeight());

        popupWindow.showAsDropDown(viewRef, 0, 0);

        // Rows are filled after showing, and each show replaces them using the new list and
        // selectedType.
        addDetailViews(list);
    }
}
