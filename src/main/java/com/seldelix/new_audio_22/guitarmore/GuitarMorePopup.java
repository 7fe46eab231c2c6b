/*
 * Shows a small menu below an anchor view and forwards the chosen item and the dismissal to an
 * ActionListener.
 */
package com.seldelix.new_audio_22.guitarmore;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.LayoutGuitarEmulatorMoreBinding;

/** The chord panel's menu: create a music or select one. */
public class GuitarMorePopup extends PopupWindow {
    public GuitarMorePopup(Context context, ActionListener listener) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutGuitarEmulatorMoreBinding binding = LayoutGuitarEmulatorMoreBinding.inflate(LayoutInflater.from(context));
        // Every click closes the popup first. The tv_create view means create, and any other view
        // wired to this listener means select music.
        binding.setOnClickListener(view -> {
            dismiss();
            if (view.getId() == R.id.tv_create) listener.onCreateClick();
            else listener.onSelectMusicClick();
        });
        setContentView(binding.getRoot());
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background drawable, together with focusable and outside-touchable, lets a
        // touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(0));
        // This also fires after a menu click, because each click calls dismiss.
        setOnDismissListener(listener::onDismiss);
    }

    public void showAtView(View anchor) {
        showAsDropDown(anchor);
    }

    public interface ActionListener {
        void onCreateClick();

        void onSelectMusicClick();

        void onDismiss();
    }
}
