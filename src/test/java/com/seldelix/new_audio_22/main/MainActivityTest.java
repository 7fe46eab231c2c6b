/*
 * Checks that the main screen's five bottom radio buttons and its ViewPager2 stay in step in both
 * directions, and that back needs two presses to finish. Each radio button maps to one fragment
 * class at the same page index.
 */
package com.seldelix.new_audio_22.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.viewpager2.widget.ViewPager2;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.TestSupport;
import com.seldelix.new_audio_22.ui.mime.main.MainActivity;
import com.seldelix.new_audio_22.ui.mime.main.fra.FourMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.TwoMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void radioButtonsSwitchPagesAndPagesCheckTheirButton() {
        MainActivity main = TestSupport.startMain().get();
        ViewPager2 pager = main.findViewById(R.id.main_page);
        int[] buttons = {R.id.rb_one, R.id.rb_two, R.id.rb_three, R.id.rb_four, R.id.rb_my};
        Class<?>[] pages = {OneMainFragment.class, TwoMainFragment.class, ThreeMainFragment.class,
                FourMainFragment.class, MyMainFragment.class};
        // Walking from the last tab down to the first means each click moves the pager to a
        // different page, including the final move back to page 0.
        for (int i = buttons.length - 1; i >= 0; i--) {
            assertTrue(pages[i].isInstance(TestSupport.showTab(main, buttons[i], i)));
            assertEquals(i, pager.getCurrentItem());
        }

        // The reverse direction: changing the page from code checks the matching button and
        // unchecks the button of the page it left.
        pager.setCurrentItem(3);
        TestSupport.idle();
        assertTrue(((RadioButton) main.findViewById(R.id.rb_four)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.rb_one)).isChecked());
    }

    @Test
    public void backNeedsASecondPressToFinish() {
        MainActivity main = TestSupport.startMain().get();
        // The first press only shows a toast and keeps the activity; an immediate second press
        // finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
