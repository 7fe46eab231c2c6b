/*
 * Settings tab with switches for personalization and keeping the screen on, plus rows that open
 * the metronome sound, feedback, privacy, terms and about screens. The personalization switch
 * reads and writes EventManager directly. The keep-screen switch applies to the window at once and
 * is saved to Profile in onPause, where MainActivity reads it on the next start. onResume
 * refreshes the sound-effect label, so a choice made on the metronome screen shows on return.
 */
package com.seldelix.new_audio_22.ui.mime.main.fra;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.common.App;
import com.seldelix.new_audio_22.databinding.FraMainMyBinding;
import com.seldelix.new_audio_22.ui.mime.setting.MetronomeSoundEffectActivity;
import com.seldelix.new_audio_22.utils.Profile;
import com.viterbi.basecore.EventManager;
import com.viterbi.basecore.PageKeys;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.JumpPermissionManagement;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {

    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }

    /**
     * Created in initView and read again in onPause and onResume, so those callbacks depend on
     * initView having run.
     */
    private Profile profile;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        boolean personalized = EventManager.getInstance().isPersonalized(getActivity());
        // The initial state is set before the listener is attached, so showing the stored value
        // does not write it back.
        binding.stGxh.setChecked(personalized);
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                EventManager.getInstance().setPersonalized(getActivity(), isChecked);
            }
        });
        //屏幕常亮
        binding.stPmkq.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                requireActivity().getWindow().getDecorView().setKeepScreenOn(isChecked);
            }
        });
        profile = new Profile(mContext);
        // Here the listener is attached before setChecked, so restoring true fires it and sets
        // keep-screen-on on the window. CompoundButton notifies only on an actual state change, so
        // restoring false fires nothing.
        binding.stPmkq.setChecked(profile.getKeepScreen());
        // This row is hidden, so its click case runs only if the row is made visible.
        binding.llYinsiSetting.setVisibility(View.GONE);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.ll_mine_metronome://节拍器
                skipAct(MetronomeSoundEffectActivity.class);
                break;
            case R.id.ll_yinsi_setting:
                JumpPermissionManagement jumpPermissionManagement = new JumpPermissionManagement(getActivity());
                jumpPermissionManagement.jumpPermissionPage();
                break;
            case R.id.ll_mine_message://意见反馈
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_yinsi://隐私协定
                Intent intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The privacy and terms screens share one activity and are told apart by the type
                // extra. Only the privacy screen gets the channel name.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "样例工作室");
                intent.putExtra("replayAppName", "DaTuner调音器");
                intent.putExtra("channelType", App.channelName);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
                break;
            case R.id.ll_mine_tiaokuan://用户协议
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "样例工作室");
                intent.putExtra("replayAppName", "DaTuner调音器");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
                break;
            case R.id.ll_mine_about_us://关于我们
                skipAct(AboutActivity.class);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the switch on every pause, so the value persists even if the app is closed from
        // another tab.
        profile.setKeepScreen(binding.stPmkq.isChecked());
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty key leaves the label as the layout set it.
        String audioKey = profile.getAudioKey();
        if (!TextUtils.isEmpty(audioKey))
            binding.tvSoundEffect.setText(audioKey);
        EventManager.getInstance().onPageResume(getActivity(), PageKeys.TAB_MY);
    }
}
