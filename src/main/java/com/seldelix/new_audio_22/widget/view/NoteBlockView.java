/*
 * Draws one oval filling the view. It is a white outline by default, filled white when setDrawFull
 * is on, and filled orange while the view is activated through setDrawBeat.
 */
package com.seldelix.new_audio_22.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 节拍小节块：一个椭圆。小节的第一拍实心，正在响的一拍高亮（activated 状态）。
 */
public class NoteBlockView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean drawFull;

    public NoteBlockView(Context context) {
        super(context);
        // The 2 dp stroke width also serves as the inset in onDraw.
        paint.setStrokeWidth(SizeUtils.dp2px(2));
    }

    public void setDrawFull(boolean drawFull) {
        this.drawFull = drawFull;
        invalidate();
    }

    public void setDrawBeat(boolean drawBeat) {
        setActivated(drawBeat);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, while the height asks for 28 dp and resolveSize
        // keeps that within the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(SizeUtils.dp2px(28), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = paint.getStrokeWidth();
        // Insetting by the stroke width keeps the outline from being clipped at the view's edges.
        oval.set(s, s, getWidth() - s, getHeight() - s);
        paint.setColor(isActivated() ? 0xFFF5A623 : Color.WHITE);
        paint.setStyle(drawFull || isActivated() ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawOval(oval, paint);
    }
}
