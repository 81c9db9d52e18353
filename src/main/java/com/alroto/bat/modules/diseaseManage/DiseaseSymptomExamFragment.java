/*
 * Shows a disease-management screen: a pull-to-refresh RecyclerView filled from two parallel
 * network requests, one for diseases and one for exam records. refresh() resets two status flags
 * and starts both requests. Each subscriber records success or failure in its flag on the main
 * thread. checkInit() rebuilds the row list only after both flags have left the pending value 111.
 * Swipe gestures and RefreshSymptomEvent posts both re-enter refresh(). onDestroy() cancels the
 * pending requests and drops the EventBus registration.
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
import com.alroto.bat.modules.diseaseManage.event.RefreshSymptomEvent;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageDisease;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageDiseaseRoot;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageExam;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageExamRoot;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageSymptom;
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

public class DiseaseSymptomExamFragment extends BaseFragment {
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private DiseaseSymptomExamAdapter adapter;
    private final String TAG = "DiseaseSymptomExamFragment";
    /**
     * Mixed row list handed to the adapter's constructor; checkInit clears and refills this same
     * instance rather than replacing it.
     */
    private List<Object> beanList = new ArrayList<>();
    private List<DiseaseManageDisease> diseaseList = new ArrayList<>();
    private List<DiseaseManageSymptom> symptomBeanList = new ArrayList<>();
    private List<DiseaseManageExam> examBeanList = new ArrayList<>();
    /**
     * Per-request status: 111 is pending, 0 completed, -1 failed. checkInit only builds rows once
     * neither flag is 111.
     */
    private int diseaseInitResult = 111;
    private int examInitResult = 111;
    private LoadingDialogFragment loadingDialogFragment;
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Holds the in-flight request subscribers so onDestroy can cancel whichever are still running.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onDestroyView() {
        // Stops the spinner when the view goes away, since a running refresh may never reach
        // checkInit to turn it off.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Cancelling first means no subscriber callback can later write to the lists or adapter
        // after the fragment is gone.
        compositeSubscription.unsubscribe();
        if (adapter != null) {
            adapter.onFragmentDestroy();
        }
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_disease_symptom_exam1;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        loadingDialogFragment = new LoadingDialogFragment();
        EventBus.getDefault().register(this);
        //初始化titleBar
        initTitleBar();

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        // The adapter must be created after the layout manager and divider are attached; it
        // receives the shared beanList, which is still empty until the first checkInit.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            Paint paint = new Paint();

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            // Draws after the children, so each divider sits on top of the row content rather than
            // behind it.
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                paint.setColor(getResources().getColor(R.color.line));//分割线颜色
                View child;
                // Only currently attached children are visited, so dividers are drawn one per
                // visible row, along its bottom edge.
                for (int i = 0, size = parent.getChildCount(); i < size; i += 1) {
                    child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                }
            }
        });
        adapter = new DiseaseSymptomExamAdapter(this, context, fragmentManager, beanList);
        recyclerView.setAdapter(adapter);

        //给控件设置监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        //第一次初始化刷新
        refresh();
    }

    //初始化titleBar
    private void initTitleBar() {
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("疾病管理");
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    //刷新数据
    private void refresh() {
        // Posting defers the work until the layout has been attached, so setRefreshing(true) shows
        // even on the first call from afterBindView. Both flags are reset before either request
        // starts; otherwise a stale 0 from the last run could let checkInit fire after only one
        // request.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
                diseaseInitResult = 111;
                examInitResult = 111;
                getDiseaseListData();
                getExamListData();
            }
        });
    }

    //获取检查记录数据
    private void getExamListData() {
        Subscriber<List<DiseaseManageExam>> examSubscriber = new Subscriber<List<DiseaseManageExam>>() {
            @Override
            public void onCompleted() {
                // Drops the finished subscriber so the composite doesn't accumulate one per
                // refresh.
                compositeSubscription.remove(this);
                examInitResult = 0;
                checkInit();
            }

            @Override
            public void onError(Throwable e) {
                compositeSubscription.remove(this);
                examInitResult = -1;
                // On a re-login error checkInit is skipped, so the rows are not rebuilt and the
                // spinner stays on until reLogin or onDestroyView handles the screen.
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    checkInit();
                }
            }

            @Override
            public void onNext(List<DiseaseManageExam> examItemBeans) {
                // Replaces the previous exam rows in place; the adapter only sees them when
                // checkInit copies them into beanList.
                examBeanList.clear();
                examBeanList.addAll(examItemBeans);
            }
        };
        compositeSubscription.add(examSubscriber);
        // retry(2) sits before filter, so only failures of getExam itself are retried (up to two
        // extra attempts); ReLoginException and ServerReturnFailException thrown by filter go
        // straight to onError.
        netClient.getExam().subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .filter(new Func1<DiseaseManageExamRoot, Boolean>() {
                    @Override
                    public Boolean call(DiseaseManageExamRoot examRoot) {
                        // The filter never returns false: code 0 passes, -2 becomes
                        // ReLoginException, and any other code becomes ServerReturnFailException
                        // carrying the server message.
                        if (examRoot.getResultCode() == 0) {
                            return true;
                        } else if (examRoot.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(examRoot.getResultMessage());
                        }
                    }
                })
                .map(new Func1<DiseaseManageExamRoot, List<DiseaseManageExam>>() {
                    @Override
                    public List<DiseaseManageExam> call(DiseaseManageExamRoot examRoot) {
                        return examRoot.examList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(examSubscriber);
    }

    //获取疾病管理数据
    private void getDiseaseListData() {
        Subscriber<List<DiseaseManageDisease>> diseaseSubscriber = new Subscriber<List<DiseaseManageDisease>>() {
            @Override
            public void onCompleted() {
                compositeSubscription.remove(this);
                diseaseInitResult = 0;
                checkInit();
            }

            @Override
            public void onError(Throwable e) {
                compositeSubscription.remove(this);
                diseaseInitResult = -1;
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    checkInit();
                }
            }

            @Override
            public void onNext(List<DiseaseManageDisease> diseaseBeans) {
                // Unlike the exam path, the disease list is also pushed to the adapter
                // immediately, before the combined rebuild in checkInit.
                diseaseList.clear();
                diseaseList.addAll(diseaseBeans);
                if (adapter != null) {
                    adapter.setDiseaseBeanList(diseaseList);
                }
            }
        };
        compositeSubscription.add(diseaseSubscriber);
        // The same retry, filter and map chain as getExamListData, applied to the disease
        // endpoint.
        netClient.getDiseaseList()
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .filter(new Func1<DiseaseManageDiseaseRoot, Boolean>() {
                    @Override
                    public Boolean call(DiseaseManageDiseaseRoot diseaseManageDiseaseRoot) {
                        if (diseaseManageDiseaseRoot.getResultCode() == 0) {
                            return true;
                        } else if (diseaseManageDiseaseRoot.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(diseaseManageDiseaseRoot.getResultMessage());
                        }
                    }
                })
                .map(new Func1<DiseaseManageDiseaseRoot, List<DiseaseManageDisease>>() {
                    @Override
                    public List<DiseaseManageDisease> call(DiseaseManageDiseaseRoot diseaseManageDiseaseRoot) {
                        return diseaseManageDiseaseRoot.diseaseList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(diseaseSubscriber);
    }

    //返回按钮
    @OnClick(R.id.iv_titleBar_left)
    void exitFragment() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    //检查是否完成刷新
    private void checkInit() {
        // Example: if the disease request completes first, diseaseInitResult is 0 but
        // examInitResult is still 111, so nothing happens. When the exam request ends, with 0 or
        // -1, both flags are set and the rows are rebuilt. A failed request still lets the build
        // run, using whatever its list last held.
        if (examInitResult != 111 && diseaseInitResult != 111) {
            beanList.clear();
            // Row order is the marker 0, then every disease, then the marker 2 title, then every
            // exam. With 3 diseases and 2 exams, beanList has 7 entries and the 2 sits at index 4.
            beanList.add(0);
            beanList.addAll(diseaseList);

            if (diseaseList.size() <= 0) {
                adapter.setHaveDisease(false);
            } else {
                adapter.setHaveDisease(true);
            }
            beanList.add(2);//title
            beanList.addAll(examBeanList);
            adapter.notifyDataSetChanged();
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    //注解函数,用EventBus接收刷新数据的event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshSymptomEvent event) {
        // refresh() dereferences swipeRefreshLayout, so an event that arrives while the field is
        // null is ignored.
        if (swipeRefreshLayout != null) {
            refresh();
        }
    }
}
