/*
 * A top-anchored dialog for choosing how to start a doctor consultation. Building it binds the
 * layout, fills a fixed department grid and at once requests today's free-clinic doctors from the
 * server. The response arrives in callBack or callError under a request tag. It fills and shows
 * the doctor grid, or hides its section, and closes the loading dialog that show() opened. Every
 * item or button that leads on starts an activity with a fragment name and tracking extras
 * (moduleName, startTime, moduleId), and then dismisses this dialog.
 */
package com.alroto.bat.modules.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.joanzapata.android.BaseAdapterHelper;
import com.joanzapata.android.QuickAdapter;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.modules.consult.fragment.DocListFragment;
import com.alroto.bat.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 寻找医生进行咨询dialog
 */

public class FindDoctorConsultDialog extends Dialog implements NetWorkCallBack {

    /**
     * These fields are package-visible because the generated binder assigns them directly.
     */
    @Bind(R.id.yizhen_gridview)
    GridView yizhenGridView;
    @Bind(R.id.keshi_gridview)
    GridView keshiGridView;
    @Bind(R.id.today_consult_doctor_layout)
    LinearLayout todayConsultDoctorLayout;

    private QuickAdapter<Http_GetFreeDocList_Event.DataEntity> yizhenAdapter;
    private QuickAdapter<KeshiData> keshiAdapter;
    private Activity context;

    /**
     * Created in show() and closed on dismiss or when the request finishes, whichever comes first.
     */
    private Dialog loadingDialog;

    private List<Http_GetFreeDocList_Event.DataEntity> yizhenDatas;
    private List<KeshiData> keshiDatas;

    /**
     * Each icon pairs by index with the name at the same position in textDatas. The last pair,
     * "更多", is the one the grid click treats as "more".
     */
    private int[] iconDatas = {R.mipmap.icon_qkylk, R.mipmap.icon_ek, R.mipmap.icon_pfk,
            R.mipmap.icon_kfyxk, R.mipmap.icon_nk, R.mipmap.icon_zl,
            R.mipmap.icon_ck, R.mipmap.icon_wk, R.mipmap.icon_kqemk,
            R.mipmap.icon_zyk, R.mipmap.icon_jzyxk, R.mipmap.icon_gd};

    private String[] textDatas = {"全科医疗科", "儿科", "皮肤科",
            "康复医学科", "内科", "肿瘤科",
            "妇产科", "外科", "口腔科",
            "中医科", "急诊医学科", "更多"};

    public FindDoctorConsultDialog(@NonNull Activity context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        // The layout must be set before ButterKnife.bind, which finds the views in it. The grids
        // are set up after binding because they use the bound fields.
        setContentView(R.layout.dialog_find_doctor_consult);
        ButterKnife.bind(this);

        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setWindowAnimations(R.style.DialogAnimation);

        initYizhenGridView();
        initKeshiGridView();
    }

    @OnClick({R.id.ll_titleBar_left, R.id.iv_jumpto_consult, R.id.search, R.id.change_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                dismiss();
                break;
            case R.id.iv_jumpto_consult:
                //未登录 || token过期 要重新登录
                if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
                    EventBus.getDefault().post(new ReLoginEvent());
                    return;
                } else {

                    // When consulting is disabled the tap does nothing and the dialog stays.
                    if (BaseApplication.CAN_CONSULT) {
                        Intent item = new Intent(context, PersonCenterActivity.class);
                        item.putExtra("fragment", 20);
                        item.putExtra("moduleName", "咨询-咨询订单");
                        item.putExtra("startTime", CommonUtils.getTime());
                        item.putExtra("moduleId", 3);
                        context.startActivity(item);
                        dismiss();
                    } else {
                        return;
                    }
                }
                break;
            case R.id.search:
                Intent fIntent = new Intent(getContext(), ContainerActivity.class);
                fIntent.putExtra("DATA_FRAGMENT", "找医生");
                fIntent.putExtra("moduleName", "咨询-找医生咨询");
                fIntent.putExtra("startTime", CommonUtils.getTime());
                fIntent.putExtra("moduleId", 3);
                context.startActivity(fIntent);
                dismiss();
                break;
            case R.id.change_view:
                dismiss();
                break;
        }
    }

    /**
     * 初始化义诊GridView的adapter
     */
    private void initYizhenGridView() {

        yizhenDatas = new ArrayList<>();
        final ThumbnailImageLoader circleLoader = new ThumbnailImageLoader(context, R.mipmap.icon_ssmr, -1);
        yizhenAdapter = new QuickAdapter<Http_GetFreeDocList_Event.DataEntity>(context, R.layout.item_today_consult_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, Http_GetFreeDocList_Event.DataEntity item) {
                if (item.getUser() != null) {
                    circleLoader.displayImage(item.getUser().getPhotoUrl(), (ImageView) helper.getView(R.id.photo));
                }
                helper.setText(R.id.name, item.getDoctorName());
                helper.setText(R.id.desc, item.getTitle());
                helper.setText(R.id.keshi, item.getDepartmentName());
            }
        };

        yizhenGridView.setAdapter(yizhenAdapter);
        yizhenGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, ContainerActivity.class);
                intent.putExtra("DATA_FRAGMENT", "填写病情单");
                intent.putExtra("isFree", true);
                // The doctor id is read from the adapter item at the tapped position, and the
                // fragment is opened in free, picture-and-text mode.
                intent.putExtra("docId", yizhenAdapter.getItem(position).getDoctorID());
                intent.putExtra("title", "义诊咨询");
                intent.putExtra("isTuWen", true);
                intent.putExtra("moduleName", "咨询-义诊咨询");
                intent.putExtra("startTime", CommonUtils.getTime());
                intent.putExtra("moduleId", 3);
                context.startActivity(intent);

                dismiss();
            }
        });

        //获取免费问诊列表
        getFreeConsultList();
    }

    /**
     * 根据列个数设置义诊gridview的宽度
     */
    private void setYizhenGridViewWidth(int totalWidth) {
        // 获取列美格子的宽度
        DisplayMetrics dm = new DisplayMetrics();

        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        final float density = dm.density;
        int width = 168;
        int but_width = 172;
        // The whole product is cast after multiplying, so the truncation happens once for the
        // total width.
        int but_width_all = (int) (totalWidth * but_width * density);
        int col_width = (int) (width * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(but_width_all, LinearLayout.LayoutParams.MATCH_PARENT);
        yizhenGridView.setLayoutParams(params);
        yizhenGridView.setColumnWidth(col_width);
        yizhenGridView.setNumColumns(totalWidth);
        // The spacing is 1 raw pixel, not density-scaled.
        yizhenGridView.setHorizontalSpacing(1);
    }

    /**
     * 初始化科室GridView的adapter
     */
    private void initKeshiGridView() {
        keshiDatas = new ArrayList<>();
        // The loop is bounded by iconDatas, so textDatas must have at least as many entries.
        for (int index = 0; index < iconDatas.length; index++) {
            KeshiData keshiData = new KeshiData();
            keshiData.setIcon(iconDatas[index]);
            keshiData.setName(textDatas[index]);
            keshiDatas.add(keshiData);
        }
        keshiAdapter = new QuickAdapter<KeshiData>(context, R.layout.item_find_doctor_consult, keshiDatas) {
            @Override
            protected void convert(BaseAdapterHelper helper, KeshiData item) {
                helper.setImageResource(R.id.icon, item.getIcon());
                helper.setText(R.id.text, item.getName());
            }
        };

        keshiGridView.setAdapter(keshiAdapter);
        keshiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last cell ("更多") opens the full department list. Any other cell opens the
                // doctor list filtered by that department's name.
                if (position == keshiAdapter.getCount() - 1) {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "科室列表");
                    intent.putExtra("moduleName", "咨询-选择科室-更多");
                    intent.putExtra("startTime", CommonUtils.getTime());
                    intent.putExtra("moduleId", 3);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "医生列表");
                    intent.putExtra(DocListFragment.DATA_DEPTNAME, keshiAdapter.getItem(position).getName());
                    intent.putExtra("moduleName", "咨询-选择科室");
                    intent.putExtra("startTime", CommonUtils.getTime());
                    intent.putExtra("moduleId", 3);
                    context.startActivity(intent);
                }

                // Both branches close the dialog after launching.
                dismiss();
            }
        });
    }

    /**
     * 获取免费问诊列表
     */
    private void getFreeConsultList() {
        // The tag passed here is the one callBack and callError switch on, to recognise this
        // response.
        HttpUtil httpUtil = new HttpUtil(context, this, TODAY_CONSULT_DOCTOR_request);
        try {
            // The request asks for page 1 with a page size of 10.
            RequestParams re = new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetFreeClinicDoctors?pageIndex=1&pageSize=10&date=null");
            httpUtil.get(re);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        super.show();
        // The loading dialog is created after the dialog itself is shown.
        loadingDialog = DialogUtils.createLoadingDialog(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Dismissing also closes the loading dialog, whichever path led here.
        DialogUtils.closeDialog(loadingDialog);
    }

    private static final int TODAY_CONSULT_DOCTOR_request = 1001;

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case TODAY_CONSULT_DOCTOR_request: {
                // The loading dialog is closed as soon as any response arrives, before parsing.
                DialogUtils.closeDialog(loadingDialog);
                try {
                    Gson gson = new Gson();
                    Http_GetFreeDocList_Event getFreeDocList_event = gson.fromJson(data, Http_GetFreeDocList_Event.class);
                    yizhenDatas = getFreeDocList_event.getData();
                    // The doctor section shows only if the list is present and non-empty, the user
                    // has an account id other than -1 and consulting is enabled. Otherwise it is
                    // hidden.
                    if (yizhenDatas != null && BATApplication.getInstance().getAccountId() != -1 && yizhenDatas.size() != 0 && BaseApplication.CAN_CONSULT) {
                        // addAll appends to an adapter that starts empty, so on the first response
                        // the grid holds exactly the returned doctors.
                        yizhenAdapter.addAll(yizhenDatas);
                        todayConsultDoctorLayout.setVisibility(View.VISIBLE);
                        setYizhenGridViewWidth(yizhenDatas.size());
                    } else {
                        todayConsultDoctorLayout.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ToastUtil.show(context, (R.string.net_error));
                    LogUtil.e("Error", e.toString());
                    todayConsultDoctorLayout.setVisibility(View.GONE);
                }
            }
            break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case TODAY_CONSULT_DOCTOR_request: {
                DialogUtils.closeDialog(loadingDialog);
                todayConsultDoctorLayout.setVisibility(View.GONE);
            }
            break;
        }
    }

    /**
     * Holds one department cell: a drawable resource id and the display name that is also passed
     * as the department filter.
     */
    public class KeshiData {
        private int icon;
        private String name;

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
