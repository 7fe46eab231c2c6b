/*
 * Tests the tuner tab. It covers pitch from a faked microphone matched against the nearest tone or
 * a tapped string, the record-permission prompt, the instrument and tuning popups, string taps
 * versus auto mode, the tuning table and the pitch estimator. open() installs an AudioRecord
 * source that writes a sine wave at the current sineHz, starts MainActivity and caches the tab's
 * chart and auto switch. Tests then change sineHz while recording runs and poll the chart with
 * idleUntil. Recording is detected by a thread named tuner-record. tearDown destroys any activity
 * still held and removes the source, so the next test starts without a live recorder.
 */
package com.seldelix.new_audio_22.tuner;

import static com.seldelix.new_audio_22.TestSupport.findText;
import static com.seldelix.new_audio_22.TestSupport.idle;
import static com.seldelix.new_audio_22.TestSupport.idleUntil;
import static com.seldelix.new_audio_22.TestSupport.visibleTexts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.entitys.InstrumentDetail;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseActivity;
import com.seldelix.new_audio_22.ui.mime.tuner.presenter.InstrumentPresenter;
import com.seldelix.new_audio_22.ui.mime.tuner.presenter.RecordPresenter;
import com.seldelix.new_audio_22.ui.mime.tuner.view.InstrumentDetailPopup;
import com.seldelix.new_audio_22.ui.mime.tuner.view.InstrumentPopup;
import com.seldelix.new_audio_22.widget.view.InstrumentCharView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TunerTabTest {
    /**
     * Volatile because the recording thread reads it inside the fake source while the test thread
     * changes it. A value of 0, as set in tearDown, makes every sample 0.
     */
    private static volatile double sineHz;
    private ActivityController<MainActivity> main;
    private View root;
    private InstrumentCharView chart;
    private Switch auto;

    /**
     * With granted true, RECORD_AUDIO is given to the application before the activity starts. With
     * false, the tab starts without it, and the permission tip is expected.
     */
    private void open(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Counts samples across reads so the wave stays continuous from one buffer to the
            // next.
            long t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                double f = sineHz;
                for (int i = 0; i < size; i++, t++) {
                    // Sample t of a 44100 Hz stream at amplitude 8000. For example, f = 110 gives
                    // one period about every 401 samples.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * f * t / 44100));
                }
                try {
                    // Paces the reads so the recording thread does not spin between buffers.
                    Thread.sleep(20);
                } catch (InterruptedException ignored) {
                }
                return size;
            }
        });
        main = TestSupport.startMain();
        root = TestSupport.showTab(main.get(), R.id.rb_one, 0).requireView();
        chart = root.findViewById(R.id.instrument_char_view);
        auto = root.findViewById(R.id.switch_auto);
    }

    @After
    public void tearDown() {
        // main is null when a test has already destroyed the activity itself.
        if (main != null) main.pause().stop().destroy();
        ShadowAudioRecord.clearSource();
        sineHz = 0;
    }

    /**
     * Gives 1200·log2(f/target). For example, 56.5 Hz against A1 at 55 Hz gives about +46.6 cents.
     */
    private static double cents(double f, double target) {
        return 1200 * Math.log(f / target) / Math.log(2);
    }

    /**
     * Idles before and after the click so handlers are attached and posted UI updates have run.
     */
    private void click(int id) {
        idle();
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Returns the content of the most recent popup window the shadow application saw, so it must
     * be called after the click that opens the popup.
     */
    private View popup() {
        idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Labels of the visible string buttons in the instruments strip.
     */
    private List<String> strings() {
        return visibleTexts(root.findViewById(R.id.fl_instruments));
    }

    /**
     * Scans all live threads by name, relying on the recorder thread being called tuner-record.
     */
    private static boolean recording() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().equals("tuner-record"));
    }

    @Test
    public void microphonePitchAgainstNearestToneOrTappedString() {
        open(true);
        // In auto mode, 56.5 Hz is nearest A1 (55 Hz), so the chart should target A1 at about +47
        // cents. The 2-cent tolerance absorbs estimation error.
        sineHz = 56.5;
        auto.performClick();
        idleUntil(() -> "A1".equals(chart.getTargetName()));
        assertEquals(cents(56.5, 55), chart.getCents(), 2);
        // Back in manual mode, tapping E1 fixes the target, so 110 Hz is measured against E1
        // (41.2034 Hz) at about +1700 cents rather than against a nearer string.
        auto.performClick();
        findText(root, "E1").performClick();
        sineHz = 110;
        idleUntil(() -> Math.abs(chart.getCents() - cents(110, 41.2034)) < 2);
        assertEquals("E1", chart.getTargetName());
        // Leaving the tab must end the recorder thread. Returning must start it again with the E1
        // target kept, so 98 Hz reads about +1500 cents against E1.
        TestSupport.showTab(main.get(), R.id.rb_two, 1);
        idleUntil(() -> !recording());
        TestSupport.showTab(main.get(), R.id.rb_one, 0);
        sineHz = 98;
        idleUntil(() -> Math.abs(chart.getCents() - cents(98, 41.2034)) < 2);
        // Destroying the activity must also end recording. main is cleared so tearDown skips a
        // second destroy.
        main.pause().stop().destroy();
        main = null;
        idleUntil(() -> !recording());
    }

    @Test
    public void permissionTipAsksAndRecordsOnlyWhenGranted() {
        open(false);
        // Without the permission, the tip is shown and both tuning tips are hidden.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_permission_tip).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_tip1).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.tv_tip2).getVisibility());
        ShadowActivity activity = shadowOf(main.get());
        // The first round denies and the second grants, both starting from a tap on the same tip.
        // Each tap must show a dialog whose positive button requests RECORD_AUDIO and nothing
        // else.
        for (boolean grant : new boolean[]{false, true}) {
            click(R.id.tv_permission_tip);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
            assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
            // The grant is applied to the application before the answer is delivered, so a
            // permission check made in the callback agrees with the result.
            if (grant) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            }
            // Android's answer: Activity.dispatchActivityResult ends the request and calls onRequestPermissionsResult.
            Intent answer = new Intent()
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                            new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
            activity.internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
            idle();
            // A denial must show the toast, keep the tip and start no recorder thread.
            if (!grant) {
                assertEquals("使用调音器需要授予录音权限", ShadowToast.getTextOfLatestToast());
                assertEquals(View.VISIBLE, root.findViewById(R.id.tv_permission_tip).getVisibility());
                assertFalse(recording());
            }
        }
        // After the grant, the tip gives way to tv_tip1. Tapping A1 and feeding 56.5 Hz then
        // proves that recording actually started.
        assertEquals(View.GONE, root.findViewById(R.id.tv_permission_tip).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_tip1).getVisibility());
        findText(root, "A1").performClick();
        sineHz = 56.5;
        idleUntil(() -> Math.abs(chart.getCents() - cents(56.5, 55)) < 2);
    }

    @Test
    public void instrumentPopupSwitchesTuner() {
        open(false);
        // The default instrument has four strings.
        assertEquals(Arrays.asList("E1", "A1", "D2", "G2"), strings());
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_guitar).performClick();
        idle();
        assertEquals("吉他", ((TextView) root.findViewById(R.id.tv_instrument_name)).getText().toString());
        assertEquals(Arrays.asList("E2", "A2", "D3", "G3", "B3", "E4"), strings());
        findText(root, "A2").performClick();
        // Picking guitar again while it is already chosen must keep the tapped A2 target. Picking
        // violin afterwards must clear the target.
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_guitar).performClick();
        idle();
        assertEquals("A2", chart.getTargetName());
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_violin).performClick();
        idle();
        assertEquals(Arrays.asList("G3", "D4", "A4", "E5"), strings());
        assertNull(chart.getTargetName());
    }

    @Test
    public void detailPopupRelabelsResetsAndLoadsTones() {
        open(false);
        auto.performClick();
        // setCurrentHz feeds a pitch without the microphone. In auto mode, 36 Hz resolves to the
        // lowest string, E1 (about 41.2 Hz).
        chart.setCurrentHz(36);
        assertEquals("E1", chart.getTargetName());
        String label = ((TextView) root.findViewById(R.id.tv_instrument_detail)).getText().toString();
        assertEquals("四弦贝斯", label);
        click(R.id.tv_instrument_detail);
        View content = popup();
        // Each tuning row is the parent of its name label. The current tuning's row shows the
        // check mark, and the popup lists that tuning's tone summary.
        View standard = (View) findText(content, label).getParent();
        assertEquals(View.VISIBLE, standard.findViewById(R.id.iv_check).getVisibility());
        assertTrue(visibleTexts(content).contains("E A D G"));
        ((View) findText(content, "降D调弦").getParent()).performClick();
        idle();
        // Choosing drop D relabels the detail, lowers the first string to D1, and clears the
        // target and cents until a new pitch arrives.
        assertEquals("降D调弦", ((TextView) root.findViewById(R.id.tv_instrument_detail)).getText().toString());
        assertEquals(Arrays.asList("D1", "A1", "D2", "G2"), strings());
        assertNull(chart.getTargetName());
        assertEquals(0, chart.getCents(), 0);
        // The same 36 Hz now resolves to D1 (36.71 Hz), about 34 cents flat.
        chart.setCurrentHz(36);
        assertEquals("D1", chart.getTargetName());
    }

    @Test
    public void switchingBackShowsTheKeptTuningAndLetsTheFirstBePicked() {
        open(false);
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_guitar).performClick();
        click(R.id.tv_instrument_detail);
        ((View) findText(popup(), "降D调弦").getParent()).performClick();
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_violin).performClick();
        click(R.id.tv_instrument_name);
        popup().findViewById(R.id.tv_guitar).performClick();
        idle();
        assertEquals("降D调弦", ((TextView) root.findViewById(R.id.tv_instrument_detail)).getText().toString());
        assertEquals(Arrays.asList("D2", "A2", "D3", "G3", "B3", "E4"), strings());
        click(R.id.tv_instrument_detail);
        View content = popup();
        assertEquals(View.VISIBLE, ((View) findText(content, "降D调弦").getParent()).findViewById(R.id.iv_check).getVisibility());
        ((View) findText(content, "标准吉他").getParent()).performClick();
        idle();
        assertEquals(Arrays.asList("E2", "A2", "D3", "G3", "B3", "E4"), strings());
    }

    @Test
    public void reusedPopupsListEachRowOnceWithOneMark() {
        open(false);
        // Each popup is shown, dismissed and shown again with another selection. The checks make
        // sure rows are not added a second time and that only the new selection is marked.
        InstrumentPopup instruments = new InstrumentPopup(main.get(), null);
        instruments.show(root, 1);
        instruments.dismiss();
        instruments.show(root, 4);
        TextView guitar = popup().findViewById(R.id.tv_guitar);
        assertFalse(guitar.isSelected());
        // Index 2 is the right-hand compound drawable, which the guitar row must not carry once
        // another instrument is selected.
        assertNull(guitar.getCompoundDrawables()[2]);
        assertTrue(popup().findViewById(R.id.tv_violin).isSelected());
        List<InstrumentDetail> details = new InstrumentPresenter(main.get()).getInstrumentDetails(1);
        InstrumentDetailPopup tunings = new InstrumentDetailPopup(main.get(), null);
        tunings.show(root, details, details.get(0).getType());
        tunings.dismiss();
        tunings.show(root, details, details.get(1).getType());
        ViewGroup rows = (ViewGroup) popup();
        // The row count must equal the tuning count, so the second show replaced its rows instead
        // of adding to them.
        assertEquals(details.size(), rows.getChildCount());
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.iv_check).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.iv_check).getVisibility());
    }

    @Test
    public void stringTapsAndModeSwitch() {
        open(false);
        findText(root, "D2").performClick();
        assertEquals("D2", chart.getTargetName());
        assertTrue(findText(root, "D2").isSelected());
        // Turning auto on shows a warning toast and clears the string selection. Tapping a string
        // afterwards turns auto off again and shows a manual-mode toast.
        auto.performClick();
        assertEquals("不建议新手使用自动模式，以防误看误调", ShadowToast.getTextOfLatestToast());
        assertFalse(findText(root, "D2").isSelected());
        findText(root, "G2").performClick();
        assertFalse(auto.isChecked());
        assertEquals("您现在处于手动模式，请确认您在拨动正确的琴弦", ShadowToast.getTextOfLatestToast());
        assertEquals("G2", chart.getTargetName());
        assertTrue(findText(root, "G2").isSelected());
    }

    @Test
    public void courseLinkOpensTunerCourse() {
        open(false);
        click(R.id.tv_jc);
        TestSupport.follow(main.get(), TunerCourseActivity.class);
    }

    @Test
    public void tuningTableFollowsEqualTemperament() {
        InstrumentPresenter presenter = new InstrumentPresenter(RuntimeEnvironment.getApplication());
        int[] strings = {6, 4, 4, 4};
        String[] names = {"标准吉他", "尤克里里", "四弦贝斯", "小提琴"};
        // c runs over instrument codes 1 to 4, whose standard tunings are named guitar, ukulele,
        // four-string bass and violin. Each list starts with the standard tuning, whose type
        // equals c. Alternate tunings have types above 4, and every tuning has one frequency per
        // string.
        for (int c = 1; c <= 4; c++) {
            List<InstrumentDetail> list = presenter.getInstrumentDetails(c);
            assertEquals(c, list.get(0).getType());
            assertEquals(names[c - 1], list.get(0).getName());
            for (InstrumentDetail d : list.subList(1, list.size())) assertTrue(d.getType() > 4);
            for (InstrumentDetail d : list) assertEquals(strings[c - 1], d.getToneHz().length);
        }
        InstrumentDetail guitar = presenter.getInstrumentDetails(1).get(0);
        assertEquals("E A D G B E", guitar.getTone());
        // Equal temperament from A4 = 440 Hz. For example, E2 is 29 semitones down: 440·2^(-29/12)
        // ≈ 82.41.
        double[] hz = {82.41, 110, 146.83, 196, 246.94, 329.63};
        for (int i = 0; i < 6; i++) assertEquals(hz[i], guitar.getToneHz()[i], 0.01);
        // The fourth guitar tuning starts one semitone below E2: 82.41·2^(-1/12) ≈ 77.78.
        assertEquals(77.78, presenter.getInstrumentDetails(1).get(3).getToneHz()[0], 0.01);
        // The violin's fourth string is E5 = 440·2^(7/12) ≈ 659.26.
        assertEquals(659.26, presenter.getInstrumentDetails(4).get(0).getToneHz()[3], 0.01);
    }

    @Test
    public void pitchEstimateCoversTheRangeAndSkipsQuiet() {
        List<Double> got = new ArrayList<>();
        // onSamples is called directly, with no recording thread, and the estimates are collected
        // through the callback.
        RecordPresenter presenter = new RecordPresenter(RuntimeEnvironment.getApplication(), got::add);
        // 36.71 (D1) and 659.26 (E5) mark the ends of the range and 196 lies between them. 0 is
        // silence, and 1000 is built at amplitude 100 as a quiet signal. Only the first three
        // should give an estimate.
        double[] tones = {36.71, 659.26, 196, 0, 1000};
        for (double f : tones) {
            int[] s = new int[4096];
            double amp = f == 1000 ? 100 : 8000;
            for (int i = 0; i < s.length; i++) {
                // Each 4096-sample buffer adds a second harmonic at 0.3 of the fundamental's
                // amplitude, so the estimator must report the fundamental and not the octave.
                s[i] = (int) (amp * (Math.sin(2 * Math.PI * f * i / 44100) + 0.3 * Math.sin(4 * Math.PI * f * i / 44100)));
            }
            presenter.onSamples(s);
        }
        // Results may be delivered through the main looper, so the test idles before counting
        // them.
        idle();
        assertEquals(3, got.size());
        // Estimates are expected in input order, each within 2 cents of its tone.
        for (int i = 0; i < 3; i++) assertEquals(0, cents(got.get(i), tones[i]), 2);
    }
}
