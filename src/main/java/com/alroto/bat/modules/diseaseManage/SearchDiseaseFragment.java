/*
 * Lets the user type a disease name, search the server for matches and add a chosen match with one
 * tap. afterBindView sets up the list, focuses the search box and installs the text listeners.
 * Typing only updates keyword and shows a submit row, while tapping that row or pressing the
 * keyboard's search action runs searchKey, whose results refill beanList, the list shared with
 * NameAdapter. Tapping a result calls doSave, which posts the disease and on success broadcasts
 * RefreshSymptomEvent and finishes the activity. Both requests run on a new thread, deliver on the
 * main thread and are tracked in compositeSubscription so onDestroy can cancel them.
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
import com.alroto.bat.modules.diseaseManage.event.RefreshSymptomEvent;
import com.alroto.bat.modules.diseaseManage.model.AddDiseaseRequestBean;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.model.IDTextBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchDiseaseFragment extends BaseFragment {

    private final String TAG = "SearchDiseaseFragment";
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_search_submit)
    LinearLayout ll_search_submit;
    @Bind(R.id.tv_search_content)
    TextView tv_search_content;

    /**
     * The same list instance is handed to NameAdapter, so results written here appear once
     * notifyDataSetChanged is called.
     */
    private List<IDTextBean> beanList = new ArrayList<>();
    private NameAdapter adapter;
    /**
     * Trimmed search text, written by the text watcher and the editor-action listener and read by
     * searchKey when it builds the request.
     */
    private String keyword;
    private LoadingDialogFragment loadingDialogFragment;

    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Holds every in-flight search and save subscriber, so that unsubscribing it in onDestroy
     * stops their callbacks from touching views after the fragment is gone.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * The latest search's subscriber, kept so that a new search can cancel it first.
     */
    private Subscriber<List<IDTextBean>> searchSubscriber;

    @Override
    public void onDestroy() {
        // Cancels every tracked search and save; once unsubscribed, the composite also
        // unsubscribes anything added to it later.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_diseasemanage;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        loadingDialogFragment = new LoadingDialogFragment();
        initTitle();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NameAdapter(beanList);
        recyclerView.setAdapter(adapter);

        // The focus request is posted to the current thread's message queue instead of running
        // inline, so it happens after afterBindView has returned rather than during setup.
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
        tv_titleBar_title.setText("添加疾病");
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_left)
    void exitFragment() {
        // Finishes the whole host activity rather than popping the fragment, so this screen closes
        // along with it.
        getActivity().finish();
    }

    @OnClick(R.id.ll_search_submit)
    void clickToSearch(){
        searchKey();
    }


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
                // Any edit hides earlier results and the spinner. Non-empty trimmed text, for
                // example "  flu " becoming "flu", is echoed in the submit row so the user can
                // confirm it, while blank text hides that row too.
                keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    tv_search_content.setText(keyword);
                    ll_search_submit.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    ll_search_submit.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Like the text watcher, this trims the text, and it overwrites
                // keyword even when the action is not a search.
                keyword = v.getText().toString().trim();

                // Only the keyboard's search action with non-empty text starts a search and
                // consumes the event; other actions return false so the default handling goes on.
                if (!TextUtils.isEmpty(keyword) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }

                return false;
            }
        });
    }

    private void searchKey() {
        // Switches to the loading state: the submit row goes away, the spinner shows and the list
        // is made invisible, keeping its space, until the request ends.
        ll_search_submit.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        // Removing the previous subscriber from the composite also unsubscribes it, so a slower
        // earlier search can no longer overwrite these results. On the first search there is
        // nothing to remove.
        if (searchSubscriber != null) {
            compositeSubscription.remove(searchSubscriber);
        }
        Subscriber<List<IDTextBean>> subscriber = new Subscriber<List<IDTextBean>>() {
            @Override
            public void onCompleted() {
                // On success the results have already been written by onNext, so the spinner is
                // swapped for the list.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the previous results are cleared, so none show under the current
                // keyword, and the user is told the search failed.
                beanList.clear();
                adapter.notifyDataSetChanged();
                Toast.makeText(context, R.string.search_fail, Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(List<IDTextBean> tempList) {
                // Replaces rather than appends, so the list mirrors the latest response; an empty
                // response empties the list.
                beanList.clear();
                beanList.addAll(tempList);
                adapter.notifyDataSetChanged();
            }
        };
        // Registered before subscribing, so onDestroy can cancel it even while the request is
        // still running.
        compositeSubscription.add(subscriber);
        searchSubscriber = subscriber;
        // retry(2) resubscribes after a failure up to twice, so a search is tried at most three
        // times before onError shows the failure toast.
        netClient.searchDisease(keyword)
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

    public class NameHolder extends RecyclerView.ViewHolder {
        public FrameLayout fl_root;
        public TextView tv_name;

        public NameHolder(View itemView) {
            super(itemView);
            fl_root = (FrameLayout) itemView.findViewById(R.id.container);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }


    }

    /**
     * Shows each result's text and turns a tap on a row into a save of that result's id.
     */
    public class NameAdapter extends RecyclerView.Adapter<NameHolder> {

        private List<IDTextBean> beanList = new ArrayList<>();

        public NameAdapter(List<IDTextBean> beanList) {
            this.beanList = beanList;
        }

        @Override
        public NameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NameHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_diaease_manage_search, parent, false));
        }

        @Override
        public void onBindViewHolder(NameHolder holder, final int position) {
            holder.tv_name.setText(beanList.get(position).text);
            holder.tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSave(beanList.get(position).id);
                }
            });
        }

        @Override
        public int getItemCount() {
            return beanList.size();
        }
    }

    /**
     * Posts the chosen disease id to the server, with a loading dialog shown until the request
     * ends either way.
     */
    private void doSave(int diseaseId){
        loadingDialogFragment.show(fragmentManager, "SearchDiseaseFragment", "添加中...");
        Subscriber<BaseResponseBean> addDiseaseSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                loadingDialogFragment.dismiss();
                // Listeners on the default EventBus are told to refresh before this activity is
                // finished.
                EventBus.getDefault().post(new RefreshSymptomEvent());
                exitFragment();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                // Maps the errors thrown by the filter below. A session problem triggers reLogin,
                // a server rejection that carries a message shows that message, and anything else,
                // such as a failed request, shows a generic save-failure toast.
                if (e instanceof ReLoginException){
                    reLogin();
                } else if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {

            }
        };
        compositeSubscription.add(addDiseaseSubscriber);
        AddDiseaseRequestBean bean = new AddDiseaseRequestBean(0, diseaseId, false);
        netClient.postDisease(bean)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)

                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean baseResponseBean) {
                        // Turns the server's result code into stream events: 0 lets the response
                        // through to completion, -2 throws ReLoginException and any other code
                        // throws ServerReturnFailException with the server's message. Because this
                        // filter comes after retry, these errors are not retried, while errors
                        // from the request itself are retried up to twice.
                        if (baseResponseBean.getResultCode() == 0) {
                            return true;
                        } else if (baseResponseBean.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                        }
                    }
                })

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addDiseaseSubscriber);
    }


}
