/*
 * Checks the launcher's first-run consent flow, with a recording subclass of App installed through
 * Config so each test can see whether SDK startup ran. When no agreement is stored, the launcher
 * shows a PermissionsDialog. Its two links open the agreement screen with the app's URLs and
 * channel. Agreeing starts the SDKs, stores the agreement and moves on to the main activity, while
 * declining finishes with nothing started. Once an agreement is stored, the launcher goes straight
 * to the main activity.
 */
package com.seldelix.new_audio_22.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.common.App;
import com.seldelix.new_audio_22.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.viterbi.common.utils.SharedPreferencesUtil;
import com.viterbi.common.widget.dialog.PermissionsDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Config swaps in RecordingApp as the application object, so App.getInstance() in these tests
 * returns it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LaunchTest.RecordingApp.class)
public class LaunchTest {
    /** The app, noting whether the third-party SDKs were started. */
    public static class RecordingApp extends App {
        /**
         * Set only after the parent's initThirdSdk has returned, so it stays false if that call
         * throws.
         */
        boolean sdkStarted;

        @Override
        public void initThirdSdk() {
            super.initThirdSdk();
            sdkStarted = true;
        }
    }

    private Dialog consentDialog(LauncherActivity launcher) {
        // The consent dialog must be the most recently created dialog, must be a PermissionsDialog
        // and must already be showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionsDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void click(Dialog dialog, String text) {
        // Dialog content lives in its own window, so the text is searched for in that window's
        // decor view rather than in the activity's layout.
        TestSupport.findText(dialog.getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void firstLaunchLinksOpenTermsAndPrivacy() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog dialog = consentDialog(launcher);

        // getNextStartedActivity consumes each intent, so after the second link the next call
        // returns the intent that link started.
        click(dialog, "《用户协议》");
        Intent terms = shadowOf(launcher).getNextStartedActivity();
        assertEquals(UserPrivacyOrAgreementActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals("agreement", terms.getStringExtra("type"));
        assertEquals(App.termsUrl, terms.getStringExtra("app_terms"));

        click(dialog, "《隐私政策》");
        Intent privacy = shadowOf(launcher).getNextStartedActivity();
        assertEquals("privacy", privacy.getStringExtra("type"));
        assertEquals(App.privacyUrl, privacy.getStringExtra("app_privacy"));
        assertEquals(App.channelName, privacy.getStringExtra("channelType"));
        // Following the links leaves the launcher open, with the dialog still waiting for an
        // answer.
        assertFalse(launcher.isFinishing());
    }

    @Test
    public void agreeingStartsSdkStoresAgreementAndReachesMain() {
        // This is the RecordingApp installed by Config, so sdkStarted can be read from it
        // directly.
        RecordingApp app = (RecordingApp) App.getInstance();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(consentDialog(launcher), "同意");

        assertTrue(app.sdkStarted);
        assertTrue(SharedPreferencesUtil.getArgeePrivacy(app));
        assertTrue(launcher.isFinishing());
        TestSupport.follow(launcher, MainActivity.class);
    }

    @Test
    public void decliningExitsTheApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        click(consentDialog(launcher), "不同意");

        assertTrue(launcher.isFinishing());
        // After declining, no further activity is started and the agreement flag stays false.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(SharedPreferencesUtil.getArgeePrivacy(launcher));
    }

    @Test
    public void laterLaunchSkipsTheDialog() {
        // The agreement is stored before the launcher is built, so the launcher sees it during
        // setup.
        SharedPreferencesUtil.setArgeePrivacy(App.getInstance(), true);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();

        // No dialog is shown in this test at all.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(launcher.isFinishing());
        TestSupport.follow(launcher, MainActivity.class);
    }
}
