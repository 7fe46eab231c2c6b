/*
 * Bottom-anchored, full-width confirmation sheet that uses the anim_dialog style. Every click
 * routed through the binding closes the dialog. Only the tv_delete view calls
 * DeleteListener.onConfirm first, so every other click closes the dialog without notifying anyone.
 * The layout and binding are created in onCreate.
 */
package com.seldelix.new_audio_22.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.LayoutDeleteBinding;

public class DeleteDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final Context context;
    private DeleteListener listener;
    private LayoutDeleteBinding binding;

    public DeleteDialog(@NonNull Context context, DeleteListener listener) {
        // The anim_dialog style supplies the dialog theme; no title or size is set here.
        super(context, R.style.anim_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * For example, tapping tv_delete runs onConfirm and then closes, while tapping any other wired
     * view just closes. The listener runs before dismiss.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_delete) {
            if (listener != null) listener.onConfirm();
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Bottom gravity plus screen width makes the dialog sit along the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Requested before setContentView below, as Android requires for window features.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // width
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_delete, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        // The dialog registers itself as its own dismiss listener; onDismiss has an empty body, so
        // closing has no further effect.
        setOnDismissListener(this);
        initViews();
    }

    private void initViews() {}

    /**
     * Called only when the delete view is tapped, before the dialog closes.
     */
    public interface DeleteListener {
        void onConfirm();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
