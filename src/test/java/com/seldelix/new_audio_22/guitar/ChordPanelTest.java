/*
 * Drives the chord panel tab of the main screen under Robolectric. Songs are inserted straight
 * through the DAO and then picked from the list screen that the panel's more popup opens.
 * Robolectric does not deliver activity results by itself, so the list's result is handed back to
 * the main activity by hand, and the panel then reloads. The helpers open the tab, tap popup
 * entries and find list rows by title, idling the main looper until data loaded in the background
 * appears. Each test removes the song it inserted, either through the DAO or through the list's
 * delete dialog.
 */
package com.seldelix.new_audio_22.guitar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.guitar.GuitarView;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.dao.MusicChordEntityDao;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.ui.mime.guitar.CreationMusicActivity;
import com.seldelix.new_audio_22.ui.mime.guitar.GuitarMusicActivity;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.main.fra.FourMainFragment;
import com.seldelix.new_audio_22.utils.ChordUtils;
import com.viterbi.common.base.VTBApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChordPanelTest {
    /**
     * Every helper and test goes through this one chord DAO, taken from the database singleton
     * bound to the application instance.
     */
    static MusicChordEntityDao dao() {
        return DatabaseManager.getInstance(VTBApplication.getInstance()).getMusicChordEntityDao();
    }

    /**
     * Marks the song editable so that its list row shows the edit icon; the tests later read the
     * returned entity's id to match intent extras and to look the row up again.
     */
    static MusicChordEntity insert(String name, String chords) {
        MusicChordEntity music = new MusicChordEntity();
        music.setName(name);
        music.setChords(chords);
        music.setEditable(true);
        dao().insert(music);
        return music;
    }

    static FourMainFragment panel(MainActivity main) {
        // The fourth radio button selects page index 3; idling lets the fragment's pending work
        // run before callers query its views.
        FourMainFragment panel = TestSupport.showTab(main, R.id.rb_four, 3);
        TestSupport.idle();
        return panel;
    }

    /** Opens the more popup and taps one of its entries. */
    static void menu(FourMainFragment panel, String entry) {
        // The more icon must hide while the popup is up and come back once an entry is tapped,
        // which also dismisses the popup.
        View more = panel.getView().findViewById(R.id.iv_more);
        more.performClick();
        TestSupport.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(View.INVISIBLE, more.getVisibility());
        TestSupport.findText(popup.getContentView(), entry).performClick();
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, more.getVisibility());
    }

    /** The row of the list whose title is the given one, once the list has loaded it. */
    static View row(RecyclerView rv, String title) {
        // The adapter fills the list asynchronously, so this waits for the title text to exist. It
        // then climbs the parents up to the RecyclerView's direct child, which is the row view
        // that holds the click listener and the iv_right icon.
        TestSupport.idleUntil(() -> TestSupport.findText(rv, title) != null);
        View view = TestSupport.findText(rv, title);
        while (view.getParent() != rv) view = (View) view.getParent();
        return view;
    }

    private GuitarMusicActivity selectList(MainActivity main, FourMainFragment panel) {
        menu(panel, "选择音乐");
        return TestSupport.follow(main, GuitarMusicActivity.class).get();
    }

    private void returnResult(MainActivity main, Activity list) {
        // Passes the list's own intent as the request, with the result code and intent it
        // recorded, so the main activity handles the result as if the list had just returned.
        shadowOf(main).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        TestSupport.idle();
    }

    @Test
    public void tonesOfAMinorSitInStandardTuning() {
        // In standard tuning (E2 A2 D3 G3 B3 E4), a -1 fret mutes a string and gives null; for
        // example, fret 2 on D3 gives E3 and fret 1 on B3 gives C4.
        assertArrayEquals(new String[]{null, "A2", "E3", "A3", "C4", "E4"}, ChordUtils.getTones(new int[]{-1, 0, 2, 2, 1, 0}));
    }

    @Test
    public void selectedMusicFillsPanelAndButtonsDrawFrets() {
        // The name Nope matches no chord, so only Am and C7 become buttons, which is why the code
        // below waits for two children.
        MusicChordEntity mine = insert("选中的歌", "Am,C7,Nope");
        MainActivity main = TestSupport.startMain().get();
        FourMainFragment panel = panel(main);
        // Opening the creation screen first checks that this menu entry starts
        // CreationMusicActivity before the list flow runs.
        menu(panel, "创作音乐");
        TestSupport.follow(main, CreationMusicActivity.class);

        GuitarMusicActivity list = selectList(main, panel);
        // The list opened from the panel carries isSelect=true, and tapping a row then finishes
        // the list.
        assertTrue(list.getIntent().getBooleanExtra("isSelect", false));
        row(list.findViewById(R.id.rv), "选中的歌").performClick();
        assertTrue(list.isFinishing());
        returnResult(main, list);

        ViewGroup group = panel.getView().findViewById(R.id.ll_chord_name_group);
        TestSupport.idleUntil(() -> group.getChildCount() == 2);
        assertEquals("[Am, C7]", TestSupport.visibleTexts(group).toString());
        assertEquals("和弦面板「选中的歌]", ((TextView) panel.getView().findViewById(R.id.tv_music_name)).getText().toString());
        TestSupport.findText(group, "Am").performClick();
        // Tapping a chord button draws that chord's frets on the guitar view; Am is the same
        // x02210 shape checked in the tones test.
        assertArrayEquals(new int[]{-1, 0, 2, 2, 1, 0}, ((GuitarView) panel.getView().findViewById(R.id.guitarView)).getFrets());
        dao().delete(mine);
    }

    @Test
    public void listEditsAndDeletesEditableMusicsAndClearsThePanel() {
        // An editable song with the two chords D and A, which will also be deleted through the UI.
        MusicChordEntity mine = insert("待删除的歌", "D,A");
        MainActivity main = TestSupport.startMain().get();
        FourMainFragment panel = panel(main);
        GuitarMusicActivity list = selectList(main, panel);
        RecyclerView rv = list.findViewById(R.id.rv);
        row(rv, "待删除的歌").performClick();
        returnResult(main, list);
        ViewGroup group = panel.getView().findViewById(R.id.ll_chord_name_group);
        TestSupport.idleUntil(() -> group.getChildCount() == 2);
        TestSupport.findText(group, "A").performClick();
        GuitarView guitar = panel.getView().findViewById(R.id.guitarView);
        // The A chord is x02220.
        assertArrayEquals(new int[]{-1, 0, 2, 2, 2, 0}, guitar.getFrets());

        list = selectList(main, panel);
        // A second visit to the list passes the currently selected song's id under the extra "id".
        assertEquals(mine.getId(), list.getIntent().getIntExtra("id", -1));
        rv = list.findViewById(R.id.rv);
        // Preset rows, the ones not editable, must hide their edit icon; row() waits for each
        // preset title to load.
        for (MusicChordEntity preset : dao().findAll()) {
            if (!preset.isEditable()) assertEquals(View.INVISIBLE, row(rv, preset.getName()).findViewById(R.id.iv_right).getVisibility());
        }
        View edit = row(rv, "待删除的歌").findViewById(R.id.iv_right);
        assertEquals(View.VISIBLE, edit.getVisibility());

        // The edit icon opens a dialog with edit and delete entries. Edit dismisses it and starts
        // CreationMusicActivity with the song id under "musicId".
        edit.performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        more.findViewById(R.id.tv_edit).performClick();
        assertFalse(more.isShowing());
        Intent editor = shadowOf(list).getNextStartedActivity();
        assertEquals(CreationMusicActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(mine.getId(), editor.getIntExtra("musicId", 0));

        // Delete opens a second confirm dialog, and its own tv_delete removes the database row,
        // shows a toast and drops the row from the list.
        edit.performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        confirm.findViewById(R.id.tv_delete).performClick();
        assertNull(dao().findById(mine.getId()));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // An effectively final copy, so the lambda can capture it.
        RecyclerView shown = rv;
        TestSupport.idleUntil(() -> TestSupport.findText(shown, "待删除的歌") == null);

        // Going back after deleting the selected song resets the panel: a placeholder title, no
        // chord buttons and null frets.
        list.findViewById(R.id.ic_back).performClick();
        returnResult(main, list);
        assertEquals("和弦面板「{空}]", ((TextView) panel.getView().findViewById(R.id.tv_music_name)).getText().toString());
        assertEquals(0, group.getChildCount());
        assertNull(guitar.getFrets());
    }
}
