/*
 * Guitar tuner page with six string buttons taken from its own layout. BaseInstrumentFragment
 * supplies the labelling, marking and tap handling.
 */
package com.seldelix.new_audio_22.ui.mime.tuner;

import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraTunerGuitarBinding;

public class GuitarTunerFragment extends BaseInstrumentFragment<FraTunerGuitarBinding> {
    public static GuitarTunerFragment newInstance() {
        return new GuitarTunerFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_tuner_guitar;
    }

    @Override
    protected TextView[] getStringViews() {
        // A detail given to this page needs six note names and six frequencies.
        return new TextView[]{binding.tvString1, binding.tvString2, binding.tvString3, binding.tvString4, binding.tvString5, binding.tvString6};
    }
}
