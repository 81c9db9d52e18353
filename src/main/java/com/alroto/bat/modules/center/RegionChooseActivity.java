/*
 * Lets the user pick a province, then a city, then an area, each level loaded from the GetRegion
 * endpoint by its parent code. Each response adds a RegionFragment on top of the earlier ones, and
 * entryStack mirrors the fragment back stack so back removes one level at a time. onRegion caches
 * each pick in regionArray by level and asks for the next level. Picking an area returns all three
 * picks as the activity result.
 */
package com.alroto.bat.modules.center;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.callback.DialogRequestCallback;
import com.alroto.bat.modules.center.bean.RegionBean;
import com.alroto.bat.modules.center.bean.ResponseBean;
import com.alroto.bat.modules.center.fragment.RegionFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;
import java.util.Stack;

import org.xutils.http.RequestParams;

/**
 * 选择地区的Activity，目前支持三级地区
 */

@NBSInstrumented
public class RegionChooseActivity extends BaseFragmentActivity implements RegionFragment.OnChooseRegionListener,
        TraceFieldInterface {

    /**
     * Region levels; each one also serves as the request tag, the fragment tag suffix and the
     * regionArray key.
     */
    private static final int TYPE_PROVINCE = 1;
    private static final int TYPE_CITY = 2;
    private static final int TYPE_AREA = 3;

    public static final String EXTRA_PROVINCE = "EXTRA_PROVINCE";
    public static final String EXTRA_CITY = "EXTRA_CITY";
    public static final String EXTRA_AREA = "EXTRA_AREA";

    private static String TAG = RegionChooseActivity.class.getSimpleName();

    /**
     * Latest pick per level. A new pick at a level overwrites the old one, while deeper levels
     * keep their earlier value until picked again.
     */
    private SparseArray<RegionBean> regionArray;
    /**
     * Fragment back-stack names in push order, kept alongside the FragmentManager so onBackPressed
     * can tell how many levels are shown.
     */
    private Stack<String> entryStack;
    private org.xutils.common.Callback.Cancelable requestCancelable;

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_region_choose;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        regionArray = new SparseArray<>();
        entryStack = new Stack<>();


        tvTitleBarTitle.setText("选择地区");
        // The first request uses parent code 0 for the province level.
        requestRegion(0, TYPE_PROVINCE);
    }

    private void requestRegion(int code, int type) {
        HttpUtil.cancel(requestCancelable);
        // The level type is handed to HttpUtil with the callback; RegionListCallback treats the
        // tag it receives as that level.
        HttpUtil http = new HttpUtil(this, new RegionListCallback(), type);

        RequestParams params = new RequestParams(
                BaseConstants.getOtcUrl("api/custom/GetRegion"));
        params.addQueryStringParameter("ParentCode", String.valueOf(code));

        try {
            requestCancelable = http.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void onTitleBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();


        int entryCount = entryStack.size();

        // With two or more levels shown, only the top one is popped: e.g. the stack [tag_type_1,
        // tag_type_2] pops tag_type_2 and the province list shows again. With one level or none,
        // the activity ends as cancelled.
        if (entryCount > 1) {
            String tag = entryStack.pop();
            fragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    public void addRegionBeen(List<RegionBean> regionBeenList, int type) {
        // The back-stack name and the fragment tag are the same string, e.g. tag_type_2 for
        // cities, so popBackStack can remove the entry by it.
        String tag = "tag_type_" + type;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.push_right_in, 0, 0, R.anim.push_right_out);

        // Fragments are added rather than replaced, so lower levels stay underneath and reappear
        // when the top one is popped.
        transaction.add(R.id.fl_content, RegionFragment.newInstance(regionBeenList, type, this), tag);
        transaction.addToBackStack(tag);
        transaction.commit();
        // Pushed here so entryStack has one entry per back-stack entry added above.
        entryStack.push(tag);

    }

    @Override
    public void onRegion(RegionBean regionBean, int type) {
        // 缓存数据
        regionArray.put(type, regionBean);
        int code;

        switch (type) {
            case TYPE_PROVINCE:

                code = regionBean.getCode();
                requestRegion(code, TYPE_CITY);
                break;
            case TYPE_CITY:

                code = regionBean.getCode();
                requestRegion(code, TYPE_AREA);
                break;
            case TYPE_AREA:

                // 获取选择地区三级地址
                RegionBean provBean = regionArray.get(TYPE_PROVINCE);
                RegionBean cityBean = regionArray.get(TYPE_CITY);
                RegionBean areaBean = regionArray.get(TYPE_AREA);



                // All three levels must be cached; if one is missing, a toast is shown and the
                // screen stays open.
                if (provBean == null || cityBean == null || areaBean == null) {
                    ToastUtil.show(getApplicationContext(), "选择错误", Toast.LENGTH_LONG);

                } else {
                    Intent result = new Intent();
                    result.putExtra(EXTRA_PROVINCE, provBean);
                    result.putExtra(EXTRA_CITY, cityBean);
                    result.putExtra(EXTRA_AREA, areaBean);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending region request. The unbind is wrapped so that a failure there is only
        // printed.
        HttpUtil.cancel(requestCancelable);
        try {
            ButterKnife.unbind(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller receives RESULT_OK with EXTRA_PROVINCE, EXTRA_CITY and EXTRA_AREA, or
     * RESULT_CANCELED when back leaves the first level.
     */
    public static void startActivityForResult(Activity activity, int request) {
        Intent intent = new Intent(activity, RegionChooseActivity.class);
        activity.startActivityForResult(intent, request);
    }

    //----------------------------网络请求内部类----------------------------------
    private class RegionListCallback extends DialogRequestCallback<List<RegionBean>> {
        /**
         * Level of the request in flight, saved in start because onCancel is not given a tag.
         */
        int tag;

        public RegionListCallback() {
            super(RegionChooseActivity.this, true);
        }

        @Override
        public void start(int tag) {
            this.tag = tag;
            super.start(tag);
        }

        @Override
        protected boolean filterToast() {
            return true;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);
            HttpUtil.cancel(requestCancelable);
            // Cancelling the province load leaves no list to show, so the activity closes; at
            // deeper levels the earlier list stays.
            if (tag == TYPE_PROVINCE) {
                RegionChooseActivity.this.finish();
            }
        }

        @Override
        public void onCallBack(ResponseBean<List<RegionBean>> bean, int tag) {
            RegionChooseActivity.this.addRegionBeen(bean.getData(), tag);
        }

        @Override
        public void onCallError(Throwable e, int tag) {
            ToastUtil.show(RegionChooseActivity.this.getApplicationContext(), e.getMessage());
            // Errors are toasted here; as with cancel, a failed province load closes the screen.
            if (tag == TYPE_PROVINCE) {
                RegionChooseActivity.this.finish();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
