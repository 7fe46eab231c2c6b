/*
 * Centered, full-width dialog that asks for a BPM value between 60 and 400. A text watcher caps
 * any typed value above 400 at 400 while the user types. Confirm rejects empty input or a value
 * below 60 with a toast. Otherwise it passes the trimmed digit string to BpmListener and closes.
 * The binding is only created in onCreate, so it is null until the dialog is first shown.
 */
package com.seldelix.new_audio_22.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class BpmDialog extends Dialog {
    /**
     * Kept so onCreate can inflate the layout with this context.
     */
    private final Context context;
    private DialogEditBinding binding;
    private BpmListener listener;

    public BpmDialog(@NonNull Context context, BpmListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    /**
     * Runs from onCreate once the binding exists. The number input type limits the keyboard to
     * digits, which is what both parse calls rely on.
     */
    private void setupInput() {
        //输入类型
        binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    // Values above 400 are clamped while typing. For example, typing 4001 becomes
                    // 400. setText re-enters this watcher, but 400 passes the check, so it stops
                    // there. Values below 60 are not corrected here; confirm rejects them. Parsed
                    // as a double so that a digit string too long for an int is clamped as well.
                    if (Double.parseDouble(s.toString()) > 400) {
                        binding.etContent.setText("400");
                        binding.etContent.setSelection(binding.etContent.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Handles both buttons. For example, "59" shows the range toast and the dialog stays open,
     * while "120" is reported as "120" and the dialog closes. Dismiss only happens inside the
     * listener check, so with a null listener a valid confirm leaves the dialog open.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            String input = binding.etContent.getText().toString().trim();
            if (TextUtils.isEmpty(input)) {
                ToastUtils.showShort("请输入BPM值(60-400)");
            } else {
                // The watcher has already capped the text at 400, so the digit string fits in an
                // int here; "0120" parses as 120.
                int bpm = Integer.parseInt(input);
                if (bpm < 60 || bpm > 400) {
                    ToastUtils.showShort("请输入BPM值(60-400)");
                } else {
                    if (listener != null) {
                        // The listener gets the trimmed text, not the parsed int.
                        listener.onConfirm(input);
                        dismiss();
                    }
                }
            }
        } else if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Receives the validated BPM as a string.
     */
    public interface BpmListener {
        void onConfirm(String bpm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(0));
        // This must come before setContentView below, because Android rejects feature requests
        // once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        WindowManager.LayoutParams params = window.getAttributes();
        // width
        params.width = ScreenUtils.getScreenWidth();
        window.setAttributes(params);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_edit, null, false);
        setContentView(binding.getRoot());
        setupInput();
        // The generated binding routes the layout's clicks to onClick; it is set after setupInput
        // so the watcher is in place first.
        binding.setOnClickListener(this::onClick);
    }
}
