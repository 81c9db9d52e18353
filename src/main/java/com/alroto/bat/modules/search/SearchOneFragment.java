/*
 * Shows a search box with a category label, runs a paged keyword search against the server, lists
 * the results in a pull-to-refresh list and opens a detail screen when a result is tapped. The
 * category index set through setsEntryType picks the label and which of three request methods
 * doSearch and a pull-up call: hospital, doctor, or a general search for the rest. Each request
 * runs on a new thread through an RxJava chain, appends its page to the shared mEntryList and
 * updates the list on the main thread, while pageIndex and keyword steer every request. Past
 * keywords are stored in a local table and shown in a drop-down popup, which can rerun or delete
 * them.
 */
package com.alroto.bat.modules.search;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.modules.home.activity.HealthWebActivity;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.search.adapter.SearchListAdapter2;
import com.alroto.bat.modules.search.adapter.SearchNotesAdapter;
import com.alroto.bat.modules.search.db.SearchNote;
import com.alroto.bat.utils.SearchDBUtils;
import com.alroto.bat.utils.ToastUtil;
import com.belnelia.registration.MyApplication;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.register.ActivityRegisterDoctorInHospital;
import com.belnelia.registration.utils.LogUtil;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchOneFragment extends BaseFragment {

    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.tv_search_cancel)
    TextView tv_cancel;
    @Bind(R.id.iv_search_cancel)
    ImageView iv_cancel;
    @Bind(R.id.iv_search_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_search_one)
    TextView mLable;
    @Bind(R.id.lv_result)
    PullToRefreshListView mRefreshListView;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.ll_search_top)
    LinearLayout ll_search_top;

    /**
     * Created once per fragment; all three search methods send their requests through it.
     */
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    private SearchListAdapter2 listAdapter;
    /**
     * Shared backing list for listAdapter; it holds beans of three different types, and the item
     * click handler branches on the runtime type of each element.
     */
    private List<Object> mEntryList = new ArrayList<Object>();
    /**
     * Holds every search subscription so onDestroyView can cancel them all together.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    ListView mListView;
    /**
     * Server category names, kept in step with cEntryType and read at index; e.g. index 0 sends
     * Condition through searchAll.
     */
    private String[] sEntryType = {"Condition", "Treatment", "160Hospital", "Doctor", "Information"};
    /**
     * Display labels in the same order as sEntryType; afterBindView shows the one at index.
     */
    private String[] cEntryType = {"疾病", "药品", "医院", "医生", "资讯"};
    /**
     * Category position used to read both arrays above, so it has to stay within 0 to 4.
     */
    private int index = 0;
    private PopupWindow popupWindow;
    private ListView lv_notes;
    private SearchNotesAdapter notesAdapter;
    private List<SearchNote> notes = new ArrayList<>();
    private SearchDBUtils searchDBUtils;
    /**
     * Zero-based page number sent with each request; doSearch resets it to 0, a pull-up adds 1,
     * and a failed pull-up takes that 1 back.
     */
    private int pageIndex = 0;
    /**
     * Trimmed text of the search box, refreshed on every edit by afterTextChanged; every request
     * and saved note reads this field rather than the box itself.
     */
    private String keyword;

    //挂号平台的
    private Handler getDoctor = new Handler() {
        // Receives the doctor lookup result from the HttpClient started in the result click
        // handler and opens the doctor detail screen; a failed or non-zero result, an empty list,
        // or a fragment no longer attached to an activity does nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.obj instanceof Http_GetDocList_Event) {

                Http_GetDocList_Event event = (Http_GetDocList_Event) msg.obj;
                if (event.isValid && event.code == 0) {//返回获取相关号源
                    List<Http_GetDocList_Event.Doc> doctor = (List<Http_GetDocList_Event.Doc>) event.data;
                    if (doctor.isEmpty() || getActivity() == null) {
                        return;
                    }

                    // Only the first returned doctor is passed on.
                    Intent toDoctor = new Intent(getActivity(), ContainerActivity.class);
                    toDoctor.putExtra("DATA_FRAGMENT", "DOCDETAIL");
                    toDoctor.putExtra("DATA_DOCINFO", doctor.get(0));
                    getActivity().startActivity(toDoctor);

                }
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_searchone;
    }

    /**
     * Runs once the views are bound. It sets the label from index, so setsEntryType has to be
     * called before this for the label to match the searched category, then enables both pull
     * directions and attaches the adapter over mEntryList. mListView is assigned here because the
     * text watcher and item click listener set up below both use it.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mLable.setText(cEntryType[index]);
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mListView = mRefreshListView.getRefreshableView();
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(true);
        listAdapter = new SearchListAdapter2(getActivity(), mEntryList);
        mListView.setAdapter(listAdapter);
        // The database helper is created only when the storage permission check passes; otherwise
        // it stays unset until onRequestPermissionsResult.
        if (Utils.checkReadStoragePermissions(context, this)) {
            searchDBUtils = new SearchDBUtils(context);
            searchDBUtils.createTable(SearchNote.class);
        }
        textChangeListener();
        // initPopupWindow hands searchDBUtils to the notes adapter, so it has to run after the
        // permission check above.
        initPopupWindow();
        initOnItemClickListener();

    }

    /**
     * Handles the answer to the storage permission request, checking only the first result. On
     * grant it creates the database and table and replaces the notes adapter built in
     * initPopupWindow, which was given searchDBUtils before it had been set. On denial or an empty
     * result it shows a message and closes the hosting activity.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            searchDBUtils = new SearchDBUtils(context);
            searchDBUtils.createTable(SearchNote.class);
            notesAdapter = new SearchNotesAdapter(context, notes, searchDBUtils);
            lv_notes.setAdapter(notesAdapter);
        } else {
            ToastUtil.show(context, R.string.open_READ_EXTERNAL_STORAGE);
            getActivity().finish();
        }

    }

    @OnClick(R.id.tv_search_cancel)
    void cancelSearch() {
        /**
         * 点击取消搜索框，直接finish
         */
        getActivity().finish();
    }

    /**
     * Does the same as cancelSearch: finishes the hosting activity.
     */
    @OnClick(R.id.iv_search_cancel)
    void rebackSearch() {
        getActivity().finish();
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the result list and this clear
     * button.
     */
    @OnClick(R.id.iv_search_clear)
    void clearSearch() {
        et_search.setText("");
    }

    public SearchOneFragment() {

    }

    /**
     * Only stores the category; the label set in afterBindView and every later request read it, so
     * call it before the view is bound.
     */
    public void setsEntryType(int index) {
        this.index = index;
    }

    //对输入框进行监听
    private void textChangeListener() {
        //根据输入内容显示或隐藏结果列表和清除按钮
        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            //文本改变后
            public void afterTextChanged(Editable s) {
                // Trimming means a box holding only spaces counts as empty, which hides the list
                // and the clear button.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    mListView.setVisibility(View.GONE);
                    iv_clear.setVisibility(View.GONE);
                } else {
                    mListView.setVisibility(View.VISIBLE);
                    iv_clear.setVisibility(View.VISIBLE);
                }

            }
        });
        //输入法上的回车键监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            // Returns true in every case, so the editor action is always consumed. Nothing happens
            // when keyword is empty, and for a key event only ACTION_DOWN acts, so one hardware
            // Enter press, which also delivers an up event, runs one search. The keyword is stored
            // as a note after the search has started.
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (TextUtils.isEmpty(keyword) || (event != null && event.getAction() != KeyEvent.ACTION_DOWN)) {
                    return true;
                }
                doSearch();//进行搜索
                SearchNote searchNote = new SearchNote();
                searchNote.setKeyword(keyword);//保存这次搜索的关键词
                searchDBUtils.save(searchNote);
                return true;
            }
        });
        //点击输入框时弹出搜索记录
        et_search.setOnClickListener(new View.OnClickListener() {
            // Reloads all saved notes from the database into the shared notes list on each tap,
            // then opens the popup below the top bar.
            @Override
            public void onClick(View v) {
                notes.clear();
                notes.addAll(searchDBUtils.findAll(SearchNote.class));
                notesAdapter.notifyDataSetChanged();
                popupWindow.showAsDropDown(ll_search_top);
            }
        });
    }

    /**
     * Dispatches result taps on the runtime type of the element at that position in mEntryList:
     * general entries open a web page, hospitals open ActivityRegisterDoctorInHospital, and
     * doctors start an asynchronous lookup whose result reaches getDoctor.
     */
    private void initOnItemClickListener() {
        //搜索资源之后点击进入详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object obj = mEntryList.get(position);
                if (obj instanceof SearchAllBean.DataEntity.EntryListEntity) {//点击进入疾病、药品或资讯详情
                    SearchAllBean.DataEntity.EntryListEntity entity = (SearchAllBean.DataEntity.EntryListEntity) obj;
                    Intent intent = new Intent(getActivity(), HealthWebActivity.class);
                    String detailUrl = "";
                    // The URL is SERVER_URL plus a path for the entry type plus getBizID(); e.g. a
                    // Condition entry with id 42 gives SERVER_URL + app/ConditionDetail/42. Entry
                    // types other than these three cases leave detailUrl empty.
                    switch (entity.getEntryType()) {
                        case "Condition":
                            intent.putExtra("name", "搜索详情");
                            detailUrl = BaseConstants.SERVER_URL + "app/ConditionDetail/" + entity.getBizID();
                            break;
                        case "Treatment":
                            intent.putExtra("name", "搜索详情");
                            detailUrl = BaseConstants.SERVER_URL + "app/TreatmentDetail/" + entity.getBizID();
                            break;
                        case "Information":
                            intent.putExtra("name", "健康资讯");
                            detailUrl = BaseConstants.SERVER_URL + "App/NewsDetail/" + entity.getBizID();
                            break;
                    }
                    intent.putExtra("url", detailUrl);
                    startActivity(intent);
                } else if (obj instanceof SearchHospitalBean.DataEntity) {//点击医院
                    SearchHospitalBean.DataEntity entity = (SearchHospitalBean.DataEntity) obj;
                    Gson gson = new Gson();
                    // Serializing the bean to JSON and parsing it back copies the fields whose
                    // JSON names match into a CategoryList; the bean's other fields are dropped,
                    // and CategoryList fields with no match are left unset by the parse.
                    CategoryList categoryList = gson.fromJson(gson.toJson(entity), CategoryList.class);

                    Intent intent = new Intent(getActivity(), ActivityRegisterDoctorInHospital.class);
                    Bundle bundle = new Bundle();
                    // The whole object goes in as a Serializable, and selected fields are also
                    // copied under their own keys.
                    bundle.putSerializable("hospital", categoryList);
                    bundle.putString("gc_id", categoryList.AREA_ID);
                    bundle.putString("UNIT_ID", categoryList.UNIT_ID);
                    bundle.putString("UNIT_NAME", categoryList.UNIT_NAME);
                    bundle.putString("ADDRESS", categoryList.ADDRESS);
                    bundle.putString("PHONE", categoryList.PHONE);
                    bundle.putString("UNIT_LEVEL", categoryList.UNIT_LEVEL);
                    bundle.putString("UNIT_DETAIL", categoryList.UNIT_DETAIL);
                    bundle.putString("UNIT_SERVICE", categoryList.UNIT_SERVICE);
                    LogUtil.i("打印医院城市", "160的AREA_ID:" + categoryList.AREA_ID);
                    LogUtil.i("打印医院城市", "160的UNIT_ID:" + categoryList.UNIT_ID);
                    LogUtil.i("打印医院城市", "160的UNIT_NAME:" + categoryList.UNIT_NAME);
                    LogUtil.i("打印医院城市", "160的PHONE:" + categoryList.PHONE);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (obj instanceof SearchDocotrBean.DataEntity) {//点击医生
                    SearchDocotrBean.DataEntity entity = (SearchDocotrBean.DataEntity) obj;


                    // The lookup is keyed by the doctor's user name plus the current user's id; no
                    // result comes back here, it is handled in getDoctor.
                    String accountid = MyApplication.getInstance().getRgUserId();

                    Http_GetDocList_Event event = new Http_GetDocList_Event(entity.getUserName(), accountid);
                    HttpClient httpClient = new HttpClient(getContext(), getDoctor, event);
                    httpClient.start();


                }
            }
        });
    }

    //刷新
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        // Pull-down restarts the search from page 0 through doSearch, which clears the list first.
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            doSearch();
        }

        // Pull-up asks for the next page with the same routing as doSearch but without clearing,
        // so the page is appended; e.g. after page 0 a pull-up requests page 1, and if that fails
        // onError sets pageIndex back to 0.
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            pageIndex++;
            if (index == 2) {
                searchHospital();
            } else if (index == 3) {
                searchDoctor();
            } else {
                searchAll();
            }
        }
    };

    //搜索疾病、药品和资讯
    private void searchAll() {
        // Handles one page of general results: onNext appends the entries, and onCompleted
        // refreshes the adapter and closes the refresh indicator that matches pageIndex, page 0
        // counting as a pull-down.
        Subscriber<SearchAllBean.DataEntity> searchAllSubscriber = new Subscriber<SearchAllBean.DataEntity>() {
            @Override
            public void onCompleted() {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
                if (pageIndex == 0) {
                    mRefreshListView.onPullDownRefreshComplete();
                } else {
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            // On failure the list is hidden. A ReLoginException leads to reLogin, a server failure
            // carrying a message shows that message, and anything else shows the empty-result
            // text. A failed pull-up page is rolled back, so the next pull-up asks for the same
            // page again.
            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.GONE);
                if (e instanceof ReLoginException) {
                    reLogin();
                } else if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();

                }
                if (pageIndex > 0) {
                    pageIndex--;
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onNext(SearchAllBean.DataEntity searchBeans) {
                // A zero count shows a message, yet the entry list is still appended; the adapter
                // is notified only in onCompleted.
                if (searchBeans.getResultCount() == 0) {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();
                }
                listAdapter.setKeyword(keyword);
                mEntryList.addAll(searchBeans.getEntryList());
            }
        };
        // Registering before subscribing lets onDestroyView cancel this request.
        compositeSubscription.add(searchAllSubscriber);
        progressBar.setVisibility(View.VISIBLE);
        // Requests pages of 10 for the category name at index. retry(2) resubscribes to the
        // request up to twice after a failure, so there are up to three attempts. It sits above
        // filter, so a ServerReturnFailException thrown there goes to onError without a retry.
        // filter never returns false: it either throws on a non-zero result code or lets the bean
        // through.
        netClient.searchAll(keyword, sEntryType[index], pageIndex, 10)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SearchAllBean, Boolean>() {
                    @Override
                    public Boolean call(SearchAllBean searchBean) {

                        if (searchBean.getResultCode() != 0) {
                            throw new ServerReturnFailException("" + searchBean.getResultMessage());
                        }
                        return true;
                    }
                })
                .map(new Func1<SearchAllBean, SearchAllBean.DataEntity>() {
                    @Override
                    public SearchAllBean.DataEntity call(SearchAllBean searchBean) {
                        return searchBean.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchAllSubscriber);
    }

    //搜索医院
    private void searchHospital() {
        // Same flow as searchAll, except that the whole SearchHospitalBean reaches onNext without
        // a map step, and the record count and data list are read from it.
        Subscriber<SearchHospitalBean> searchHospitalBeanSubscriber = new Subscriber<SearchHospitalBean>() {
            @Override
            public void onCompleted() {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
                if (pageIndex == 0) {
                    mRefreshListView.onPullDownRefreshComplete();
                } else {
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.GONE);
                if (e instanceof ReLoginException) {
                    reLogin();
                } else if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();

                }
                if (pageIndex > 0) {
                    pageIndex--;
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onNext(SearchHospitalBean searchBeans) {
                if (searchBeans.getRecordsCount() == 0) {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();
                }
                listAdapter.setKeyword(keyword);
                mEntryList.addAll(searchBeans.getData());
            }
        };
        compositeSubscription.add(searchHospitalBeanSubscriber);
        progressBar.setVisibility(View.VISIBLE);
        // Sends the category name at index, 160Hospital when reached through index 2, with the
        // same page size, retry and result-code check as searchAll.
        netClient.searchHospital(keyword, sEntryType[index], pageIndex, 10)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SearchHospitalBean, Boolean>() {
                    @Override
                    public Boolean call(SearchHospitalBean searchBean) {

                        if (searchBean.getResultCode() != 0) {
                            throw new ServerReturnFailException("" + searchBean.getResultMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchHospitalBeanSubscriber);
    }

    //搜索医生
    private void searchDoctor() {
        // Same flow as searchHospital for doctor beans; onError has no separate branch for server
        // messages, so any error other than a ReLoginException shows the empty-result text.
        Subscriber<SearchDocotrBean> searchDoctorSubscriber = new Subscriber<SearchDocotrBean>() {
            @Override
            public void onCompleted() {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.VISIBLE);
                listAdapter.notifyDataSetChanged();
                if (pageIndex == 0) {
                    mRefreshListView.onPullDownRefreshComplete();
                } else {
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                progressBar.setVisibility(View.GONE);
                mRefreshListView.setVisibility(View.GONE);
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();

                }
                if (pageIndex > 0) {
                    pageIndex--;
                    mRefreshListView.onPullUpRefreshComplete();
                }
            }

            @Override
            public void onNext(SearchDocotrBean searchBeans) {
                if (searchBeans.getRecordsCount() == 0) {
                    Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();
                }
                listAdapter.setKeyword(keyword);
                mEntryList.addAll(searchBeans.getData());
            }
        };
        compositeSubscription.add(searchDoctorSubscriber);
        progressBar.setVisibility(View.VISIBLE);
        netClient.searchDoctor(keyword, sEntryType[index], pageIndex, 10)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<SearchDocotrBean, Boolean>() {
                    @Override
                    public Boolean call(SearchDocotrBean searchBean) {

                        if (searchBean.getResultCode() != 0) {
                            throw new ServerReturnFailException("" + searchBean.getResultMessage());
                        }
                        return true;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchDoctorSubscriber);
    }

    //初始化下拉搜索记录
    private void initPopupWindow() {
        View popupView = View.inflate(context, R.layout.dialog_search_popupview, null);
        // The height is 420 pixels and focusable is false, so the search box keeps input focus
        // while the popup is open; with a background drawable set, setOutsideTouchable lets a
        // touch outside close it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, 420, false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E8E8E8")));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        lv_notes = (ListView) popupView.findViewById(R.id.lv_search_notes);
        // searchDBUtils is still unset here if the permission check in afterBindView failed;
        // onRequestPermissionsResult later builds a new adapter with it.
        notesAdapter = new SearchNotesAdapter(context, notes, searchDBUtils);
        lv_notes.setAdapter(notesAdapter);
        lv_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setText fires afterTextChanged, which updates keyword before doSearch reads it;
                // the cursor is then moved to the end of the text.
                String note = notes.get(position).getKeyword();
                et_search.setText(note);
                et_search.setSelection(note.length());
                doSearch();
                popupWindow.dismiss();
            }
        });
        TextView tv = (TextView) popupView.findViewById(R.id.tv_search_clear_notes);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored note, then empties the in-memory copy so the popup list
                // shows nothing.
                searchDBUtils.deleteAll(SearchNote.class);
                notes.clear();
                notesAdapter.notifyDataSetChanged();
            }
        });

    }

    //搜索
    private void doSearch() {
        // Starts a fresh search: pageIndex goes to 0, the list is emptied and shown empty at once,
        // then the request chosen by index runs; e.g. index 2 goes to searchHospital, 3 to
        // searchDoctor, and 0, 1 or 4 to searchAll.
        pageIndex = 0;
        mEntryList.clear();
        listAdapter.notifyDataSetChanged();
        if (index == 2) {
            searchHospital();
        } else if (index == 3) {
            searchDoctor();
        } else {
            searchAll();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels every registered search before the views are destroyed, so no callback touches
        // progressBar or the list after that.
        compositeSubscription.unsubscribe();
        super.onDestroyView();
    }

}
