/*
 * Draws a tuning readout: the target tone's name, the measured frequency, the deviation in cents
 * and a needle on a tick scale. Every setter stores its value and runs update. In auto mode,
 * update first replaces the target with the tone from setTones nearest to the measured frequency.
 * It then recomputes cents and invalidates the view, and onDraw only reads the stored fields.
 */
package com.seldelix.new_audio_22.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * The tuning chart: the target tone, the measured frequency and a needle for the deviation in
 * cents on a ±50 cent scale. In auto mode the target is the tone nearest to each measurement.
 */
public class InstrumentCharView extends View {
    /**
     * Readings within ±5 cents count as in tune, which switches the colour to green and replaces
     * the cents text.
     */
    private static final double IN_TUNE_CENTS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] toneNames;
    private double[] toneHz;
    private boolean auto;
    private String targetName;
    private double targetHz;
    private double currentHz;
    private double cents;

    public InstrumentCharView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTones(String[] names, double[] hz) {
        toneNames = names;
        toneHz = hz;
        update();
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
        update();
    }

    public void setCurrentTone(String name, double hz) {
        targetName = name;
        targetHz = hz;
        update();
    }

    public void setCurrentHz(double hz) {
        currentHz = hz;
        update();
    }

    public void reset() {
        targetName = null;
        targetHz = 0;
        currentHz = 0;
        update();
    }

    public String getTargetName() {
        return targetName;
    }

    public double getCents() {
        return cents;
    }

    private void update() {
        if (auto && toneHz != null && currentHz > 0) {
            int best = 0;
            for (int i = 1; i < toneHz.length; i++) {
                // Distances are compared on a log scale, so an octave above weighs the same as an
                // octave below. For example, 450 Hz against 440 and 494 gives 0.022 and 0.093, so
                // 440 is picked.
                if (Math.abs(Math.log(currentHz / toneHz[i])) < Math.abs(Math.log(currentHz / toneHz[best]))) best = i;
            }
            targetName = toneNames[best];
            targetHz = toneHz[best];
        }
        // Cents are 1200 times the base-2 log of the ratio, so 445 Hz against 440 gives about
        // +19.6. Without a target or a measurement the value is 0.
        cents = targetHz > 0 && currentHz > 0 ? 1200 * Math.log(currentHz / targetHz) / Math.log(2) : 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), cx = w / 2, scaleY = h * 0.75f;
        boolean measured = targetHz > 0 && currentHz > 0;
        boolean inTune = measured && Math.abs(cents) <= IN_TUNE_CENTS;
        int color = inTune ? Color.parseColor("#4CD964") : Color.parseColor("#F5A623");
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2);
        canvas.drawLine(w * 0.05f, scaleY, w * 0.95f, scaleY, paint);
        for (int c = -50; c <= 50; c += 10) {
            // ±50 cents map to ±45% of the width around the centre, matching the base line drawn
            // from 5% to 95%.
            float x = cx + c / 50f * w * 0.45f;
            canvas.drawLine(x, scaleY - (c == 0 ? 24 : 12), x, scaleY, paint);
        }
        paint.setTextSize(h * 0.25f);
        paint.setColor(measured ? color : Color.WHITE);
        canvas.drawText(targetName == null ? "--" : targetName, cx, h * 0.3f, paint);
        paint.setTextSize(h * 0.09f);
        canvas.drawText(currentHz > 0 ? String.format(Locale.US, "%.1f Hz", currentHz) : "-- Hz", cx, h * 0.45f, paint);
        if (measured) {
            canvas.drawText(inTune ? "已调准" : String.format(Locale.US, "%+.0f 音分", cents), cx, h * 0.58f, paint);
            // The needle is clamped to the scale, so +80 cents is drawn at the +50 tick while the
            // text still reads +80.
            float x = cx + (float) Math.max(-50, Math.min(50, cents)) / 50f * w * 0.45f;
            paint.setStrokeWidth(6);
            canvas.drawLine(x, scaleY - h * 0.12f, x, scaleY + h * 0.08f, paint);
        }
    }
}
