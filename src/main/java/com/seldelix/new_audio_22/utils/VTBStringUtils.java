package com.seldelix.new_audio_22.utils;

import android.content.Context;

import com.gyhx.tnjnqx.R;

public class VTBStringUtils {
    /** Why the tuner asks for the microphone. */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.tuner_record_prompt);
    }
}
