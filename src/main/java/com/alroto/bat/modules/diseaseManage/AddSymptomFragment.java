/*
 * Lets the user pick a symptom to add. On start it loads a default symptom list, typing in the
 * text box switches to a keyword search, and tapping a name sends that symptom's ID to the server.
 * afterBindView registers on EventBus, reads arguments, sets up the list and text listeners, then
 * starts the default load. Both loads replace the contents of symptomBeanList, the list the
 * adapter shows, and the adapter's tap comes back here as a SymptomItemClickEvent. Each request
 * runs on a new thread, maps result code -2 to ReLoginException and other non-zero codes to
 * ServerReturnFailException, and is held in compositeSubscription so onDestroy can cancel it.
 */
package com.alroto.bat.modules.diseaseManage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.diseaseManage.event.RefreshSymptomEvent;
import com.alroto.bat.modules.group.event.SymptomItemClickEvent;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.model.SearchSymptomBean;
import com.alroto.bat.modules.group.model.SymptomBean;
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

public class AddSymptomFragment extends BaseFragment {
    /**
     * Used as the tag when loadingDialogFragment is shown.
     */
    private final String TAG = "AddSymptomFragment";
    @Bind(R.id.tv_top_left)
    TextView iv_titleBar_left;
    @Bind(R.id.tv_top_title)
    TextView tv_titleBar_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_symptom)
    EditText et_symptom;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_search_submit)
    LinearLayout ll_search_submit;
    @Bind(R.id.tv_search_content)
    TextView tv_search_content;
    private boolean isEdit = false;
    private AddSymptomAdapter adapter;
    /**
     * Stays -1 until a symptom is tapped; onEvent stores the tapped ID here and then sends it.
     */
    private int addSymptomId = -1;
    /**
     * The adapter holds this same object, so requests clear and refill it and then call
     * notifyDataSetChanged.
     */
    private List<SymptomBean> symptomBeanList = new ArrayList<>();
    /**
     * When true, a successful add pops the back stack; when false, it finishes the activity.
     */
    private boolean isPopBack = false;
    private LoadingDialogFragment loadingDialogFragment;
    /**
     * Holds every request's subscriber so one unsubscribe in onDestroy cancels them all.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_symptom;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        loadingDialogFragment = new LoadingDialogFragment();
        // getArguments() can be null; the resulting exception is caught and the flag falls back to
        // false.
        try {
            isEdit = getArguments().getBoolean("other", false);
        } catch (Exception e) {
            isEdit = false;
        }
        try {
            isPopBack = getArguments().getBoolean("other", false);
        } catch (Exception e) {
        }

        initTitle();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AddSymptomAdapter(symptomBeanList);
        recyclerView.setAdapter(adapter);
        textChangeListener();
        // The adapter, layout manager and listeners are set before the first request, because its
        // callbacks use adapter and the bound views.
        getDefaultSymptom();
    }

    private void initTitle() {
        tv_titleBar_title.setText(getString(R.string.add_symptom));
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * Finishes the whole host activity, whatever isPopBack says.
     */
    @OnClick(R.id.tv_top_left)
    void exitFragment() {
        getActivity().finish();
    }

    @OnClick(R.id.ll_search_submit)
    void clickToSearch() {
        searchSymptom();
    }

    /**
     * Loads the default list behind the loading dialog. On success it fills and reveals the list;
     * on error it only restores the views and handles re-login, leaving the list as it was with no
     * toast.
     */
    private void getDefaultSymptom() {
        Subscriber<List<SymptomBean>> defaultSymptomSubscriber = new Subscriber<List<SymptomBean>>() {

            // Runs on the main thread because of observeOn, so touching views and the adapter here
            // is allowed.
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(List<SymptomBean> textBeans) {
                // Replaces the whole list; the adapter is only told in onCompleted, after the
                // single emission.
                symptomBeanList.clear();
                symptomBeanList.addAll(textBeans);
            }
        };
        // Added before subscribing, so onDestroy's unsubscribe also stops a request still in
        // flight.
        compositeSubscription.add(defaultSymptomSubscriber);
        loadingDialogFragment.show(fragmentManager,TAG,"加载中...");
        // subscribeOn keeps the network call off the main thread. retry(2) sits before filter, so
        // it resubscribes at most two more times (three tries) only for errors from the call
        // itself, not for the exceptions filter throws on a bad result code.
        netClient.getDefaultSymptomList()
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SearchSymptomBean, Boolean>() {
                    @Override
                    public Boolean call(SearchSymptomBean result) {
                        // Only code 0 passes. Throwing inside the predicate ends the stream with
                        // onError instead of silently dropping the item: code -2 reaches onError
                        // as ReLoginException, and code 5 arrives as ServerReturnFailException
                        // carrying the server's message.
                        if (result.getResultCode() == 0) {
                            return true;
                        } else {
                            if (result.getResultCode() == -2) {
                                throw new ReLoginException();
                            } else {
                                throw new ServerReturnFailException(result.getResultMessage());
                            }
                        }
                    }
                })
                .map(new Func1<SearchSymptomBean, List<SymptomBean>>() {
                    @Override
                    public List<SymptomBean> call(SearchSymptomBean textsBean) {
                        // Unwraps the response so subscribers receive the plain symptom list.
                        return textsBean.getSymptomBeanList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(defaultSymptomSubscriber);
    }

    private void textChangeListener() {
        et_symptom.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces count as empty. For example, "  cough " gives
                // "cough", which is shown on the search row.
                keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    tv_search_content.setText(keyword);
                    ll_search_submit.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    // While text is entered the list stays hidden. It reappears when a request
                    // finishes or fails, or when the field is cleared.
                    recyclerView.setVisibility(View.GONE);
                } else {
                    // With the field empty, the list comes back showing whatever it last held,
                    // default or search results.
                    ll_search_submit.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        });

        et_symptom.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the action, only for the search key with a non-empty
                // keyword; any other action or empty text returns false so the editor handles it
                // normally.
                boolean result = false;
                // The keyword is trimmed here too, as in afterTextChanged.
                keyword = v.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchSymptom();
                    result = true;
                }
                return result;
            }
        });
    }

    /**
     * Written by both text listeners and read by searchSymptom as the query it sends.
     */
    private String keyword;
    /**
     * The latest search subscriber, kept so the next search can remove it from
     * compositeSubscription.
     */
    private Subscriber<List<SymptomBean>> searchSubscriber;
    private void searchSymptom() {
        Subscriber<List<SymptomBean>> searchSymptomSubscriber = new Subscriber<List<SymptomBean>>() {
            @Override
            public void onCompleted() {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Throwable e) {
                // Unlike the default load, a failed search shows a toast: the server's message
                // when a ServerReturnFailException carries one, otherwise the search_fail text.
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    if (e instanceof ServerReturnFailException) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.search_fail, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, R.string.search_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNext(List<SymptomBean> symptomBeans) {
                symptomBeanList.clear();
                symptomBeanList.addAll(symptomBeans);
            }
        };
        // An earlier search still running is cancelled, so only the latest one fills the list.
        if (searchSubscriber != null) {
            compositeSubscription.remove(searchSubscriber);
        }
        searchSubscriber = searchSymptomSubscriber;
        compositeSubscription.add(searchSymptomSubscriber);
        // While waiting, the list is INVISIBLE rather than GONE, so it keeps its layout space
        // while the progress bar shows.
        ll_search_submit.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
        netClient.searchSymptom(keyword)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SearchSymptomBean, Boolean>() {
                    @Override
                    public Boolean call(SearchSymptomBean result) {
                        // Same result-code rule as the default load: 0 passes, -2 means re-login,
                        // anything else is a server failure with its message.
                        if (result.getResultCode() == 0) {
                            return true;
                        } else {
                            if (result.getResultCode() == -2) {
                                throw new ReLoginException();
                            } else {
                                throw new ServerReturnFailException(result.getResultMessage());
                            }
                        }
                    }
                })
                .map(new Func1<SearchSymptomBean, List<SymptomBean>>() {
                    @Override
                    public List<SymptomBean> call(SearchSymptomBean textsBean) {
                        return textsBean.getSymptomBeanList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchSymptomSubscriber);
    }

    /**
     * Runs on the main thread for each symptom tapped in the adapter. It shows the saving dialog
     * and posts the ID. On success it posts RefreshSymptomEvent for any subscriber, then leaves by
     * popping the back stack or finishing the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SymptomItemClickEvent event) {
        addSymptomId = event.SymptomId;
        Subscriber<BaseResponseBean> addSymptomSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                EventBus.getDefault().post(new RefreshSymptomEvent());
                if (isPopBack) {
                    fragmentManager.popBackStack();
                } else {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    if (e instanceof ServerReturnFailException) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, R.string.add_symptom_fail, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, R.string.add_symptom_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            }

            // Nothing is read from the response; passing filter already means success, which
            // onCompleted handles.
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {

            }
        };
        compositeSubscription.add(addSymptomSubscriber);
        loadingDialogFragment.show(fragmentManager, TAG, getString(R.string.saving));
        netClient.postSymptom(addSymptomId)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean result) {
                        // Same result-code rule as the list requests, so a failed save arrives in
                        // onError as one of the two exception types.
                        if (result.getResultCode() == 0) {
                            return true;
                        } else {
                            if (result.getResultCode() == -2) {
                                throw new ReLoginException();
                            } else {
                                throw new ServerReturnFailException(result.getResultMessage());
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addSymptomSubscriber);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops pending callbacks from touching views or the dialog after
        // destroy; then the fragment stops receiving events.
        compositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
