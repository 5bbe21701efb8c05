package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for PinLockView's {@code PinLockView}: a pad of the digits 0-9 and a delete key. Each
 * key press changes the entered PIN and tells the listener; at the set length the listener gets
 * the whole PIN, and further digits are ignored until {@link #resetPinLockView()}.
 */
public class PinLockView extends LinearLayout {
    private static final String DELETE = "Del";
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};

    private final List<Button> keys = new ArrayList<>();
    private String mPin = "";
    private int mPinLength = 4;
    private PinLockListener mPinLockListener;
    private IndicatorDots mIndicatorDots;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < KEYS.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final Button key = new Button(context);
            key.setText(KEYS[i]);
            key.setVisibility(KEYS[i].isEmpty() ? INVISIBLE : VISIBLE);
            // Only taps are handled. The library's delete key also takes a long press, which
            // clears the whole PIN and calls onEmpty; this stub has no such path.
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key.getText().toString());
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            keys.add(key);
        }
    }

    private void onKey(String key) {
        if (DELETE.equals(key)) {
            if (mPin.isEmpty()) {
                return;
            }
            mPin = mPin.substring(0, mPin.length() - 1);
        } else if (mPin.length() < mPinLength) {
            mPin = mPin + key;
        } else {
            return;
        }
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(mPin.length());
        }
        if (mPinLockListener == null) {
            return;
        }
        if (mPin.isEmpty()) {
            mPinLockListener.onEmpty();
        } else if (mPin.length() == mPinLength) {
            mPinLockListener.onComplete(mPin);
        } else {
            mPinLockListener.onPinChange(mPin.length(), mPin);
        }
    }

    public void setPinLockListener(PinLockListener pinLockListener) {
        this.mPinLockListener = pinLockListener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.mIndicatorDots = indicatorDots;
        indicatorDots.mPinLength = mPinLength;
        indicatorDots.updateDot(mPin.length());
    }

    public void setPinLength(int pinLength) {
        this.mPinLength = pinLength;
        if (mIndicatorDots != null) {
            mIndicatorDots.mPinLength = pinLength;
            mIndicatorDots.requestLayout();
        }
    }

    /** Colours the keys' text and the attached dots. */
    public void setTextColor(int textColor) {
        for (Button key : keys) {
            key.setTextColor(textColor);
        }
        if (mIndicatorDots != null) {
            mIndicatorDots.setColor(textColor);
        }
    }

    public void resetPinLockView() {
        mPin = "";
        if (mIndicatorDots != null) {
            mIndicatorDots.updateDot(0);
        }
    }
}
