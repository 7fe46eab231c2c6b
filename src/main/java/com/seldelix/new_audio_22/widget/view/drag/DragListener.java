package com.seldelix.new_audio_22.widget.view.drag;

public interface DragListener {
    /** The dragged finger entered (true) or left (false) the delete region. */
    void onDragRegionChanged(boolean isInDeleteRegion);

    void onDragEnd();
}
