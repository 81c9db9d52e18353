/*
 * Shows a prescription image full screen and lets the user buy it. The launching intent must carry
 * a register id, a prescription number and an image URL; afterBindView checks them, sets up the
 * title bar and starts the image download. Tapping the right title text runs requestCreateOrder,
 * which first fetches the API config through KmConfigApi and then places the order with YYApi. The
 * order request handle is stored so a repeat click or onDestroy can cancel it. OrderCallback opens
 * the order confirmation page on success and finishes this activity.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetException;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.bean.KmApiConfigBean;
import com.alroto.bat.callback.YYDialogRequestCallback;
import com.alroto.bat.modules.center.bean.DrugBean;
import com.alroto.bat.modules.center.bean.OrderStateBean;
import com.alroto.bat.modules.center.bean.PlaceOrderParams;
import com.alroto.bat.modules.consult.Bean.YYResponseBean;
import com.alroto.bat.modules.consult.yyapi.KmConfigApi;
import com.alroto.bat.modules.consult.yyapi.YYApi;
import com.alroto.bat.views.photoview.PhotoView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Arrays;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 查看大处方图片
 */

@NBSInstrumented
public class PrescriptionPicActivity extends BaseActivity implements TraceFieldInterface {

    public static final String RECIPEFILE_URL = "recipeFileUrl";
    public static final String RECIPEFILE_RECIPEID = "recipefile_recipeid";

    @Bind(R.id.iv_prescription)
    PhotoView ivPrescription;

    private String imgPath;
    private KmConfigApi configApi;
    private String recipeUrl;
    private String recipeNo;
    private String registerId;
    /**
     * Handle of the latest create-order request; it is cancelled before each new order and in
     * onDestroy.
     */
    private Callback.Cancelable requestCancelable;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_pic;
    }

    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_titleBar_right)
    TextView tvTitleBarRight;

    @Bind(R.id.progress_bar)
    ProgressBar progressBar;

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // Created before the extras check, so configApi is not null in onDestroy even when this
        // screen finishes right away on bad input.
        configApi = new KmConfigApi();
        Intent intent = getIntent();
        registerId = intent.getStringExtra("OPDRegisterID");
        recipeNo = intent.getStringExtra("RecipeNo");
        recipeUrl = intent.getStringExtra("RecipeImgUrl");

        // Any missing or empty extra, for example a null RecipeImgUrl, shows a toast and closes
        // the screen before the title bar or image are touched.
        if (TextUtils.isEmpty(recipeNo) || TextUtils.isEmpty(registerId) || TextUtils.isEmpty(recipeUrl)) {
            showShortToast("参数错误");
            finish();
            return;
        }

        tvTitleBarTitle.setText("查看处方");
        tvTitleBarRight.setText("购买处方");
        tvTitleBarRight.setVisibility(View.VISIBLE);

        imgPath = recipeUrl;
        requestImage(imgPath);
    }



    private void requestImage(String imagePath) {

        // Disk cache is on and memory cache is off, so the loader's memory cache does not keep
        // this image's bitmap.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisk(true).
                cacheInMemory(false).build();

        // The listener only toggles the progress bar and reports failures: failure and
        // cancellation show the same download-failed toast, while success just hides the bar.
        ImageLoader.getInstance().displayImage(imagePath, ivPrescription, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                progressBar.setVisibility(View.GONE);
                showShortToast("处方图片下载失败");
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                progressBar.setVisibility(View.GONE);
                showShortToast("处方图片下载失败");
            }
        });
    }

    @OnClick({R.id.ll_titleBar_left, R.id.tv_titleBar_right})
    public void onViewClicked(View view) {
        // The binder wires both ids to this method. The back layout acts like the system back key,
        // and the right title text places an order.
        switch (view.getId()) {
            case R.id.ll_titleBar_left:


                onBackPressed();
                break;
            case R.id.tv_titleBar_right:
                requestCreateOrder(registerId, recipeNo);

                break;
        }
    }

    void requestCreateOrder(String registerId, String recipeNo) {
        // Cancels the previous order request, if any, before starting a new one.
        HttpUtil.cancel(requestCancelable);
        String registerId1 = registerId;
        // The order parameters take a list of prescription numbers; this screen always sends a
        // list of one, e.g. [recipeNo].
        List<String> recipeNo1 = Arrays.asList(recipeNo);
        final PlaceOrderParams orderParams = new PlaceOrderParams(registerId1, recipeNo1);

        // The order call needs the KmApiConfigBean, so it is issued only from the hook once the
        // config arrives; an exception while sending it is printed and no order handle is stored.
        configApi.getKmApiConfig(this, true, new KmConfigApi.Hook() {
            @Override
            public void hook(KmApiConfigBean configBean) {

                try {
                    requestCancelable = YYApi.createOrder(PrescriptionPicActivity.this.context, orderParams, configBean, new OrderCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops both requests this screen may have started: the order request and the config
        // fetch.
        HttpUtil.cancel(requestCancelable);
        configApi.cancel();
    }

    /**
     * Puts the three extras afterBindView requires under the keys it reads; a null or empty value
     * for any of them makes the screen close with a toast.
     */
    public static void startActivity(Context context, String registerId, String recipeNo, String recipeImgUrl) {
        Intent intent = new Intent(context, PrescriptionPicActivity.class);
        intent.putExtra("OPDRegisterID", registerId);
        intent.putExtra("RecipeNo", recipeNo);
        intent.putExtra("RecipeImgUrl", recipeImgUrl);
        context.startActivity(intent);
    }

    /**
     * Starts this activity with the file URL under RECIPEFILE_URL and uid under
     * RECIPEFILE_RECIPEID.
     */
    public static void jump(Context context, String recipeFileUrl, List<DrugBean.DataBean> shopDrugs, String uid) {

        Intent intent = new Intent();
        intent.setClass(context, PrescriptionPicActivity.class);
        intent.putExtra(RECIPEFILE_URL, recipeFileUrl);
        intent.putExtra(RECIPEFILE_RECIPEID, uid);
        context.startActivity(intent);

    }

    /**
     * Each lifecycle override from here reports its event to the NBS tracing agent. super runs
     * before the report only in onCreate and after it in the others.
     */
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

    /**
     * Handles the create-order response; as an inner class it can toast, navigate and finish the
     * activity directly.
     */
    class OrderCallback extends YYDialogRequestCallback<OrderStateBean> {
        public OrderCallback() {
            super(PrescriptionPicActivity.this, true);
        }

        @Override
        public void onCallBack(YYResponseBean<OrderStateBean> bean, int tag) {
            OrderStateBean data = bean.getData();
            // A response without data, or with an empty order number, stops here with a
            // 500-prefixed toast and the screen stays open.
            if (data == null) {
                PrescriptionPicActivity.this.showShortToast("500:数据错误");
                return;
            }

            String orderNo = data.getOrderNo();

            if (TextUtils.isEmpty(orderNo)) {
                PrescriptionPicActivity.this.showShortToast("500:订单信息错误");
                return;
            }
            // On success the confirmation page opens with the order number and 1, and this screen
            // finishes so back does not return to it.
            ConfirmPrescriptionOrderActivity.jumpThisPage(PrescriptionPicActivity.this.context, orderNo, 1);
            PrescriptionPicActivity.this.finish();
        }

        @Override
        public void onCallError(Throwable e, int tag) {

        }

        @Override
        public void callError(Throwable e, int tag) {
            // onComplete runs first. Then only a NetException produces a toast: error code 601
            // shows the already-purchased message, and any other code shows the exception's own
            // message. Other throwables show nothing here, and onCallError is empty.
            onComplete();
            if (e instanceof NetException) {
                NetException exception = (NetException) e;
                int errorCode = exception.getErrorStateCode();
                String showMsg = errorCode == 601 ?
                        "处方已购买可查看药品订单" : e.getMessage();
                showToast(showMsg);
            }
            onCallError(e, tag);
        }
    }


}
