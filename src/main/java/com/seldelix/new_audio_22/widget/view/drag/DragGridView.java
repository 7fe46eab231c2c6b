/*
 * Lets a GridView's cells be dragged after a long press. The press snapshots the cell into a
 * bitmap, hides it through the adapter and starts a drag. MOVE events reorder the adapter as the
 * finger passes over cells and report when it crosses the grid's edge, and UP outside removes the
 * item. The adapter is cast to DragAdapter.
 */
package com.seldelix.new_audio_22.widget.view.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid whose cells are dragged after a long press: over another cell the dragged one moves
 * there; released outside the grid (the delete region) it is removed.
 */
public class DragGridView extends GridView {
    private DragListener listener;
    private int dragPosition = INVALID_POSITION;
    private boolean inDeleteRegion;
    private Bitmap dragBitmap;
    private float x, y, offsetX, offsetY;

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener((parent, view, position, id) -> {
            dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(dragBitmap));
            // x and y are the last touch coordinates saved by onTouchEvent, so this offset keeps
            // the grabbed point under the finger while the snapshot moves.
            offsetX = x - view.getLeft();
            offsetY = y - view.getTop();
            dragPosition = position;
            // Stops a scrolling parent from taking over the gesture during the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            ((DragAdapter) getAdapter()).setHiddenIndex(position);
            return true;
        });
    }

    public void setListener(DragListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        x = ev.getX();
        y = ev.getY();
        // Without a drag the grid behaves normally, but the coordinates above are still saved for
        // the long-press listener.
        if (dragPosition == INVALID_POSITION) return super.onTouchEvent(ev);
        DragAdapter adapter = (DragAdapter) getAdapter();
        boolean outside = x < 0 || y < 0 || x > getWidth() || y > getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (outside != inDeleteRegion) {
                    inDeleteRegion = outside;
                    if (listener != null) listener.onDragRegionChanged(outside);
                }
                int position = pointToPosition((int) x, (int) y);
                // When cell 0 is dragged over cell 2, moveItem(0, 2) is called and the drag
                // continues from position 2 with that cell hidden.
                if (position != INVALID_POSITION && position != dragPosition) {
                    adapter.moveItem(dragPosition, position);
                    dragPosition = position;
                    adapter.setHiddenIndex(position);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Removal happens only on UP in the delete region; CANCEL just ends the drag.
                if (inDeleteRegion && ev.getActionMasked() == MotionEvent.ACTION_UP) adapter.removeItem(dragPosition);
                adapter.setHiddenIndex(-1);
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                // A drag that ends outside the grid first reports leaving the region, then
                // onDragEnd.
                if (inDeleteRegion && listener != null) listener.onDragRegionChanged(false);
                inDeleteRegion = false;
                if (listener != null) listener.onDragEnd();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) canvas.drawBitmap(dragBitmap, x - offsetX, y - offsetY, null);
    }

    public interface DragAdapter {
        void setHiddenIndex(int index);

        void moveItem(int start, int end);

        void removeItem(int position);
    }
}
