/*
 * Runs the feedback screen, where the user types text, gives an email address and may attach up to
 * nine pictures before submitting to the server. Pictures arrive and leave through EventBus events
 * and the two click listeners. All of these edit picList, which the grid adapter displays and
 * which keeps a trailing null as the add slot while fewer than nine pictures are attached.
 * Submitting checks login, email and text, then either uploads the pictures first, turning the
 * returned URLs into picUrl before sendFeedBack, or sends the feedback at once. Both requests
 * report to callBack or callError, told apart by their tag, and a successful send closes the
 * activity.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.bean.FeedBackBean;
import com.alroto.bat.modules.consult.adapter.BuyConsultPicAdapter;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.update.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 意见反馈
 */
public class FeedBackFragment extends BaseFragment implements
        NetWorkCallBack {
    private static final String TAG = "FeedBackFragment";
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_total_words)
    TextView mTv_words;
    @Bind(R.id.et_feedback)
    EditText mEt_feedBack;
    @Bind(R.id.btn_submit)
    Button btn_submit;
    @Bind(R.id.tv_divide)
    TextView tv_divide;
    @Bind(R.id.et_email_address)
    EditText et_email_address;
    /**
     * Holds local picture paths in display order. A null entry marks the add slot and, when
     * present, is the last entry, so get(0) is null when no picture is attached.
     */
    private List<String> picList = new ArrayList<>();
    private BuyConsultPicAdapter picAdapter;
    /**
     * Both listeners are built in initListener and handed to the adapter's constructor in
     * initRecyclerView, so initListener must run first or the adapter would receive null
     * listeners.
     */
    private View.OnClickListener deletePicListener, picClickListener;
    @Bind(R.id.ll_add_image_hint)
    LinearLayout ll_add_image_hint;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private HttpUtil httpUtil;
    /**
     * Holds the comma-joined URLs returned by the image upload. It is reset to empty at each
     * submit so URLs from an earlier attempt are not carried into the next request.
     */
    private String picUrl;
    private Dialog loadingDialogFragment;
    private Bundle bundle;
    private String menuName;
    private String title = "";
    private Gson mGson;
    /**
     * Request tags passed to HttpUtil and echoed back to callBack and callError, where they tell
     * the feedback post apart from the image upload.
     */
    private static final int HTTP_SEND_FEEDBACK_TAG = 0x01;
    private static final int UPLOADIMAGE = 0x02;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_setting_feedback;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        mGson = new Gson();
        // Requires an arguments bundle; if getArguments returned null, the reads below would
        // throw.
        bundle = getArguments();

        menuName = bundle.getString("menuName");

        title = bundle.getString("title");
        // Registering here is what lets the two onEvent handlers receive picture events; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        // Seeds the add slot before the adapter is built, so the grid starts with a single add
        // cell.
        picList.add(null);
        initListener();
        initRecyclerView();
    }

    private void initRecyclerView() {

        // Uses four columns; the most cells ever shown is nine (eight pictures plus the slot, or
        // nine pictures), which fit in three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new BuyConsultPicAdapter(context, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    private void initListener() {
        mEt_feedBack.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field itself rather than s. The length drives both the button
                // background (gray when empty) and the counter; for example, 12 characters shows
                // 12/800.
                Editable editable = mEt_feedBack.getText();
                int len = editable.length();
                if (len == 0) {
                    btn_submit.setBackgroundColor(getResources().getColor(R.color.btn_gray_bg));
                } else {
                    btn_submit.setBackgroundResource(R.mipmap.btn_gradient_bg);
                }
                Log.i(TAG, "反馈当前字数: " + len);
                mTv_words.setText(len + "/800");

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        deletePicListener = new View.OnClickListener() {
            public void onClick(View v) {
                // The tag holds the path of the picture to delete, and removing by value drops the
                // first matching entry.
                String tag = v.getTag().toString();
                if (!TextUtils.isEmpty(tag)) {
                    picList.remove(tag);
                    // A picture in the last position means the list was full with no add slot, so
                    // removing one brings the slot back; for example, 9 pictures become 8 plus the
                    // slot.
                    if (picList.get(picList.size() - 1) != null)
                        picList.add(null);
                    picAdapter.notifyDataSetChanged();
                    // A size of 1 means only the add slot remains, so the empty-state hint is
                    // shown again.
                    if (picList.size() == 1)
                        ll_add_image_hint.setVisibility(View.VISIBLE);
                }

            }
        };
        picClickListener = new View.OnClickListener() {
            public void onClick(View v) {
                // A null tag marks the add cell; any other tag is a picture path, which is opened
                // in the large image view.
                if (v.getTag() == null) {
                    KeyBoardUtils.closeKeybord(mEt_feedBack, context);
                    // the trailing null entry is the "add" slot, not a picture
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);
                } else {
                    try {
                        String picPath = v.getTag().toString();
                        Intent intent = new Intent(context, BigImageActivity.class);
                        intent.putExtra("image_urls", picPath);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            }
        };
    }

    /**
     * Runs on the main thread because it changes the list and the adapter. It moves the add slot
     * to the end by removing it, appending the new paths and re-adding it only while there are
     * fewer than nine entries. For example, 7 pictures plus 2 new ones gives 9 and no slot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        ll_add_image_hint.setVisibility(View.GONE);
        picList.remove(null);
        picList.addAll(event.getPathList());
        if (picList.size() < 9)
            picList.add(null);
        // Leaves the event's list empty once its paths have been copied into picList.
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        if (!TextUtils.isEmpty(event.getPath())) {
            picList.remove(event.getPath());
            if (picList.get(picList.size() - 1) != null)
                picList.add(null);
            picAdapter.notifyDataSetChanged();
            if (picList.size() == 1)
                ll_add_image_hint.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        mTitleText.setText("意见反馈");
        mLeftImage.setVisibility(View.VISIBLE);
        tv_divide.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the keyboard on the feedback field after a 300 ms delay; the task runs on the
        // Timer's own thread, not the main thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager m = (InputMethodManager) mEt_feedBack.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                m.showSoftInput(mEt_feedBack, InputMethodManager.SHOW_FORCED);
            }
        }, 300);
    }

    @OnClick(R.id.btn_submit)
    void clickTitleRight() {
        LogUtil.d(TAG, "点击提交");
        // An account id of -1 or an empty stored token counts as logged out; in that case a
        // LoginEvent is posted and nothing is sent.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        // The checks run in the order login, email, text, and the first failure stops the submit
        // before any dialog or request is created.
        if (!CommonUtils.checkEmail(et_email_address.getText().toString())) {
            ToastUtil.show(context, "请输入正确的邮箱地址");
            return;
        }
        if (TextUtils.isEmpty(mEt_feedBack.getText().toString().trim())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            Dialog alertDialog = builder
                    .setTitle("提醒")
                    .setMessage("请写下您不满意的地方")
                    .setPositiveButton("确定", null).create();

            alertDialog.show();
            return;
        }

        // The loading dialog created here is closed by whichever of callBack, callError or the
        // send failure path ends the request.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        picUrl = "";

        // A non-null first entry means at least one picture is attached. In that case the pictures
        // are uploaded first and sendFeedBack runs from the upload callback; otherwise the text
        // goes out straight away with an empty PictureUrl.
        if (picList.get(0) != null) {
            uploadImage();
        } else {
            sendFeedBack();
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        KeyBoardUtils.closeKeybord(mEt_feedBack, context);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void sendFeedBack() {

        // Replaces httpUtil with one tagged for the feedback post, so its reply reaches the
        // HTTP_SEND_FEEDBACK_TAG branch.
        httpUtil = new HttpUtil(context, this, HTTP_SEND_FEEDBACK_TAG);
        String appVersion = "";
        try {
            appVersion = UpdateManager.VERSIONCODE;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Appending an empty string to menuName and picUrl turns a null value into the text
            // null rather than passing null.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/FeedBack/InsertFeedBack");
            // 类别
            params.addBodyParameter("MenuName", menuName + "");
            //邮箱
            params.addBodyParameter("Email", et_email_address.getText().toString());
            //反馈内容
            params.addBodyParameter("OpinionsContent", mEt_feedBack.getText().toString().trim() + "");
            // 图片url
            params.addBodyParameter("PictureUrl", picUrl + "");
            // 来源
            params.addBodyParameter("Source", "android");

            params.addBodyParameter("Title", "");
            LogUtil.e("aaaa", picUrl);

            httpUtil.post(params);
        } catch (Exception e) {
            // If building or posting throws, only the loading dialog is closed; no message is
            // shown to the user.
            e.printStackTrace();
            LogUtil.e("aaaa", e.getMessage());
            DialogUtils.closeDialog(loadingDialogFragment);
        }
    }

    private void uploadImage() {
        // Scaling the pictures and building the multipart body happen on a new thread off the main
        // thread; the reply returns through callBack with the UPLOADIMAGE tag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                for (int i = 0; i < picList.size(); i++) {
                    try {
                        // The null add slot is skipped. Each picture is scaled with the bounds 640
                        // and 960 into a file and added as its own part, and a picture that throws
                        // is left out while the rest still upload.
                        if (picList.get(i) != null) {

                            File file = new File(picList.get(i));

                            File temp = BitmapUtils.decodeScaleImage(picList.get(i), file.getName(), 640, 960);

                            // Part names come from the current time in milliseconds.
                            String fileNamePrefix = "upload" + System.currentTimeMillis();

                            params.addBodyParameter(fileNamePrefix, temp, "image/*");
                        }
                    } catch (Exception e) {
                    }
                }

                httpUtil = new HttpUtil(context, FeedBackFragment.this, UPLOADIMAGE);
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void callBack(String json, int tag) {
        switch (tag) {
            case HTTP_SEND_FEEDBACK_TAG:
                try {
                    // On success the dialog and text are cleared, a thank-you toast is shown and
                    // the activity finishes; any exception in this branch is ignored.
                    DialogUtils.closeDialog(loadingDialogFragment);
                    mEt_feedBack.setText("");
                    FeedBackBean bean = mGson.fromJson(json, FeedBackBean.class);
                    ToastUtil.show(context, "我们已收到您的反馈意见，谢谢", Toast.LENGTH_LONG);
                    KeyBoardUtils.closeKeybord(mEt_feedBack, context);
                    getActivity().finish();
                } catch (Exception e) {

                }
                break;
            case UPLOADIMAGE:
                try {
                    try {
                        // Expects a JSON array of objects with a url key and joins the URLs with
                        // commas onto the picUrl emptied at submit; for example, results a and b
                        // give a,b.
                        JSONArray array = new JSONArray(json);
                        for (int i = 0; i < array.length(); i++) {
                            String s = ((JSONObject) array.get(i)).getString("url");
                            picUrl = picUrl + s + (i == array.length() - 1 ? "" : ",");
                        }
                        // The feedback itself is sent only after every URL has been collected.
                        sendFeedBack();
                    } catch (JSONException e) {
                        // A reply that is not the expected array closes the dialog and shows the
                        // network error instead of sending.
                        DialogUtils.closeDialog(loadingDialogFragment);
                        ToastUtil.show(context, R.string.net_error);
                    }
                } catch (Exception e) {
                    DialogUtils.closeDialog(loadingDialogFragment);
                    ToastUtil.show(context, R.string.net_error);
                }
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Handles both request tags, so an upload failure also ends the submit without the text
        // being sent.
        DialogUtils.closeDialog(loadingDialogFragment);
        LogUtil.e(TAG, e.getMessage());
        ToastUtil.show(context, R.string.net_error);
    }


}
