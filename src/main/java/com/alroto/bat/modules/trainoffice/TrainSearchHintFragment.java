/*
 * Shows search hints for a keyword as it is typed and opens a results fragment for the keyword the
 * user picks. Each text change records searchTime and posts a check one second later, and
 * getListData runs only if no newer keystroke came in the meantime. getListData fills the adapter
 * from the server and drops any answer for text that is no longer in the box. Picking a hint, or
 * pressing Enter on non-empty text, puts a TrainSearchDataFragment carrying that keyword into the
 * container. The noData flag, set when a lookup returns nothing, blocks the Enter path.
 */
package com.alroto.bat.modules.trainoffice;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.trainoffice.bean.SearchHindBean;
import com.alroto.bat.views.HHEmptyView;

import org.xutils.http.RequestParams;

public class TrainSearchHintFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_train_search_hint;
    }

    @Bind(R.id.list_view)
    ListView mListView;

    @Bind(R.id.empty_view)
    HHEmptyView emptyView;

    @Bind(R.id.search_edit)
    EditText searchEdit;

    private QuickAdapter<SearchHindBean.Data> mAdapter;
    /**
     * Time of the latest text change, so each pending delayed check can tell whether typing has
     * paused since it was posted.
     */
    private long searchTime;
    /**
     * True after a lookup returned no hints, which stops Enter from opening results. It is reset
     * when the box is emptied or a new answer arrives.
     */
    private boolean noData = false;

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears for the search box that just took focus.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        initView();
        initData();
    }

    private void initView() {

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                TrainSearchDataFragment mDataFragment = new TrainSearchDataFragment();
                Bundle bundle = new Bundle();
                // The tapped hint's title is passed to the results fragment under "keyword", the
                // same key the Enter path uses.
                bundle.putString("keyword", mAdapter.getItem(position).getTitle());
                mDataFragment.setArguments(bundle);
                jumpToFragment(R.id.container, mDataFragment);
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key down stops one Enter press from firing twice, once on down
                // and once on up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Enter is consumed only when it navigates. With an empty box or noData it
                    // returns false, so the key gets its default handling.
                    if (!TextUtils.isEmpty(searchEdit.getText().toString()) && !noData) {
                        TrainSearchDataFragment mDataFragment = new TrainSearchDataFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("keyword", searchEdit.getText().toString());
                        mDataFragment.setArguments(bundle);
                        jumpToFragment(R.id.container, mDataFragment);
                        return true;
                    }
                }
                return false;
            }
        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                // Emptying the box clears the hints, resets noData and hides the empty view. The
                // delayed check below also skips empty text.
                if (TextUtils.isEmpty(s.toString())) {
                    mAdapter.clear();
                    noData = false;
                    emptyView.setVisibility(View.GONE);
                }
                searchTime = System.currentTimeMillis();
                // Only query once typing has paused
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example: keys at 0 ms and 500 ms leave searchTime at 500. The check
                        // posted at 0 runs at 1000, sees 500, which is not over 900, and skips.
                        // The check posted at 500 runs at 1500, sees 1000 and queries once.
                        if (System.currentTimeMillis() - searchTime > 900 && !TextUtils.isEmpty(s.toString())) {
                            emptyView.setVisibility(View.GONE);
                            getListData(s.toString());
                        }
                    }
                }, 1000);

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    private void initData() {
        // Each hint row shows only the item's title.
        mAdapter = new QuickAdapter<SearchHindBean.Data>(getActivity(), R.layout.item_train_search_hint) {
            @Override
            protected void convert(BaseAdapterHelper helper, SearchHindBean.Data item) {
                helper.setText(R.id.keyword, item.getTitle());
            }
        };
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.left_img)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img:
                // After popping the back stack, the keyboard is hidden using the clicked view's
                // window token.
                backStack();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                break;
        }
    }

    private void getListData(final String keyHint) {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String body, int flag) {
                // An answer for other text than the one now typed is outdated and dropped.
                if (!keyHint.equals(searchEdit.getText().toString())) {
                    return;
                }
                Gson gson = new Gson();
                // Every hint answer replaces the whole list rather than adding to it.
                SearchHindBean bean = gson.fromJson(body, SearchHindBean.class);
                mAdapter.clear();
                if (bean.getData() != null) {
                    mAdapter.addAll(bean.getData());
                }
                // noData starts false and is set only when data is null or empty. Example: an
                // empty array leaves the list empty and shows the no-data message.
                noData = false;
                emptyView.setVisibility(View.GONE);
                if (bean.getData() == null || bean.getData().size() == 0) {
                    noData = true;
                    emptyView.nullData(context.getResources().getString(R.string.temporarily_no_data));
                }
            }

            @Override
            public void callError(Throwable e, int flag) {
                // A failed lookup only shows a toast, and the list and noData keep their previous
                // state.
                ToastUtil.show(context, e.getMessage());

            }
        });
        // The hint endpoint takes the typed text as the "keyword" query parameter.
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Course/BatAutoComplete");
        params.addQueryStringParameter("keyword", keyHint);
        try {
            // An exception thrown while issuing the request is only printed, and the list keeps
            // its contents.
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
