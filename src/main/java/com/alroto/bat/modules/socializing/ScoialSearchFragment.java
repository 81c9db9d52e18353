package com.alroto.bat.modules.socializing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.adapter.SearchSnsAdapter;
import com.alroto.bat.modules.socializing.bean.SearchSns;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a keyword search over topics, posts and accounts and shows the hits in one list, grouped
 * under heading rows. The first search uses the "keyWord" intent extra, and later ones start from
 * the keyboard's editor action. Each doSearch stores its key in searchKey, and the callback drops
 * any answer whose key no longer matches. setListData flattens the parsed groups into results, the
 * list the adapter shows. Tapping a row opens the matching topic, post or profile page by its
 * result type.
 */
@NBSInstrumented
public class ScoialSearchFragment extends BaseFragment {
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.et_consult_search)
    EditText etConsultSearch;
    @Bind(R.id.iv_consult_delete)
    ImageView ivConsultDelete;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * searchSns holds the last parsed response; results is the flattened list shared with the
     * adapter and refilled in place.
     */
    private List<SearchSns> searchSns;
    private List<SearchSns.BodyBean.ContentBean> results;
    private String searchKey;
    private SearchSnsAdapter searchAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scoial_search;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText(R.string.discover);
        String keyWord=getActivity().getIntent().getStringExtra("keyWord");
        etConsultSearch.setText(keyWord);
        // The response callback uses results and searchAdapter, which are created a few lines
        // below, so it relies on the answer arriving after afterBindView has finished.
        doSearch(keyWord);
        initEditText();
        // results is assigned inline and handed to the adapter, so setListData can refill this
        // same list instance.
        searchAdapter=new SearchSnsAdapter(context,results=new ArrayList<SearchSns.BodyBean.ContentBean>());
        listView.setAdapter(searchAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A row whose result type matches none of the three values does nothing when
                // tapped.
                SearchSns.BodyBean.ContentBean contentBean=searchAdapter.getItem(position);
                String type=contentBean.getResultType();
                if("topic_info".equals(type)){
                    TopicDetailFragment.jumpThisPage(context,null,contentBean.getId() );
                }
                if("post_info".equals(type)){
                    PostDetailFragment.jumpThisPage(context,null,contentBean.getId());
                }
                if("account_info".equals(type)){
                    PersonalPageFragment.jumpThisPage(context,contentBean.getId());
                }
            }
        });
    }

    private void initEditText(){
        // Any editor action triggers this. An empty key only shows a toast and sends no request,
        // the keyboard is closed either way, and returning true consumes the action.
        etConsultSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String key = etConsultSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.show(context, "关键词不能为空");
                } else {
                    doSearch(key);
                }
                KeyBoardUtils.closeKeybord(etConsultSearch, context);
                return true;
            }
        });
    }

    @OnClick({R.id.iv_titleBar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * 搜索
     */
    private void doSearch(final String key) {
        // Set before sending, so answers to earlier requests fail the key check. For example,
        // searching "a" then "ab" leaves searchKey "ab", and the late answer for "a" is ignored;
        // TextUtils.equals also treats two nulls as equal.
        searchKey = key;
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String head, int tag) {
                // An answer for an earlier search than the last one is outdated and dropped.
                if (!TextUtils.equals(key, searchKey)) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(head);
                    Gson gson = new Gson();
                    // A response without a resultData array is parsed as an empty list, so
                    // setListData clears the visible results.
                    String dataString = jsonObject.optJSONArray("resultData") == null
                            ? "[]" : jsonObject.optJSONArray("resultData").toString();
                    Type listType = new TypeToken<List<SearchSns>>() {
                    }.getType();
                    searchSns = gson.fromJson(dataString, listType);
                    setListData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
            }
        });
        ScoialHttpEvent.searchScoial(httpUtil, key);
    }

    private void setListData() {
        // Groups are appended in a fixed order (topics, posts, accounts) whatever the response
        // order, and the last group of a repeated type wins. Example: 2 topics, 0 posts and 3
        // accounts give 7 rows: heading, 2 topics, heading, 3 accounts.
        results.clear();
        List<SearchSns.BodyBean.ContentBean> topics = null, posts = null, friends = null;
        for (SearchSns searchSnsItem : searchSns) {
            if ("topic_info".equals(searchSnsItem.getType())) {
                topics = searchSnsItem.getBody().getContent();
            }
            if ("post_info".equals(searchSnsItem.getType())) {
                posts = searchSnsItem.getBody().getContent();
            }
            if ("account_info".equals(searchSnsItem.getType())) {
                friends = searchSnsItem.getBody().getContent();
            }
        }
        if (topics != null && !topics.isEmpty()) {
            results.add(new SearchSns.BodyBean.ContentBean("相关话题"));
            results.addAll(topics);
        }
        if (posts != null && !posts.isEmpty()) {
            results.add(new SearchSns.BodyBean.ContentBean("相关帖子"));
            results.addAll(posts);
        }
        if (friends != null && !friends.isEmpty()) {
            results.add(new SearchSns.BodyBean.ContentBean("相关好友"));
            results.addAll(friends);
        }
        searchAdapter.notifyDataSetChanged();

    }

    /**
     * Opens the container activity in SEARCH mode; afterBindView reads the "keyWord" extra back
     * from the activity intent.
     */
    public static void jumpThisPage(Context context,String keyWord) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra(SocialContainerActivity.FRAGMENT_TYPE_KEY, SocialContainerActivity.SEARCH);
        intent.putExtra("keyWord",keyWord);
        context.startActivity(intent);
    }


}
