/*
 * Stand-in for com.viterbi.common.widget.dialog.PermissionsDialog of the maker's base library,
 * which no registry serves: the first-launch consent dialog with links to the terms and the
 * privacy policy, and agree and decline buttons.
 */
package com.viterbi.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PermissionsDialog extends Dialog {
    private final Callback callback;

    public PermissionsDialog(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(48, 48, 48, 48);
        root.setBackgroundColor(Color.WHITE);
        root.addView(text("用户协议和隐私政策", Color.BLACK));
        root.addView(text("感谢您的使用！请您阅读并同意以下协议后开始使用本应用：", Color.DKGRAY));
        TextView terms = text("《用户协议》", Color.BLUE);
        terms.setOnClickListener(v -> callback.onXieyi());
        root.addView(terms);
        TextView privacy = text("《隐私政策》", Color.BLUE);
        privacy.setOnClickListener(v -> callback.onYinsi());
        root.addView(privacy);
        Button no = new Button(getContext());
        no.setText("不同意");
        no.setOnClickListener(v -> {
            dismiss();
            callback.onNo();
        });
        Button yes = new Button(getContext());
        yes.setText("同意");
        yes.setOnClickListener(v -> {
            dismiss();
            callback.onYes();
        });
        root.addView(no);
        root.addView(yes);
        setContentView(root);
    }

    private TextView text(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setPadding(0, 12, 0, 12);
        return view;
    }

    public interface Callback {
        void onXieyi();

        void onYinsi();

        void onYes();

        void onNo();
    }
}
