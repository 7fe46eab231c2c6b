/*
 * Exercises the course screens against the courses table of the app's database. It covers the
 * course tab grid, the detail page that turns a course's JSON content into image and text views,
 * the tuner course page and its sub-pages, and the back buttons. The courses field is read
 * straight from DatabaseManager and is the expected data for grid sizes, titles and ids. grid()
 * waits until the list has bound every row and loaded the last picture. The other tests build
 * their flows from main(), tunerCourse() and TestSupport.follow, which yields the activity a page
 * started.
 */
package com.seldelix.new_audio_22.teach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.dao.DatabaseManager;
import com.seldelix.new_audio_22.entitys.CourseEntity;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_audio_22.ui.mime.teach.CourseDetailActivity;
import com.seldelix.new_audio_22.ui.mime.teach.GuitarCourseActivity;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseActivity;
import com.seldelix.new_audio_22.ui.mime.teach.TunerCourseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CoursesTest {
    /**
     * JUnit creates a new instance for each test method, so this runs once per test. Assertions
     * index into the list, so the shipped data must hold at least four rows for the click on row
     * 3.
     */
    private final List<CourseEntity> courses =
            DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getCourseDao().queryAll();

    /** Waits until the grid under root shows every course with its picture. */
    private RecyclerView grid(View root) {
        RecyclerView rv = root.findViewById(R.id.rv);
        // Waiting on the last row's picture, and not just on the row count, covers images that
        // load after the rows bind. The test needs every row laid out at once, because a
        // RecyclerView only keeps children for rows it has laid out.
        TestSupport.idleUntil(() -> rv.getChildCount() == courses.size()
                && ((ImageView) rv.getChildAt(courses.size() - 1).findViewById(R.id.sjImg)).getDrawable() != null);
        return rv;
    }

    /**
     * Reads the top-left pixel of the drawable's current frame. A drawable that is not
     * bitmap-backed throws ClassCastException, so the colour checks also pin the image type.
     */
    private static int color(Drawable drawable) {
        return ((BitmapDrawable) drawable.getCurrent()).getBitmap().getPixel(0, 0);
    }

    private static MainActivity main() {
        return TestSupport.startMain().get();
    }

    /**
     * Opens the tuner course page from the tuner tab's tv_jc link, then idles so its views are
     * ready.
     */
    private static TunerCourseActivity tunerCourse() {
        MainActivity main = main();
        OneMainFragment tuner = TestSupport.showTab(main, R.id.rb_one, 0);
        tuner.requireView().findViewById(R.id.tv_jc).performClick();
        TunerCourseActivity activity = TestSupport.follow(main, TunerCourseActivity.class).get();
        TestSupport.idle();
        return activity;
    }

    @Test
    public void courseTabListsEveryCourseAndOpensItsDetail() {
        MainActivity main = main();
        ThreeMainFragment tab = TestSupport.showTab(main, R.id.rb_three, 2);
        RecyclerView rv = grid(tab.requireView());
        // The course tab must be a two-column grid.
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        for (int i = 0; i < courses.size(); i++) {
            assertEquals(courses.get(i).getTitle(), ((TextView) rv.getChildAt(i).findViewById(R.id.tv)).getText().toString());
            assertNotNull(((ImageView) rv.getChildAt(i).findViewById(R.id.sjImg)).getDrawable());
        }
        // Row 3 is the fourth course, and its id must arrive as the courseId extra. A value of -1
        // would mean the extra is missing.
        rv.getChildAt(3).performClick();
        Intent intent = TestSupport.follow(main, CourseDetailActivity.class).getIntent();
        assertEquals(courses.get(3).getId(), intent.getIntExtra("courseId", -1));
    }

    @Test
    public void detailShowsItemsInOrderWithoutTheNotice() throws Exception {
        // Finds the first course whose JSON contains the notice text. If no course does, the loop
        // runs off the list with IndexOutOfBoundsException.
        int index = 0;
        while (!courses.get(index).getContent().contains("爱吉他,版权声明")) {
            index++;
        }
        List<CourseEntity.ContentBean> items = new Gson().fromJson(courses.get(index).getContent(),
                new TypeToken<List<CourseEntity.ContentBean>>() {
                }.getType());
        // The course reads: text, image, text, image, text, notice.
        assertEquals(Arrays.asList("1", "0", "1", "0", "1", "1"), Arrays.asList(items.stream().map(CourseEntity.ContentBean::getType).toArray()));
        MainActivity main = main();
        ThreeMainFragment tab = TestSupport.showTab(main, R.id.rb_three, 2);
        grid(tab.requireView()).getChildAt(index).performClick();
        LinearLayout ll = TestSupport.follow(main, CourseDetailActivity.class).get().findViewById(R.id.ll_container);
        // The six items are expected to produce four views. Child 0 is item 1's image. Child 1
        // joins the texts of items 0 and 2, each followed by a newline. Child 2 is item 3's image.
        // Child 3 holds item 4 between newlines. The notice, item 5, gets no view.
        TestSupport.idleUntil(() -> ll.getChildCount() == 4 && ((ImageView) ll.getChildAt(0)).getDrawable() != null
                && ((ImageView) ll.getChildAt(2)).getDrawable() != null);
        // The top-left pixel tells which of the two pictures landed in each image slot.
        assertEquals(Color.parseColor("#2980B9"), color(((ImageView) ll.getChildAt(0)).getDrawable()));
        assertEquals(items.get(0).getContent() + "\n" + items.get(2).getContent() + "\n", ((TextView) ll.getChildAt(1)).getText().toString());
        assertEquals(Color.parseColor("#16A085"), color(((ImageView) ll.getChildAt(2)).getDrawable()));
        assertEquals("\n" + items.get(4).getContent() + "\n", ((TextView) ll.getChildAt(3)).getText().toString());

        // Ids 999 and -1 are expected to find no course. There is no child count to wait for, so
        // the sleep gives any background load time to post before the idle.
        for (int id : new int[]{999, -1}) {
            Intent intent = new Intent(main, CourseDetailActivity.class).putExtra("courseId", id);
            LinearLayout empty = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get().findViewById(R.id.ll_container);
            Thread.sleep(300);
            TestSupport.idle();
            assertEquals(0, empty.getChildCount());
        }
    }

    @Test
    public void detailKeepsTheTextBeforeAnImageThatEndsTheCourse() {
        // Writes directly through DatabaseManager's private db field to add a course whose JSON
        // ends with an image. The finally block deletes row 100 so it does not outlive this test.
        SQLiteDatabase db = ReflectionHelpers.getField(DatabaseManager.getInstance(RuntimeEnvironment.getApplication()), "db");
        String content = "[{\"type\":\"1\",\"content\":\"甲\"},{\"type\":\"1\",\"content\":\"乙\"},"
                + "{\"type\":\"0\",\"content\":\"file:///android_asset/course_1\"}]";
        db.execSQL("INSERT INTO courses (id, title, content) VALUES (?, ?, ?)", new Object[]{100, "图在最后", content});
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("courseId", 100);
            LinearLayout ll = Robolectric.buildActivity(CourseDetailActivity.class, intent).setup().get().findViewById(R.id.ll_container);
            // Two texts followed by an image give exactly two views: the image first, then both
            // texts joined after it with a newline each. This shows that text placed before a
            // closing image is kept.
            TestSupport.idleUntil(() -> ll.getChildCount() == 2);
            assertTrue(ll.getChildAt(0) instanceof ImageView);
            assertEquals("甲\n乙\n", ((TextView) ll.getChildAt(1)).getText().toString());
        } finally {
            db.execSQL("DELETE FROM courses WHERE id = ?", new Object[]{100});
        }
    }

    @Test
    public void tunerCourseEntriesOpenTheirPages() {
        TunerCourseActivity tuner = tunerCourse();
        tuner.findViewById(R.id.tv_1).performClick();
        GuitarCourseActivity guitar = TestSupport.follow(tuner, GuitarCourseActivity.class).get();
        View fragment = guitar.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
        // The guitar course page shows the course grid fragment with its header hidden.
        assertEquals(View.GONE, fragment.findViewById(R.id.iv_head).getVisibility());
        grid(fragment);

        // Each row holds the entry to tap, the detail title, the second title and content expected
        // in the page's visible texts, and the page background as an opaque ARGB colour.
        int[][] entries = {{R.id.tv_2, R.string.course_title_01, R.string.course_title_02, R.string.course_content_01, 0xFF2E4A62},
                {R.id.tv_3, R.string.course_title_03, R.string.course_title_04, R.string.course_content_02, 0xFF3B2E5A}};
        for (int[] e : entries) {
            tuner.findViewById(e[0]).performClick();
            TunerCourseDetailActivity detail = TestSupport.follow(tuner, TunerCourseDetailActivity.class).get();
            TestSupport.idle();
            assertEquals(detail.getString(e[1]), ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
            View page = detail.getSupportFragmentManager().findFragmentById(R.id.fl_container).requireView();
            assertEquals(Arrays.asList(detail.getString(e[1]), detail.getString(e[2]), detail.getString(e[3])), TestSupport.visibleTexts(page));
            // The third title view must stay hidden on both pages.
            assertEquals(View.GONE, page.findViewById(R.id.tv_title_3).getVisibility());
            assertEquals(e[4], color(page.getBackground()));
        }
    }

    @Test
    public void backClosesEachPage() {
        TunerCourseActivity tuner = tunerCourse();
        tuner.findViewById(R.id.tv_1).performClick();
        GuitarCourseActivity guitar = TestSupport.follow(tuner, GuitarCourseActivity.class).get();
        grid(guitar.findViewById(R.id.fl_container)).getChildAt(0).performClick();
        CourseDetailActivity detail = TestSupport.follow(guitar, CourseDetailActivity.class).get();
        tuner.findViewById(R.id.tv_2).performClick();
        TunerCourseDetailActivity tunerDetail = TestSupport.follow(tuner, TunerCourseDetailActivity.class).get();
        TestSupport.idle();
        // Pages are closed from the last opened back to the first. Each back press must finish its
        // own page, and the class name serves as the failure message.
        for (android.app.Activity page : new android.app.Activity[]{detail, guitar, tunerDetail, tuner}) {
            page.findViewById(R.id.ic_back).performClick();
            assertTrue(page.getClass().getSimpleName(), page.isFinishing());
        }
    }
}
