/*
 * Keeps two settings in the private "profile" shared preferences, whether the screen stays on and
 * an audio key string. The setters save with apply, so later reads on the same preferences already
 * see the new value.
 */
package com.seldelix.new_audio_22.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户设置：屏幕常亮和节拍器音效。
 */
public class Profile {
    private final SharedPreferences sp;

    public Profile(Context context) {
        sp = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
    }

    public boolean getKeepScreen() {
        return sp.getBoolean("keep_screen", false);
    }

    public void setKeepScreen(boolean keepScreen) {
        sp.edit().putBoolean("keep_screen", keepScreen).apply();
    }

    public String getAudioKey() {
        return sp.getString("audio_key", "");
    }

    public void setAudioKey(String audioKey) {
        sp.edit().putString("audio_key", audioKey).apply();
    }
}
