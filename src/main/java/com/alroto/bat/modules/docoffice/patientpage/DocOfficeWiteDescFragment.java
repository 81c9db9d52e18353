/*
 * Lets a patient describe symptoms in text, attach up to nine images and place a paid consultation
 * order with a doctor. The doctor's title, price, id, department and photo come from the fragment
 * arguments. picList backs the image grid and keeps a trailing null entry while fewer than nine
 * images are held; picks and deletions arrive through EventBus events or the grid listeners and
 * keep that entry in place. On submit, any images are uploaded first and their URLs are joined
 * into one comma string before the order is posted. The returned order id goes to
 * WXPayEntryActivity.toPay, and a PaySuccessEvent finishes the host activity.
 */
package com.alroto.bat.modules.docoffice.patientpage;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.adapter.BuyConsultPicAdapter;
import com.alroto.bat.modules.consult.events.PaySuccessEvent;
import com.alroto.bat.modules.socializing.bean.UploadFileResult;
import com.alroto.bat.modules.socializing.httpevent.UploadFileEvent;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 图文咨询
 */
@NBSInstrumented
public class DocOfficeWiteDescFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Title, price, docID, dept and docPhoto are read in afterBindView and reused in the order
     * request and the pay call; in callBack, price must parse as a double.
     */
    private String title = "";
    private String price = "";
    private String docID = "";
    private String dept;
    private String docPhoto;
    private int mPosition = 0;
    private BuyConsultPicAdapter picAdapter;
    /**
     * Image paths for the grid plus a trailing null placeholder whenever fewer than nine paths are
     * held, so while the placeholder is present the number of chosen images is size() - 1.
     */
    private List<String> picList = new ArrayList<>();
    private List<String> imageFiles = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * Request tags given to HttpUtil and handed back to callBack and callError, telling the order
     * post (SEND) apart from the image upload (UPLOADIMAGE).
     */
    private static final int SEND = 1;
    private static final int UPLOADIMAGE = 2;
    private String uploadImageAddress = "";  //上传图片返回的图片地址

    /**
     * Created in initListener and handed to the adapter in initData, so initListener must run
     * first or the adapter receives null listeners.
     */
    private View.OnClickListener deletePicListener;
    private View.OnClickListener picClickListener;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.ll_patient)
    LinearLayout ll_patient;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_add_image_hint)
    LinearLayout ll_add_image_hint;
    @Bind(R.id.et_symptoms_detail)
    EditText et_symptoms_detail;
    @Bind(R.id.tv_detail_length)
    TextView tv_detail_length;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_docbuy;
    }

    /**
     * getArguments() must be non-null here. The order initView, initListener, initData matters:
     * initView seeds the placeholder, and initData passes the listeners built by initListener to
     * the adapter.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        title = getArguments().getString("title", "");
        price = getArguments().getString("price");
        docID = getArguments().getString("docID");
        dept = getArguments().getString("dept");
        docPhoto = getArguments().getString("docPhoto");
        EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        ll_patient.setVisibility(View.GONE);
        mLeftImage.setVisibility(View.VISIBLE);
        mTitleText.setText(title);
        // Seeds the grid with only the placeholder, so picList.size() == 1 means no image has been
        // chosen.
        picList.add(null);
    }

    private void initData() {
        // Four image cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new BuyConsultPicAdapter(context, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    private void initListener() {
        et_symptoms_detail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, matching the check in toBuy; for example "  abc " shows
                // 3/600.
                String detail = s.toString().trim();
                int len = detail.length();
                tv_detail_length.setText(len + "/600");
            }
        });
        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = v.getTag().toString();
                if (!TextUtils.isEmpty(path)) {
                    try {
                        // Removes the imageFiles entry at the index the path has in picList; any
                        // exception from that removal, such as an out-of-range index, is ignored
                        // so the picList update still runs.
                        int location = picList.indexOf(path);
                        imageFiles.remove(location);
                    } catch (Exception e) {
                    }
                    picList.remove(path);
                    // Removing one image from a full grid of nine leaves no placeholder at the
                    // end, so one is appended: nine paths become eight paths plus null. If a
                    // placeholder is already last, nothing is added.
                    if (picList.get(picList.size()-1) != null) {
                        picList.add(null);
                    }
                    picAdapter.notifyDataSetChanged();
                    // Size 1 means only the placeholder remains, so the empty-state hint is shown
                    // again.
                    if (picList.size() == 1) {
                        ll_add_image_hint.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null) {
                    // Free slots are 9 minus the chosen images, and the chosen images number
                    // picList.size() - 1 because of the placeholder; for example, 3 images plus
                    // null gives 9 - 4 + 1 = 6.
                    int surplus_pics =9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);
                } else {
                    try {
                        // A non-null tag is taken as the image path and opened full screen; any
                        // failure here is ignored.
                        String path = v.getTag().toString();
                        Intent intent = new Intent(context, BigImageActivity.class);
                        intent.putExtra("image_urls", path);
                        context.startActivity(intent);
                    } catch (Exception e) {
                    }

                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in afterBindView so that events stop reaching the destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        backStack();
    }

    @OnClick(R.id.btn_buy_tuwen)
    void toBuy() {
        String content = et_symptoms_detail.getText().toString().trim();
        // Accepts 20 to 600 characters after trimming; for example, 19 non-space characters shows
        // the toast instead.
        if (!TextUtils.isEmpty(content) && content.length() >= 20 && content.length() <= 600) {
            // Dismissed in callBack for SEND or in callError; on the upload path it stays up until
            // the order post answers.
            progressDialog = ProgressDialog.show(context, "", "正在提交");
            // More than one entry means at least one real image besides the placeholder.
            if (picList.size() > 1) {
                uploadImage();
            } else {
                // Cleared so that a URL string from an earlier upload is not sent with a text-only
                // order.
                uploadImageAddress = "";
                sumbit();
            }
        } else {
            ToastUtil.show(context, "请输入20~600个字个字符的内容");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        // Takes out the placeholder, appends the picked paths, and adds the placeholder back only
        // while under nine entries. Because the picker was limited to the free slots, 2 held plus
        // 7 picked gives 9 entries with no placeholder.
        ll_add_image_hint.setVisibility(View.GONE);
        picList.remove(null);
        picList.addAll(event.getPathList());
        if (picList.size() < 9) {
            picList.add(null);
        }
        // The paths have already been copied into picList, so clearing the event's list leaves the
        // grid intact.
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        String path = event.getPath();
        if (!TextUtils.isEmpty(path)) {
            try {
                int location = picList.indexOf(path);
                imageFiles.remove(location);
            } catch (Exception e) {
            }
            picList.remove(path);
            mPosition--;
            if (picList.get(picList.size() - 1) != null) {
                picList.add(null);
            }
            picAdapter.notifyDataSetChanged();
            if (picList.size() == 1) {
                ll_add_image_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    private void uploadImage() {
        HttpUtil httpUtil = new HttpUtil(context, this, UPLOADIMAGE);
        // Passes the whole picList to UploadFileEvent.uploadImage, including the trailing null
        // when fewer than nine images are held; the result comes back in callBack with tag
        // UPLOADIMAGE.
        UploadFileEvent.uploadImage(httpUtil, picList);
    }

    private void sumbit() {
        HttpUtil httpUtil = new HttpUtil(context, DocOfficeWiteDescFragment.this, SEND);
        // Posts the order with type 3, the price as the money amount, the untrimmed description
        // and the comma-joined image URLs, which are empty when no images were attached.
        RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/order/CreateConsultOrder");
        requestParams.addBodyParameter("DoctorID", docID);
        requestParams.addBodyParameter("OrderType", "3");
        requestParams.addBodyParameter("OrderMoney", price + "");
        requestParams.addBodyParameter("IllnessDescription", et_symptoms_detail.getText().toString());
        requestParams.addBodyParameter("Images", uploadImageAddress);

        try {
            httpUtil.post(requestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case SEND:
                // Dismissed before parsing, so the dialog closes even when the response fails to
                // parse.
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Data holds the new order id; if that field is missing, a JSONException is
                    // thrown and the failure toast is shown.
                    String orderId = jsonObject.getString("Data");
                    WXPayEntryActivity.toPay(context, Double.parseDouble(String.valueOf(price)), "图文咨询", "mygzs_order",
                            title, dept, docID, docPhoto, orderId, "");
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "提交失败");
                }
                break;

            case UPLOADIMAGE:
                Gson gson = new Gson();
                Type type = new TypeToken<List<UploadFileResult>>() {
                }.getType();
                List<UploadFileResult> uploadFileResults = gson.fromJson(data, type);
                // Joins the URLs in response order with commas and no leading comma; results a and
                // b give "a,b".
                uploadImageAddress = "";
                for (UploadFileResult result : uploadFileResults) {
                    if (!uploadImageAddress.equals("")) {
                        uploadImageAddress += "," + result.getUrl();
                    } else {
                        uploadImageAddress = result.getUrl();
                    }
                }
                // The order is posted only after the upload result is in, so Images carries the
                // new URLs.
                sumbit();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Shared by both requests, so any failure closes the dialog and shows the error message.
        progressDialog.dismiss();
        ToastUtil.show(context, e.getMessage());
    }

    // 支付成功后关闭页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PaySuccessEvent event) {
        getActivity().finish();
    }
}
