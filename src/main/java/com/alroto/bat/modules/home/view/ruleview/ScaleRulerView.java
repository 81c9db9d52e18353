/*
 * Horizontal ruler drawn around a fixed centre pointer, with the value moving in tenths. Drags add
 * up pixel distance and turn each full tick spacing into a 0.1 step, and the listener is told only
 * when the clamped value really changes. onDraw works in tick indices (value times 10) and draws
 * just the ticks that fit on screen inside min..max.
 */
package com.alroto.bat.modules.home.view.ruleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 横向刻度尺：每格0.1，每10格一个整数长刻度；左右拖动改变中间指针所指的值（限制在min..max）
 */
public class ScaleRulerView extends View {

    /**
     * Called from onTouchEvent with the new value after each step.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    /**
     * Defaults used until initViewParam is called: 50 within 0..100.
     */
    private float mValue = 50;
    private float mMaxValue = 100;
    private float mMinValue = 0;
    /**
     * Pixels per 0.1 step: 8 dp, e.g. 16 px at density 2.
     */
    private final float mTickSpace;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastX;
    /**
     * Drag distance in pixels not yet turned into whole ticks; a positive value means the finger
     * moved left.
     */
    private float mMoved;
    private OnValueChangeListener mListener;

    public ScaleRulerView(Context context) {
        this(context, null);
    }

    public ScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTickSpace = 8 * density;
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(density);
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(12 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint.setColor(Color.rgb(0x2E, 0xB0, 0x6E));
        mIndicatorPaint.setStrokeWidth(3 * density);
    }

    /**
     * @param defaultValue 初始值
     * @param maxValue     最大值
     * @param minValue     最小值
     */
    public void initViewParam(float defaultValue, float maxValue, float minValue) {
        // The bounds are stored before clamping so the default is clamped to the new range. No
        // listener call is made here.
        mMaxValue = maxValue;
        mMinValue = minValue;
        mValue = clamp(defaultValue);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    public float getValue() {
        return mValue;
    }

    private float clamp(float v) {
        // Keeps v within min..max; e.g. with 0..100, 100.3 gives 100.
        return Math.max(mMinValue, Math.min(mMaxValue, v));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mMoved = 0;
                // Keeps a scrolling parent from taking the horizontal drag, and returning true
                // asks for the rest of the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving left adds and moving right subtracts, so moving the finger left raises
                // the value.
                mMoved += mLastX - event.getX();
                mLastX = event.getX();
                // Truncates toward zero, so only whole tick spacings count and the remainder stays
                // in mMoved. For example, at 16 px per tick, 40 px gives 2 ticks and keeps 8 px.
                int ticks = (int) (mMoved / mTickSpace);
                if (ticks != 0) {
                    mMoved -= ticks * mTickSpace;
                    // Rounds to one decimal to drop float drift. For example, 50.0 plus 2 ticks
                    // gives 50.2, while at a max of 100 a further step stays at 100.
                    float value = clamp(Math.round((mValue + ticks * 0.1f) * 10) / 10f);
                    // At a bound the clamped value equals the old one, so there is no redraw and
                    // no callback.
                    if (value != mValue) {
                        mValue = value;
                        invalidate();
                        if (mListener != null) {
                            mListener.onValueChange(mValue);
                        }
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float center = width / 2f;
        // The tick index nearest the value, e.g. 50.2 gives 502.
        int current = Math.round(mValue * 10);
        // The ticks that fit in half the width, plus one so the edges are covered; e.g. a width of
        // 720 at 16 px gives 23 on each side.
        int half = (int) (center / mTickSpace) + 1;
        for (int i = current - half; i <= current + half; i++) {
            // Skips ticks outside min..max, so the ruler ends at its bounds.
            if (i < mMinValue * 10 || i > mMaxValue * 10) continue;
            // Uses the exact value rather than current, so a default that is not on a tenth still
            // lines up with the pointer.
            float x = center + (i - mValue * 10) * mTickSpace;
            // Every tenth index is a whole number, drawn longer and labelled i / 10; e.g. index
            // 500 is labelled 50.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, height * (major ? 0.5f : 0.3f), mLinePaint);
            if (major) {
                canvas.drawText(String.valueOf(i / 10), x, height * 0.85f, mTextPaint);
            }
        }
        // The pointer stays at the centre while the ticks move under it.
        canvas.drawLine(center, 0, center, height * 0.6f, mIndicatorPaint);
    }
}
