/*
 * Row layout that lets the user swipe its first child left to reveal the children after it as a
 * right-side menu. Measuring sets the width to the screen width and the height to the tallest
 * child; layout places the content child across that full width with menu children to its right,
 * off screen until the layout scrolls. dispatchTouchEvent drives the swipe by scrolling the whole
 * layout between 0 and the total menu width, then snaps open or closed on release by fling speed
 * or distance. Two static fields shared by every instance allow one touched row at a time and
 * remember the open row, so a down on any row closes it first.
 */
package com.alroto.bat.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * 侧滑菜单布局
 * @Note 子View使用MarginLayoutParams
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so a row that gets a down while another row's gesture is still running leaves that
     * gesture to normal dispatch; cleared on up or cancel.
     */
    private static boolean sIsTouching;//有item是否在滑动
    /**
     * Set by smoothExpand, and cleared when a later down closes it or when it is detached from the
     * window.
     */
    private static SwipeMenuLayout sSwipeMenuLayout;//当前打开的item

    private int mScaleTouchSlop;
    private int mMaxVelocity;
    private PointF mLastPoint;
    private int mPointerId;
    /**
     * True for a gesture whose down closed an open row; the rest of that gesture neither scrolls
     * nor snaps.
     */
    private boolean mIsIntercept;//是否拦截该item事件
    /**
     * Set true when a swipe starts and set false only by a down that closes an open row; while
     * true, moves scroll without the slop and angle test.
     */
    private boolean mIsOpen;//Item是否可侧滑
    private int mScreenW;//屏幕的宽
    private VelocityTracker mVelocityTracker;//滑动速度检测
    /**
     * Sum of the measured widths of visible children after the first; this is the scroll range.
     */
    private int mRightMenuWidths;//右状态的布局宽
    /**
     * 60% of the menu width, e.g. a 200-pixel menu gives 120, so a slow release past 120 pixels
     * opens the menu.
     */
    private int mSwipeLimit;//滑动的有效临界值

    private View mContentView;
    private boolean mIsSwipeEnable = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaleTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMaxVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
        // Read once; the content child always spans this width even if the parent is narrower.
        mScreenW = this.getResources().getDisplayMetrics().widthPixels;
        mLastPoint = new PointF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mRightMenuWidths = 0;
        int childHeight = 0;

        boolean isNeedMeasureChildHeight = false;
        int childCount = getChildCount();

        // Any height mode other than EXACTLY, such as wrap_content, counts as wrap content here.
        boolean isWrapContent = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                measureChildWithMargins(childAt, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // The cast requires MarginLayoutParams on every child, which generateLayoutParams
                // supplies for children inflated from XML.
                MarginLayoutParams lp = (MarginLayoutParams) childAt.getLayoutParams();
                childHeight = Math.max(childHeight, childAt.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                if (isWrapContent) {
                    if (lp.height == LayoutParams.MATCH_PARENT) {//高度为match_parent时,需要按测得的高度重新测量
                        isNeedMeasureChildHeight = true;
                    }
                }
                if (i > 0) {
                    mRightMenuWidths += childAt.getMeasuredWidth();
                }
            }
        }
        // The width spec is ignored in favour of the screen width; the height is the tallest child
        // plus its vertical margins.
        setMeasuredDimension(mScreenW, childHeight);
        mSwipeLimit = ((int) (mRightMenuWidths * 0.6f));

        if (isNeedMeasureChildHeight) {
            // A second pass gives match_parent children the row's measured height, e.g. an
            // 80-pixel content child makes a match_parent menu child 80 pixels tall.
            measureChild(childCount, widthMeasureSpec);
        }
    }

    /**
     * 按本布局测得的高度重新测量子View
     */
    private void measureChild(int count, int widthMeasureSpec) {
        int newHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                measureChildWithMargins(childAt, widthMeasureSpec, 0, newHeightSpec, 0);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Margins are not used in placement; children sit edge to edge starting at the left
        // padding.
        int left = getPaddingLeft();
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != View.GONE) {
                if (i == 0) {//content view
                    mContentView = childAt;
                    childAt.layout(left,
                            getPaddingTop(),
                            left + mScreenW,
                            getPaddingTop() + childAt.getMeasuredHeight());
                    // Menu children start at the screen edge, so at scroll 0 they are off screen
                    // and a scroll of mRightMenuWidths brings them fully into view.
                    left += mScreenW;
                } else {//menu view
                    childAt.layout(left,
                            getPaddingTop(),
                            left + childAt.getMeasuredWidth(),
                            getPaddingTop() + childAt.getMeasuredHeight());
                    left += childAt.getMeasuredWidth();
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mIsSwipeEnable) {
            if (mVelocityTracker == null) {
                mVelocityTracker = VelocityTracker.obtain();
            }
            mVelocityTracker.addMovement(ev);//记录速率
            VelocityTracker verTracker = mVelocityTracker;
            // getAction keeps the pointer index for secondary-finger events, so those match none
            // of these cases and only pass through.
            switch (ev.getAction()) {
                //首次按下
                case MotionEvent.ACTION_DOWN:
                    mIsIntercept = false;
                    if (sIsTouching) {//如果有Item已经在touching状态,那么该Item不处理事件
                        return super.dispatchTouchEvent(ev);
                    }
                    sIsTouching = true;
                    // Raw screen coordinates keep the distances right while this layout itself
                    // scrolls under the finger.
                    mLastPoint.set(ev.getRawX(), ev.getRawY());
                    mPointerId = ev.getPointerId(0);
                    // A down on any row, the open one included, closes the open row and uses up
                    // this gesture, so it neither swipes nor reaches the content as a tap.
                    if (sSwipeMenuLayout != null) {
                        sSwipeMenuLayout.smoothClose();
                        sSwipeMenuLayout = null;
                        mIsIntercept = true;//不给上层View传送Action
                        mIsOpen = false;//true被打开,在滑动或者点击后改为false
                        getParent().requestDisallowInterceptTouchEvent(true);//关闭打开的item时不允许父类拦截事件
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL://父类消耗事件时触发
                    if (!mIsIntercept) {
                        if (mPointerId == ev.getPointerId(0)) {
                            // Units of 1000 give pixels per second, capped at the system's maximum
                            // fling velocity.
                            verTracker.computeCurrentVelocity(1000, mMaxVelocity);
                            float xVelocity = verTracker.getXVelocity(mPointerId);
                            // Example: with a slop of 8, releasing at -1500 px/s after scrolling
                            // 20 pixels expands even though 20 is under the limit, and +1500
                            // closes.
                            if (Math.abs(xVelocity) > 1000 && Math.abs(getScrollX()) > mScaleTouchSlop) {//速度过快就放手,无顾及位移的正负,秒过去
                                if (xVelocity < -1000) {//惯性向左滑
                                    smoothExpand();
                                } else {//惯性向右滑
                                    smoothClose();
                                }
                            } else {//速度不够时按滑动距离判断
                                if (Math.abs(getScrollX()) > mSwipeLimit) {//大于侧滑临界值则expand
                                    smoothExpand();
                                } else {//close
                                    smoothClose();
                                }
                            }
                            releaseVelocityTracker();
                            sIsTouching = false;
                            // Re-enables the content that was disabled when the swipe began.
                            mContentView.setEnabled(true);
                        }
                    } else {
                        releaseVelocityTracker();
                        sIsTouching = false;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!mIsIntercept) {
                        // A positive diffX means the finger moved left, which scrolls the menu
                        // into view.
                        float diffX = mLastPoint.x - ev.getRawX();
                        float diffY = mLastPoint.y - ev.getRawY();
                        // Example: with a slop of 8, a move of 30 across and 9 down starts a swipe
                        // (30 > 27), while 30 across and 11 down does not.
                        if (mIsOpen ||//item打开状态就任意滑动
                                (Math.abs(diffX) > mScaleTouchSlop && Math.abs(diffX) > Math.abs(diffY) * 3)) {//点击需要自由度,过滤点击误触
                            if (!mIsOpen) {
                                mContentView.setEnabled(false);//激活滑动后就禁止对content事件的响应
                                mIsOpen = true;
                                getParent().requestDisallowInterceptTouchEvent(true);//侧滑时禁止父View拦截侧滑
                            }
                            scrollBy((int) (diffX), 0);
                            // Clamping after scrollBy keeps the scroll within 0 to
                            // mRightMenuWidths.
                            if (getScrollX() < 0) {
                                scrollTo(0, 0);
                            }
                            if (getScrollX() > mRightMenuWidths) {
                                scrollTo(mRightMenuWidths, 0);
                            }
                            // The last point moves only after a move that scrolled, so small moves
                            // before a swipe starts add up against the down point.
                            mLastPoint.set(ev.getRawX(), ev.getRawY());
                        }
                    }
                    break;
            }
        }
        // Every event still goes on to normal dispatch; blocking a click on the content is left to
        // onInterceptTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 弹性平滑展开
     */
    public void smoothExpand() {
        // Recorded before animating so the next down on any row closes this one.
        sSwipeMenuLayout = this;
        // Starts from the current scroll, so a partly opened row covers only the remaining
        // distance in the 200 ms.
        ValueAnimator expandAnim = ValueAnimator.ofInt(getScrollX(), mRightMenuWidths);
        expandAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        expandAnim.setInterpolator(new DecelerateInterpolator());
        expandAnim.setDuration(200).start();
    }

    /**
     * 弹性合起
     */
    public void smoothClose() {
        // Does not clear sSwipeMenuLayout; callers that close the open row reset it themselves.
        ValueAnimator closeAnim = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnim.setInterpolator(new AccelerateInterpolator());
        closeAnim.setDuration(200).start();
    }

    /**
     * 结束侧滑时回收滑动检测器
     */
    private void releaseVelocityTracker() {
        if (mVelocityTracker != null) {
            // After recycle the tracker must not be used again; nulling it makes the next gesture
            // obtain a fresh one.
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }


    /**
     * 菜单处于打开状态(或正在关闭)且点击的位置在Menu之外时,才拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Intercepts a release when the row is scrolled, or the gesture began by closing
                // an open row, and the touch lies left of the menu. Example: width 1080 scrolled
                // by 200 means x under 880, so the content under the finger gets no click.
                if (!((getScrollX() == 0) && !mIsIntercept)
                        && ev.getRawX() < getWidth() - getScrollX()) {//点击在右侧Menu之外的地方阻断事件传送
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Closing and clearing here keeps a removed row from staying the open row that the next
        // down would try to close.
        if (this == sSwipeMenuLayout) {
            sSwipeMenuLayout.smoothClose();
            sSwipeMenuLayout = null;
        }
        super.onDetachedFromWindow();
    }

    public boolean isSwipeEnable() {
        return mIsSwipeEnable;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        // With swipe off, dispatchTouchEvent passes every event straight through and leaves the
        // static state untouched.
        mIsSwipeEnable = swipeEnable;
    }
}
