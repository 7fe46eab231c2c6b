/*
 * Turns circular drags into an integer value between min and max. Each MOVE adds the angle swept
 * since the previous event, with one full turn covering the whole range, and the listener hears of
 * every change of the rounded value. setValue and setRange clamp the value and report it with
 * isTouch false.
 */
package com.seldelix.new_audio_22.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 速度转盘：绕圆心拖动一圈走完整个范围，指示点标出当前值。
 */
public class RotateControlView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min = 0;
    private int max = 100;
    private int value;
    /** The unrounded value a drag has reached. */
    private float exact;
    private float lastAngle;
    private OnTempChangeListener listener;

    public RotateControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRange(int min, int max, int value) {
        this.min = min;
        this.max = max;
        setValue(value);
    }

    public void setValue(int value) {
        this.value = Math.max(min, Math.min(max, value));
        exact = this.value;
        invalidate();
        // setRange also reaches this line, so changing the range notifies the listener too.
        if (listener != null) listener.onChange(this.value, false);
    }

    public void setOnTempChangeListener(OnTempChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float delta = angle - lastAngle;
            // The swept angle is wrapped into ±180°, so moving from 170° to -170° gives -340,
            // corrected to +20.
            if (delta > 180) delta -= 360;
            else if (delta < -180) delta += 360;
            // With the default 0..100 range, 36° adds 10. The result is clamped, so turning past
            // an end stops at it.
            exact = Math.max(min, Math.min(max, exact + delta * (max - min) / 360f));
            if (Math.round(exact) != value) {
                value = Math.round(exact);
                invalidate();
                if (listener != null) listener.onChange(value, true);
            }
        }
        // Stored on every event, DOWN included, so the first MOVE measures from where the finger
        // went down.
        lastAngle = angle;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        paint.setColor(0xFF2A2C3A);
        canvas.drawCircle(cx, cy, r, paint);
        double a = Math.toRadians(360f * (value - min) / (max - min) - 90);
        paint.setColor(0xFFF5A623);
        canvas.drawCircle(cx + (float) Math.cos(a) * r * 0.8f, cy + (float) Math.sin(a) * r * 0.8f, r * 0.08f, paint);
    }

    public interface OnTempChangeListener {
        void onChange(int value, boolean isTouch);
    }
}
