/*
 * Exercises RefreshLoadMoreView with an adapter whose data rows are plain TextViews and a listener
 * that only counts onLoadMore calls. Each test calls setUp first. It then drives the view through
 * beginRefresh/setRefreshSuccess and beginLoadMore/setLoadMoreSuccess/setLoadMoreFail, and checks
 * the item count, the page index, the load counter and the footer text. The footer is always the
 * last adapter position, so each count is the rows plus one.
 */
package com.alroto.bat.views.refreshloadview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alroto.bat.databinding.LoadMoreBinding;
import com.alroto.bat.testing.Tap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Paging list of the group screens: a short page ends paging, the footer (data-bound load_more)
 * follows the LoadMoreBean's noMore / loadMoreFail changes, and retry asks for the same page.
 */
@RunWith(RobolectricTestRunner.class)
public class RefreshLoadMoreViewTest {

    private RefreshLoadMoreView view;
    /**
     * Counts onLoadMore calls; it starts at 0 in every test because JUnit makes a new instance per
     * test method.
     */
    private int loads;

    /**
     * Reads the footer's status text straight from its bound views, so a change to the load_more
     * layout must move the child indices used here.
     */
    private String footerText() {
        RecyclerView list = view.getRecyclerView();
        // An exact 480x4000 measure and layout makes the footer of these short lists get a bound
        // holder, so findViewHolderForAdapterPosition does not return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        DataBindingHolder holder = (DataBindingHolder) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        LoadMoreBinding binding = (LoadMoreBinding) holder.getViewDataBinding();
        // Runs bindings still pending, so the text shows the LoadMoreBean's latest noMore /
        // loadMoreFail state rather than the previous frame's.
        binding.executePendingBindings();
        ViewGroup inner = (ViewGroup) ((ViewGroup) binding.getRoot()).getChildAt(0);
        return ((TextView) inner.getChildAt(1)).getText().toString();
    }

    private void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new RefreshLoadMoreView(activity);
        activity.setContentView(view);
        view.setAdapter(new RefreshLoadMoreViewAdapter(activity, view, new ArrayList<Object>()) {
            @Override
            public int getOtherViewType(int position) {
                // Every data row gets view type 1; the footer's type comes from the base adapter.
                return 1;
            }

            @Override
            public DataBindingHolder onCreateOtherViewHolder(ViewGroup parent, int viewType) {
                return new DataBindingHolder(new TextView(parent.getContext()));
            }

            @Override
            public void onBindOtherViewHolder(DataBindingHolder holder, Object object, int position) {
                ((TextView) holder.itemView).setText(String.valueOf(object));
            }
        });
        view.setRefreshLoadMoreViewOnLoadMoreListener(new RefreshLoadMoreViewAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }
        });
    }

    @Test
    public void shortPageShowsNoMore() {
        setUp();
        view.beginRefresh();
        // Five rows is a short page: paging ends, so the footer shows the no-more text.
        view.setRefreshSuccess(new ArrayList<Object>(Collections.nCopies(5, "row")));
        assertEquals(6, view.getRecyclerView().getAdapter().getItemCount());
        assertEquals("已经加载完全部数据", footerText());
    }

    @Test
    public void failedPageShowsRetryAndRetryAsksAgain() {
        setUp();
        view.beginRefresh();
        // Twenty rows is a full page, so the footer shows the loading text and paging stays open.
        view.setRefreshSuccess(new ArrayList<Object>(Collections.nCopies(20, "row")));
        assertEquals("正在加载更多...", footerText());

        view.beginLoadMore();
        view.setLoadMoreFail();
        // Lets work posted to the main looper by the failure handling run before the footer is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("加载失败，点击重试！", footerText());

        RecyclerView list = view.getRecyclerView();
        list.requestLayout(); // laid out again in the window (footerText measured it tall), scrolled to the footer
        // After twenty rows, position 20 is the footer.
        list.scrollToPosition(20);
        // Sixteen milliseconds lets one frame of layout and scrolling run so the footer holder
        // exists.
        ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        ViewGroup root = (ViewGroup) ((DataBindingHolder) list.findViewHolderForAdapterPosition(20)).getViewDataBinding().getRoot();
        // Tapping the footer in its failed state retries, which calls onLoadMore once and so asks
        // for the same page again.
        Tap.tap(root.getChildAt(0));
        assertEquals(1, loads);
        List<Object> more = new ArrayList<Object>(Collections.nCopies(3, "more"));
        view.setLoadMoreSuccess(more);
        // 20 rows plus 3 plus the footer gives 24; three rows is a short page, so paging ends
        // again.
        assertEquals(24, list.getAdapter().getItemCount());
        assertEquals("已经加载完全部数据", footerText());
    }

    @Test
    public void failedPageIsAskedAgainByTheNextScroll() {
        setUp();
        view.beginRefresh();
        view.setRefreshSuccess(new ArrayList<Object>(Collections.nCopies(20, "row")));
        ShadowLooper.idleMainLooper();
        RecyclerView list = view.getRecyclerView();
        // Scrolling far past the end reaches the footer, which starts one load and moves the page
        // index from 0 to 1.
        list.scrollBy(0, 10000);
        assertEquals(1, loads);
        assertEquals(1, view.getCurrentPageIndex());

        // A failure keeps the index at 1, so the next load asks for the same page.
        view.setLoadMoreFail();
        list.scrollBy(0, -100);
        // Scrolling away and back to the end is enough to start the next load after a failure.
        list.scrollBy(0, 100);
        assertEquals(2, loads);
        assertEquals(1, view.getCurrentPageIndex());
    }

    @Test
    public void loadMoreAnswerAfterARefreshIsDropped() {
        setUp();
        view.beginRefresh();
        view.setRefreshSuccess(new ArrayList<Object>(Collections.nCopies(20, "row")));
        view.beginLoadMore();
        view.beginRefresh();
        view.setRefreshSuccess(new ArrayList<Object>(Collections.nCopies(20, "new")));
        // The load-more started before the second refresh answers late, and it is dropped: only
        // the 20 new rows plus the footer remain, 21 items.
        view.setLoadMoreSuccess(new ArrayList<Object>(Collections.nCopies(20, "late")));
        assertEquals(21, view.getRecyclerView().getAdapter().getItemCount());
    }
}
