/*
 * Runs the app's start screen. It first makes sure the user has accepted the privacy terms,
 * showing a dialog if not. It then sets up the splash manager, shows the splash in the container,
 * and finally opens MainActivity and closes itself. Acceptance is stored in shared preferences, so
 * the dialog appears only until the user agrees once. A background thread copies the database file
 * at the same time.
 */
package com.seldelix.new_audio_22.ui.mime.launcher;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.common.App;
import com.seldelix.new_audio_22.databinding.ActivityLauncherBinding;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.utils.DbUtils;
import com.viterbi.basecore.SplashManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.VTBApplication;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

/**
 * 启动页面
 */
public class LauncherActivity extends BaseActivity<ActivityLauncherBinding, LauncherPresenter> implements LauncherView {
    @Override
    public void onClickCallback(View v) {

    }

    @Override
    public void initView() {

    }
    @Override
    public void bindEvent() {
        binding.masker.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the splash is on screen, the overlay consumes every touch so touches stop
                // there. Otherwise touches pass through.
                if (SplashManager.getInstance().isSplashShowing()) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_launcher);
        createPresenter(new LauncherPresenterImpl(this));

        // Runs before the database copy thread starts, but neither one waits for the other.
        permissionsCheck();

        // The database copy runs off the main thread. A failure is only printed, and startup
        // continues.
        new Thread(){ //创建子线程
            @Override
            public void run() {
                try {
                    DbUtils.copyDBFile(getApplicationContext());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }.start();                   //启动


    }

    private void permissionsCheck()
    {
        boolean agreed = SharedPreferencesUtil.getArgeePrivacy(LauncherActivity.this);
        if (!agreed) {
            showPermissionsDialog();
        }else{
            presenter.proceed();
        }
    }

    private void showPermissionsDialog() {
        Dialog dialog = new PermissionsDialog(LauncherActivity.this, new PermissionsDialog.Callback() {
            @Override
            public void onXieyi() {
                // Both document links open the same screen. The type extra chooses agreement or
                // privacy, and the matching URL is passed along.
                Intent intent = new Intent(LauncherActivity.this ,
                        UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "Example Studio Co.");
                intent.putExtra("replayAppName", "DaTuner调音器");
                intent.putExtra("app_terms", App.termsUrl);
                startActivity(intent);
            }

            @Override
            public void onYinsi() {
                Intent intent = new Intent(LauncherActivity.this ,
                        UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "Example Studio Co.");
                intent.putExtra("replayAppName", "DaTuner调音器");
                intent.putExtra("channelType", App.channelName);
                intent.putExtra("app_privacy", App.privacyUrl);
                startActivity(intent);
            }

            @Override
            public void onYes() {
                // On agreement, the third-party SDKs are initialized before startup continues, so
                // they start only after consent. The flag is saved afterwards, so later launches
                // go straight to presenter.proceed.
                VTBApplication.getInstance().initThirdSdk();
                presenter.proceed();
                SharedPreferencesUtil.setArgeePrivacy(LauncherActivity.this, true);
            }

            @Override
            public void onNo() {
                // Declining closes the app through the application's exit method.
                VTBApplication.getInstance().exit();
            }
        });
        // Showing a dialog on a finishing activity would fail, so it is skipped in that case.
        if (!mContext.isFinishing()){
            dialog.show();
        }
    }

    @Override
    public void toMain() {

        // The splash is shown only after the manager reports that its setup has finished.
        SplashManager.getInstance().init(this, App.channelName, new SplashManager.InitCallback() {
            @Override
            public void onInitFinished() {
                start();
            }
        });

    }

    private void start() {
        SplashManager.getInstance().showSplash(LauncherActivity.this, binding.container, new SplashManager.SplashCallback() {
            @Override
            public void onSplashFinished() {
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);
                // Finishing removes the launcher from the back stack, so pressing Back in
                // MainActivity does not return here.
                finish();
            }
        });
    }
}
