/*
 * Hosts the app's five main tabs in a ViewPager2 driven by a row of radio buttons, and handles
 * window setup and double-press exit. onCreate sets the layout and window flags. initView then
 * builds the fragment list and button list in matching order and wires listeners both ways: a
 * checked button moves the pager, and a selected page checks its button. That pairing depends on
 * list index, page position and the id-to-index switch all agreeing.
 */
package com.seldelix.new_audio_22.ui.mime.main;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.ActivityMainBinding;
import com.seldelix.new_audio_22.ui.mime.main.fra.FourMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.MyMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.OneMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.ThreeMainFragment;
import com.seldelix.new_audio_22.ui.mime.main.fra.TwoMainFragment;
import com.seldelix.new_audio_22.utils.Profile;
import com.viterbi.basecore.EventManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseView;
import com.viterbi.common.baseUi.baseAdapter.MainPager2Adapter;
import com.viterbi.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<ActivityMainBinding, BasePresenter> implements BaseView {

    /**
     * Tab buttons in page order; onPageSelected looks a button up by page position, so index i
     * here must be the button for page i in mFragmentList.
     */
    List<RadioButton> radiobuttons = new ArrayList<>();
    List<Fragment> mFragmentList = new ArrayList<>();

    private OneMainFragment oneFra;
    private TwoMainFragment twoFra;
    private ThreeMainFragment threeFra;
    private FourMainFragment fourFra;
    private MyMainFragment myFra;
    /**
     * Clock time in milliseconds of the last back press that showed the exit hint. It starts at 0,
     * so the first press is always far more than 2000 ms later and shows the hint.
     */
    private long firstTime = 0L;

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initView() {
        // Pages and buttons are added in the same order, one, two, three, four, my, which is also
        // the order of indices 0 to 4 used by onCheckedChangeListener.
        oneFra = OneMainFragment.newInstance();
        twoFra = TwoMainFragment.newInstance();
        threeFra = ThreeMainFragment.newInstance();
        fourFra = FourMainFragment.newInstance();
        myFra = MyMainFragment.newInstance();
        mFragmentList.add(oneFra);
        mFragmentList.add(twoFra);
        mFragmentList.add(threeFra);
        mFragmentList.add(fourFra);
        mFragmentList.add(myFra);
        radiobuttons.add(binding.rbOne);
        radiobuttons.add(binding.rbTwo);
        radiobuttons.add(binding.rbThree);
        radiobuttons.add(binding.rbFour);
        radiobuttons.add(binding.rbMy);
        MainPager2Adapter mainAdapter = new MainPager2Adapter(this, mFragmentList);
        // Keeps up to three pages on each side of the current one alive. Swiping is disabled
        // below, so the page changes only through setCurrentItem from the buttons.
        binding.mainPage.setOffscreenPageLimit(3);
        binding.mainPage.setAdapter(mainAdapter);
        binding.mainPage.setUserInputEnabled(false);
        binding
                .mainPage
                .registerOnPageChangeCallback(
                        new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                RadioButton radioButton = radiobuttons.get(position);
                                // Detaches the listener while checking from code, so the check
                                // does not re-enter onCheckedChanged and call setCurrentItem for
                                // the page just selected. The listener is reattached right after.
                                radioButton.setOnCheckedChangeListener(null);
                                radioButton.setChecked(true);
                                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                            }
                        });

        binding.rbOne.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbTwo.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbThree.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbFour.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbMy.setOnCheckedChangeListener(onCheckedChangeListener);

        EventManager.getInstance().initMain(this);
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                    // Only the newly checked button acts; unchecked events are ignored, so one tap
                    // moves the pager once. Each case maps a button id to its page index, 0 for
                    // rb_one through 4 for rb_my.
                    if (isChecked) {
                        switch (buttonView.getId()) {
                            case R.id.rb_one:
                                binding.mainPage.setCurrentItem(0);
                                break;
                            case R.id.rb_two:
                                binding.mainPage.setCurrentItem(1);

                                break;
                            case R.id.rb_three:
                                binding.mainPage.setCurrentItem(2);

                                break;
                            case R.id.rb_four:
                                binding.mainPage.setCurrentItem(3);

                                break;
                            case R.id.rb_my:
                                binding.mainPage.setCurrentItem(4);
                                break;
                        }
                    }
                }
            };

    @Override
    public void bindEvent() {
    }

    @Override
    public void networkstateChange(boolean isNetwork) {

    }

    @Override
    public void onBackPressed() {
        long curTime = System.currentTimeMillis();
        // Exit needs two presses within 2000 ms. Example: a press at 10000 shows the hint and
        // stores 10000; a press at 11500 differs by 1500 and finishes. A press at 13000 instead
        // differs by 3000 and shows the hint again.
        if (curTime - firstTime > 2000) {
            ToastUtils.showShort("再按一次退出程序");
            firstTime = curTime;
            return;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout before the window is touched; the keep-screen flag comes from Profile,
        // which MyMainFragment writes when it pauses.
        setDataBindingLayout(R.layout.activity_main);
        getWindow().getDecorView().setKeepScreenOn(new Profile(this).getKeepScreen());
        //沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, content is laid out behind the status bar, which is made
            // transparent; setStatusBarColor needs that API level.
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onClickCallback(View view) {
    }
}
