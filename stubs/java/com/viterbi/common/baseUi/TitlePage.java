/*
 * Part of the stand-in for the maker's base library com.viterbi.common, which no registry serves:
 * the title bar with a back button that its pages share, built in code.
 */
package com.viterbi.common.baseUi;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class TitlePage {
    /** A vertical page whose first row is the back button and the title. */
    static LinearLayout create(Activity activity, String title) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setBackgroundColor(Color.WHITE);
        page.setFitsSystemWindows(true);
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(activity);
        back.setText("返回");
        back.setPadding(32, 24, 32, 24);
        back.setTextColor(Color.BLACK);
        back.setOnClickListener(v -> activity.finish());
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        bar.addView(back);
        bar.addView(titleView);
        page.addView(bar);
        return page;
    }

    static View text(Activity activity, String text) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.DKGRAY);
        view.setPadding(32, 16, 32, 16);
        return view;
    }
}
