/*
 * Stand-in for com.viterbi.common.baseUi.AboutActivity of the maker's base library, which no
 * registry serves: shows the app's name and version from its package info.
 */
package com.viterbi.common.baseUi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout page = TitlePage.create(this, "关于我们");
        page.addView(TitlePage.text(this, getApplicationInfo().loadLabel(getPackageManager()).toString()));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            page.addView(TitlePage.text(this, "版本 " + info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        setContentView(page);
    }
}
