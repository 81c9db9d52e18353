/*
 * Shows a form that either adds a new delivery address or edits an existing one, chosen by an
 * intent extra that the two static starters set. afterBindView sets the titles and, in edit mode,
 * fills the form and the province, city and area fields from the passed bean. Tapping the region
 * label downloads the full region list once, groups it into three parallel nested lists and opens
 * a three-column picker whose choice goes to onSelect. Saving validates the inputs and posts an
 * add or update request, and deleting asks for confirmation first. Both go through one cancellable
 * request slot and a shared callback that returns RESULT_OK and finishes.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.ReLoginException;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.bean.AddressInfoBean;
import com.alroto.bat.modules.center.bean.RegionBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.event.AddressEvent;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.registration.view.CustomedDialog;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class AddressAddOrEditActivity extends BaseActivity implements IAddressConstant, TraceFieldInterface {

    /**
     * Request code that onActivityResult checks for a region screen returning EXTRA_PROVINCE,
     * EXTRA_CITY and EXTRA_AREA. The picker dialog path calls onSelect directly instead.
     */
    private static final int REQUEST_REGION_CODE = 931;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout llTitleBarLeft;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;

    @Bind(R.id.iv_titleBar_right)
    ImageView ivTitleBarRight;

    @Bind(R.id.tv_titleBar_right)
    LinearGradientTextView tvTitleBarRight;

    @Bind(R.id.ll_titleBar_right)
    LinearLayout llTitleBarRight;

    @Bind(R.id.tv_divide)
    TextView tvDivide;

    @Bind(R.id.rl_common_title_bar2)
    RelativeLayout rlCommonTitleBar2;

    @Bind(R.id.et_address_name)
    EditText etAddressName;

    @Bind(R.id.et_address_mobile)
    EditText etAddressMobile;

    @Bind(R.id.tv_area)
    TextView tvArea;

    @Bind(R.id.et_address_info)
    EditText etAddressInfo;

    @Bind(R.id.btn_del)
    TextView btnDel;

    // 0 = add, 1 = edit
    private int type = 0;

    /**
     * Set only in edit mode, from the intent; it supplies the id for update and delete.
     */
    private AddressInfoBean addressBean;

    /**
     * Single slot for the in-flight request. Every request method cancels it before starting
     * another, and onDestroy cancels it too.
     */
    private Callback.Cancelable requestCancelable;

    /**
     * Names sent to the server on save. In edit mode they start from the bean; otherwise they stay
     * null until onSelect runs.
     */
    private String province, city, area;

    /**
     * provinceList, cityList and areaList are parallel. cityList.get(i) holds the cities of
     * provinceList.get(i), and areaList.get(i).get(j) holds the areas of cityList.get(i).get(j),
     * which is the shape the picker's three column indices read.
     */
    private ArrayList<RegionBean> provinceList;

    private ArrayList<ArrayList<RegionBean>> cityList;

    private ArrayList<ArrayList<ArrayList<RegionBean>>> areaList;

    /**
     * Set at the end of formatRegion. Once it is true, later taps reuse the built lists instead of
     * requesting the region list again.
     */
    private boolean regionLoad = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_address;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // A missing extra gives 0, which is add mode.
        type = getIntent().getIntExtra("EXTRA_TYPE", 0);

        tvTitleBarRight.setVisibility(View.VISIBLE);
        tvTitleBarRight.setText(R.string.save);

        if (type == 0) {
            tvTitleBarTitle.setText(R.string.title_add_address);
            btnDel.setVisibility(View.GONE);
        } else {
            tvTitleBarTitle.setText(R.string.title_edit_address);
            btnDel.setVisibility(View.VISIBLE);
        }

        if (1 == type) {
            // Edit mode expects the bean extra; startActivityForResult throws on a null bean
            // before any intent is sent.
            addressBean = getIntent().getParcelableExtra("EXTRA_ADDRESS_BEAN");
            province = addressBean.getProvinceName();
            city = addressBean.getCityName();
            area = addressBean.getAreaName();
            showAddress(addressBean);
        }
    }

    private void showAddress(@NonNull AddressInfoBean addressBean) {
        if (addressBean != null) {

            etAddressName.setText(addressBean.getName());
            etAddressInfo.setText(addressBean.getAddress());
            etAddressMobile.setText(addressBean.getPhone());

            // Moves the cursor to the end of the prefilled name.
            etAddressName.setSelection(etAddressName.getText().length());

            // The label shows the bean's name path, while province, city and area are copied
            // separately above. A non-empty label is what lets submit pass its region check.
            tvArea.setText(addressBean.getNamePath());
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void onTitleBackClicked(View v) {
        onBackPressed();
    }

    @OnClick(R.id.btn_del)
    void onDelClicked(View v) {
        // requestDel runs only from the listener passed with the confirm label; the other button
        // gets null.
        CustomedDialog.getSystemInstance(context, "", "确认要删除该地址吗?", "删除",
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDel(addressBean);
                    }
                }, null).show();
    }

    @OnClick(R.id.tv_titleBar_right)
    void onSubmitClicked(View v) {
        // The checks run in order and stop at the first failure with a toast: name non-empty after
        // trimming, phone accepted by Utils.isPhoneNumberValid, region label non-empty, and detail
        // address at least five characters.
        String name = etAddressName.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(getApplicationContext(), "请输入收货人姓名");
            return;
        }

        String mobile = etAddressMobile.getText().toString().trim();

        if (!Utils.isPhoneNumberValid(mobile)) {
            ToastUtil.show(getApplicationContext(), "请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            ToastUtil.show(getApplicationContext(), "请选择省市区");
            return;
        }


        // Unlike name and phone, this value is not trimmed, so spaces count toward the length. For
        // example, "a b c" has length 5 and passes, while "abcd" has length 4 and fails, showing
        // the field's hint as the message.
        String addressInfo = etAddressInfo.getText().toString();
        if (addressInfo.length() < 5) {
            ToastUtil.show(getApplicationContext(), etAddressInfo.getHint().toString());
            return;
        }

        AddressInfoBean infoBean = new AddressInfoBean();
        // The id is copied only in edit mode, so an add request carries no id.
        if (addressBean != null && 1 == type) {
            infoBean.setId(addressBean.getId());
        }

        infoBean.setName(name);
        infoBean.setPhone(mobile);
        infoBean.setProvinceName(province);
        infoBean.setCityName(city);
        infoBean.setAreaName(area);
        infoBean.setAddress(addressInfo);

        // Province, city and area come from the fields, not the label, so an edit that leaves the
        // region alone resends the bean's original names.
        requestSaveEdit(infoBean);

    }

    @OnClick(R.id.tv_area)
    void onAreaClicked(View v) {
        // regionLoad decides whether this goes to the network or opens the picker at once.
        requestRegionList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // All three conditions must hold; a cancelled or empty result leaves the current region as
        // it was.
        if (REQUEST_REGION_CODE == requestCode && RESULT_OK == resultCode && data != null) {
            RegionBean province = data.getParcelableExtra("EXTRA_PROVINCE");
            RegionBean city = data.getParcelableExtra("EXTRA_CITY");
            RegionBean area = data.getParcelableExtra("EXTRA_AREA");

            onSelect(province, city, area);
        }
    }

    void onSelect(RegionBean province, RegionBean city, RegionBean area) {
        // A partial selection is ignored and keeps the previous names and label.
        if (province == null || city == null || area == null) {
            return;
        }

        // toString gives "" for formatRegion's placeholder, a level without a name.
        this.province = province.toString();
        this.city = city.toString();
        this.area = area.toString();


        // The label is the plain concatenation: province "A", city "B" and area "C" show "ABC",
        // and a placeholder level adds nothing.
        tvArea.setText(this.province + this.city + this.area);
    }

    /**
     * Rebuilds all three lists from a flat list in which each entry carries a level of 1, 2 or 3
     * and a parent code. Entries with any other level are dropped.
     */
    void formatRegion(List<RegionBean> been) {
        provinceList = new ArrayList<>();
        cityList = new ArrayList<>();
        areaList = new ArrayList<>();

        ArrayList<RegionBean> item1 = new ArrayList<>();
        ArrayList<RegionBean> item2 = new ArrayList<>();
        ArrayList<RegionBean> item3 = new ArrayList<>();

        for (RegionBean regionBean : been) {
            switch (regionBean.getLevel()) {
                case 1:
                    item1.add(regionBean);
                    break;
                case 2:
                    item2.add(regionBean);
                    break;
                case 3:
                    item3.add(regionBean);
                    break;
            }

        }

        // Provinces keep the order in which they arrived.
        provinceList.clear();
        provinceList.addAll(item1);


        cityList.clear();
        // Each city is removed from item2 once it matches, so it joins only the first province
        // whose code equals its parent code, and later scans get shorter. Null entries are removed
        // as well.
        for (RegionBean provinceBean : provinceList) {
            ArrayList<RegionBean> cityTempList = new ArrayList<>();
            Iterator<RegionBean> it = item2.iterator();
            while (it.hasNext()) {
                RegionBean cityBean = it.next();

                if (cityBean == null) {
                    it.remove();
                    continue;
                }

                if (provinceBean.getCode() == cityBean.getParentCode()) {
                    cityTempList.add(cityBean);
                    it.remove();
                }
            }

            // A province without cities gets a placeholder RegionBean, so cityList.get(i) always
            // has an index 0 for the picker's second column.
            if (cityTempList.isEmpty()) {
                cityTempList.add(new RegionBean());
            }

            cityList.add(cityTempList);
        }

        // Same matching one level down: areaList.get(i).get(j) holds the areas whose parent code
        // equals the code of city j of province i, or one placeholder when none match. For
        // example, a province whose cities are 1101 and 1102, where only 1101 has areas, gives
        // [[areas of 1101], [placeholder]].
        for (ArrayList<RegionBean> cityBeen : cityList) {
            ArrayList<ArrayList<RegionBean>> cityTempList = new ArrayList<>();
            for (RegionBean cityBean : cityBeen) {
                ArrayList<RegionBean> areaTempList = new ArrayList<>();
                Iterator<RegionBean> it = item3.iterator();
                while (it.hasNext()) {
                    RegionBean areaBean = it.next();

                    if (areaBean == null) {
                        it.remove();
                        continue;
                    }

                    if (cityBean.getCode() == areaBean.getParentCode()) {
                        areaTempList.add(areaBean);
                        it.remove();
                    }
                }


                if (areaTempList.isEmpty()) {
                    areaTempList.add(new RegionBean());
                }

                cityTempList.add(areaTempList);
            }

            if (cityTempList.isEmpty()) {
                ArrayList<RegionBean> temStreet = new ArrayList<>();
                temStreet.add(new RegionBean());
                cityTempList.add(temStreet);
            }

            areaList.add(cityTempList);
        }

        regionLoad = true;
    }

    void showPickerDialog() {
        // Rejects an empty result, such as a response with no level-1 entries, before the picker
        // would index into the lists.
        if (provinceList == null || provinceList.isEmpty()
                || cityList == null || cityList.isEmpty()
                || areaList == null || areaList.isEmpty()) {
            ToastUtil.show(getApplicationContext(), "数据错误");
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The indices are positions in the parallel lists. Choosing the first province,
                // its third city and the first area reads provinceList.get(0),
                // cityList.get(0).get(2) and areaList.get(0).get(2).get(0).
                RegionBean province = provinceList.get(options1);
                RegionBean city = cityList.get(options1).get(options2);
                RegionBean area = areaList.get(options1).get(options2).get(options3);
                onSelect(province, city, area);
            }
        })
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setTitleText("选择地区")//标题文字
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .build();
        // The lists are passed in the same nesting that the select listener reads back.
        pvOptions.setPicker(provinceList, cityList, areaList);
        pvOptions.show();
    }

    private void requestRegionList() {
        // Cancels whatever request is pending, even when the cached lists end up being used.
        HttpUtil.cancel(requestCancelable);

        if (regionLoad) {
            showPickerDialog();
            return;
        }

        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/custom/GetAllRegionList");

        try {
            requestCancelable = HttpUtil.get(this, new DialogRequestCallback<List<RegionBean>>(this, true) {
                @Override
                public void onCallBack(ResponseBean<List<RegionBean>> bean, int tag) {
                    // On success the server message is shown, then the lists are built and the
                    // picker is opened in one step.
                    showToast(bean.getResultMessage());
                    List<RegionBean> data = bean.getData();
                    formatRegion(data);
                    showPickerDialog();
                }

                @Override
                public void onCallError(Throwable e, int tag) {
                    ToastUtil.show(getApplicationContext(), e.getMessage());
                }

                @Override
                protected boolean filterToast() {
                    return true;
                }
            }).get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestDel(AddressInfoBean addressBean) {
        // Replaces any pending save or region request.
        HttpUtil.cancel(requestCancelable);

        RequestParams requestParams = new RequestParams(BaseConstants.getYYUrl("/userAddresses/deleteUserAddress"));
        // The address is identified by its id under the key ID. The result goes to the same
        // RequestCallBack that saving uses, with tag 10001.
        requestParams.addBodyParameter("ID", addressBean.getId());
        requestParams.setMethod(HttpMethod.POST);
        try {

            HttpUtil httpUtil = HttpUtil.get(this, new RequestCallBack(addressBean), 10001);
            Callback.Cancelable cancelable = httpUtil.requestWlyy(httpUtil, context, requestParams);
            requestCancelable = cancelable;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestSaveEdit(AddressInfoBean addressBean) {
        HttpUtil.cancel(requestCancelable);

        RequestParams params;
        // The mode picks the endpoint. Only update carries AddressID; both send the same field set
        // with an empty postcode.
        if (type == 0) {
            params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/addUserAddress"));

        } else {
            params = new RequestParams(BaseConstants.getYYUrl("/userAddresses/updateUserAddress"));
            params.addBodyParameter("AddressID", addressBean.getId());
        }

        params.addBodyParameter("UserName", addressBean.getName());
        params.addBodyParameter("Mobile", addressBean.getPhone());
        params.addBodyParameter("ProvinceName", addressBean.getProvinceName());
        params.addBodyParameter("CityName", addressBean.getCityName());
        params.addBodyParameter("AreaName", addressBean.getAreaName());
        params.addBodyParameter("DetailAddress", addressBean.getAddress());
        params.addBodyParameter("Postcode", "");
        params.setMethod(HttpMethod.POST);

        try {
            HttpUtil httpUtil = HttpUtil.get(this, new RequestCallBack(addressBean));
            requestCancelable = httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared completion for save and delete. It keeps the bean that was sent so it can be reported
     * after success.
     */
    private class RequestCallBack extends DialogRequestCallback<String> {

        private AddressInfoBean infoBean;

        public RequestCallBack(AddressInfoBean infoBean) {
            super(AddressAddOrEditActivity.this, true);
            this.infoBean = infoBean;
        }

        @Override
        public void onCallBack(ResponseBean<String> bean, int tag) {
            // In edit mode, which is also the only mode where delete is visible, success posts an
            // AddressEvent with 1 and a clone of the sent bean on the default EventBus. It then
            // returns RESULT_OK to the caller and closes the screen.
            if (1 == type) {
                EventBus.getDefault().post(new AddressEvent(1, infoBean.clone()));
            }
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void onCallError(Throwable e, int tag) {
            ToastUtil.show(getApplicationContext(), e.getMessage());
            // The error message is always shown. A ReLoginException also opens the login screen
            // and leaves this one open.
            if (e instanceof ReLoginException) {
                Intent intent = new Intent(AddressAddOrEditActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending request is cancelled before the bound fields are cleared; any error from
        // unbind is only logged.
        HttpUtil.cancel(requestCancelable);
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startActivityForResultByEdit(Activity activity, AddressInfoBean addressBean, int requestCode) {
        // Edit requires a non-null bean; passing null throws NullPointerException here, before the
        // screen opens.
        startActivityForResult(activity, 1, addressBean, requestCode);
    }

    public static void startActivityForResultByAdd(Activity activity, int requestCode) {
        startActivityForResult(activity, 0, null, requestCode);
    }

    private static void startActivityForResult(Activity activity, int type, @Nullable AddressInfoBean addressBean, int requestCode) {
        Intent intent = new Intent(activity, AddressAddOrEditActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        if (1 == type) {
            if (addressBean == null) {
                throw new NullPointerException("addressBean is null");
            }
            intent.putExtra("EXTRA_ADDRESS_BEAN", addressBean);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * These overrides report lifecycle steps to the tracing agent by class name. Start, stop and
     * post events are reported before calling super, while tracing starts after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
