/*
 * Binds chord names to a list and highlights one row as selected through the title view's selected
 * state.
 */
package com.seldelix.new_audio_22.ui.mime.guitar.adapter;

import android.content.Context;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class ChordListAdapter extends BaseRecylerAdapter<ChordEntity> {

    private ButtonClickListener<ChordEntity> buttonClickListener;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex changes it.
     */
    private int selectedIndex = 0;
    private Context context;
    public ChordListAdapter(Context context, List<ChordEntity> data, int idTxtItem) {
        super(context, data, idTxtItem );
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder holder, int position) {
       holder.setText(R.id.tv_title, mDatas.get(position).getName());
       // Only the row whose position equals selectedIndex is marked selected. setSelectedIndex
       // redraws every row, which clears the previously selected one.
       holder.getView(R.id.tv_title).setSelected(selectedIndex == position);
    }

    public void setButtonClickListener(ButtonClickListener<ChordEntity> buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

}
