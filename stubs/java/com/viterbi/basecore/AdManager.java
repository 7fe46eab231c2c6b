/*
 * Stand-in for com.viterbi.basecore.AdManager of the maker's ad and analytics SDK, which no
 * registry serves. It shows no ads; an action ad finishes at once so the action goes on.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showBannerAd(Activity activity, ViewGroup container) {
    }

    public void showFeedAd(Activity activity, ViewGroup container) {
    }

    public void showPageAd(Activity activity, String page) {
    }

    public void showActionAd(Activity activity, OnAdFinishListener listener) {
        listener.onFinish();
    }

    public interface OnAdFinishListener {
        void onFinish();
    }
}
