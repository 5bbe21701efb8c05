package com.andrognito.pinlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stands in for PinLockView's {@code IndicatorDots}: one dot per PIN digit, filled for each digit
 * entered on the attached {@link PinLockView}. Type 0 shows a dot for every digit of the set
 * length; other types show only the entered ones.
 */
public class IndicatorDots extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float diameter;
    private int mIndicatorType;
    int mPinLength = 4;
    int mFilled;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.diameter = 12 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(diameter / 6);
    }

    public void setIndicatorType(int type) {
        this.mIndicatorType = type;
        invalidate();
    }

    void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    void updateDot(int filled) {
        this.mFilled = filled;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (diameter * 2);
        setMeasuredDimension(resolveSize(size * mPinLength, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mIndicatorType == 0 ? mPinLength : mFilled;
        float step = diameter * 2;
        float x = (getWidth() - step * count) / 2 + diameter;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i < mFilled ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x + i * step, getHeight() / 2f, diameter / 2, paint);
        }
    }
}
