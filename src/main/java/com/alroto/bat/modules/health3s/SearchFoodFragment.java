/*
 * Lets the user search foods for one day, pick an item from the list and post it as that day's
 * diet entry. Each edit of the search box fires an association lookup for the trimmed text, while
 * the keyboard search action, pull-to-refresh and load-more fetch the paged recommended list
 * instead. Each request builds a fresh HttpUtil tagged with one of three ints, and callBack or
 * callError dispatch on that tag. The request methods and the handlers share dataList, pageIndex
 * and searchKey. The Date passed in the arguments decides both the day the record is posted for
 * and the day handed on after a successful add.
 */
package com.alroto.bat.modules.health3s;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.health3s.adapter.FoodListAdapter;
import com.alroto.bat.modules.health3s.bean.FoodDietBean;
import com.alroto.bat.modules.health3s.bean.FoodListBean;
import com.alroto.bat.modules.health3s.events.FoodCaloryEvent;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class SearchFoodFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "SearchFoodFragment";
    /**
     * Backs the adapter: replies append to it, and a reply clears it first only when pageIndex is
     * 0.
     */
    private List<FoodListBean.DataEntity> dataList;
    private ThumbnailImageLoader thumbnailImageLoader;

    /**
     * Request tags: each request hands one to HttpUtil, and the same value returns to callBack or
     * callError to pick the handling.
     */
    private static final int GET_ASS_FOOD = 1;
    private static final int GET_RECOOMD_FOOD_LIST = 2;
    private static final int POST_DAIT_FOOD = 3;

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.et_health_food_search)
    EditText searchEditText;
    @Bind(R.id.tv_foot_hint)
    TextView tv_foot_hint;
    @Bind(R.id.tv_no_food)
    TextView tv_no_food;
    @Bind(R.id.tv_foodlist)
    TextView tv_foodlist;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;

    private FoodListAdapter adapter;
    /**
     * Replaced by every request, so it refers only to the helper of the latest one.
     */
    private HttpUtil httpUtil;
    /**
     * The association lookup still out. A newer search cancels it, so its older answer cannot
     * replace newer results.
     */
    private Callback.Cancelable associationRequest;
    private Gson mGson;
    private Date foodDate;//接收传过来的具体的食用日期  从而确定添加到哪一天

    /**
     * Zero-based page of the recommended list; a reply that arrives while it is 0 replaces the
     * list, and any higher value appends to it.
     */
    private int pageIndex = 0;
    /**
     * Trimmed text last taken from the search box; both lookups send it as foodName.
     */
    private String searchKey = "";

    public SearchFoodFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_food_search;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initView must run first, since it builds the list and adapter that the network callbacks
        // fill.
        initView();
        initData();
    }

    private void initView() {
        tv_titleBar_title.setText("食物录入");
        mGson = new Gson();

        dataList = new ArrayList<>();
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, 1);
        adapter = new FoodListAdapter(context, dataList);
        listView.setAdapter(adapter);

        // The arguments must carry a Date under foodDate; it is read once here and later drives
        // the posted record, the event and the next screen.
        foodDate = (Date) getArguments().get("foodDate");
        LogUtil.d(TAG, foodDate.toString());

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.d(TAG, "beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(TAG, "onTextChanged count:" + s.length());
                // The foot hint shows only while the box is empty.
                if (s.length() == 0) {
                    tv_foot_hint.setVisibility(View.VISIBLE);
                } else {
                    tv_foot_hint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.d(TAG, "afterTextChanged");
                tv_no_food.setVisibility(View.GONE);
                // Resetting to page 0 makes the next reply replace the list rather than append to
                // it, and clearing the heading leaves no stale label while the lookup runs.
                pageIndex = 0;
                tv_foodlist.setText("");
                searchKey = searchEditText.getText().toString().trim();
                // Every edit sends a lookup, including one that empties the box, in which case
                // searchKey is empty.
                getAssociationFood();
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    LogUtil.d(TAG, "Search");
                    getRefreshData();
                }
                // Returning true consumes every editor action, not only search, so none falls
                // through to the default handling.
                return true;
            }
        });

        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh restarts at page 0 so the reply replaces the list.
                pageIndex = 0;
                getRefreshData();
            }
        });

        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The index is bumped before the request goes out; callError steps it back if that
                // page fails.
                pageIndex++;
                getRefreshData();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                LogUtil.d(TAG, "position:" + position);

                // position is used directly as a dataList index, matching the adapter built over
                // that same list.
                showSubDialog(dataList.get(position));
            }
        });
    }


    private void initData() {

    }


    /**
     * Builds a confirm dialog showing the item's picture, name and calories; only the OK button
     * posts the item, while cancel, the back key or a touch outside just close it.
     */
    private void showSubDialog(final FoodListBean.DataEntity data) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_submit_health_food, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.iv_sub_food);
        TextView foodName = (TextView) v.findViewById(R.id.tv_food_name);
        TextView foodCalory = (TextView) v.findViewById(R.id.tv_food_calory);
        TextView buttonCancel = (TextView) v.findViewById(R.id.tv_submit_cancel);
        TextView buttonOk = (TextView) v.findViewById(R.id.tv_submit_ok);
        thumbnailImageLoader.displayImage(data.getPictureURL(), imageView);
        foodName.setText("" + data.getMenuName());
        foodCalory.setText(data.getHeatQty() + "卡路里");

        final Dialog submitDialog = new Dialog(context, R.style.MyDialogStyle);
        submitDialog.setCancelable(true);
        submitDialog.setCanceledOnTouchOutside(true);
        submitDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDialog.dismiss();
            }
        });
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.d(TAG, "submit");
                addDietFood(data);
                // The dialog closes right after the request is handed off; the outcome is handled
                // in callBack under POST_DAIT_FOOD or in callError.
                submitDialog.dismiss();
            }
        });
        Window window = submitDialog.getWindow();
        // The window is stretched to the screen width, sized to its content height, centred and
        // given its own animation style before it is shown.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        submitDialog.show();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    //把选中的食物添加到当天的饮食记录
    private void addDietFood(FoodListBean.DataEntity data) {
        // Builds one diet record for foodDate, formatted as year-month-day, holding the chosen
        // item with count and order both set to "1".
        String url = BaseConstants.SERVER_URL + "api/EatCircle/AddDietDetails";
        httpUtil = new HttpUtil(context, this, POST_DAIT_FOOD);
        RequestParams params = new RequestParams(url);
        FoodDietBean foodDietBean = new FoodDietBean();
        foodDietBean.setDataDate(new SimpleDateFormat("yyyy-MM-dd").format(foodDate));

        List<FoodDietBean.DietListEntity> dietList = new ArrayList<>();
        FoodDietBean.DietListEntity dietData = new FoodDietBean.DietListEntity();
        dietData.setCalories(data.getHeatQty());
        dietData.setFoodName(data.getMenuName());
        dietData.setCount("1");
        dietData.setOrderNum("1");
        dietData.setImageUrl(data.getPictureURL());
        dietList.add(dietData);
        foodDietBean.setDietList(dietList);

        // The body is marked as JSON, and the Gson string of the bean becomes the whole request
        // body.
        params.setAsJsonContent(true);
        String bodyJson = "";
        bodyJson = NBSGsonInstrumentation.toJson(mGson, foodDietBean);
        params.setBodyContent(bodyJson);
        try {
            // A failure thrown while sending is only printed here, so the dialog still closes and
            // no message is shown.
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //获取推荐食谱列表
    private void getRefreshData() {
        // Sends searchKey, the current pageIndex and a fixed page size of 10.
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetRecommendFoodList";
        httpUtil = new HttpUtil(context, this, GET_RECOOMD_FOOD_LIST);
        RequestParams params = new RequestParams(url);

        params.addBodyParameter("foodName", "" + searchKey);
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("pageSize", "10");


        try {
            // Cancelling first keeps a late association reply from landing on top of the page this
            // request loads.
            HttpUtil.cancel(associationRequest);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取相关联的食谱列表
    private void getAssociationFood() {
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetAssociationFood";
        httpUtil = new HttpUtil(context, this, GET_ASS_FOOD);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("foodName", "" + searchKey);
        try {
            // The previous lookup is cancelled before the new handle is kept, so only the reply to
            // the latest edit is handled.
            HttpUtil.cancel(associationRequest);
            associationRequest = httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void callBack(String data, int tag) {
        FoodListBean foodListBean;
        switch (tag) {
            case GET_ASS_FOOD:
                foodListBean = mGson.fromJson(data, FoodListBean.class);
                // With pageIndex 0 the list is replaced; otherwise the reply is appended to what
                // is already shown.
                if (pageIndex == 0)
                    dataList.clear();
                // An empty result message labels the list as matches and hides the no-food note; a
                // non-empty one switches only the heading.
                if (TextUtils.isEmpty(foodListBean.getResultMessage())) {
                    tv_foodlist.setText("匹配食物列表");
                    tv_no_food.setVisibility(View.GONE);
                } else {
                    tv_foodlist.setText("推荐食物列表");
                }
                dataList.addAll(foodListBean.getData());

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Association results are not paged, so load-more is turned off for them; the
                // recommended list turns it back on.
                ptrClassicFrameLayout.setLoadMoreEnable(false);
                break;
            case GET_RECOOMD_FOOD_LIST:
                foodListBean = mGson.fromJson(data, FoodListBean.class);
                if (pageIndex == 0)
                    dataList.clear();
                if (TextUtils.isEmpty(foodListBean.getResultMessage())) {
                    tv_foodlist.setText("匹配食物列表");
                    tv_no_food.setVisibility(View.GONE);
                } else {
                    tv_foodlist.setText("推荐食物列表");
                    // Unlike the association case, a result message here also shows the no-food
                    // note.
                    tv_no_food.setVisibility(View.VISIBLE);
                }

                dataList.addAll(foodListBean.getData());

                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Load-more is turned back on because an association reply turns it off.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // Once recordsCount is no greater than the items held, loadMoreComplete(false)
                // stops further loading. Example: with 25 records, loads at index 0, 1 and 2 bring
                // the list to 10, 20 and 25 items, and only after the third does 25 <= 25 hold.
                if (foodListBean.getRecordsCount() <= dataList.size())
                    ptrClassicFrameLayout.loadMoreComplete(false);
                break;
            case POST_DAIT_FOOD: {
                ToastUtil.show(context, "添加成功");
                // The event carries foodDate; the home container is then started with a fragment
                // value of 23 and the same date, and the hosting activity finishes.
                EventBus.getDefault().post(new FoodCaloryEvent(foodDate));
                Intent intent = new Intent(context, HomeContainerActivity.class);
                intent.putExtra("fragment", 23);
                intent.putExtra("foodDate", foodDate);
                startActivity(intent);
                getActivity().finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Failures are logged; a failed list request ends the refresh and steps back the page index.
        LogUtil.e(TAG, e.getMessage());
        // Undoing the bump made in loadMore means the next load-more asks for the same page again,
        // and passing true keeps load-more available; association and post failures get only the
        // log line.
        if (tag == GET_RECOOMD_FOOD_LIST) {
            ptrClassicFrameLayout.refreshComplete();
            if (pageIndex > 0) {
                pageIndex--;
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }
}
