/*
 * Shows the complaint screen for an online consultation, where the user enters complaint text, an
 * optional phone number and up to nine photos. picList is shared by the activity and PicAdapter,
 * and a null entry at its end stands for the add-photo tile while fewer than nine entries exist.
 * On submit with photos, uploadImage sends them from a background thread, callBack joins the
 * returned values into comma-separated strings and then calls postData. Without photos, postData
 * runs at once. Photo picks and deletions arrive as EventBus events, registered in afterBindView
 * and unregistered in onDestroy.
 */
package com.alroto.bat.modules.consult.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BR;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.databinding.ItemBuyConsultPicBinding;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent2;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.modules.study.viewholder.RecyclerDataBindingHolder;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.ComplainResultDialogFragment;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Description：线上咨询--投诉
 */
@NBSInstrumented
public class ComplainChatActivity extends BaseFragmentActivity implements NetWorkCallBack,TraceFieldInterface {

    /**
     * These view fields are filled by the ViewBinder during bind and set back to null on unbind,
     * so they are only usable between those two calls.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @Bind(R.id.tv_add_image)
    TextView tv_add_image;
    @Bind(R.id.tv_content_length)
    TextView tv_content_length;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.et_phoneNumber)
    EditText et_phoneNumber;

    /**
     * Created on every valid submit and closed on post success, on a JSON parse error in the
     * upload reply, or on any request error.
     */
    private Dialog loadingDialogFragment;
    private ComplainResultDialogFragment resultDialogFragment;
    /**
     * 上传图片
     */
    private static final int UPLOADIMAGE = 1001;

    /**
     * 投诉
     */
    private static final int POSTCOMPLAIN = 1002;

    /**
     * 选择的图片路径list
     */
    private List<String> picList = new ArrayList<>();

    /**
     * 投诉内容
     */
    private String content = "";

    /**
     * 投诉的手机号码
     */
    private String phoneNumber = "";

    /**
     * Sent as ConsultRecordID with the complaint; empty when the intent extra could not be read.
     */
    private String consultId = "";

    private Gson mGson;

    private HttpUtil httpUtil;

    /**
     * Both listeners must exist before initRecyclerView, because PicAdapter copies these
     * references when it is constructed.
     */
    private View.OnClickListener deletePicListener, picClickListener;
    private PicAdapter picAdapter;

    /**
     * 图片url，逗号分隔
     */
    private String productImage = "";

    /**
     * 图片文件名，逗号分隔
     */
    private String attachmentImage = "";

    /**
     * 图片attachment，逗号分隔
     */
    private String ailaImage = "";

    /**
     * Intent extra key that callers use to pass the consultation record ID into this screen.
     */
    public static final String CONSULTID_KEY = "ComplainChatActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_complain_chat;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        try {
            // Falls back to an empty ID if reading the extra throws, so postData still has a value
            // to send.
            consultId = getIntent().getStringExtra(CONSULTID_KEY);
        } catch (Exception e) {
            consultId = "";
        }

        initView();
        // The dialog must exist before initListener, which registers its delete callback on it.
        resultDialogFragment = new ComplainResultDialogFragment();
        EventBus.getDefault().register(this);
        //添加一个空对象到最后
        picList.add(null);
        // initListener runs before initRecyclerView so the adapter receives the real listeners
        // rather than nulls.
        initListener();
        initRecyclerView();
    }

    private void initView() {
        tv_titleBar_title.setText("投诉");
    }

    /**
     * recyclerView
     */
    private void initRecyclerView() {
        // Four columns, so the nine photos plus the add tile fit in at most three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new PicAdapter(mContext, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    /*
    * 初始化事件
    * */
    private void initListener() {
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the trimmed text, so leading and trailing spaces are not shown in the
                // counter; the 600 is only displayed and is not enforced here.
                String detail = s.toString().trim();
                int len = detail.length();
                tv_content_length.setText(len + "/600");
            }
        });

        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The clicked view's tag is taken as the photo path to remove.
                removePicture(v.getTag().toString());
                NBSEventTraceEngine.onClickEventExit();
            }
        };
        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null tag marks the add tile, so it opens the picker; any other tag is a photo
                // path, which opens the full-size viewer.
                if (v.getTag() == null) {
                    // picList.size() includes the null placeholder, so the +1 cancels it out; for
                    // example, three photos plus the placeholder give 9 - 4 + 1 = 6 more photos
                    // allowed.
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(mContext, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    // The picker's result comes back through EventBus as a PicPathEvent2, handled
                    // by onEvent below, not through an activity result.
                    intent.putExtra("otherEvent", true);
                    startActivity(intent);
                } else {
                    try {
                        String path = v.getTag().toString();
                        Intent intent = new Intent(mContext, BigImageActivity.class);
                        intent.putExtra("image_urls", path);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                    }

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        resultDialogFragment.setOnDeleteClickListener(new ComplainResultDialogFragment.OnClickListener() {
            @Override
            public void OnClick() {
                // Closing the result dialog also closes this screen, once the complaint has been
                // posted.
                finish();
            }
        });
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.ll_titleBar_left)
    void cancel() {
        finish();
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.btn_submit)
    void clickSubmit() {
        content = et_content.getText().toString().trim();
        phoneNumber = et_phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(this, "请输入投诉的内容", Toast.LENGTH_SHORT);
        } else if (phoneNumber.equals("") || phoneNumber.length() == 11) {
            loadingDialogFragment = DialogUtils.createLoadingDialog(this);
            // picList always holds the placeholder or at least one photo, so a size above 1 means
            // at least one photo has been chosen.
            if (picList.size() > 1) {
                //开始上传图片
                uploadImage();
            } else {
                //提交数据
                productImage = "";
                // All three image strings are reset so values from an earlier upload are not sent
                // with this complaint.
                attachmentImage = "";
                ailaImage = "";
                postData();
            }
        } else {
            ToastUtil.show(this, "请输入11位手机号码", Toast.LENGTH_SHORT);
        }
    }


    private void postData() {
        // The POSTCOMPLAIN tag is passed back to callBack or callError so the reply can be told
        // apart from an upload reply.
        httpUtil = new HttpUtil(this, this, POSTCOMPLAIN);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/OnlineConsult/InsertComplaintsRecords");
            //上传参数
            params.addBodyParameter("ConsultRecordID", consultId);//问题记录ID
            params.addBodyParameter("Mobile", phoneNumber);//投诉手机号码
            params.addBodyParameter("Content", content);//投诉内容
            params.addBodyParameter("ProductImage", productImage);//照片
            params.addBodyParameter("AttachmentImage", attachmentImage);//照片
            params.addBodyParameter("AilaImage", ailaImage);//照片
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传图片
     */
    private void uploadImage() {
        // Image scaling and the upload request run off the main thread; the result still comes
        // back through callBack with the UPLOADIMAGE tag.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                for (int i = 0; i < picList.size(); i++) {
                    try {
                        // Skips the null add-tile placeholder.
                        if (picList.get(i) != null) {
                            File file = new File(picList.get(i));
                            // Each photo is scaled using the 640 and 960 bounds before upload; if
                            // scaling or reading fails, the catch below drops that photo and the
                            // rest still go out.
                            File zoomImg = BitmapUtils.decodeScaleImage(picList.get(i), file.getName(), 640, 960);
                            // Each file is keyed by the current time in milliseconds under an
                            // upload prefix.
                            String key = "upload" + System.currentTimeMillis();
                            params.addBodyParameter(key, zoomImg, "image/*");
                        }
                    } catch (Exception e) {
                    }
                }
                httpUtil = new HttpUtil(ComplainChatActivity.this, ComplainChatActivity.this, UPLOADIMAGE);
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case POSTCOMPLAIN:
                DialogUtils.closeDialog(loadingDialogFragment);
                resultDialogFragment.show(getSupportFragmentManager(), ComplainChatActivity.class.getName());
                break;
            case UPLOADIMAGE:
                // mGson is assigned here but the reply is parsed with the JSON classes below.
                mGson = new Gson();
                try {
                    // The upload reply must be a JSON array of objects, each with url, filename
                    // and attachment keys.
                    JSONArray array = NBSJSONArrayInstrumentation.init(data);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        String url = object.getString("url");
                        String filename = object.getString("filename");
                        String attachment = object.getString("attachment");

                        // The first entry starts the strings and later entries are appended after
                        // a comma; for example, two entries give url values "u1,u2", with the same
                        // order kept in all three strings.
                        if (i == 0) {
                            productImage = url;
                            attachmentImage = filename;
                            ailaImage = attachment;
                        } else {
                            productImage = productImage + "," + url;
                            attachmentImage = attachmentImage + "," + filename;
                            ailaImage = ailaImage + "," + attachment;
                        }
                    }
                    // The complaint is posted only after the whole array has been parsed, so the
                    // image strings are complete.
                    postData();
                } catch (JSONException e) {
                    DialogUtils.closeDialog(loadingDialogFragment);
                    ToastUtil.show(this, R.string.net_error);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int tag) {
        // Handles a failure of either request the same way, closing the loading dialog and showing
        // the generic network error.
        DialogUtils.closeDialog(loadingDialogFragment);
        ToastUtil.show(this, R.string.net_error);
        LogUtil.i("lxg", "" + ex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent2 picPathEvent) {
        // Drops the placeholder first so new paths are added after the existing photos and the
        // placeholder can go back at the end.
        picList.remove(null);
        picList.addAll(picPathEvent.getPathList());
        if (picList.size() > 0) {
            tv_add_image.setVisibility(View.GONE);
        }
        // Re-adds the add tile only while below nine entries; for example, 2 photos plus 7 picked
        // gives 9 and no tile, so the grid is full.
        if (picList.size() < 9) {
            picList.add(null);
        }
        // Clears the event's list after copying its paths.
        picPathEvent.getPathList().clear();
        picAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        removePicture(event.getPath());
    }

    private void removePicture(String path) {
        if (!TextUtils.isEmpty(path)) {
            picList.remove(path);
            // After a removal the last entry may be a photo (the grid was full), so the add tile
            // is appended again.
            if (picList.get(picList.size() - 1) != null) {
                picList.add(null);
            }
            // Size 1 means only the placeholder is left, so the empty-state hint is shown again.
            if(picList.size() == 1){
                tv_add_image.setVisibility(View.VISIBLE);
            }
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the activity's own picList instance, so changes made by the activity appear after
     * notifyDataSetChanged without passing a new list.
     */
    public class PicAdapter extends RecyclerView.Adapter<RecyclerDataBindingHolder> {
        private List<String> picList;
        private View.OnClickListener deletePicListener, picClickListener;
        private ThumbnailImageLoader thumbnailImageLoader;

        public PicAdapter(Context context, List<String> picList, View.OnClickListener deletePicListener, View.OnClickListener picClickListener) {
            this.picList = picList;
            this.deletePicListener = deletePicListener;
            this.picClickListener = picClickListener;
            thumbnailImageLoader = new ThumbnailImageLoader(context);
        }

        @Override
        public RecyclerDataBindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ItemBuyConsultPicBinding itemBuyConsultPicBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.item_buy_consult_pic,
                    parent,
                    false);
            // The two listeners are bound once per created view, while the path is rebound on
            // every onBindViewHolder call.
            itemBuyConsultPicBinding.setVariable(BR.deleteImg, deletePicListener);
            itemBuyConsultPicBinding.setVariable(BR.picClick, picClickListener);
            RecyclerDataBindingHolder viewHolder = new RecyclerDataBindingHolder(itemBuyConsultPicBinding.getRoot());
            viewHolder.setViewDataBinding(itemBuyConsultPicBinding);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerDataBindingHolder holder, int position) {
            String path = picList.get(position);
            holder.getViewDataBinding().setVariable(BR.path, path);
            // The null placeholder, or any empty path, shows the add icon; other entries are local
            // file paths loaded through a file URL.
            if (TextUtils.isEmpty(path)) {
                ((ItemBuyConsultPicBinding) holder.getViewDataBinding()).ivThumbnail.setImageResource(R.mipmap.ic_add_img);
            } else {
                thumbnailImageLoader.displayImage("file://" + path, ((ItemBuyConsultPicBinding) holder.getViewDataBinding()).ivThumbnail);
            }
        }

        @Override
        public int getItemCount() {
            return picList.size();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in afterBindView so no more events reach this activity
        // after destruction.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracing starts after super.onCreate, while the lifecycle hooks below report their events
        // before calling super.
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
