/*
 * Shows two linked lists: categories on the left and, on the right, a paged list of items for the
 * chosen category, where an item not yet flagged can be added through a confirmation dialog.
 * Startup asks for the categories, and their reply selects the first one and loads its items.
 * Every later list request reads the shared categoryID and pageIndex fields. All replies reach
 * callBack, told apart by the tag given to each HttpUtil, while isOnrefresh and isOnLoadmore carry
 * refresh and load-more state from the request to its reply. An add or delete reply reloads the
 * right list from page 0.
 */
package com.alroto.bat.modules.main.scheme;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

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
import com.alroto.bat.modules.main.adapter.SchemeListAdapter;
import com.alroto.bat.modules.main.adapter.SchemeTypeAdapter;
import com.alroto.bat.modules.main.bean.SchemeBean;
import com.alroto.bat.modules.main.bean.SchemeTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class MoreSchemeFragment extends BaseFragment implements NetWorkCallBack, SchemeListAdapter.IRightlayoutListener {
    private static final String TAG = "MoreSchemeFragment";
    /**
     * Request tags; callBack switches on them, and callError checks for the list tag to undo a
     * load-more.
     */
    private static final int HTTP_GET_TYPE = 1;
    private static final int HTTP_GET_SCHEME_LIST = 2;
    private static final int HTTP_ADD_SCHEME = 3;
    private HttpUtil httpUtil;
    private Gson mGson;

    @Bind(R.id.lv_leftscheme) ListView leftListView;
    @Bind(R.id.ptrclassicframelayout) PtrClassicFrameLayout mPtrClassicFrameLayout;
    @Bind(R.id.listview) ListView rightListView;

    private SchemeTypeAdapter lifeAdapter;
    private List<SchemeTypeBean.DataBean> list;
    private SchemeListAdapter rightAdapter;
    private List<SchemeBean.DataBean> rightList;
    private String leftURL = BaseConstants.SERVER_URL + "api/trainingteacher/GetProgrammesType";
    /**
     * Category whose items the right list shows; it is 0 until the categories reply picks the
     * first entry.
     */
    private int categoryID = 0;
    private int pageIndex = 0;
    /**
     * Set by pull-to-refresh and cleared by the list reply, which then empties the right list and
     * ends the refresh indicator.
     */
    private boolean isOnrefresh = false;
    /**
     * Set by load-more and cleared by the list reply or by callError, each of which also ends the
     * load-more indicator.
     */
    private boolean isOnLoadmore = false;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_morescheme;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Views and adapters must exist before the category request goes out, because its reply
        // fills list and calls into lifeAdapter.
        intView();
        intData();
    }

    private void intView(){
        mGson = new Gson();
        list = new ArrayList<>();
        lifeAdapter = new SchemeTypeAdapter(context,list);
        leftListView.setAdapter(lifeAdapter);
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category starts again at page 0, so the reply replaces the right list
                // instead of appending to it.
                pageIndex = 0;
                lifeAdapter.setSelectItem(position);
                lifeAdapter.notifyDataSetChanged();
                categoryID = list.get(position).getCategoryID();
                getSchemeList();
            }
        });
        rightList = new ArrayList<>();
        rightAdapter = new SchemeListAdapter(context,rightList,1);
        // Registering as listener routes row actions from the adapter to rightClick and itemClick.
        rightAdapter.setListener(this);
        rightListView.setAdapter(rightAdapter);
        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isOnrefresh = true;
                pageIndex = 0;
                getSchemeList();
            }
        });
        // Load-more is on from the start and is turned off only by setNoMoreData in callBack.
        mPtrClassicFrameLayout.setLoadMoreEnable(true);
        mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isOnLoadmore = true;
                pageIndex++;
                getSchemeList();
            }
        });
    }

    private void intData(){
        getLeftTypeData();
    }

    public void getLeftTypeData(){
        httpUtil = new HttpUtil(context, this, HTTP_GET_TYPE);
        try {
            httpUtil.get(new RequestParams(leftURL));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void getSchemeList(){
        // The page size is fixed at 10, matching the % 10 check in callBack. For example,
        // categoryID 5 and pageIndex 1 ask for categoryID=5&pageSize=10&pageIndex=1.
        String listURL = BaseConstants.SERVER_URL + "api/trainingteacher/GetMoreProgrammes?categoryID="
                + categoryID + "&pageSize=10&pageIndex=" + pageIndex;

        httpUtil = new HttpUtil(context,this,HTTP_GET_SCHEME_LIST);
        try{
            httpUtil.get(new RequestParams(listURL));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    private void addScheme(SchemeBean.DataBean bean){
        String addSchemeURL ;
        // The item's flag picks the endpoint: true calls DelProgramme and false calls
        // InsertProgramme, each with the item's ID as templateID.
        if(bean.isIsFlag()){
            addSchemeURL = BaseConstants.SERVER_URL + "api/trainingteacher/DelProgramme?templateID=" + bean.getID();
        }else {
            addSchemeURL = BaseConstants.SERVER_URL + "api/trainingteacher/InsertProgramme?templateID=" + bean.getID();
        }

        httpUtil = new HttpUtil(context, this, HTTP_ADD_SCHEME);
        try{
            httpUtil.get(new RequestParams(addSchemeURL));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showSchemeType(){
        lifeAdapter.setSelectItem(0);
        lifeAdapter.notifyDataSetChanged();
        // The categories reply must hold at least one entry, since list.get(0) throws on an empty
        // list.
        categoryID = list.get(0).getCategoryID();
        getSchemeList();
    }

    private void showSchemeList(){
        rightAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag){
            case HTTP_GET_TYPE:
                SchemeTypeBean schemeType = mGson.fromJson(data, SchemeTypeBean.class);
                // Old categories are dropped so that a repeated request replaces them instead of
                // adding to them.
                if(list.size() > 0){
                    list.clear();
                }
                if(schemeType != null && schemeType.getData().size() > 0){
                    list.addAll(schemeType.getData());
                }
                showSchemeType();
                break;
            case HTTP_GET_SCHEME_LIST:
                SchemeBean bean = mGson.fromJson(data, SchemeBean.class);
                // Page 0 counts as a refresh too. A category change or an add reply resets
                // pageIndex, so its reply also clears the list and ends the refresh indicator.
                if (isOnrefresh || pageIndex == 0) {
                    isOnrefresh = false;
                    rightList.clear();
                    mPtrClassicFrameLayout.refreshComplete();
                }

                if (isOnLoadmore) {
                    isOnLoadmore = false;
                    mPtrClassicFrameLayout.loadMoreComplete(true);
                }
                if(bean != null && bean.getData().size() > 0){
                    rightList.addAll(bean.getData());
                    // A partial page of 10 means there is nothing more to load
                    if(rightList.size() % 10 != 0){
                        // For example, pages of 10 and then 7 leave 17 rows, and 17 % 10 is 7, so
                        // load-more stops; 20 rows leave it open.
                        mPtrClassicFrameLayout.setNoMoreData();
                    }
                }
                showSchemeList();
                break;
            case HTTP_ADD_SCHEME:
                // The reply body is not read; the right list is reloaded from page 0 to show the
                // changed state.
                pageIndex = 0;
                getSchemeList();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Clears both flags and ends both indicators, whichever request failed; a failed load-more
        // steps pageIndex back so the page is asked again.
        if (tag == HTTP_GET_SCHEME_LIST && isOnLoadmore) {
            pageIndex--;
        }
        isOnrefresh = false;
        isOnLoadmore = false;
        mPtrClassicFrameLayout.refreshComplete();
        mPtrClassicFrameLayout.loadMoreComplete(true);
    }

    @Override
    public void rightClick(final SchemeBean.DataBean bean) {
        // Taps on items already flagged do nothing. For the others, the dialog asks first, and
        // only the positive button sends the request.
        if(!bean.isIsFlag()){
            new AlertDialog.Builder(context).setMessage(bean.isIsFlag() ? "您要删除方案吗?":"您要添加方案吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            addScheme(bean);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        // The negative button only closes the dialog.
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    }).show();
        }
    }

    @Override
    public void itemClick(SchemeBean.DataBean bean) {

    }
}
