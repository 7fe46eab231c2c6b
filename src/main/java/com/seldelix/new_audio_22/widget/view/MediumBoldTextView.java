/*
 * Before each draw, sets the text paint to fill and stroke with a 0.8 px stroke and then draws as
 * a normal TextView, so the glyphs come out a little heavier than regular.
 */
package com.seldelix.new_audio_22.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView whose glyphs get a thin stroke, between regular and bold. */
public class MediumBoldTextView extends AppCompatTextView {
    public MediumBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        getPaint().setStrokeWidth(0.8f);
        super.onDraw(canvas);
    }
}
