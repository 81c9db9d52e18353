/*
 * A list that, once given a HomeNewsViewPager, watches vertical drags and turns the pager's touch
 * flag on or off depending on whether the user pulls down from the top row. Every event still goes
 * on to the normal list handling afterwards.
 */
package com.alroto.bat.modules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alroto.bat.views.HomeNewsViewPager;

/** Sits in the home page's ScrollView: a MyListView, so it shows all its rows, not only its 1 px header. */
public class HomeNewsListView extends MyListView {
    /**
     * -1 means no y has been recorded yet. Only ACTION_DOWN, or the first event seen, sets it, so
     * deltaY measures distance from the start of the gesture rather than from the previous move.
     */
    private float mLastY = -1; // save event y
    private HomeNewsViewPager viewPager;
    private static final String TAG = "HomeNewsListView";
    private Context context;

    public HomeNewsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public HomeNewsListView(Context context) {
        super(context);
        this.context = context;
    }

    public void setViewPager(HomeNewsViewPager pager) {
        viewPager = pager;
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (viewPager == null) {
            return super.onTouchEvent(ev);
        }else{
            if(mLastY==-1) {
                mLastY = ev.getRawY();
            }
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastY = ev.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // A positive deltaY means the finger moved down the screen: a DOWN at raw y
                    // 500 followed by a MOVE at 520 gives 20.
                    float deltaY = ev.getRawY() - mLastY;
                    final int postion = this.getFirstVisiblePosition();
                    try {
                        // pulling down at the top hands the gesture back to the pager
                        if (postion == 0&&deltaY>0) {
                            setFocusable(false);
                            setSelection(0);
                            viewPager.setTouchAble(false);
                            viewPager.setScrollComplete(true);
                        }else {
                            // Any other move, such as an upward drag or a list scrolled past row
                            // 0, lets the list take focus and sets the pager's touch flag back to
                            // true.
                            setFocusable(true);
                            viewPager.setTouchAble(true);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;
            }
        }


        return super.onTouchEvent(ev);
    }
}
