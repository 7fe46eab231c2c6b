/*
 * Draws a five-fret chord grid and places each string's mark from the Chord given to setChord.
 * When a chord reaches past fret 5, the grid starts at its lowest fingered fret, and that number
 * is written left of the first row.
 */
package com.example.guitar.chord;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A chord diagram: six strings upright (low E left), five frets, a dot per fingered string. */
public class ChordView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Chord chord;

    public ChordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setChord(Chord chord) {
        this.chord = chord;
        invalidate();
    }

    public Chord getChord() {
        return chord;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The top band holds the open and muted marks. sw spaces the strings at x = sw through 6 *
        // sw, and fh is one fret row, which leaves half a band free below the grid.
        float w = getWidth(), h = getHeight(), top = h / 6, sw = w / 7, fh = (h - top * 1.5f) / 5;
        paint.setColor(0xFFE0E0E0);
        paint.setStrokeWidth(3);
        for (int s = 1; s <= 6; s++) canvas.drawLine(sw * s, top, sw * s, top + 5 * fh, paint);
        for (int i = 0; i <= 5; i++) canvas.drawLine(sw, top + i * fh, sw * 6, top + i * fh, paint);
        int[] frets = chord != null ? chord.getFrets() : null;
        if (frets == null) return;
        int max = 0, base = 1;
        for (int f : frets) max = Math.max(max, f);
        // Example: frets {-1, 8, 10, 10, 9, 8} give max 10, so base becomes 8, the lowest positive
        // fret.
        if (max > 5) {
            base = max;
            for (int f : frets) if (f > 0) base = Math.min(base, f);
        }
        paint.setColor(0xFFF5A623);
        paint.setTextSize(top * 0.7f);
        if (base > 1) canvas.drawText(String.valueOf(base), sw / 2, top + fh * 0.6f, paint);
        for (int s = 0; s < frets.length; s++) {
            // A dot's row is fret - base + 0.5 rows below the top. With base 8, fret 10 is centred
            // in the third row; with base 1, fret 1 is centred in the first.
            float x = sw * (s + 1);
            if (frets[s] < 0) canvas.drawText("×", x, top * 0.75f, paint);
            else if (frets[s] == 0) canvas.drawText("○", x, top * 0.75f, paint);
            else canvas.drawCircle(x, top + (frets[s] - base + 0.5f) * fh, Math.min(sw, fh) / 3, paint);
        }
    }
}
