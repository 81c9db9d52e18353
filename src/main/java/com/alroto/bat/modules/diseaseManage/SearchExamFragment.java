/*
 * Provides a search screen for exam items. The user types a keyword, the screen echoes it in a
 * submit row, and tapping that row or the keyboard search action queries the network service and
 * lists the results. Results flow from the network observable into the shared beanList, which the
 * adapter reads by reference, and are shown when the request completes. Tapping a result shows
 * AddExamFragment carrying that result's id, and the single CompositeSubscription holding the
 * current request is unsubscribed in onDestroy.
 */
package com.alroto.bat.modules.diseaseManage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.group.model.IDTextBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchExamFragment extends BaseFragment {

    private final String TAG = "SearchDrugFragment";
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.tv_search_content)
    TextView tv_search_content;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_search_submit)
    LinearLayout ll_search_submit;
    /**
     * Set on every text change and on every editor action. searchKeyStr sends whatever value it
     * holds, so it must be current before a search starts.
     */
    private String keyword;
    private NameAdapter adapter;
    /**
     * Shared with the adapter by reference. onNext refills it in place and onError empties it, and
     * the adapter is notified afterwards.
     */
    private List<IDTextBean> beanList = new ArrayList<>();
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Once this is unsubscribed in onDestroy, RxJava 1's CompositeSubscription immediately
     * unsubscribes anything added to it later.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * The last subscriber handed to the composite, kept so that the next search can remove it.
     */
    private Subscriber<List<IDTextBean>> searchSubscriber;

    @Override
    public void onDestroy() {
        // Cancels any pending search so that its onCompleted or onError never runs against the
        // views after destruction.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_diseasemanage;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        /**
         * title解析
         */
        initTitle();


        /**
         * RecyclerView解析
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the same list instance that every search rewrites.
        adapter = new NameAdapter(beanList);
        recyclerView.setAdapter(adapter);


        // Posting defers the focus request until the current message on this thread's looper
        // finishes, which is after the view set-up done here.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                et_search.requestFocusFromTouch();
            }
        });


        textChangeListener();
    }

    private void initTitle() {
        tv_titleBar_title.setText("添加检验检查");
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_left)
    void exitFragment() {
        getActivity().finish();
    }

    @OnClick(R.id.ll_search_submit)
    void clickToSearch() {
        searchKeyStr();
    }

    /**
     * 文本框监听
     */
    private void textChangeListener() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so whitespace-only input counts as empty. Any edit hides
                // the previous results until a new search runs: typing "ab" shows the row with
                // "ab" and hides the list.
                keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    tv_search_content.setText(keyword);
                    ll_search_submit.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // With an empty keyword the submit row is hidden, so clickToSearch can only
                    // fire with non-empty text.
                    ll_search_submit.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                keyword = v.getText().toString().trim();
                boolean result = false;
                // Only the keyboard search action with non-empty text starts a search. Returning
                // false in every other case lets the system handle the action as usual.
                if (!TextUtils.isEmpty(keyword) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKeyStr();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * An earlier search still running is cancelled, so only the latest subscriber writes the
     * shared list.
     */
    private void searchKeyStr() {
        Subscriber<List<IDTextBean>> subscriber = new Subscriber<List<IDTextBean>>() {
            @Override
            public void onCompleted() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                beanList.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(context, R.string.search_fail, Toast.LENGTH_SHORT).show();
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(List<IDTextBean> tempList) {
                // Each emission replaces the previous contents rather than appending to them.
                beanList.clear();
                beanList.addAll(tempList);
            }
        };
        // Removing a subscription from the composite also unsubscribes it, and that is what stops
        // the old request's callbacks.
        if (searchSubscriber != null) {
            compositeSubscription.remove(searchSubscriber);
        }
        searchSubscriber = subscriber;
        compositeSubscription.add(subscriber);
        // Shows the spinner and hides the list while loading. INVISIBLE keeps the list's layout
        // space, unlike GONE.
        ll_search_submit.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        // The request runs on a new thread, and results are delivered on the main thread because
        // the callbacks touch views. retry(2) resubscribes after an error up to twice, so one
        // search makes at most three attempts and onError fires only after the third failure.
        netClient.searchExam(keyword)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * recyclerview解析
     */
    public class NameAdapter extends RecyclerView.Adapter<NameHolder> {
        private List<IDTextBean> beanList = new ArrayList<>();

        /**
         * Stores the caller's list reference, not a copy, so the fragment's in-place changes
         * appear after notifyDataSetChanged.
         */
        public NameAdapter(List<IDTextBean> beanList) {
            this.beanList = beanList;

        }

        @Override
        public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NameHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_diaease_manage_search, parent, false));
        }

        @Override
        public void onBindViewHolder(NameHolder holder, final int position) {
            holder.tv_name.setText(beanList.get(position).text);
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddExamFragment addExamFragment = new AddExamFragment();
                    Bundle bundle = new Bundle();
                    // position is captured at bind time, so the id read here is that of whatever
                    // item sits at that index when the tap happens.
                    bundle.putInt("ID", beanList.get(position).id);
                    addExamFragment.setArguments(bundle);
                    // The top back-stack entry is popped first, and AddExamFragment is then shown
                    // in container through jumpToFragment.
                    fragmentManager.popBackStack();
                    jumpToFragment(R.id.container, addExamFragment);
                }
            });
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }
    }

    public class NameHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public FrameLayout fl_root;

        /**
         * Both child views are looked up once per holder, so binding a row does not repeat
         * findViewById.
         */
        public NameHolder(View itemView) {
            super(itemView);
            fl_root = (FrameLayout) itemView.findViewById(R.id.container);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
