/*
 * Draws a twelve-fret neck with six horizontal strings, then marks one position per string from
 * the array given to setFrets. The neck is drawn on every frame, and the marks only while the
 * array is not null. String index 0 sits at the bottom and index 5 at the top, at y = sh * (5.5 -
 * s).
 */
package com.example.guitar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A guitar neck seen from above (high e on top) with the fingers of a chord on it. */
public class GuitarView extends View {
    private static final int FRETS = 12;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] frets;

    public GuitarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The fret of each string from low E, -1 muted; null clears the neck. */
    public void setFrets(int[] frets) {
        this.frets = frets;
        invalidate();
    }

    public int[] getFrets() {
        return frets;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // pad is a margin left of the nut that holds the open and muted marks, fw is one fret cell
        // and sh one string band. With w = 1400, pad = 100 and fw ≈ 108.3.
        float w = getWidth(), h = getHeight(), pad = w / 14, fw = (w - pad) / FRETS, sh = h / 6;
        canvas.drawColor(0xFF6B4226);
        paint.setColor(0xFFE0E0E0);
        for (int i = 0; i <= FRETS; i++) {
            paint.setStrokeWidth(i == 0 ? 8 : 3);
            canvas.drawLine(pad + i * fw, 0, pad + i * fw, h, paint);
        }
        for (int s = 0; s < 6; s++) {
            // Lower strings are drawn thicker: s = 0 gives 3.5 and s = 5 gives 1.
            paint.setStrokeWidth(1 + (5 - s) / 2f);
            canvas.drawLine(0, sh * (5.5f - s), w, sh * (5.5f - s), paint);
        }
        if (frets == null) return;
        paint.setColor(0xFFF5A623);
        paint.setTextSize(sh * 0.8f);
        for (int s = 0; s < frets.length; s++) {
            float y = sh * (5.5f - s);
            if (frets[s] < 0) {
                canvas.drawText("×", pad / 2, y + sh * 0.3f, paint);
            } else if (frets[s] == 0) {
                canvas.drawText("○", pad / 2, y + sh * 0.3f, paint);
            } else {
                // The dot sits midway between wires frets[s] - 1 and frets[s], so fret 3 gives x =
                // pad + 2.5 * fw.
                canvas.drawCircle(pad + (frets[s] - 0.5f) * fw, y, Math.min(fw, sh) / 3, paint);
            }
        }
    }
}
