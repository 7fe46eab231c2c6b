/*
 * Tests the metronome tab: stepping and clamping the tempo through buttons, the dial and an input
 * dialog, cycling the meter, and playback timing, sounds and screen-on state. Time is driven by
 * idling the main looper for fixed spans, so beats land at set points. The presenter, its
 * SoundPool and the dial's value are read through reflection. assertTempo checks that the label,
 * the presenter and the dial all agree on one tempo.
 */
package com.seldelix.new_audio_22.metronome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_audio_22.ui.mime.metronome.MetronomeCourseActivity;
import com.seldelix.new_audio_22.ui.mime.metronome.beat.MetronomePresenter;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseDetailActivity;
import com.seldelix.new_audio_22.utils.Profile;
import com.seldelix.new_audio_22.widget.view.RotateControlView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MetronomeTabTest {
    private MainActivity main;
    private TwoMainFragment tab;
    private View root;

    @Before
    public void setUp() {
        main = TestSupport.startMain().get();
        tab = TestSupport.showTab(main, R.id.rb_two, 1);
        root = tab.requireView();
        TestSupport.idle();
    }

    @Test
    public void plusAndMinusStepTheTempo() {
        // The default tempo is 120 and each button press steps it by 1.
        click(R.id.iv_bpm_add);
        assertTempo(121);
        click(R.id.iv_bpm_reduce);
        click(R.id.iv_bpm_reduce);
        assertTempo(119);
    }

    @Test
    public void draggingTheDialSetsTheTempoButSettingItFromCodeOnlyTheLabel() {
        RotateControlView dial = root.findViewById(R.id.rotate_view);
        assertTrue(dial.getWidth() > 0);
        drag(dial, 0, 90); // a quarter turn clockwise: (400 - 60) / 4 = 85
        // Starting from 120, the 85 added by the quarter turn gives 205.
        assertTempo(205);
        // setValue from code moves only the dial and its label; the presenter keeps 205.
        dial.setValue(150);
        assertEquals("150", text(R.id.tv_bpm_value));
        assertEquals(205, presenter().getBpm());
    }

    @Test
    public void bpmDialogRefusesBadInputAndSetsAValidOne() {
        Dialog dialog = openBpmDialog();
        // Both an empty field and 59, which is below the minimum of 60, are rejected with a toast,
        // and the dialog stays open.
        for (String bad : new String[]{"", "59"}) {
            ((EditText) dialog.findViewById(R.id.et_content)).setText(bad);
            dialog.findViewById(R.id.tv_confirm).performClick();
            assertEquals("请输入BPM值(60-400)", ShadowToast.getTextOfLatestToast());
            assertTrue(dialog.isShowing());
        }
        confirm(dialog, "300");
        assertFalse(dialog.isShowing());
        assertTempo(300);
    }

    @Test
    public void meterArrowsCycleAndRebuildTheBeats() {
        // The forward arrow cycles 4/4, 4/8, 6/8, 2/2, and the back arrow from 2/2 returns to 6/8.
        // Each meter rebuilds the note and block rows to its beat count.
        assertMeter("4/4", 4);
        click(R.id.iv_meter_note_add);
        assertMeter("4/8", 4);
        click(R.id.iv_meter_note_add);
        assertMeter("6/8", 6);
        click(R.id.iv_meter_note_add);
        assertMeter("2/2", 2);
        click(R.id.iv_meter_note_reduce);
        assertMeter("6/8", 6);
        assertEquals(6, presenter().getBeatCount());
    }

    @Test
    public void playReportsBeatsInOrderAccentsTheFirstAndStops() {
        // At the default 120 bpm a beat falls every 60000 / 120 = 500 ms. Beat 0 plays the accent
        // sound and the others play the plain click, and after four beats the count wraps to 0.
        click(R.id.v_metronome_play);
        ShadowSoundPool sounds = sounds();
        assertEquals("暂停", text(R.id.tv_play));
        assertTrue(keepsScreenOn());
        for (int beat : new int[]{0, 1, 2, 3, 0}) {
            assertLit(beat);
            assertEquals(beat == 0, sounds.wasResourcePlayed(R.raw.click_wood_accent));
            assertEquals(beat != 0, sounds.wasResourcePlayed(R.raw.click_wood));
            sounds.clearPlayed();
            advance(500);
        }
        // Stopping restores the play label and clears the keep-screen-on flag, and no click sounds
        // play over the next 2000 ms.
        click(R.id.v_metronome_play);
        assertEquals("播放", text(R.id.tv_play));
        assertFalse(keepsScreenOn());
        sounds.clearPlayed();
        advance(2000);
        assertTrue(sounds.getResourcePlaybacks(R.raw.click_wood).isEmpty());

        // Switching to another tab while playing stops playback as well.
        click(R.id.v_metronome_play);
        TestSupport.showTab(main, R.id.rb_my, 4);
        assertFalse(presenter().isPlaying);
        assertEquals("播放", text(R.id.tv_play));
        assertFalse(keepsScreenOn());
    }

    @Test
    public void clickSoundIsTheStoredEffectReloadedOnResume() {
        // The stored effect is changed while the presenter is already set up, so the first play
        // still uses the wood sounds. The clap sounds are used only after the tab is left and
        // resumed, and leaving the tab also stops playback, which is why play is clicked again.
        new Profile(main).setAudioKey("拍手");
        click(R.id.v_metronome_play);
        assertTrue(sounds().wasResourcePlayed(R.raw.click_wood_accent));
        TestSupport.showTab(main, R.id.rb_my, 4);
        TestSupport.showTab(main, R.id.rb_two, 1);
        sounds().clearPlayed();
        click(R.id.v_metronome_play);
        advance(500);
        assertTrue(sounds().wasResourcePlayed(R.raw.click_clap_accent));
        assertTrue(sounds().wasResourcePlayed(R.raw.click_clap));
        assertFalse(sounds().wasResourcePlayed(R.raw.click_wood_accent));
    }

    @Test
    public void courseEntryOpensTheMetronomeLessons() {
        // The lesson entry passes a title and background extras. peekNextStartedActivity leaves
        // the intent in place so that follow can start it.
        click(R.id.tv_jc);
        MetronomeCourseActivity course = TestSupport.follow(main, MetronomeCourseActivity.class).get();
        course.findViewById(R.id.tv_2).performClick();
        Intent lesson = shadowOf(course).peekNextStartedActivity();
        assertEquals("用节拍器练琴", lesson.getStringExtra("extra_title_1"));
        assertEquals(R.mipmap.aa_ei, lesson.getIntExtra("extra_bg_resources_id", 0));
        TestSupport.follow(course, TunerCourseDetailActivity.class);
    }

    @Test
    public void tempoStaysWithin60To400() {
        // An 11-digit value, beyond the int range, still ends up as the maximum of 400. At 400 the
        // plus button does nothing, and at 60 both the minus button and a counterclockwise drag
        // leave the tempo at 60.
        confirm(openBpmDialog(), "12345678901");
        assertTempo(400);
        confirm(openBpmDialog(), "400");
        click(R.id.iv_bpm_add);
        assertTempo(400);
        confirm(openBpmDialog(), "60");
        click(R.id.iv_bpm_reduce);
        assertTempo(60);
        drag(root.findViewById(R.id.rotate_view), 0, -90);
        assertTempo(60);
    }

    @Test
    public void tempoAndMeterChangedWhilePlayingApplyAtOnce() {
        // After 500 ms at 120 bpm the second beat is lit. Switching to 240 bpm gives 60000 / 240 =
        // 250 ms per beat, so the third beat arrives 250 ms later, which shows the new tempo
        // applies at once.
        click(R.id.v_metronome_play);
        advance(500);
        assertLit(1);
        confirm(openBpmDialog(), "240");
        advance(250);
        assertLit(2);
        sounds().clearPlayed();
        click(R.id.iv_meter_note_reduce); // 3/4: the next beat would be the fourth
        advance(250);
        assertLit(0);
        assertTrue(sounds().wasResourcePlayed(R.raw.click_wood_accent));
    }

    private MetronomePresenter presenter() {
        // The tab keeps its presenter in a private field, which is read by reflection.
        return getField(tab, "metronomePresenter");
    }

    private ShadowSoundPool sounds() {
        // The presenter's SoundPool is read by reflection so that its shadow can report which
        // sound resources were played.
        SoundPool pool = getField(presenter(), "soundPool");
        return shadowOf(pool);
    }


    private void click(int id) {
        root.findViewById(id).performClick();
        // Idling after the click lets posted UI updates run before the next assertion.
        TestSupport.idle();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void advance(long ms) {
        // Moves the paused main looper's clock forward by ms and runs every delayed message that
        // falls due, including the beat ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private Dialog openBpmDialog() {
        click(R.id.tv_bpm_value);
        return ShadowDialog.getLatestDialog();
    }

    private static void confirm(Dialog dialog, String bpm) {
        ((EditText) dialog.findViewById(R.id.et_content)).setText(bpm);
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.idle();
    }

    private void assertTempo(int bpm) {
        assertEquals(String.valueOf(bpm), text(R.id.tv_bpm_value));
        assertEquals(bpm, presenter().getBpm());
        // The dial's private value field must match as well.
        assertEquals(bpm, (int) getField(root.findViewById(R.id.rotate_view), "value"));
    }

    private void assertMeter(String meter, int beats) {
        assertEquals(meter, text(R.id.tv_meter_value));
        assertEquals(beats, ((ViewGroup) root.findViewById(R.id.ll_note_container)).getChildCount());
        assertEquals(beats, ((ViewGroup) root.findViewById(R.id.ll_dance_container)).getChildCount());
    }

    private void assertLit(int beat) {
        ViewGroup notes = root.findViewById(R.id.ll_note_container);
        ViewGroup blocks = root.findViewById(R.id.ll_dance_container);
        for (int i = 0; i < notes.getChildCount(); i++) {
            // The lit beat shows icon_meter_note_1 and an activated block, and every other beat
            // shows icon_meter_note_2; getCreatedFromResId tells which resource each drawable came
            // from.
            int icon = shadowOf(((ImageView) notes.getChildAt(i)).getDrawable()).getCreatedFromResId();
            assertEquals(i == beat ? R.mipmap.icon_meter_note_1 : R.mipmap.icon_meter_note_2, icon);
            assertEquals(i == beat, blocks.getChildAt(i).isActivated());
        }
    }

    private boolean keepsScreenOn() {
        // Tests the FLAG_KEEP_SCREEN_ON bit of the activity window's flags.
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    /**
     * Traces an arc at 0.8 of the half width around the dial centre, in 10-degree steps from
     * fromDeg to toDeg, with one down event and then move events. Screen y grows downward, so
     * rising angles turn clockwise. The difference toDeg - fromDeg must be a multiple of 10 for a
     * step to land exactly on toDeg and end the loop; equal angles send only the down event.
     */
    private static void drag(View dial, int fromDeg, int toDeg) {
        float cx = dial.getWidth() / 2f, cy = dial.getHeight() / 2f, r = cx * 0.8f;
        long t = SystemClock.uptimeMillis();
        int action = MotionEvent.ACTION_DOWN;
        for (int deg = fromDeg; ; deg += Integer.signum(toDeg - fromDeg) * 10) {
            double a = Math.toRadians(deg);
            MotionEvent e = MotionEvent.obtain(t, t, action, cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, 0);
            dial.dispatchTouchEvent(e);
            e.recycle();
            action = MotionEvent.ACTION_MOVE;
            if (deg == toDeg) break;
        }
        // The gesture ends with an up event at the centre, using the same timestamp as every
        // earlier event.
        dial.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx, cy, 0));
    }
}
