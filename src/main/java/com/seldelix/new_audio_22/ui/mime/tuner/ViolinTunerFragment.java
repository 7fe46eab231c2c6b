/*
 * Violin tuner page with four string buttons taken from its own layout. The shared behaviour comes
 * from BaseInstrumentFragment.
 */
package com.seldelix.new_audio_22.ui.mime.tuner;

import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraTunerViolinBinding;

public class ViolinTunerFragment extends BaseInstrumentFragment<FraTunerViolinBinding> {
    public static ViolinTunerFragment newInstance() {
        return new ViolinTunerFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_tuner_violin;
    }

    @Override
    protected TextView[] getStringViews() {
        // Builds a new array on each call, and works only while binding exists.
        return new TextView[]{binding.tvString1, binding.tvString2, binding.tvString3, binding.tvString4};
    }
}
