/*
 * A GridView that reports touches on blank space outside every cell to a listener, and measures
 * tall enough to show all its rows.
 */
package com.alroto.bat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 点在没有格子的空白处时回调 OnTouchInvalidPositionListener
 */
public class CanDoBlankGridView extends GridView {

    /**
     * The int argument is the masked action of the event, e.g. ACTION_DOWN.
     */
    public interface OnTouchInvalidPositionListener {
        /**
         * @return true 表示已处理
         */
        boolean onTouchInvalidPosition(int motionEvent);
    }

    private OnTouchInvalidPositionListener listener;

    public CanDoBlankGridView(Context context) {
        super(context);
    }

    public CanDoBlankGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.listener = listener;
    }

    /** Sits in list rows and list heads: shows all its rows, as MyListView does, and does not scroll itself. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A huge AT_MOST height lets the grid measure every row. Integer.MAX_VALUE >> 2 is
        // 536870911, which fits the 30-bit size field of a MeasureSpec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Applies only with a listener set and the view clickable. If the listener returns true,
        // the grid's own handling is skipped; if false, the event goes to the normal handling.
        if (listener != null && isClickable()
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return listener.onTouchInvalidPosition(ev.getActionMasked()) || super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
