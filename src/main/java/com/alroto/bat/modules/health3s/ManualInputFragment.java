/*
 * Sends a meal photo to the server for a calorie estimate, then shows a paged list of foods the
 * server recommends for the recognised name and lets the user add one to that day's diet. After
 * binding, initData opens a loading dialog and a worker thread compresses the image to Base64,
 * then hands off to a Handler that posts it. Every request goes through a fresh HttpUtil whose tag
 * picks the branch in callBack or callError. The calorie reply builds the list header and loads
 * page 0; list replies fill dataList; a successful diet post broadcasts an EventBus event and
 * opens the next screen. pageIndex is shared by refresh, load-more and error handling.
 */
package com.alroto.bat.modules.health3s;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.health3s.adapter.FoodListAdapter;
import com.alroto.bat.modules.health3s.bean.CalorieBean;
import com.alroto.bat.modules.health3s.bean.FoodDietBean;
import com.alroto.bat.modules.health3s.bean.FoodListBean;
import com.alroto.bat.modules.health3s.events.FoodCaloryEvent;
import com.alroto.bat.modules.home.HomeContainerActivity;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class ManualInputFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "ManualInputFragment";
    private Gson mGson;
    private ThumbnailImageLoader thumbnailImageLoader;
    /**
     * Backing list shared with the adapter; each item sits one position below its ListView
     * position because of the header view.
     */
    private List<FoodListBean.DataEntity> dataList;
    private FoodListAdapter adapter;
    private LoaderNativeImage loaderNativeImage;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @Bind(R.id.listView)
    ListView listView;
    /**
     * Read from the hosting activity's intent, not from the fragment arguments.
     */
    private String currentImgePath = "";
    /**
     * Replaced for each request; the tag it is built with decides which callBack branch handles
     * the reply.
     */
    private HttpUtil httpUtil;


    private FoodListBean foodListBean;
    private CalorieBean calorieBean;
    private View headView;
    private Handler mHandler;
    /**
     * Written by the worker thread in getCalorieFromPicForHealth and read in the Handler after the
     * SUCCESS message.
     */
    private String base64Str;
    /**
     * Only created when an image path is present; callBack and callError close it.
     */
    private Dialog mDialog;

    /**
     * The first three constants are HttpUtil tags; SUCCESS is the Handler message code.
     */
    private static final int GET_CALORIE_FROM_PIC = 1;
    private static final int GET_RECOOMD_FOOD_LIST = 2;
    private static final int POST_DAIT_FOOD = 3;
    private static final int SUCCESS = 0;
    private Date foodDate;
    /**
     * Zero-based page sent to the server; page 0 replaces the list, higher pages append.
     */
    private int pageIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manual_input;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        initData();
    }

    /**
     * Builds the list header from calorieBean, so it must run after the calorie reply is parsed;
     * each call adds another header.
     */
    private void initHeadView() {
        headView = LayoutInflater.from(context).inflate(R.layout.view_input_calory, null);
        ImageView iv_health_food = (ImageView) headView.findViewById(R.id.iv_health_food);
        RelativeLayout rl_food_base = (RelativeLayout) headView.findViewById(R.id.rl_food_base);
        TextView tv_food_name = (TextView) headView.findViewById(R.id.tv_food_name);
        TextView tv_food_calory = (TextView) headView.findViewById(R.id.tv_food_calory);
        TextView tv_fail_content = (TextView) headView.findViewById(R.id.tv_fail_content);
        TextView tv_foodlist = (TextView) headView.findViewById(R.id.tv_foodlist);
        // The header shows the same local photo that was uploaded.
        loaderNativeImage.displayImage(currentImgePath, iv_health_food);
        // Missing or unparsable calorie text counts as zero; decimal text such as "12.5" is accepted.
        double calory;
        try {
            calory = Double.parseDouble(calorieBean.getData().getCalorie());
        } catch (Exception e) {
            calory = 0;
        }
        // For example "250" shows name and calories under a recommended-foods title, while "0" or
        // "abc" hides the food block, shows the failure text and uses the matched-foods title.
        if (calory > 0) {
            //成功加载
            tv_food_name.setText(calorieBean.getData().getName());
            tv_food_calory.setText(calorieBean.getData().getCalorie() + "卡路里");
            tv_foodlist.setText("推荐食物列表");
        } else {
            rl_food_base.setVisibility(View.GONE);
            tv_fail_content.setVisibility(View.VISIBLE);
            tv_foodlist.setText("匹配食物列表");
        }
        // The header takes list position 0, which is why item clicks subtract one.
        listView.addHeaderView(headView);
    }

    private void initView() {
        tv_titleBar_title.setText("添加食物");
        // foodDate comes from the fragment arguments while the image path comes from the activity
        // intent.
        currentImgePath = getActivity().getIntent().getStringExtra("imagePath");
        foodDate = (Date) getArguments().get("foodDate");
        LogUtil.d(TAG, "currentImgePath:" + currentImgePath);
        mGson = new Gson();
        loaderNativeImage = new LoaderNativeImage(context);
        thumbnailImageLoader = new ThumbnailImageLoader(context, R.mipmap.avatar_doctor_def, 1);
        dataList = new ArrayList<>();
        adapter = new FoodListAdapter(context, dataList);
        listView.setAdapter(adapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes callBack clear dataList instead of appending.
                pageIndex = 0;
                getRefreshData();
            }
        });
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request; callError steps it back if the page fails.
                pageIndex++;
                getRefreshData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.d(TAG, "position:" + position);
                // Position 0 is the header; a tap at position 3 opens dataList item 2.
                if (position > 0) {
                    showSubDialog(dataList.get(position - 1));
                }
            }
        });
    }

    private void initData() {
        if (!TextUtils.isEmpty(currentImgePath)) {
            // The dialog is created before the request starts so both callBack and callError can
            // close it.
            mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
            getCalorieFromPicForHealth();
        } else {
            ToastUtil.show(context, "图片错误");
        }
    }

    /**
     * Confirmation dialog for one food; OK posts it through addDietFood and then dismisses.
     */
    private void showSubDialog(final FoodListBean.DataEntity data) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_submit_health_food, null);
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
        // The window attributes below set the final width and height.
        submitDialog.setContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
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
                submitDialog.dismiss();
            }
        });
        // Full width, content height, centred, with a pop-in animation.
        Window window = submitDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);
        submitDialog.show();
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.rl_search_health3s)
    void toSearch() {
        Intent intent = new Intent(context, HomeContainerActivity.class);
        intent.putExtra("fragment", 22);
        intent.putExtra("foodDate", foodDate);
        startActivity(intent);
    }


    private void getCalorieFromPicForHealth() {
        // The Handler is tied to the thread that calls this method, so the upload starts there
        // once the worker finishes.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case SUCCESS:
                        // An empty Base64 result means compression gave nothing, so the dialog
                        // closes and an error toast shows instead of a request.
                        if (!TextUtils.isEmpty(base64Str)) {
                            String url = BaseConstants.SERVER_URL + "api/EatCircle/GetCalorieFromPicForHealth";
                            httpUtil = new HttpUtil(context, ManualInputFragment.this, GET_CALORIE_FROM_PIC);
                            RequestParams params = new RequestParams(url);
                            params.addBodyParameter("imageFile", base64Str);
                            // Body parameters are sent as JSON content.
                            params.setAsJsonContent(true);
                            try {
                                httpUtil.postNoJson(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            DialogUtils.closeDialog(mDialog);
                            ToastUtil.show(context, "图片错误");
                        }
                        break;

                }
            }
        };
        // Compression runs off the calling thread; only the result crosses back through the
        // Handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //耗时操作
                base64Str = BitmapUtils.compressImageToBase64(currentImgePath);
                mHandler.sendEmptyMessage(SUCCESS);
            }
        }).start();
    }


    /**
     * Loads the current pageIndex of foods matching the recognised name, 10 per page.
     */
    private void getRefreshData() {
        // Without calorie data there is no name to search, so the refresh ends and load-more is
        // turned off.
        if (calorieBean == null || calorieBean.getData() == null) {
            ToastUtil.show(getContext(), "卡里路获取失败");
            ptrClassicFrameLayout.refreshComplete();
            ptrClassicFrameLayout.setLoadMoreEnable(false);
            return;
        }
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetRecommendFoodList";
        httpUtil = new HttpUtil(context, ManualInputFragment.this, GET_RECOOMD_FOOD_LIST);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("foodName", "" + calorieBean.getData().getName());
        params.addBodyParameter("pageIndex", "" + pageIndex);
        params.addBodyParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts one diet entry (count 1, order 1) for foodDate, formatted as year-month-day, with the
     * chosen food's calories, name and picture.
     */
    private void addDietFood(FoodListBean.DataEntity data) {
        try {
            String url = BaseConstants.SERVER_URL + "api/EatCircle/AddDietDetails";
            httpUtil = new HttpUtil(context, ManualInputFragment.this, POST_DAIT_FOOD);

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
            params.setAsJsonContent(true);
            // The request body is the Gson-serialised FoodDietBean.
            params.setBodyContent(mGson.toJson(foodDietBean));
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // Runs first for every tag so the loading dialog never outlives a reply.
        DialogUtils.closeDialog(mDialog);
        switch (tag) {
            case GET_CALORIE_FROM_PIC:
                calorieBean = mGson.fromJson(data, CalorieBean.class);
                // Header first, then page 0, which relies on calorieBean set just above.
                initHeadView();
                getRefreshData();
                break;
            case GET_RECOOMD_FOOD_LIST:
                foodListBean = mGson.fromJson(data, FoodListBean.class);
                if (pageIndex == 0) {
                    dataList.clear();
                }
                dataList.addAll(foodListBean.getData());
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // Turns load-more back on in case the guard in getRefreshData disabled it.
                if (!ptrClassicFrameLayout.isLoadMoreEnable()) {
                    ptrClassicFrameLayout.setLoadMoreEnable(true);
                }
                // For example, with 25 records, the third page brings dataList to 25, so load-more
                // reports no further pages.
                if (foodListBean.getRecordsCount() <= dataList.size()) {
                    ptrClassicFrameLayout.loadMoreComplete(false);
                }
                if (mDialog.isShowing()) {
                    DialogUtils.closeDialog(mDialog);
                }
                break;
            case POST_DAIT_FOOD:
                ToastUtil.show(context, "添加成功");
                // Listeners receive the date that changed before this screen is replaced.
                EventBus.getDefault().post(new FoodCaloryEvent(foodDate));
                Intent intent = new Intent(context, HomeContainerActivity.class);
                intent.putExtra("fragment", 23);
                intent.putExtra("foodDate", foodDate);
                startActivity(intent);
                getActivity().finish();
                break;

        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.e(TAG, "" + e.getMessage());
        DialogUtils.closeDialog(mDialog);
        // Only a failed calorie upload closes the screen. A failed food list page ends the
        // refresh or load-more and steps pageIndex back; other failures just close the dialog.
        if (1 == tag) {
            ToastUtil.show(getContext(), "图片上传失败");
            getActivity().finish();
        } else if (GET_RECOOMD_FOOD_LIST == tag) {
            ptrClassicFrameLayout.refreshComplete();
            // A failed first page only ends the pull-to-refresh; a failed later page also reports
            // load-more as still available.
            if (pageIndex > 0) {
                pageIndex--;
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
        }
    }
}
