/*
 * Bottom-anchored, full-width sheet offering an edit action and a delete action, using the
 * anim_dialog style. A click on tv_edit calls MoreListener.onEdit, and a click on tv_delete calls
 * onDelete. Each of those clicks, and every other click routed through the binding, then closes
 * the sheet. The binding exists only after onCreate.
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
import com.seldelix.new_audio_22.databinding.LayoutMusicMoreBinding;

public class MoreDialog extends Dialog implements DialogInterface.OnDismissListener {
    private final Context context;
    private MoreListener listener;
    private LayoutMusicMoreBinding binding;

    public MoreDialog(@NonNull Context context, MoreListener listener) {
        super(context, R.style.anim_dialog);
        this.context = context;
        this.listener = listener;
    }

    /**
     * The switch picks the callback by view ID, and a null listener skips it. For example, tv_edit
     * leads to onEdit and then dismiss, and any other ID goes straight to dismiss.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (listener != null) listener.onEdit();
                break;
            case R.id.tv_delete:
                if (listener != null) listener.onDelete();
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Requested before setContentView below, since Android refuses feature requests after
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // width
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_music_more, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        // The dialog is its own dismiss listener, and that callback body is empty.
        setOnDismissListener(this);
        initViews();
    }

    private void initViews() {}


    /**
     * Exactly one of these methods is called per tapped option, before the sheet closes.
     */
    public interface MoreListener {
        void onEdit();

        void onDelete();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
