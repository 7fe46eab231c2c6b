/*
 * Chord panel tab: shows the chords of a chosen saved chord set as buttons and draws the tapped
 * chord's frets on a guitar view. The more icon opens a popup that either opens the creation
 * screen or starts the music picker through an activity-result launcher. A returned entity is
 * stored by setMusicChordEntity, which asks GuitarChordPresenter to load its chords. The presenter
 * answers through onGuitarChord, which rebuilds the button row. The presenter is created in
 * initView and must exist before any result arrives.
 */
package com.seldelix.new_audio_22.ui.mime.main.fra;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.SizeUtils;
import com.example.guitar.chord.Chord;
import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.databinding.FraMain04Binding;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.seldelix.new_audio_22.guitarmore.GuitarMorePopup;
import com.seldelix.new_audio_22.ui.mime.guitar.CreationMusicActivity;
import com.seldelix.new_audio_22.ui.mime.guitar.GuitarMusicActivity;
import com.seldelix.new_audio_22.ui.mime.guitar.GuitarChordPresenter;
import com.viterbi.basecore.EventManager;
import com.viterbi.basecore.PageKeys;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

import java.text.MessageFormat;
import java.util.List;

public class FourMainFragment extends BaseFragment<FraMain04Binding, BasePresenter>
        implements GuitarChordPresenter.GuitarChordListener {

    public static FourMainFragment newInstance() {
        return new FourMainFragment();
    }

    private GuitarChordPresenter guitarChordPresenter;
    /**
     * The chord set now shown, or null when none is. Its id is sent to the picker and compared
     * with deleted ids in the result.
     */
    private MusicChordEntity musicChordEntity;

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void initView() {
        guitarChordPresenter = new GuitarChordPresenter(this);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.iv_more) {
            showMoreDialog();
        }
    }

    @Override
    public void onGuitarChord(List<ChordEntity> list) {
        addChordView(list);
    }

    /**
     * Clears the row first, so each load replaces the previous buttons rather than appending to
     * them.
     */
    private void addChordView(List<ChordEntity> chordEntities) {
        binding.llChordNameGroup.removeAllViews();
        for (ChordEntity chordEntity : chordEntities) {
            // Spaces are removed and labels cut to two characters. Example: "C maj7" becomes
            // "Cmaj7" and then "Cm"; "G" stays "G".
            String chordName = chordEntity.getChord().getName().replaceAll(" ", "");
            if (chordName.length() > 2) {
                chordName = chordName.substring(0, 2);
            }
            View chordSelectView = createChordSelectView(chordName);
            // The Chord object rides on the view's tag, so the shared click lambda reads the frets
            // of whichever button was tapped.
            chordSelectView.setTag(chordEntity.getChord());
            chordSelectView.setOnClickListener(
                    view -> {
                        Chord tag = (Chord) view.getTag();
                        binding.guitarView.setFrets(tag.getFrets());
                    });
            binding.llChordNameGroup.addView(chordSelectView);
        }
    }

    @SuppressLint({"RestrictedApi", "WrongConstant"})
    private View createChordSelectView(String chordName) {
        // Inflated without a parent, so the layout file's root params are dropped and these
        // LinearLayout params take over: 2dp side margins, 5dp bottom margin, centered.
        TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_chord_select_press_btn, null, false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = SizeUtils.dp2px(2);
        lp.rightMargin = SizeUtils.dp2px(2);
        lp.bottomMargin = SizeUtils.dp2px(5);
        lp.gravity = Gravity.CENTER;
        textView.setLayoutParams(lp);
        textView.setText(chordName);
        return textView;
    }

    private void showMoreDialog() {
        new GuitarMorePopup(mContext, new GuitarMorePopup.ActionListener() {
            @Override
            public void onCreateClick() {
                skipAct(CreationMusicActivity.class);
            }

            @Override
            public void onSelectMusicClick() {
                // isSelect is always sent; the current set's id is added only when one is shown.
                Intent intent = new Intent(mContext, GuitarMusicActivity.class);
                intent.putExtra("isSelect", true);
                if (musicChordEntity != null) {
                    intent.putExtra("id", musicChordEntity.getId());
                }
                launcher.launch(intent);
            }

            @Override
            public void onDismiss() {
                binding.ivMore.setVisibility(View.VISIBLE);
            }
        }).showAtView(binding.ivMore);
        // The icon is hidden while the popup is open, after the popup is anchored to it; onDismiss
        // makes it visible again.
        binding.ivMore.setVisibility(View.INVISIBLE);
    }

    private void rotationAnim(boolean isShow) {
        ObjectAnimator rotation = ObjectAnimator.ofFloat(binding.ivMore, "rotation", isShow ? 90 : 0, isShow ? 0 : 90);
        rotation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.ivMore.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.playTogether(rotation);
        set.setDuration(200);
        set.start();
        if (isShow) binding.ivMore.setVisibility(View.VISIBLE);
    }

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // A result without an Intent changes nothing. A "data" extra replaces the shown set.
            // Otherwise a "deleteId" extra clears the panel only when it matches the current set.
            if (result.getData() != null) {
                if (result.getData().getSerializableExtra("data") != null) {
                    setMusicChordEntity((MusicChordEntity) result.getData().getSerializableExtra("data"));
                } else {
                    // Example: with set 7 shown, deleteId 7 clears the panel and deleteId 3 leaves
                    // it. A missing deleteId reads as -1.
                    if (musicChordEntity != null && musicChordEntity.getId() == result.getData().getIntExtra("deleteId", -1)) {
                        setMusicChordEntity(null);
                    }
                }
            }
        }
    });

    private void setMusicChordEntity(MusicChordEntity musicChordEntity) {
        this.musicChordEntity = musicChordEntity;
        // A non-null set updates the title and starts an asynchronous chord load. Null resets the
        // title and removes both the buttons and the drawn frets.
        if (musicChordEntity != null) {
            binding.tvMusicName.setText(MessageFormat.format("和弦面板「{0}]", musicChordEntity.getName()));
            guitarChordPresenter.loadChords(musicChordEntity);
        } else {
            binding.tvMusicName.setText("和弦面板「{空}]");
            binding.llChordNameGroup.removeAllViews();
            binding.guitarView.setFrets(null);
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_04;
    }

    @Override
    public void onResume() {
        super.onResume();
        EventManager.getInstance().onPageResume(getActivity(), PageKeys.TAB_FOUR);
    }
}
