/*
 * Callback that receives a type string together with a double tone value.
 */
package com.seldelix.new_audio_22.callback;

public interface InstrumentToneListener {
    void onInstrumentTone(String type, double tone);

}
