/*
 * Searches recommended users by keyword and shows them in a pull-to-refresh list with paging.
 * Typing updates the shared keyword and reveals a submit row. The submit click, the keyboard
 * search action, an automatic refresh shortly after setup and any FollowEvent all go through
 * getRefreshData, while loading at the list end goes through getLoadMoreData. Both send GET
 * requests through HttpUtil with this fragment as callback, tagged so that callBack and callError
 * can tell a first page from a later one. callBack then replaces or extends dataList, refreshes
 * the adapter, and switches to the no-result panel when the list ends empty.
 */
package com.alroto.bat.modules.study.page;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.adapter.UserListAdapter;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.bean.UserListBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.groupUtil.GroupCommonMethod;
import com.alroto.bat.modules.study.listener_interface.UserItemListener;
import com.alroto.bat.views.LoadingDialogFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchRecommendFragment extends BaseFragment implements UserItemListener, NetWorkCallBack {
    /**
     * Latest search text. The watcher stores it trimmed, the editor action stores it as typed, and
     * both request builders URL-encode it with Uri.encode.
     */
    private String keyword = "";
    private List<UserBean> dataList = new ArrayList<>();
    /**
     * Overwritten from the fragment arguments in afterBindView and sent as the AccountType query
     * parameter.
     */
    private int accountType =1;
    private UserListAdapter adapter;
    /**
     * Compared with the size of each result to decide when no more pages exist. The request URLs
     * hard-code the same 10.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Zero-based index of the last page requested. A refresh resets it to 0, loadMore increments
     * it before requesting, and a failed load more decrements it again so the next attempt asks
     * for the same page.
     */
    private int page = 0;
    /**
     * Request tags passed to HttpUtil and echoed back to callBack and callError to pick first-page
     * or next-page handling.
     */
    private static final int GETREFRESHDATA = 1001;
    private static final int GETLOADMOREDATA = 1002;
    private Gson mGson;
    private LoadingDialogFragment loadingDialogFragment;
    private HttpUtil httpUtil;




    /**
     * Filled by the generated view binder during bind and set back to null by its unbind.
     */
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.et_search)
    EditText et_search;
    @Bind(R.id.ll_search_submit)
    LinearLayout ll_search_submit;
    @Bind(R.id.rl_no_result)
    RelativeLayout rl_no_result;
    @Bind(R.id.tv_no_result)
    TextView tv_no_result;
    @Bind(R.id.tv_search_content)
    TextView tv_search_content;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_recommend;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so onEvent receives FollowEvent only between
        // the two.
        EventBus.getDefault().register(this);
        mGson = new Gson();
        // getArguments must return a bundle here, otherwise this call throws. A bundle without the
        // key yields 0.
        accountType = getArguments().getInt("accountType");
        initTopBar();

        loadingDialogFragment = new LoadingDialogFragment();
        intiListView();
        textChangeListener();
        // Focus is requested in a posted runnable, so it runs after afterBindView returns rather
        // than during setup.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                et_search.requestFocusFromTouch();
            }
        });
    }
    /**
     * titleBar处理
     */
    private void initTopBar() {

    }

    private void intiListView() {
        adapter = new UserListAdapter(context, dataList, this);
        listView.setAdapter(adapter);
        // Runs 150 ms later. autoRefresh starts onRefreshBegin, so the first page is loaded with
        // the still-empty keyword before anything is typed.
        ptrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ptrClassicFrameLayout.autoRefresh(true);
            }
        }, 150);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 0;
                getRefreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // page is advanced before the request reads it. After a first page it becomes 1,
                // so the second page is requested.
                page++;
                getLoadMoreData();

            }
        });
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
                // Every edit hides both the result list and the no-result panel, so old results do
                // not stay under new text until a search runs.
                rl_no_result.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                keyword = s.toString().trim();
                if(!TextUtils.isEmpty(keyword)){
                    tv_search_content.setText(keyword);
                    // The submit row echoes the trimmed text and appears only when that text is
                    // non-empty. getRefreshData hides it again.
                    ll_search_submit.setVisibility(View.VISIBLE);
                }else {
                    ll_search_submit.setVisibility(View.GONE);

                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard is hidden for any editor action, but a request is sent only for the
                // search action with non-empty text. Returning false otherwise leaves the event to
                // default handling.
                keyword = v.getText().toString();
                hideSoftKeyboard();
                if(!TextUtils.isEmpty(keyword) && actionId == EditorInfo.IME_ACTION_SEARCH){
                        keyword = v.getText().toString();
                        getRefreshData();
                        return true;
                    }
                return false;
            }
        });
    }
    @OnClick(R.id.ll_search_submit)
    void clickToSearch(){
        hideSoftKeyboard();
        getRefreshData();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowEvent event) {
        getRefreshData();
    }

    private void getRefreshData() {
        // a refresh always fetches the first page, so paging restarts from it
        page = 0;
        // Hides the submit row and shows the list before the response arrives. callBack may then
        // swap the list for the no-result panel.
        ll_search_submit.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        try {
            httpUtil = new HttpUtil(context, this, GETREFRESHDATA);
            // The URL always asks for pageIndex 0 and pageSize 10, with the current accountType
            // and encoded keyword.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/RecommendedUsers?pageIndex=0&pageSize=10&AccountType=" + accountType + "&keyword=" + Uri.encode(keyword)));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    private void getLoadMoreData() {
        try {
            httpUtil = new HttpUtil(context, this, GETLOADMOREDATA);
            // Same request as a refresh, except pageIndex comes from page, which loadMore has
            // already incremented.
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "api/Account/RecommendedUsers?pageIndex=" + page + "&pageSize=10&AccountType=" + accountType + "&keyword=" + Uri.encode(keyword)));
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
    @OnClick(R.id.tv_top_left)
    void goBack(){
        hideSoftKeyboard();
        ((BaseFragmentActivity)getContext()).onBackPressed();
    }

    @Override
    public void jumpUserInfo(View view) {
        try {
            Object object = view.getTag();
            // A tag that is not a UserBean is ignored. Otherwise the tapped user's id and account
            // type, not this fragment's accountType field, go to GroupContainerActivity, with ptk
            // fixed at 2.
            if (object instanceof UserBean) {
                int accountID = ((UserBean) object).accountId;
                int accountType = ((UserBean) object).accountType;
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("other", accountID);
                intent.putExtra("ptk", 2);
                intent.putExtra("accountType", accountType);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void changeFollow(View view) {
        try {
            // A tag of another type throws ClassCastException, which is caught and logged.
            UserBean bean = (UserBean) view.getTag();
            if (bean != null) {
                // A null tag does nothing. Otherwise the follow request is handed to
                // GroupCommonMethod with the shared loading dialog and this fragment.
                GroupCommonMethod.follow(context, bean, loadingDialogFragment, this, fragmentManager);
            }
        } catch (Exception e) {
            Log.e("SearchRecommendFragment", "changeFollow failed", e);
        }
    }
    private void resultNull() {
        listView.setVisibility(View.GONE);
        rl_no_result.setVisibility(View.VISIBLE);
        // Keywords longer than 10 characters are cut to their first 9 plus "...", so the shown
        // text is at most 12 characters. The same expression is recomputed for both span offsets.
        SpannableStringBuilder style = new SpannableStringBuilder("没有搜到 \"" + (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword) + "\" 相关内容\n建议您尝试其他相关词");
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        ForegroundColorSpan graySpan = new ForegroundColorSpan(getResources().getColor(R.color.common_text3));
        // The red span starts at index 6, right after the fixed prefix and opening quote, and
        // covers just the shown keyword. The gray span starts 12 past the shown length, six
        // characters after the keyword ends, and runs to the end. Example: keyword "abcdefghijkl"
        // is shown as "abcdefghi...", giving red from 6 to 18 and gray from 24.
        style.setSpan(redSpan, 6, 6 + (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        style.setSpan(graySpan, (keyword.length() > 10 ? keyword.substring(0, 9) + "..." : keyword).length() + 12, style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_no_result.setText(style);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void callBack(String data, int tag) {
        UserListBean userListBean;
        UserListBean moreUserListBean;
        switch (tag) {
            case GETREFRESHDATA:
                // dataList is replaced only when the response carries a data list. A null list
                // keeps the previous rows, and an empty resulting list shows the no-result panel.
                userListBean = mGson.fromJson(data, UserListBean.class);
                if (userListBean.data != null) {
                    dataList.clear();
                    dataList.addAll(userListBean.data);

                }
                if(dataList.size()==0){
                    resultNull();
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Load more is switched on after each successful refresh. A first page under 10
                // rows, for example 7, then marks no more data, while exactly 10 lets the next
                // loadMore request page 1.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                if (dataList.size() < PAGE_SIZE)
                    ptrClassicFrameLayout.setNoMoreData();
                break;
            case GETLOADMOREDATA:
                moreUserListBean = mGson.fromJson(data, UserListBean.class);
                // New rows are appended and the footer is released. A short page, for example 4
                // rows, ends paging, and a null data list ends paging without touching the list.
                if (moreUserListBean.data != null) {
                    List<UserBean> moreData = moreUserListBean.data;
                    if (moreData.size() > 0) {
                        dataList.addAll(moreData);
                        adapter.notifyDataSetChanged();
                    }
                    ptrClassicFrameLayout.loadMoreComplete(true);
                    if (moreData.size() < PAGE_SIZE)
                        ptrClassicFrameLayout.setNoMoreData();
                    if(dataList.size()==0){
                        resultNull();
                    }
                } else
                    ptrClassicFrameLayout.setNoMoreData();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag){
            case GETREFRESHDATA:
                ptrClassicFrameLayout.refreshComplete();
                break;
            case GETLOADMOREDATA:
                // Undoes the increment from loadMore so a retry asks for the same page index.
                page--;
                ptrClassicFrameLayout.loadMoreComplete(true);
                break;
        }
        // The exception message is toasted when present, otherwise the generic network-error
        // string.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("lxg",e.getMessage());
    }

}
