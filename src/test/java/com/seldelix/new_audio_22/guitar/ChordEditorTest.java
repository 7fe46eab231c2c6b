/*
 * Drives the chord editor in Robolectric as a user would: opening it from the main screen's chord
 * panel, tapping chord rows, playing, adding chords to the drag grid, dragging them, and saving
 * through the name dialog. The results are checked in the database through ChordPanelTest's
 * helpers. Loading, playback and saving are awaited with TestSupport.idleUntil, since some of that
 * work completes on other threads. Tests that write a music delete it at the end.
 */
package com.seldelix.new_audio_22.guitar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.guitar.SoundPlayManager;
import com.example.guitar.chord.ChordView;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.ui.mime.guitar.CreationMusicActivity;
import com.seldelix.new_audio_22.ui.mime.guitar.GuitarMusicActivity;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.utils.ChordPlayer2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChordEditorTest {
    /**
     * Starts the app with the agreement stored, opens the editor from the panel's create entry,
     * and waits for the chord list to load.
     */
    private CreationMusicActivity createEditor() {
        MainActivity main = TestSupport.startMain().get();
        ChordPanelTest.menu(ChordPanelTest.panel(main), "创作音乐");
        CreationMusicActivity editor = TestSupport.follow(main, CreationMusicActivity.class).get();
        RecyclerView list = editor.findViewById(R.id.rv_chord);
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return editor;
    }

    /** Taps the chord list's row i and returns its name. */
    private String pick(CreationMusicActivity editor, int i) {
        RecyclerView list = editor.findViewById(R.id.rv_chord);
        list.scrollToPosition(i);
        TestSupport.idle();
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        TestSupport.idle();
        View row = list.findViewHolderForAdapterPosition(i).itemView;
        assertTrue(row.findViewById(R.id.tv_title).isSelected());
        return ((TextView) row.findViewById(R.id.tv_title)).getText().toString();
    }

    private String text(CreationMusicActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private List<String> grid(CreationMusicActivity editor) {
        GridView grid = editor.findViewById(R.id.drag_grid_view);
        List<String> names = new ArrayList<>();
        // Reads the names from the grid's adapter in adapter order, so hidden or off-screen cells
        // still count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) names.add(((ChordEntity) grid.getAdapter().getItem(i)).getName());
        return names;
    }

    /** The name dialog after confirm: an empty name is refused, then the name is saved. */
    private void saveAs(CreationMusicActivity editor, String oldName, String name) {
        editor.findViewById(R.id.tv_confirm).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.idle();
        EditText input = dialog.findViewById(R.id.et_content);
        assertEquals(oldName, input.getText().toString());
        // A name of one space is refused like an empty one: the toast appears and the dialog stays
        // open.
        input.setText(" ");
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        input.setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestSupport.idleUntil(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createPlaysAddsWithinLimitsAndSaves() {
        CreationMusicActivity editor = createEditor();
        RecyclerView list = editor.findViewById(R.id.rv_chord);
        // Row 0 starts selected and is shown in the name label and the diagram, but the grid is
        // still empty, so confirm is refused with a toast.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_title).isSelected());
        List<ChordEntity> chords = DatabaseManager.getInstance(editor).getChordEntityDao().findAll();
        assertEquals(chords.get(0).getName(), text(editor, R.id.tv_chord_name));
        ChordView chordView = editor.findViewById(R.id.chord_view);
        assertEquals(chords.get(0).getName(), chordView.getChord().getName());
        editor.findViewById(R.id.tv_confirm).performClick();
        assertEquals("您还未选择和弦", ShadowToast.getTextOfLatestToast());

        int am = 0;
        while (!chords.get(am).getName().equals("Am")) am++;
        pick(editor, am);
        assertEquals("Am", text(editor, R.id.tv_chord_name));
        // The diagram holds Am's code x-0-2-2-1-0, with x turned into -1.
        assertArrayEquals(new int[]{-1, 0, 2, 2, 1, 0}, chordView.getChord().getFrets());
        // The sound pool is read from SoundPlayManager by reflection so its Robolectric shadow can
        // list playbacks, and clearPlayed drops anything played before.
        SoundPool pool = ReflectionHelpers.getField(SoundPlayManager.getInstance(editor), "soundPool");
        ShadowSoundPool sounds = shadowOf(pool);
        sounds.clearPlayed();
        editor.findViewById(R.id.btn_play).performClick();
        TestSupport.idleUntil(() -> sounds.wasResourcePlayed(R.raw.f0));
        // Am sounds five strings, so exactly the five listed resources play once each and the five
        // listed others not at all.
        for (int res : new int[]{R.raw.b0, R.raw.c2, R.raw.d2, R.raw.e1, R.raw.f0}) {
            assertEquals(1, sounds.getResourcePlaybacks(res).size());
        }
        for (int res : new int[]{R.raw.a0, R.raw.a1, R.raw.a2, R.raw.b2, R.raw.e0}) assertFalse(sounds.wasResourcePlayed(res));

        List<String> added = new ArrayList<>();
        // Rows 1 to 13 are each picked and added. Row 1 is added twice and the second add is
        // refused as a duplicate. Row 13 goes past the limit of 12, so only rows 1 to 12 reach the
        // grid, in order.
        for (int i = 1; i <= 13; i++) {
            String name = pick(editor, i);
            editor.findViewById(R.id.btn_add).performClick();
            if (i <= 12) added.add(name);
            if (i == 1) {
                editor.findViewById(R.id.btn_add).performClick();
                assertEquals(name + "已出现在和弦面板中", ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("最多添加12个和弦", ShadowToast.getTextOfLatestToast());
        assertEquals(added, grid(editor));

        saveAs(editor, "", "我的新歌");
        MusicChordEntity saved = null;
        for (MusicChordEntity m : ChordPanelTest.dao().findAll()) if (m.getName().equals("我的新歌")) saved = m;
        // The stored chords are the grid's names joined with commas, and a music made in the
        // editor is editable.
        assertEquals(String.join(",", added), saved.getChords());
        assertTrue(saved.isEditable());
        ChordPanelTest.dao().delete(saved);
    }

    @Test
    public void playingAgainBeforeTheEndCompletesEachPlayOnce() throws InterruptedException {
        CreationMusicActivity editor = createEditor();
        // The editor's ChordPlayer2 is taken by reflection so that play can be called twice in a
        // row.
        ChordPlayer2 player = ReflectionHelpers.getField(editor, "chordPlayer");
        int[] notes = ((ChordView) editor.findViewById(R.id.chord_view)).getChord().getNotes();
        int[] completions = new int[2];
        player.play(notes, true, () -> completions[0]++);
        player.play(notes, true, () -> completions[1]++);
        TestSupport.idleUntil(() -> completions[1] == 1);
        // After the second completion, the extra 200 ms and idle give any late or repeated
        // callback time to arrive, so a double count for either play would show.
        Thread.sleep(200);
        TestSupport.idle();
        assertArrayEquals(new int[]{1, 1}, completions);
    }

    @Test
    public void editLoadsTheMusicAndUpdatesTheSameRow() {
        MusicChordEntity mine = ChordPanelTest.insert("旧名字", "G,D,Em");
        // The row count is taken after the insert, so saving the edit must leave it unchanged.
        int rows = ChordPanelTest.dao().findAll().size();
        MainActivity main = TestSupport.startMain().get();
        ChordPanelTest.menu(ChordPanelTest.panel(main), "选择音乐");
        GuitarMusicActivity list = TestSupport.follow(main, GuitarMusicActivity.class).get();
        // Opens the inserted music's row menu and chooses edit in the dialog it shows.
        ChordPanelTest.row(list.findViewById(R.id.rv), "旧名字").findViewById(R.id.iv_right).performClick();
        TestSupport.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_edit).performClick();
        CreationMusicActivity editor = TestSupport.follow(list, CreationMusicActivity.class).get();
        TestSupport.idle();
        assertEquals("编辑音乐", text(editor, R.id.tv_title));
        // The grid fills from the stored chord list in the background, and its three names must
        // keep their stored order.
        TestSupport.idleUntil(() -> grid(editor).size() == 3);
        assertEquals("[G, D, Em]", grid(editor).toString());

        String added = pick(editor, 0);
        editor.findViewById(R.id.btn_add).performClick();
        saveAs(editor, "旧名字", "新名字");
        // The same id now holds the new name and the chord list with the added chord appended, and
        // the count check shows that no second row was inserted.
        MusicChordEntity row = ChordPanelTest.dao().findById(mine.getId());
        assertEquals("新名字", row.getName());
        assertEquals("G,D,Em," + added, row.getChords());
        assertEquals(rows, ChordPanelTest.dao().findAll().size());
        ChordPanelTest.dao().delete(row);
    }

    /**
     * Sends one synthetic event, with the same down time and event time, straight to the grid,
     * then runs posted main-thread work such as the long-press check.
     */
    private void touch(GridView grid, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        TestSupport.idle();
    }

    @Test
    public void longPressDragsReordersAndDeletesInTheDeleteRegion() {
        CreationMusicActivity editor = createEditor();
        for (int i = 0; i < 3; i++) {
            pick(editor, i);
            editor.findViewById(R.id.btn_add).performClick();
        }
        TestSupport.idle();
        GridView grid = editor.findViewById(R.id.drag_grid_view);
        View region = editor.findViewById(R.id.view_delete_region);
        List<String> start = grid(editor);
        View first = grid.getChildAt(0), third = grid.getChildAt(2);
        // y is the middle of the first row, and below is 20 px under the grid's bottom edge, which
        // DragGridView treats as outside.
        float y = first.getTop() + first.getHeight() / 2f, below = grid.getHeight() + 20;

        touch(grid, MotionEvent.ACTION_DOWN, first.getLeft() + 5, y);
        // Advancing the main looper's clock past the long-press timeout fires the long click that
        // starts the drag, and the dragged cell is then hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        assertEquals(View.INVISIBLE, grid.getChildAt(0).getVisibility());
        touch(grid, MotionEvent.ACTION_MOVE, third.getLeft() + 5, y);
        // Moving over the third cell calls moveItem(0, 2), so the order 0, 1, 2 becomes 1, 2, 0
        // and the hidden cell follows to position 2.
        assertEquals(List.of(start.get(1), start.get(2), start.get(0)), grid(editor));
        assertEquals(View.INVISIBLE, grid.getChildAt(2).getVisibility());
        assertEquals(View.INVISIBLE, region.getVisibility());
        // Below the grid there is no cell under the finger, so the order stays and only the delete
        // region shows.
        touch(grid, MotionEvent.ACTION_MOVE, third.getLeft() + 5, below);
        assertEquals(View.VISIBLE, region.getVisibility());
        touch(grid, MotionEvent.ACTION_MOVE, third.getLeft() + 5, y);
        assertEquals(View.INVISIBLE, region.getVisibility());
        touch(grid, MotionEvent.ACTION_UP, third.getLeft() + 5, y);
        assertEquals(3, grid(editor).size());
        assertEquals(View.VISIBLE, grid.getChildAt(2).getVisibility());

        // In the second drag, the first cell now holds start.get(1). Released below the grid it is
        // removed, leaving the other two in order.
        touch(grid, MotionEvent.ACTION_DOWN, first.getLeft() + 5, y);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        touch(grid, MotionEvent.ACTION_MOVE, first.getLeft() + 5, below);
        assertEquals(View.VISIBLE, region.getVisibility());
        touch(grid, MotionEvent.ACTION_UP, first.getLeft() + 5, below);
        assertEquals(List.of(start.get(2), start.get(0)), grid(editor));
        assertEquals(View.INVISIBLE, region.getVisibility());
    }
}
