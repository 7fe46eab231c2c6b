/*
 * Binds song entries, showing the name and chord text in each row. Clicks on the right-hand icon
 * of editable rows are forwarded to a listener that the screen sets.
 */
package com.seldelix.new_audio_22.ui.mime.guitar.adapter;

import android.content.Context;
import android.view.View;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.entitys.MusicChordEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class GuitarMusicAdapter extends BaseRecylerAdapter<MusicChordEntity> {

    private ButtonClickListener<MusicChordEntity> mButtonClickListener;
    private Context context;
    public GuitarMusicAdapter(Context context, List<MusicChordEntity> data, int idTxtItem) {
        super(context, data, idTxtItem );
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
        MusicChordEntity musicChordEntity = mDatas.get(position);
        holder.setText(R.id.tv_title, musicChordEntity.getName());
        holder.setText(R.id.tv_content, musicChordEntity.getChords());
        // INVISIBLE keeps the icon's space so rows stay aligned. An invisible view receives no
        // clicks, so only editable rows reach the listener.
        holder.getView(R.id.iv_right).setVisibility(musicChordEntity.isEditable() ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.iv_right).setOnClickListener(view -> {
            // The listener is read at click time, so it may be set after rows are bound. With no
            // listener set, clicks do nothing.
            if (mButtonClickListener != null) {
                mButtonClickListener.onButtonClick(view, position, musicChordEntity);
            }
        });

    }

    public void setButtonClickListener(ButtonClickListener<MusicChordEntity> mButtonClickListener) {
        this.mButtonClickListener = mButtonClickListener;
    }
}
