package com.seldelix.new_audio_22.common;

import com.viterbi.common.base.VTBApplication;

/**
 * The application. The privacy and terms pages ship with the app as assets.
 */
public class App extends VTBApplication {
    public static String channelName = "official";
    public static String privacyUrl = "file:///android_asset/privacy.html";
    public static String termsUrl = "file:///android_asset/terms.html";
}
