/*
 * Stand-in for com.viterbi.basecore.EventManager of the maker's ad and analytics SDK, which no
 * registry serves. It sends no events; it keeps the user's personalization setting.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;

public class EventManager {
    private static final EventManager INSTANCE = new EventManager();
    private static final String NAME = "vtb_core";
    private static final String KEY_PERSONALIZED = "personalized";

    public static EventManager getInstance() {
        return INSTANCE;
    }

    public void initMain(Activity activity) {
    }

    public void onPageResume(Activity activity, String page) {
    }

    public boolean isPersonalized(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_PERSONALIZED, true);
    }

    public void setPersonalized(Context context, boolean personalized) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONALIZED, personalized).apply();
    }
}
