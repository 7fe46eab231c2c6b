/*
 * Stand-in for com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity of the maker's base
 * library, which no registry serves: shows the privacy policy or the terms page at the address the
 * caller passes (app_privacy or app_terms), under a title with a back button.
 */
package com.viterbi.common.baseUi;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

public class UserPrivacyOrAgreementActivity extends AppCompatActivity {
    public enum PRIVACY {
        privacy, agreement
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isPrivacy = PRIVACY.privacy.name().equals(getIntent().getStringExtra("type"));
        LinearLayout page = TitlePage.create(this, isPrivacy ? "隐私政策" : "用户协议");
        WebView webView = new WebView(this);
        page.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(page);
        String url = getIntent().getStringExtra(isPrivacy ? "app_privacy" : "app_terms");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
