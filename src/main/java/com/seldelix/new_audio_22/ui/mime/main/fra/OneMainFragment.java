/*
 * Runs the tuner tab. It puts four instrument tuner child fragments in one container and shows
 * only the one picked by instrumentClasses. It records from the microphone once RECORD_AUDIO is
 * granted and feeds each measured frequency to instrumentCharView. The label, instrumentDetailType
 * and the chart's tone set follow the shown tuner's InstrumentDetail. The auto switch pushes its
 * state to the chart and all four tuners, and a tone reported back by a tuner through
 * onInstrumentTone turns it off. initInstrumentFragment must run before initInstrumentView,
 * because the latter hides and shows the fragments the former creates.
 */
package com.seldelix.new_audio_22.ui.mime.main.fra;

import android.Manifest;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.PermissionUtils;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.callback.InstrumentToneListener;
import com.seldelix.new_audio_22.databinding.FraMain01Binding;
import com.seldelix.new_audio_22.entitys.InstrumentDetail;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseActivity;
import com.seldelix.new_audio_22.ui.mime.tuner.BaseInstrumentFragment;
import com.seldelix.new_audio_22.ui.mime.tuner.BassGuitarTunerFragment;
import com.seldelix.new_audio_22.ui.mime.tuner.GuitarTunerFragment;
import com.seldelix.new_audio_22.ui.mime.tuner.UkuleleTunerFragment;
import com.seldelix.new_audio_22.ui.mime.tuner.ViolinTunerFragment;
import com.seldelix.new_audio_22.ui.mime.tuner.presenter.InstrumentPresenter;
import com.seldelix.new_audio_22.ui.mime.tuner.presenter.RecordPresenter;
import com.seldelix.new_audio_22.ui.mime.tuner.view.InstrumentDetailPopup;
import com.seldelix.new_audio_22.ui.mime.tuner.view.InstrumentPopup;
import com.seldelix.new_audio_22.utils.VTBStringUtils;
import com.viterbi.basecore.AdManager;
import com.viterbi.basecore.AdPages;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.util.List;

/**
 * Implements InstrumentToneListener so every tuner child, which gets this fragment via
 * setListener, can report a tone back through onInstrumentTone.
 */
public class OneMainFragment extends BaseFragment<FraMain01Binding, BasePresenter> implements InstrumentToneListener {
    /**
     * The tuner child now shown. It is assigned only in initInstrumentView, and keeps its old
     * value if instrumentClasses is outside 1..4.
     */
    private BaseInstrumentFragment currentInstrumentFra;
    GuitarTunerFragment guitarTunerFragment;
    UkuleleTunerFragment ukuleleTunerFragment;
    BassGuitarTunerFragment bassGuitarTunerFragment;
    ViolinTunerFragment violinTunerFragment;
    InstrumentPresenter instrumentPresenter;
    RecordPresenter recordPresenter;

    /**
     * Instrument kind, mapped in initInstrumentView as 1 guitar, 2 ukulele, 3 bass guitar, 4
     * violin; the default 3 makes the bass tuner show first. The same value is passed to the
     * presenter and to the instrument popup as the current selection.
     */
    private int instrumentClasses = 3;
    /**
     * Compared with the position from the detail popup so that picking the current entry again
     * does nothing. Switching instrument sets it to the type of that tuner's kept detail.
     */
    private int instrumentDetailType = 3;

    @Override
    public void initView() {
        binding.appName.setText("DaTuner调音器");
        // Must exist before initInstrumentView, which asks it for the preset details of the
        // instrument kind.
        instrumentPresenter = new InstrumentPresenter(requireContext());
        initInstrumentFragment();
        initInstrumentView();
        // Chooses between the tip texts and the permission link before any recording is tried.
        showPermissionTipView();
        // Recording starts here only if permission was granted earlier; otherwise it starts from
        // showPermissionDialog after the user agrees.
        if (XXPermissionManager.isGranted(requireContext(), Manifest.permission.RECORD_AUDIO)){
            initRecord();
        }
        AdManager.getInstance().showBannerAd(getActivity(), binding.container5);
    }

    /**
     * All four tuners are added once and stay added; switching instrument only hides and shows
     * them, so each keeps its own chosen detail and auto state.
     */
    private void initInstrumentFragment() {
        guitarTunerFragment = GuitarTunerFragment.newInstance();
        ukuleleTunerFragment = UkuleleTunerFragment.newInstance();
        bassGuitarTunerFragment = BassGuitarTunerFragment.newInstance();
        violinTunerFragment = ViolinTunerFragment.newInstance();
        // Each tuner reports string picks to onInstrumentTone.
        guitarTunerFragment.setListener(this);
        ukuleleTunerFragment.setListener(this);
        bassGuitarTunerFragment.setListener(this);
        violinTunerFragment.setListener(this);
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.add(R.id.fl_instruments, guitarTunerFragment);
        transaction.add(R.id.fl_instruments, ukuleleTunerFragment);
        transaction.add(R.id.fl_instruments, bassGuitarTunerFragment);
        transaction.add(R.id.fl_instruments, violinTunerFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hides every tuner, then shows the one for instrumentClasses. A tuner that has no detail yet
     * gets the first preset for its kind. Example: on the first switch from 3 to 1, the guitar
     * tuner receives getInstrumentDetails(1).get(0) and its name fills the label. Switching back
     * to 3 restores whatever detail the bass tuner last had.
     */
    private void initInstrumentView() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        transaction.hide(guitarTunerFragment);
        transaction.hide(ukuleleTunerFragment);
        transaction.hide(bassGuitarTunerFragment);
        transaction.hide(violinTunerFragment);
        if (instrumentClasses == 1) {
            currentInstrumentFra = guitarTunerFragment;
        }else if (instrumentClasses == 2){
            currentInstrumentFra = ukuleleTunerFragment;
        }else if (instrumentClasses == 3){
            currentInstrumentFra = bassGuitarTunerFragment;
        }else if (instrumentClasses == 4){
            currentInstrumentFra = violinTunerFragment;
        }
        // Needs a non-empty preset list for the kind, since get(0) is taken unguarded.
        if (currentInstrumentFra.getInstrumentDetail() == null){
            currentInstrumentFra.setInstrumentDetail(instrumentPresenter.getInstrumentDetails(instrumentClasses).get(0));
        }
        binding.tvInstrumentDetail.setText(currentInstrumentFra.getInstrumentDetail().getName());
        instrumentDetailType = currentInstrumentFra.getInstrumentDetail().getType();
        transaction.show(currentInstrumentFra);
        // The commit is synchronous, so the visible child already matches currentInstrumentFra
        // when callers such as setInstrumentClasses continue.
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * Called at startup and after permission is granted. It refreshes the tip views for the new
     * permission state, then builds a RecordPresenter whose callback forwards each measured
     * frequency to the chart.
     */
    private void initRecord(){
        showPermissionTipView();
        recordPresenter = new RecordPresenter(requireContext(), value -> binding.instrumentCharView.setCurrentHz(value));
        recordPresenter.startRecord();
    }

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_01;
    }

    /**
     * In auto mode, loads the shown tuner's tone names and frequencies into the chart. In manual
     * mode, or with no detail, the chart is left as it is.
     */
    private void setAudioModeData(){
        if (binding.switchAuto.isChecked()){
            InstrumentDetail detail = currentInstrumentFra.getInstrumentDetail();
            if (detail == null) return;
            binding.instrumentCharView.setTones(detail.getToneName(), detail.getToneHz());
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
        // Auto state goes to all four tuners, not just the shown one, so a hidden tuner already
        // matches when it is shown later. The chart's tones are then reloaded and a mode hint is
        // shown.
        binding.switchAuto.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            binding.instrumentCharView.setAuto(isChecked);
            guitarTunerFragment.setAuto(isChecked);
            ukuleleTunerFragment.setAuto(isChecked);
            bassGuitarTunerFragment.setAuto(isChecked);
            violinTunerFragment.setAuto(isChecked);
            setAudioModeData();
            ToastUtils.showShort(isChecked?"不建议新手使用自动模式，以防误看误调":"您现在处于手动模式，请确认您在拨动正确的琴弦");
        });
    }

    /**
     * Routes the layout's click listener by view id; other ids are ignored.
     */
    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.tv_instrument_name){
            showInstrumentListPopup();
        }else if (id == R.id.tv_instrument_detail){
            showInstrumentDetailPopup();
        }else if (id == R.id.tv_permission_tip){
            showPermissionDialog();
        }else if (id == R.id.tv_jc){
            skipAct(TunerCourseActivity.class);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance().showPageAd(getActivity(), AdPages.TAB_ONE);
        // recordPresenter stays null until permission is granted, so nothing restarts before then.
        if (recordPresenter != null) recordPresenter.startRecord();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The microphone is held only while this tab is in front.
        if (recordPresenter != null) recordPresenter.stopRecord();
    }

    /**
     * A tuner reports the string the user picked. It is shown on the chart, and auto mode is
     * switched off; setChecked(false) fires the switch listener, which clears auto everywhere and
     * shows the manual-mode hint.
     */
    @Override
    public void onInstrumentTone(String toneName, double freq) {
        binding.instrumentCharView.setCurrentTone(toneName, freq);
        if (binding.switchAuto.isChecked()){
            binding.switchAuto.setChecked(false);
        }
    }

    /**
     * 选择乐器
     */
    private void showInstrumentListPopup() {
        // Choosing the instrument already shown does nothing.
        InstrumentPopup popup = new InstrumentPopup(requireContext(), (pos, name) -> {
            if (instrumentClasses != pos) {
                setInstrumentClasses(pos, name);
            }
        });
        popup.show(binding.vBg2, instrumentClasses);
    }

    /**
     * Order matters here: the label and chart are reset, initInstrumentView switches the tuner and
     * its detail, and setAudioModeData then reads the new tuner's detail.
     */
    private void setInstrumentClasses(int classes, String name) {
        instrumentClasses = classes;
        binding.tvInstrumentName.setText(name);
        binding.instrumentCharView.reset();
        // 乐器类型改变
        initInstrumentView();
        setAudioModeData();
    }

    /**
     * Lists the presets for the current instrument kind. A pick whose position differs from
     * instrumentDetailType is stored on the shown tuner, so it survives switching instruments; the
     * chart is then reset and, in auto mode, refilled.
     */
    private void showInstrumentDetailPopup() {
        List<InstrumentDetail> tempList = instrumentPresenter.getInstrumentDetails(instrumentClasses);
        InstrumentDetailPopup popup = new InstrumentDetailPopup(requireContext(), (pos, detail) -> {
            if (OneMainFragment.this.instrumentDetailType != pos) {
                OneMainFragment.this.instrumentDetailType = pos;
                binding.tvInstrumentDetail.setText(detail.getName());
                currentInstrumentFra.setInstrumentDetail(detail);
                binding.instrumentCharView.reset();
                setAudioModeData();
            }
        });
        popup.show(binding.vBg2, tempList, instrumentDetailType);
    }

    /**
     * Asks for RECORD_AUDIO through a confirm prompt. A grant starts recording; a refusal keeps
     * the permission link visible and shows a toast.
     */
    private void showPermissionDialog(){
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(mContext, true, true, "", "使用调音器需要授予录音权限", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
            @Override
            public void requestResult(boolean isAllGranted) {
                if (isAllGranted){
                    initRecord();
                }else {
                    showPermissionTipView();
                    ToastUtils.showShort("使用调音器需要授予录音权限");
                }
            }
        }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * With permission, the two tip texts show and the permission link hides; without it, only the
     * link shows.
     */
    private void showPermissionTipView(){
        boolean isRecord = PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO);
        binding.tvTip1.setVisibility(isRecord?View.VISIBLE:View.GONE);
        binding.tvTip2.setVisibility(isRecord?View.VISIBLE:View.GONE);
        binding.tvPermissionTip.setVisibility(isRecord?View.GONE:View.VISIBLE);
    }
}
