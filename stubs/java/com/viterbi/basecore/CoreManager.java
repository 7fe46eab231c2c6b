/*
 * Stand-in for com.viterbi.basecore.CoreManager of the maker's ad and analytics SDK, which no
 * registry serves. It attaches nothing and lets every action go on at once.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.view.ViewGroup;

public class CoreManager {
    private static final CoreManager INSTANCE = new CoreManager();

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity activity) {
    }

    public void attachToContainer(Activity activity, ViewGroup container) {
    }

    public void checkAndRun(Activity activity, ActionCallback callback) {
        callback.onContinue();
    }

    public interface ActionCallback {
        void onContinue();
    }
}
