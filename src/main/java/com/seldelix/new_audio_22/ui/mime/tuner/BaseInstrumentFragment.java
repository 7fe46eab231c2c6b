/*
 * Labels a row of string buttons with the note names of the current InstrumentDetail, marks the
 * tapped button, and reports that string's note name and frequency to the listener. selected holds
 * the marked index, or -1 for none, and every change to it goes through refresh.
 */
package com.seldelix.new_audio_22.ui.mime.tuner;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seldelix.new_audio_22.callback.InstrumentToneListener;
import com.seldelix.new_audio_22.entitys.InstrumentDetail;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

/**
 * One button per string, from the lowest. The detail may arrive before the view exists; the
 * buttons are labelled once it does.
 */
public abstract class BaseInstrumentFragment<VB extends ViewDataBinding> extends BaseFragment<VB, BasePresenter> {
    private InstrumentDetail instrumentDetail;
    private InstrumentToneListener listener;
    /**
     * Set back to -1 whenever a new tuning arrives or auto mode turns on.
     */
    private int selected = -1;

    /** The string buttons, from the lowest string. */
    protected abstract TextView[] getStringViews();

    public InstrumentDetail getInstrumentDetail() {
        return instrumentDetail;
    }

    public void setInstrumentDetail(InstrumentDetail detail) {
        instrumentDetail = detail;
        selected = -1;
        refresh();
    }

    /** Auto mode clears the marked string. */
    public void setAuto(boolean auto) {
        if (auto) {
            selected = -1;
            refresh();
        }
    }

    public void setListener(InstrumentToneListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        refresh();
    }

    @Override
    public void bindEvent() {
        for (TextView view : getStringViews()) {
            view.setOnClickListener(this::onClickCallback);
        }
    }

    @Override
    public void onClickCallback(View v) {
        TextView[] views = getStringViews();
        for (int i = 0; i < views.length; i++) {
            // Taps do nothing until a detail is set.
            if (views[i] == v && instrumentDetail != null) {
                selected = i;
                refresh();
                if (listener != null) {
                    // Button i reports entry i of both arrays, so each array needs at least as
                    // many entries as there are buttons.
                    listener.onInstrumentTone(instrumentDetail.getToneName()[i], instrumentDetail.getToneHz()[i]);
                }
            }
        }
    }

    private void refresh() {
        // binding is null before the view exists, and initView calls refresh again once it does,
        // so a detail set early is still shown.
        if (binding == null || instrumentDetail == null) return;
        TextView[] views = getStringViews();
        for (int i = 0; i < views.length; i++) {
            views[i].setText(instrumentDetail.getToneName()[i]);
            views[i].setSelected(i == selected);
            // The marked button gets the accent colour and the selected state, and every other
            // button gets the plain colour.
            views[i].setBackgroundColor(Color.parseColor(i == selected ? "#F5A623" : "#3A3B4C"));
        }
    }
}
