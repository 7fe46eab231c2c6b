/*
 * Binds each sound name into tv_content and marks only the row at selectedIndex as selected; the
 * selection starts at the first row.
 */
package com.seldelix.new_audio_22.ui.mime.setting.adapter;

import android.content.Context;

import com.gyhx.tnjnqx.R;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.base.MyRecylerViewHolder;

import java.util.List;

public class MetronomeSoundEffectAdapter extends BaseRecylerAdapter<String> {
    private Context context;
    private int selectedIndex = 0;
    public MetronomeSoundEffectAdapter(Context context, List<String> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(MyRecylerViewHolder helper, int position) {
        helper.setText(R.id.tv_content, mDatas.get(position));
        helper.getView(R.id.tv_content).setSelected(selectedIndex == position);
    }

    /**
     * Only stores the index, so the caller must refresh the list before rows redraw with the new
     * selection.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;
    }
}
