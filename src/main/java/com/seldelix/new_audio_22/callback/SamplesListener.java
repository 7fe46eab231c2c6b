/*
 * Callback that receives one int array of samples on each call.
 */
package com.seldelix.new_audio_22.callback;

public interface SamplesListener {
    void onSamples(int[] sample);
}
