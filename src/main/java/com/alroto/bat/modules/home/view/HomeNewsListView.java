package com.alroto.bat.modules.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.alroto.bat.views.HomeNewsViewPager;

public class HomeNewsListView extends ListView {
    private float mLastY = -1; // save event y
    private static HomeNewsViewPager viewPager;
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

    /** Sits in the home page's ScrollView: shows all its rows, as MyListView does, not only its 1 px header. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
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
