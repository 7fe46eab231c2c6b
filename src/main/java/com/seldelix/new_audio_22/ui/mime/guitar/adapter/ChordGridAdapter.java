/*
 * Backs a draggable grid of chords. It keeps its own list of ChordEntity items, draws each one as
 * a square TextView showing up to two characters of its name, and implements the drag callbacks.
 * During a drag, setHiddenIndex blanks the moving cell while moveItem reorders the list, so once
 * the grid is redrawn the list order is the order shown.
 */
package com.seldelix.new_audio_22.ui.mime.guitar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gyhx.tnjnqx.R;
import com.seldelix.new_audio_22.entitys.ChordEntity;
import com.seldelix.new_audio_22.widget.view.drag.DragGridView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChordGridAdapter extends BaseAdapter implements DragGridView.DragAdapter{
    /**
     * The adapter owns this list. setChords copies into it, and getChords returns this same live
     * list.
     */
    private List<ChordEntity> chords = new ArrayList<>();

    private int itemSize;

    /**
     * getView draws the cell at this position invisible. The value -1 matches no position, so
     * every cell is shown.
     */
    public int hiddenIndex = -1;

    @Override
    public void setHiddenIndex(int hiddenViewIndex) {
        hiddenIndex = hiddenViewIndex;
        notifyDataSetChanged();
    }

    @Override
    public void moveItem(int start, int end) {
        // Moves the item from start to end by adjacent swaps, which shifts the items in between
        // one step toward start. For example, [A,B,C,D] with start 0 and end 2 gives [B,C,A,D]. No
        // redraw is requested here.
        ChordEntity temp = chords.get(start);
        if (start < end) {
            for (int i = start; i < end; i++) {
                Collections.swap(chords, i, i + 1);
            }
        } else if (start > end) {
            for (int i = start; i > end; i--) {
                Collections.swap(chords, i, i - 1);
            }

        }
        chords.set(end, temp);
    }

    @Override
    public void removeItem(int position) {
        // A position at or past the end of the list is ignored without error.
        if (chords != null && position < chords.size()) {
            chords.remove(position);
            notifyDataSetChanged();
        }
    }

    public boolean containsChord(ChordEntity chord) {
        if (chords != null) {
            return chords.contains(chord);
        } else return false;
    }

    public void addChord(ChordEntity chord) {
        chords.add(chord);
        notifyDataSetChanged();
    }

    public void setChords(List<ChordEntity> chords) {
        this.chords.clear();
        // Copies the elements, so later changes to the caller's list do not reach the grid.
        this.chords.addAll(chords);
        notifyDataSetChanged();
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    @Override
    public int getCount() {
        return chords != null ? chords.size() : 0;
    }

    @Override
    public ChordEntity getItem(int position) {
        return chords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<ChordEntity> getChords() {
        return chords;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChordViewHolder cvh;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_chord_select_press_btn2, parent, false);
            cvh = ChordViewHolder.bind(convertView);
            convertView.setTag(cvh);
        } else {
            cvh = (ChordViewHolder) convertView.getTag();
        }

        // Forces each cell to itemSize by itemSize. setItemSize does not redraw, so call it before
        // the grid lays out. This step is skipped when the view has no layout params yet.
        ViewGroup.LayoutParams params = cvh.itemView.getLayoutParams();
        if (params != null) {
            params.width = itemSize;
            params.height = itemSize;
            cvh.itemView.setLayoutParams(params);
        }

        String name = getItem(position).getName();
        // Removes spaces and keeps at most two characters. For example, "A m7" becomes "Am7" and
        // shows as "Am".
        name = name.replaceAll(" ", "");
        String tempName = name;
        if (name.length() > 2) {
            tempName = name.substring(0, 2);
        }
        cvh.titleView.setText(tempName);
        if (position == hiddenIndex) {
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private static class ChordViewHolder {
        View itemView;
        public TextView titleView;

        public ChordViewHolder(View itemView, TextView titleView) {
            this.itemView = itemView;
            this.titleView = titleView;
        }

        public static ChordViewHolder bind(View itemView) {
            // The root of the inflated layout must itself be a TextView, or this cast throws.
            TextView tv = (TextView) itemView;
            return new ChordViewHolder(itemView, tv);
        }
    }
}
