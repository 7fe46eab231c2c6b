package com.seldelix.new_audio_22;

import android.app.Dialog;
import android.view.View;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.ui.mime.launcher.LauncherActivity;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of starting the app: Robolectric starts LauncherActivity as Android would, the
 * user agrees to the terms, and each screen prints the texts it shows. Run it with
 * `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        print("Consent dialog", consent.getWindow().getDecorView());
        TestSupport.findText(consent.getWindow().getDecorView(), "同意").performClick();

        MainActivity main = TestSupport.follow(launcher, MainActivity.class).get();
        int[] tabs = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_my};
        for (int i = 0; i < tabs.length; i++) {
            View page = TestSupport.showTab(main, tabs[i], i).requireView();
            settle();
            print("MainActivity, tab " + (i + 1), page);
        }
        print("MainActivity, bottom bar", (View) main.findViewById(R.id.rb_one).getParent());
    }

    /** Lets database reads on Rx threads come back before printing. */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            TestSupport.idle();
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(String screen, View view) {
        System.out.println("== " + screen + " ==");
        for (String text : TestSupport.visibleTexts(view)) {
            System.out.println("  " + text);
        }
    }
}
