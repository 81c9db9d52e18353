/*
 * Lets the user write and publish a text post with pictures. The binder supplies the views, a data
 * binding shows how many of 2000 characters remain, and picList feeds a four-column grid in which
 * a trailing null stands for the add-picture cell. Picked paths arrive as PicPathEvent and
 * removals as DeletePicEvent over EventBus, which is registered in afterBindView and unregistered
 * in onDestroy. When there are pictures, publishing takes two requests: uploadImage posts the
 * files on a background thread, callBack joins the returned urls into dynamicImg, and then send
 * posts the body. Without pictures, send runs at once.
 */
package com.alroto.bat.modules.study.page;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.databinding.FragmentEditMomentBinding;
import com.alroto.bat.modules.study.adapter.EditMomentPicAdapter;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.event.DeletePicEvent;
import com.alroto.bat.modules.study.event.MomentRefreshEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class EditMomentFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Request tags are passed to each HttpUtil and echoed back in callBack and callError, which
     * tells the image upload apart from the post.
     */
    private static final int UPLOADIMAGE = 1001;
    private static final int POSTMOMENT = 1002;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.tv_top_right)
    TextView tv_top_right;
    @Bind(R.id.et_body)
    EditText et_body;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.ll_add_image_hint)
    LinearLayout ll_add_image_hint;

    private Gson mGson;
    private HttpUtil httpUtil;
    private View.OnClickListener picClickListener;
    private View.OnClickListener deletePicListener;
    private EditMomentPicAdapter picAdapter;
    private ArrayList<String> picList = new ArrayList<>();

    FragmentEditMomentBinding fragmentEditMomentBinding;
    /**
     * surplus_word_number is the remaining count shown through the binding. It goes negative when
     * the text is longer than the cap, and sendMoment then refuses to publish.
     */
    final int MAX_WORD_NUMBER = 2000;
    int surplus_word_number = MAX_WORD_NUMBER;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_edit_moment;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // The binding is attached to the already-inflated rootView so the remaining-characters
        // variable can be pushed into the layout, starting at 2000.
        fragmentEditMomentBinding = DataBindingUtil.bind(rootView);
        fragmentEditMomentBinding.setVariable(BR.surplus_word_number, surplus_word_number);
        EventBus.getDefault().register(this);
        // a null entry is the "add picture" slot of the grid
        picList.add(null);

        // initListener must run before initRecyclerView, because the adapter is built with the two
        // click listeners that initListener creates.
        initTopBar();
        initListener();
        initRecyclerView();
    }

    private void initTopBar() {
        tv_top_title.setText(R.string.write_moment);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_right.setText(R.string.publish);
        tv_top_right.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
    }

    private void initListener() {
        et_body.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole text on each edit, for example 2010
                // characters give -10, and pushes the value to the layout.
                surplus_word_number = MAX_WORD_NUMBER - s.toString().length();
                fragmentEditMomentBinding.setVariable(BR.surplus_word_number, surplus_word_number);
            }
        });

        deletePicListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The tag is read as the picture path; an empty path leaves the list as it is.
                String path = v.getTag().toString();
                if (!TextUtils.isEmpty(path)) {
                    picList.remove(path);
                    // Keeps the add slot at the end. If the list held nine pictures and no null,
                    // removing one leaves eight and a null is appended, giving nine entries; if a
                    // null was already last, nothing is added.
                    if (picList.get(picList.size() - 1) != null) {
                        picList.add(null);
                    }
                    picAdapter.notifyDataSetChanged();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };

        picClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // A null tag marks the add cell and opens the picker; any other tag is taken as
                // the image path to show in the large image viewer.
                if (v.getTag() == null) {
                    // The allowance counts the add slot back in: two pictures plus the null slot
                    // give size 3, and 9 - 3 + 1 allows 7 more.
                    int surplus_pics = 9 - picList.size() + 1;
                    Intent intent = new Intent(context, PickOrTakeImageActivity.class);
                    intent.putExtra("pic_max", surplus_pics);
                    startActivity(intent);

                } else {
                    try {
                        String path = v.getTag().toString();
                        Intent intent = new Intent(context, BigImageActivity.class);
                        intent.putExtra("image_urls", path);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }

    private void initRecyclerView() {
        // Four cells per row. picList is handed to the adapter, and each later edit of the list is
        // followed by notifyDataSetChanged.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        picAdapter = new EditMomentPicAdapter(context, picList, deletePicListener, picClickListener);
        recyclerView.setAdapter(picAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        setInput1Focus();
    }

    private void setInput1Focus() {
        // Focus and the soft keyboard are requested 300 ms after resume through a Handler on the
        // calling thread, and the cursor is placed after any existing text.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                et_body.setFocusable(true);
                et_body.setFocusableInTouchMode(true);
                et_body.requestFocus();
                et_body.requestFocusFromTouch();
                et_body.setSelection(et_body.getText().toString().length());
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_body, 0);
            }
        }, 300);
    }

    @OnClick(R.id.tv_top_left)
    void goBack() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_top_right)
    void sendMoment() {
        // Text made only of whitespace counts as empty and only shows a toast. A negative surplus
        // shows a toast with the overflow, for example a surplus of -10 reports 10.
        if (TextUtils.isEmpty(et_body.getText().toString().trim())) {
            ToastUtil.show(context, "请添加发表的内容");
        } else if (surplus_word_number >= 0) {
            // The dialog is kept in loadingDialogFragment so callBack and callError can close it.
            loadingDialogFragment = DialogUtils.createLoadingDialog(context);
            // More than one entry is taken to mean there are pictures besides the add slot, so the
            // images go up first and send runs later from callBack. Otherwise dynamicImg is
            // emptied so the post carries no image urls.
            if (picList.size() > 1) {
                uploadImage();
            } else {
                dynamicImg = "";
                send();
            }
        } else
            ToastUtil.show(context, "已超出" + Math.abs(surplus_word_number) + "个字");
    }

    private Dialog loadingDialogFragment;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        // Hides the hint, drops the add slot, appends the new paths, and re-adds the slot only
        // while there are fewer than nine entries. For example, 3 pictures plus 6 new make 9, with
        // no slot.
        ll_add_image_hint.setVisibility(View.GONE);
        picList.remove(null);
        picList.addAll(event.getPathList());
        if (picList.size() < 9) {
            picList.add(null);
        }
        event.getPathList().clear();
        picAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeletePicEvent event) {
        // Uses the same removal rule as deletePicListener. When only the add slot remains (size
        // 1), the empty-list hint is shown again.
        if (!TextUtils.isEmpty(event.getPath())) {
            picList.remove(event.getPath());
            if (picList.get(picList.size() - 1) != null) {
                picList.add(null);
            }
            picAdapter.notifyDataSetChanged();
            if (picList.size() == 1) {
                ll_add_image_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Hides the keyboard 100 ms later using et_body's window token; any exception raised there
        // is ignored.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                try {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_body.getWindowToken(), 0);
                } catch (Exception e) {
                }
            }
        }, 100);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Ends the event delivery that afterBindView started.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void send() {
        // A fresh HttpUtil tagged POSTMOMENT routes its reply to the POSTMOMENT case of callBack.
        httpUtil = new HttpUtil(context, this, POSTMOMENT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/Postdynamic");
            params.addBodyParameter("GroupId", "-1");
            params.addBodyParameter("Body", et_body.getText().toString());
            params.addBodyParameter("PostType", "0");
            params.addBodyParameter("Address", "");
            // ImgUrl carries dynamicImg: the comma-joined urls from the upload, or empty for a
            // text-only post.
            params.addBodyParameter("ImgUrl", dynamicImg);
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void uploadImage() {
        // Scaling and request building run off the main thread. Null entries (the add slot) are
        // skipped, and a picture that fails is logged and left out while the rest still upload.
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                for (int i = 0; i < picList.size(); i++) {
                    try {
                        if (picList.get(i) != null) {
                            File file = new File(picList.get(i));
                            // Each picture is rescaled with bounds 640 and 960 before upload. Its
                            // part name is "upload" plus the current time in milliseconds.
                            file = BitmapUtils.decodeScaleImage(picList.get(i), file.getName(), 640, 960);
                            String key = "upload" + System.currentTimeMillis();
                            params.addBodyParameter(key, file, "image/*");
                            LogUtil.i("lxg", "" + key);
                        }
                    } catch (Exception e) {
                        LogUtil.i("lxg", "" + e);
                    }
                }
                // The reply comes back tagged UPLOADIMAGE, which starts the second request in
                // callBack.
                httpUtil = new HttpUtil(context, EditMomentFragment.this, UPLOADIMAGE);
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Holds the joined image urls from callBack until send reads them.
     */
    private String dynamicImg;

    @Override
    public void callBack(String result, int tag) {
        switch (tag) {
            case UPLOADIMAGE:
                mGson = new Gson();
                try {
                    // The reply is parsed as a JSON array of objects. url, filename and attachment
                    // are all read, but only url goes into dynamicImg, joined in order: urls u1
                    // and u2 give "u1,u2". A parse failure or a missing key closes the dialog and
                    // shows the network error instead of posting.
                    JSONArray array = NBSJSONArrayInstrumentation.init(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = (JSONObject) array.get(i);
                        String url = object.getString("url");
                        String filename = object.getString("filename");
                        String attachment = object.getString("attachment");
                        if (i == 0) {
                            dynamicImg = url;
                        } else {
                            dynamicImg = dynamicImg + "," + url;
                        }
                        LogUtil.i("lxg", dynamicImg);
                    }
                    // send runs only after the loop has joined every url, so the post sees the
                    // full dynamicImg.
                    send();
                } catch (JSONException e) {
                    DialogUtils.closeDialog(loadingDialogFragment);
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
            case POSTMOMENT:
                // On success the dialog closes, MomentRefreshEvent tells subscribers to refresh,
                // and goBack finishes the activity.
                DialogUtils.closeDialog(loadingDialogFragment);
                Toast.makeText(context, R.string.publish_success, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new MomentRefreshEvent());
                goBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.i("lxg", e + "");
        switch (tag) {
            // The loading dialog is closed for a failed upload or post.
            case UPLOADIMAGE:
            case POSTMOMENT:
                DialogUtils.closeDialog(loadingDialogFragment);
                break;
            default:
                break;
        }
        // The toast shows the exception's own message when it has one, falling back to the generic
        // network error string.
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());

        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("lxg", e.getMessage());
    }
}
