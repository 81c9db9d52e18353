/*
 * Shows the exam records of one exam item in a pull-to-refresh list. Each refresh shows the
 * spinner and requests that item's records on a new thread. A result code of 0 yields the record
 * list, -2 leads to a re-login, and any other code to an error carrying the server's message. The
 * shared list is replaced on the main thread and the adapter is notified when the request
 * completes. The add icon opens AddExamRecordFragment, and a RefreshExamRecordEvent from the event
 * bus starts another refresh.
 */
package com.alroto.bat.modules.diseaseManage;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.diseaseManage.model.ExamRecordListBean;
import com.alroto.bat.modules.group.event.RefreshExamRecordEvent;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ExamRecordListFragment extends BaseFragment{
    private final String TAG = "ExamRecordListFragment";

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ExamRecordAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    List<ExamRecordListBean.ExamRecordBean> examRecordBeanList = new ArrayList<> ();
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * These keep their defaults of 0 and "" when the fragment has no arguments.
     */
    private int examItemID = 0;
    private String unit = "";
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    CompositeSubscription compositeSubscription = new CompositeSubscription ();

    @Override
    public void onDestroyView() {
        // Stops a refresh spinner that is still showing when the view goes away.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override public void onDestroy() {
        // Unsubscribing stops callbacks from requests still in flight, which would otherwise touch
        // the adapter and swipeRefreshLayout after destruction.
        compositeSubscription.unsubscribe();
        if (adapter != null) adapter.onFragmentDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override public int getLayoutId() {
        return R.layout.fragment_exam_list;
    }

    @Override public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // If getArguments() is null, the exception is swallowed and examItemID and unit keep their
        // defaults.
        try{
            examItemID = getArguments().getInt("other");
            unit = getArguments().getString("other1", "");
        } catch (Exception e){

        }
        loadingDialogFragment = new LoadingDialogFragment();
        initTitleBar();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        recyclerView.setHasFixedSize(true);
        // Draws a line in the "line" color along the bottom edge of each visible child, over the
        // items, as a row divider.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration () {
            Paint paint = new Paint ();

            @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);

                paint.setColor(getResources().getColor(R.color.line));
                int size = parent.getChildCount();
                for (int i = 0; i < size; i++) {
                    View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(),
                            paint);
                }
            }
        });
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExamRecordAdapter(ExamRecordListFragment.this, examRecordBeanList, loadingDialogFragment, fragmentManager);
        recyclerView.setAdapter(adapter);
        // 给SwipeRefreshLayout设置一个刷新的监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() { // 当刷新开始，回调此方法
                refresh();
            }
        });
        // Initial load; later loads come from a pull gesture or a RefreshExamRecordEvent.
        refresh();

    }

    private void refresh(){
        // Posting defers the work to the view's message queue, so setRefreshing(true) runs once
        // the layout has been set up and the spinner actually shows.
        swipeRefreshLayout.post(new Runnable () {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true);
                getNetData();
            }
        });
    }

    private void initTitleBar(){
        tv_titleBar_title.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("检查项目");
        iv_titleBar_left.setVisibility(View.VISIBLE);
        iv_titleBar_right.setImageResource(R.mipmap.btn_add);
        iv_titleBar_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_left)
    void goBack(){
        // Finishes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @OnClick(R.id.iv_titleBar_right)
    void addRecord(){

        AddExamRecordFragment addExamRecordFragment = new AddExamRecordFragment();
        Bundle bundle = new Bundle();
        // Passes the current item id and unit, with RECORD set to true, so the new fragment adds a
        // record to this item.
        bundle.putInt("ID", examItemID);
        bundle.putBoolean("RECORD", true);
        bundle.putString("UNIT", unit);
        addExamRecordFragment.setArguments(bundle);
        jumpToFragment(R.id.container, addExamRecordFragment);
    }

    private void getNetData(){
        Subscriber<List<ExamRecordListBean.ExamRecordBean>> examRecordSubscriber =
                new Subscriber<List<ExamRecordListBean.ExamRecordBean>> () {
                    @Override public void onCompleted() {
                        // Removing the subscriber from the CompositeSubscription also unsubscribes
                        // it, so finished requests do not pile up.
                        compositeSubscription.remove(this);
                        // Notifying here, after onNext has replaced the list, redraws the rows
                        // once per request.
                        adapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    @Override public void onError(Throwable e) {
                        compositeSubscription.remove(this);
                        swipeRefreshLayout.setRefreshing(false);
                        // Only a re-login error gets special handling; any other failure just
                        // stops the spinner and leaves the old rows shown.
                        if (e instanceof ReLoginException) {
                            ExamRecordListFragment.this.reLogin();
                        }
                    }

                    @Override
                    public void onNext(List<ExamRecordListBean.ExamRecordBean> examRecordBeans) {
                        // Replacing the whole contents means an empty list from the server empties
                        // the display.
                        examRecordBeanList.clear();
                        examRecordBeanList.addAll(examRecordBeans);
                    }
                };
        // Each refresh adds a new subscriber, which removes itself when it ends. onDestroy
        // unsubscribes the ones still running.
        compositeSubscription.add(examRecordSubscriber);
        // retry(2) sits before filter, so only failures of the request itself are retried, up to
        // three attempts in all. A ReLoginException or ServerReturnFailException thrown by filter
        // goes straight to onError.
        netClient.getExamRecord(examItemID)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable> () {
                    @Override public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .filter(new Func1<ExamRecordListBean, Boolean> () {
                    @Override
                    public Boolean call(ExamRecordListBean examRecordListBean) {
                        // Filter never returns false. For example, code 0 passes, -2 throws
                        // ReLoginException so onError calls reLogin, and 5 throws
                        // ServerReturnFailException with the server's message.
                        if(examRecordListBean.getResultCode() == 0) return true;
                        else if(examRecordListBean.getResultCode() == -2)
                            throw new ReLoginException();
                        else throw new ServerReturnFailException(examRecordListBean.getResultMessage());
                    }
                })
                .map(new Func1<ExamRecordListBean, List<ExamRecordListBean.ExamRecordBean>> () {
                    @Override
                    public List<ExamRecordListBean.ExamRecordBean> call(ExamRecordListBean examRecordListBean) {

                        // Unwraps the response to the record list that onNext copies into
                        // examRecordBeanList.
                        return examRecordListBean.examRecordBeanList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(examRecordSubscriber);
    }

    /**
     * MAIN thread mode delivers the event on the main thread, which refresh needs because it
     * touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshExamRecordEvent event) {
        refresh();
    }
}
