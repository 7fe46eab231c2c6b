/*
 * Runs the metronome tab. MetronomePresenter holds tempo, beats per bar and playback, and
 * NoteBarController draws the beat marks, lighting the current one on each beat callback. Tempo
 * comes from the rotary view, the plus and minus buttons or BpmDialog; meter comes from cycling a
 * fixed list. Play toggles only after an action ad finishes. The screen is kept on while playing,
 * and pausing the fragment stops playback.
 */
package com.seldelix.new_audio_22.ui.mime.main.fra;

import static android.content.ContentValues.TAG;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.dialog.BpmDialog;
import com.seldelix.new_audio_22.databinding.FraMain02Binding;
import com.seldelix.new_audio_22.ui.mime.metronome.beat.MetronomePresenter;
import com.seldelix.new_audio_22.ui.mime.metronome.beat.NoteBarController;
import com.seldelix.new_audio_22.ui.mime.metronome.MetronomeCourseActivity;
import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPages;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class TwoMainFragment extends BaseFragment<FraMain02Binding, BasePresenter> {
    private NoteBarController noteBarController;
    private MetronomePresenter metronomePresenter;

    /**
     * Beats per bar come from the first character of each entry, so numerators are single digits;
     * meterIndex 2 shows "4/4" at start.
     */
    private String[] meters = new String[]{"2/2", "3/4", "4/4", "4/8", "6/8"};
    private int meterIndex = 2;

    @Override
    public void initView() {
        binding.appName.setText("DaTuner调音器");
        metronomePresenter = new MetronomePresenter(requireContext());
        metronomePresenter.init();
        // The lambda reads noteBarController on each beat. The field is assigned on the next line,
        // before playback can start.
        metronomePresenter.setOnBeatListener(bar -> noteBarController.highlightBeat(bar));
        noteBarController = new NoteBarController(requireContext(), binding);
        noteBarController.setBeatCount(metronomePresenter.getBeatCount());
        // Same 60..400 limits that changeBpm clamps to, starting at the presenter's tempo.
        binding.rotateView.setRange(60, 400, metronomePresenter.getBpm());
        binding.tvBpmValue.setText(String.valueOf(metronomePresenter.getBpm()));
        binding.tvMeterValue.setText(meters[meterIndex]);

    }

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_02;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // The label follows every change. The presenter gets the tempo only when isTouch is true,
        // that is, when the user drags the dial.
        binding.rotateView.setOnTempChangeListener((pos, isTouch) -> {
            binding.tvBpmValue.setText(String.valueOf(pos));
            if (isTouch){
                metronomePresenter.setBpm(pos);
            }
        });
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.iv_bpm_add) {
            changeBpm(true);
        } else if (id == R.id.iv_bpm_reduce) {
            changeBpm(false);
        } else if (id == R.id.tv_bpm_value) {
            // The dialog returns text. It is parsed and applied to the label, the dial and the
            // presenter in that order.
            new BpmDialog(requireContext(), bpm -> {
                int value = Integer.parseInt(bpm);
                binding.tvBpmValue.setText(String.valueOf(value));
                binding.rotateView.setValue(value);
                metronomePresenter.setBpm(value);
            }).show();
        } else if (id == R.id.iv_meter_note_add) {
            // changeBeat wraps the index back into range.
            meterIndex++;
            changeBeat();
        } else if (id == R.id.iv_meter_note_reduce) {
            meterIndex--;
            changeBeat();
        } else if (id == R.id.v_metronome_play) {
            // The play/pause toggle runs in the ad's finish callback, not directly on the click.
            AdManager.getInstance().showActionAd(getActivity(), new AdManager.OnAdFinishListener() {
                @Override
                public void onFinish() {
                    changePlay();
                }
            });
        } else if (id == R.id.tv_jc) {
            skipAct(MetronomeCourseActivity.class);
        }
    }

    /**
     * Steps tempo by one and clamps to 60..400. Example: 400 plus one gives 401, which clamps back
     * to 400; 60 minus one stays 60.
     */
    private void changeBpm(boolean isAdd){
        int bpm = metronomePresenter.getBpm();
        if (isAdd) bpm += 1;
        else bpm -= 1;
        if(bpm<60) bpm = 60;
        else if (bpm>400) bpm = 400;
        binding.tvBpmValue.setText(String.valueOf(bpm));
        binding.rotateView.setValue(bpm);
        metronomePresenter.setBpm(bpm);
    }

    private void changePlay() {
        // Chooses by the presenter's own playing flag, so the button follows the real playback
        // state.
        if (metronomePresenter.isPlaying) {
            stopMetronome();
        } else {
            startMetronome();
        }
    }

    /**
     * Wraps the index both ways and applies the new meter. Example: from 4 ("6/8") plus one gives
     * 5, which wraps to 0 ("2/2", 2 beats); from 0 minus one gives 4 ("6/8", 6 beats). Both
     * controller and presenter get the count, so the drawn marks match the clicks.
     */
    private void changeBeat() {
        if (meterIndex >= meters.length) {
            meterIndex = 0;
        } else if (meterIndex < 0) {
            meterIndex = meters.length - 1;
        }
        binding.tvMeterValue.setText(meters[meterIndex]);
        // "6/8" gives 6.
        int numberBeats = Integer.parseInt(meters[meterIndex].substring(0, 1));
        noteBarController.setBeatCount(numberBeats);
        metronomePresenter.setBeatCount(numberBeats);
    }

    /**
     * Starts playback, switches the button to the pause icon and label, and keeps the screen on
     * while the metronome runs.
     */
    private void startMetronome() {
        metronomePresenter.start();
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_pause_black);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvPlay.setCompoundDrawables(drawable, null, null, null);
        }
        binding.tvPlay.setText("暂停");
        requireActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Undoes startMetronome: stops playback, restores the play icon and label, and lets the screen
     * sleep again.
     */
    private void stopMetronome() {
        metronomePresenter.stop();
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.icon_play_black);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            binding.tvPlay.setCompoundDrawables(drawable, null, null, null);
        }
        binding.tvPlay.setText("播放");
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: ");
        // The presenter is created in initView, hence the null check.
        if (metronomePresenter != null)metronomePresenter.resume();
        AdManager.getInstance().showPageAd(getActivity(), AdPages.TAB_TWO);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: ");
        // After the presenter pauses, stopMetronome is called if it still reports playing, so the
        // button and keep-screen-on flag are reset too.
        metronomePresenter.pause();
        if (metronomePresenter.isPlaying)stopMetronome();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the presenter's resources when the fragment is destroyed.
        if (metronomePresenter != null) metronomePresenter.release();
    }
}
