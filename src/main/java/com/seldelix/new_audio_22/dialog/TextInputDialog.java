/*
 * Centered, full-width text prompt that reuses the dialog_edit layout. Title, hint and initial
 * text come from the constructor and are applied once the binding is inflated in onCreate. Confirm
 * sends the trimmed, non-empty text to InputListener and closes. Empty input shows a toast and
 * keeps the dialog open, and cancel just closes.
 */
package com.seldelix.new_audio_22.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.DialogEditBinding;
import com.viterbi.common.utils.ToastUtils;

public class TextInputDialog extends Dialog {
    private final Context context;
    private DialogEditBinding binding;
    private InputListener listener;
    /**
     * Title, hint and content are read only by fillViews, so changing them after onCreate has no
     * effect.
     */
    private String title;
    private String hint;
    private String content;

    public TextInputDialog(@NonNull Context context, String title, String hint, String content, InputListener listener) {
        super(context);
        this.context = context;
        this.title = title;
        this.hint = hint;
        this.content = content;
        this.listener = listener;
    }

    /**
     * A null or empty value leaves that view's layout default in place. A non-empty content value
     * pre-fills the field.
     */
    private void fillViews() {
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(hint)) {
            binding.etContent.setHint(hint);
        }
        if (!TextUtils.isEmpty(content)) {
            binding.etContent.setText(content);
        }
    }

    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // Trimming means "  ab " is sent as "ab", and input of only spaces counts as empty.
            String input = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort("请输入内容");
            } else {
                // Unlike BpmDialog, this dismisses even when the listener is null.
                if (listener != null) listener.onConfirm(input);
                dismiss();
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // width
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_edit, null, false);
        setContentView(binding.getRoot());
        // Runs right after setContentView, because the binding it writes to is created two lines
        // above.
        fillViews();
        binding.setOnClickListener(this::onClick);
    }

    /**
     * Receives the trimmed, non-empty input text.
     */
    public interface InputListener {
        void onConfirm(String input);
    }
}
