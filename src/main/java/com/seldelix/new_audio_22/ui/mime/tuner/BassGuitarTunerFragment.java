/*
 * Bass tuner page with four string buttons taken from its own layout. The tuning, marking and tap
 * handling come from BaseInstrumentFragment.
 */
package com.seldelix.new_audio_22.ui.mime.tuner;

import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraTunerBassGuitarBinding;

public class BassGuitarTunerFragment extends BaseInstrumentFragment<FraTunerBassGuitarBinding> {
    public static BassGuitarTunerFragment newInstance() {
        return new BassGuitarTunerFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_tuner_bass_guitar;
    }

    @Override
    protected TextView[] getStringViews() {
        // Builds a new array on each call, lowest string first, and works only while binding
        // exists.
        return new TextView[]{binding.tvString1, binding.tvString2, binding.tvString3, binding.tvString4};
    }
}
