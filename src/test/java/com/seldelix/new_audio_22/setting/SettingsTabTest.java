/*
 * Drives the settings tab of MainActivity under Robolectric and checks that each control changes
 * the running app and also persists. The personalization switch writes the EventManager flag. The
 * keep-screen switch sets the window flag and Profile, and the setting survives a fresh
 * MainActivity start. The sound-effect page stores its choice in Profile, which the settings label
 * and the metronome then follow. The info rows open their pages. Each test calls open() first,
 * which fills the controller, main and root fields that the private helpers read.
 */
package com.seldelix.new_audio_22.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.common.App;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_audio_22.ui.mime.setting.MetronomeSoundEffectActivity;
import com.seldelix.new_audio_22.utils.Profile;
import com.viterbi.basecore.EventManager;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class SettingsTabTest {
    /**
     * Kept so a test can pause and resume this same activity, which makes the settings tab rebind
     * its sound-effect label.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private View root;

    /**
     * Starts MainActivity, switches to the tab behind R.id.rb_my and keeps that fragment's view as
     * root. The final idle lets posted work finish before any widget is read.
     */
    private void open() {
        controller = TestSupport.startMain();
        main = controller.get();
        root = TestSupport.<MyMainFragment>showTab(main, R.id.rb_my, 4).requireView();
        TestSupport.idle();
    }

    @Test
    public void personalizationSwitchShowsAndStoresTheFlag() {
        // The flag is set to false before the activity starts, so the switch is initialised from a
        // known value rather than whatever is stored.
        EventManager.getInstance().setPersonalized(RuntimeEnvironment.getApplication(), false);
        open();
        Switch gxh = root.findViewById(R.id.st_gxh);
        assertFalse(gxh.isChecked());
        gxh.performClick();
        assertTrue(EventManager.getInstance().isPersonalized(main));
    }

    @Test
    public void keepScreenSwitchKeepsTheScreenOnThroughPlaybackAndTheNextStart() {
        open();
        Switch pmkq = root.findViewById(R.id.st_pmkq);
        assertFalse(pmkq.isChecked());
        pmkq.performClick();
        assertTrue(main.getWindow().getDecorView().getKeepScreenOn());
        // Two clicks start and then stop the metronome, and the window flag must still be on
        // afterwards, so stopping playback must not clear it.
        View play = TestSupport.<TwoMainFragment>showTab(main, R.id.rb_two, 1).requireView().findViewById(R.id.v_metronome_play);
        play.performClick();
        play.performClick();
        assertTrue(main.getWindow().getDecorView().getKeepScreenOn());
        assertTrue(new Profile(main).getKeepScreen());

        // A second MainActivity reads the stored setting while starting, so the flag is expected
        // on before its settings tab is even shown.
        main = TestSupport.startMain().get();
        assertTrue(main.getWindow().getDecorView().getKeepScreenOn());
        pmkq = TestSupport.<MyMainFragment>showTab(main, R.id.rb_my, 4).requireView().findViewById(R.id.st_pmkq);
        assertTrue(pmkq.isChecked());
        pmkq.performClick();
        assertFalse(main.getWindow().getDecorView().getKeepScreenOn());
        // The stored value is checked only after leaving the tab.
        TestSupport.showTab(main, R.id.rb_one, 0);
        assertFalse(new Profile(main).getKeepScreen());
    }

    @Test
    public void soundEffectPageStoresTheChoiceForSettingsAndMetronome() {
        open();
        MetronomeSoundEffectActivity page = openEffects();
        RecyclerView rv = page.findViewById(R.id.rv);
        // Five effect rows are expected. Row index 2 is the third effect, whose name must then be
        // stored in Profile.
        assertEquals(5, rv.getChildCount());
        assertSelected(rv, "木块");
        rv.getChildAt(2).performClick();
        assertEquals("拍手", new Profile(main).getAudioKey());
        // Choosing an effect also closes the page.
        assertTrue(page.isFinishing());
        // The pause and resume make the settings tab read the label again from Profile.
        controller.pause().resume();
        assertEquals("拍手", ((TextView) root.findViewById(R.id.tv_sound_effect)).getText().toString());
        assertSelected(openEffects().findViewById(R.id.rv), "拍手");

        TwoMainFragment tab = TestSupport.showTab(main, R.id.rb_two, 1);
        tab.requireView().findViewById(R.id.v_metronome_play).performClick();
        TestSupport.idle();
        // Reaches the SoundPool through two private fields, metronomePresenter and then soundPool,
        // so renaming either field breaks this test. The shadow records which raw resources were
        // played.
        SoundPool pool = getField(getField(tab, "metronomePresenter"), "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.click_clap_accent));
    }

    @Test
    public void infoRowsOpenTheirPages() {
        open();
        FeedbackActivity feedback = openRow(R.id.ll_mine_message, FeedbackActivity.class);
        TestSupport.findText(feedback.getWindow().getDecorView(), "提交").performClick();
        // Submitting with an empty box shows a toast and keeps the feedback page open.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // Both rows open the same activity class, so the WebView's last loaded URL is what tells
        // them apart.
        assertEquals(App.privacyUrl, loadedUrl(openRow(R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class)));
        assertEquals(App.termsUrl, loadedUrl(openRow(R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class)));
        openRow(R.id.ll_mine_about_us, AboutActivity.class);
    }

    private MetronomeSoundEffectActivity openEffects() {
        MetronomeSoundEffectActivity page = openRow(R.id.ll_mine_metronome, MetronomeSoundEffectActivity.class);
        TestSupport.idle();
        return page;
    }

    /**
     * Idles first so pending layout and click handlers are in place, clicks the row inside root,
     * then asks TestSupport for the activity of class cls that main started.
     */
    private <T extends Activity> T openRow(int id, Class<T> cls) {
        TestSupport.idle();
        root.findViewById(id).performClick();
        return TestSupport.follow(main, cls).get();
    }

    /**
     * Checks every bound row. Only rows whose text equals name may be selected, and all others
     * must not be, so a matching row that is unselected also fails.
     */
    private static void assertSelected(RecyclerView rv, String name) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView item = rv.getChildAt(i).findViewById(R.id.tv_content);
            assertEquals(name.contentEquals(item.getText()), item.isSelected());
        }
    }

    private static String loadedUrl(Activity page) {
        return shadowOf(find(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /**
     * Depth-first search that returns the first WebView in the tree, or null when the tree has
     * none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }
}
