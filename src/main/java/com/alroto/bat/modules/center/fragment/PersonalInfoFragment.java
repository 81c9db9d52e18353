/*
 * Shows a user profile fetched from the server, lets the user edit it, and saves it back.
 * afterBindView requests the profile, and callBack's GETUSERINFO branch fills userInfo and the
 * views. Edits come in as EventBus events or from the date picker; each one changes userInfo and
 * sets isChanged. Saving uploads a newly picked photo first, then posts the whole userInfo as
 * JSON, and the POSTUSERINFO reply closes the screen. WeChat and QQ binding goes through ShareSDK
 * authorization and then a server call. Every network reply comes back through callBack or
 * callError, chosen by the request code given to HttpUtil.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.constant.ConstantURLs;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.databinding.FragmentCenterPersonalinfoBinding;
import com.alroto.bat.modules.center.ChangePhoneNumActivity;
import com.alroto.bat.modules.center.event.AllergyHistoryEvent;
import com.alroto.bat.modules.center.event.DiseaseHistoryEvent;
import com.alroto.bat.modules.center.event.FamilyDiseaseEvent;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.study.album.PickOrTakeImageActivity;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.bean.UserInfoRoot;
import com.alroto.bat.modules.study.event.NameEvent;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.event.SexEvent;
import com.alroto.bat.modules.study.event.SignEvent;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DateUtils;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.utils.InputTextFragment;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 个人信息
 */
@NBSInstrumented
public class PersonalInfoFragment extends BaseFragment implements PlatformActionListener, NetWorkCallBack {
    /**
     * Request codes are handed to each HttpUtil and come back as actionBar in callBack and
     * callError, where they pick the branch that handles the reply. They must stay distinct.
     */
    private static final int    BINDWECHATQQ   = 1001;

    private static final int    REMOVEWECHATQQ = 1002;

    private static final int    UPLOADIMAGE    = 1003;

    private static final int    GETUSERINFO    = 1004;

    private static final int    POSTUSERINFO   = 1005;

    private final String TAG = "PersonalInfoFragment";

    @Bind(R.id.ll_titleBar_left)
    LinearLayout ll_titleBar_left;

    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;

    @Bind(R.id.tv_titleBar_title)
    TextView  tv_titleBar_title;

    @Bind(R.id.iv_photo)
    ImageView iv_photo;

    @Bind(R.id.iv_isMaster)
    ImageView iv_isMaster;

    @Bind(R.id.iv_isDoctor)
    ImageView iv_isDoctor;

    @Bind(R.id.tv_family_history)
    TextView tv_family_history;

    @Bind(R.id.tv_allergy_history)
    TextView tv_allergy_history;

    @Bind(R.id.tv_medical_history)
    TextView tv_medical_history;

    @Bind(R.id.tv_sign)
    TextView mTv_sign;

    @Bind(R.id.tv_age)
    TextView tv_age;

    private AlertDialog alertDialog  = null;

    /**
     * Set by every edit event and by the date picker, and cleared after a successful save. While
     * it is true, back and onBackPressed ask whether to save instead of closing.
     */
    private boolean     isChanged    = false;

    /**
     * Holds 1 for WeChat or 2 for QQ. It is set when a bind button is tapped and sent as
     * OtherType. callBack reads it to decide which bind flag to change.
     */
    private int         mType;

    private Gson        mGson;

    /**
     * Null until the GETUSERINFO reply arrives. The edit handlers, setage and the bind buttons all
     * dereference it.
     */
    private UserInfo    userInfo;

    /**
     * Filled from the platform database in onComplete and sent by bindWechatQQ.
     */
    private String      mToken;
    private String      mUserId;

    private FragmentCenterPersonalinfoBinding personalInfoBinding;

    /**
     * An empty value means no new photo was picked. Any other value makes a save upload the image
     * before posting the profile.
     */
    private String                            photoPath = "";

    /**
     * Replaced each time a request starts. It is closed by callError and by the GETUSERINFO and
     * POSTUSERINFO branches.
     */
    private Dialog                            loadingDialogFragment;

    /**
     * A new instance is created for every request, and each one carries its own request code.
     */
    private HttpUtil                          httpUtil;

    private PhotoImageLoader                  photoImageLoader;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_personalinfo;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // 绑定数据
        personalInfoBinding = DataBindingUtil.bind(rootView);
        // The public handlers below that take a View are not wired by the view binder; setFragment
        // gives the layout binding a reference to this fragment.
        personalInfoBinding.setFragment(this);
        // 注册EventBus的订阅者
        EventBus.getDefault().register(this);
        mGson = new Gson();
        photoImageLoader = new PhotoImageLoader(context);
        initTitleBar();
        getUserInfo();
    }

    private void initTitleBar() {
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("个人信息");
        ll_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);

    }


    /**
     * Shows the loading dialog and starts the profile request. The reply is handled in the
     * GETUSERINFO branch of callBack, and an exception from get is only printed.
     */
    private void getUserInfo() {
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        httpUtil = new HttpUtil(context, this, GETUSERINFO);
        try {
            httpUtil.get(new RequestParams(ConstantURLs.GET_USERINFO));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // With unsaved edits, asks whether to save; otherwise closes the host activity straight
        // away.
        if (isChanged) {
            showSaveAlertDialog();
        } else {
            getActivity().finish();
        }
    }

    @Override
    protected boolean onBackPressed() {
        // Returns true while the save prompt is shown, so the press is consumed. Otherwise it
        // returns whatever the base class decides.
        boolean result = true;
        if (isChanged) {
            showSaveAlertDialog();
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    /**
     * Dialog提示
     */
    private void showSaveAlertDialog() {
        // Confirm runs the same save sequence as post. Cancel closes the activity and drops the
        // edits held in userInfo.
        new AlertDialog.Builder(context).setMessage("是否保存修改信息？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
                        if (!TextUtils.isEmpty(photoPath)) {
                            uploadImage();
                        } else {
                            postPersonalInfo();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getActivity().finish();
                    }
                })
                .show();
    }

    /**
     * 点击保存
     */
    @OnClick(R.id.iv_titleBar_right)
    void post() {
        // This dialog is closed later by the POSTUSERINFO reply or by callError.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
//      检查一下是否图片有改变，有的话先上传图片，返回图片地址之后，再调用提交用户信息；没有的话直接调用提交用户信息
        if (!TextUtils.isEmpty(photoPath)) {//如果图片路径不为空，表示图片有改变，先上传图片
            uploadImage();
        } else
        {
            postPersonalInfo();
        }
        // The analytics event is sent on every tap, whether or not the save succeeds.
        TCAgent.onEvent(context, "100011", "修改个人信息");
    }

    /**
     * 设置年龄
     */
    @OnClick(R.id.rl_age)
    void setage() {
        // The birthday string is split on '-' and each part is parsed as an int: year, 1-based
        // month, then day. DatePickerDialog expects a 0-based month, so for "1990-05-17" the
        // picker opens at 1990, 4, 17.
        String []dates=DateUtils.formatDateToDay(userInfo.getBirthday()).split("-");
        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear is 0-based, so year 1990, month 4, day 7 gives "1990-5-7" with no
                // zero padding. The " 00:00:00" suffix makes it a full date-time for parsing, and
                // the result is reformatted and stored on userInfo.
                String birthday=year+"-"+(monthOfYear+1)+"-"+dayOfMonth;
                tv_age.setText(birthday);
                isChanged = true;
                userInfo.setBirthday(DateUtils.formatDateToString(DateUtils.formatDateByString(birthday+" 00:00:00")));
            }
        }, Integer.parseInt(dates[0]),Integer.parseInt(dates[1]) - 1,Integer.parseInt(dates[2]));
        mDatePicker.show();

    }

    /**
     * 选择头像
     * @param view
     */
    public void selectPhoto(View view) {
        Intent intent = new Intent(context, PickOrTakeImageActivity.class);
        // The photo on this screen changes only when a PicPathEvent arrives; opening the picker by
        // itself changes nothing here.
        intent.putExtra("isPersonalPhoto", true);
        startActivity(intent);
    }

    /**
     * 设置昵称
     * @param view
     */
    public void inputName(View view) {
        // Opens InputTextFragment in R.id.container, passing a mode number under "other" and the
        // current value under "other1". userInfo changes only when the matching NameEvent arrives.
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 0);
        bundle.putString("other1",userInfo.getUserName());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 设置性别
     * @param view
     */
    public void inputSex(View view) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 1);
        // Sex is passed as an int, unlike the other fields, which are passed as strings.
        bundle.putInt("other1",userInfo.getSex());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 输入病史
     * @param view
     */
    public void inputDiseaseHistory(View view) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        // Each history and signature editor follows the same pattern and differs only in its
        // "other" number and the userInfo value it passes.
        bundle.putInt("other", 9);
        bundle.putString("other1",userInfo.getDiseaseHistory());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 输入过敏史
     * @param view
     */
    public void inputAllergyHistory(View view) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 10);
        bundle.putString("other1",userInfo.getAllergies());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 输入家族病史
     * @param view
     */
    public void inputFamilyHistory(View view) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 11);
        bundle.putString("other1",userInfo.getFamilyDisease());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 输入个性签名
     * @param view
     */
    public void inputSign(View view) {
        InputTextFragment fragment = new InputTextFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("other", 8);
        bundle.putString("other1",userInfo.getSignature());
        fragment.setArguments(bundle);
        jumpToFragment(R.id.container, fragment);
    }

    /**
     * 修改手机号
     * @param view
     */
    public void changePhoneNumber(View view) {
        Intent intent = new Intent(context, ChangePhoneNumActivity.class);
        startActivity(intent);
    }

    /**
     * 绑定微信
     * @param view
     */
    public void bindWeChat(View view) {
        // If WeChat is already bound, the tap offers to unbind instead. NoDoubleClickUtil guards
        // only the authorization path.
        mType = 1;
        if (userInfo.isBindWX()) {
            removeBindStatus();
        } else {
            if (!NoDoubleClickUtil.isDoubleClick()) {
                Platform plat = ShareSDK.getPlatform(context, Wechat.NAME);
                authorize(plat);
            }
        }
    }

    /**
     * 绑定QQ
     * @param view
     */
    public void bindQQ(View view) {
        // Same flow as bindWeChat, with mType 2 and the QQ platform.
        mType = 2;
        if (userInfo.isBindQQ()) {
            removeBindStatus();
        } else {
            if (!NoDoubleClickUtil.isDoubleClick()) {
                Platform plat = ShareSDK.getPlatform(context, QQ.NAME);
                authorize(plat);
            }
        }

    }

    private void removeBindStatus() {
        // Confirm sends the unbind request; cancel only dismisses the dialog.
        new AlertDialog.Builder(context).setMessage("是否解除绑定，重新登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeWechatQQ();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }


    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }

        // Removes any valid stored authorization, so showUser goes through a fresh login and
        // returns a current token.
        if (plat.isAuthValid()) {
            plat.removeAccount();
        }
        plat.setPlatformActionListener(this);
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false);
        // showUser(null) asks for the authorizing user's own profile. The result comes back to
        // this fragment through onComplete, onError or onCancel.
        plat.showUser(null);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        // 8: 获取用户信息
        if (action == 8) {
            PlatformDb platDB = platform.getDb();//获取数平台数据DB
            mToken = platDB.getToken();//获取授权token
            String gender = platDB.getUserGender();//获取用户性别
            String icon = platDB.getUserIcon();//获取用户头像
            mUserId = platDB.getUserId();//获取用户ID
            String name = platDB.getUserName();//获取用户名字
            LogUtil.i("lxg", gender+"\n"+icon+"\n"+mUserId+"\n"+name);
            // Sends the binding request with the mType chosen when the button was tapped.
            bindWechatQQ();
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        LogUtil.i("lxg", ""+throwable);
        // Only a missing WeChat client produces a toast; every other error is just logged. The
        // toast is posted to the UI thread through runOnUiThread.
        if (throwable instanceof WechatClientNotExistException) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(context, "微信未安装，不能进行授权登录");
                }
            });
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        LogUtil.i("lxg", "");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, "取消绑定");
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PicPathEvent event) {
        isChanged = true;
        // Takes only the first path in the event's list as the new photo.
        photoPath = event.getPathList()
                .get(0);
        loadPhoto();
    }

    private void loadPhoto() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if(!TextUtils.isEmpty(photoPath)){
                    photoImageLoader.displayImage("file://" + photoPath, iv_photo);
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NameEvent event) {
        // Each edit event changes only userInfo and the unsaved flag; nothing reaches the server
        // until a save.
        isChanged = true;
        userInfo.setUserName(event.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SexEvent event) {
        isChanged = true;
        userInfo.setSex(event.sex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DiseaseHistoryEvent event) {
        isChanged = true;
        userInfo.setDiseaseHistory(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AllergyHistoryEvent event) {
        isChanged = true;
        userInfo.setAllergies(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FamilyDiseaseEvent event) {
        isChanged = true;
        userInfo.setFamilyDisease(event.content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SignEvent event) {
        isChanged = true;
        userInfo.setSignature(event.sign);
    }

    private void postPersonalInfo() {
        httpUtil = new HttpUtil(context, this, POSTUSERINFO);
        try {
            // The whole userInfo object is serialized with Gson as the JSON body, so the bind
            // flags and the photo URL are sent along with it.
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Patient/Info");
            params.addHeader("Content-Type", "application/json");
            params.setAsJsonContent(true);
            params.setBodyContent(mGson.toJson(userInfo));
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
            // The dialog is closed here because a failed start means no reply will come to close
            // it.
            DialogUtils.closeDialog(loadingDialogFragment);
        }
    }

    private void uploadImage() {
        //开启一个线程来进行图片上传
        new Thread(new Runnable() {
            @Override
            public void run() {
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                params.setMultipart(true);
                File file = new File(photoPath);
                // Scales the picked image with 640 and 960 passed as the size parameters, and
                // uploads the scaled file rather than the original.
                File bitmapFile = BitmapUtils.decodeScaleImage(photoPath, file.getName(), 640, 960);
                // The part name is "upload" followed by the current epoch milliseconds.
                String name = "upload"+System.currentTimeMillis();
                params.addBodyParameter(name, bitmapFile, "image/*");
                LogUtil.i("lxg", ""+name);
                // The reply is handled in the UPLOADIMAGE branch, which then posts the profile.
                httpUtil = new HttpUtil(context, PersonalInfoFragment.this, UPLOADIMAGE);
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void bindWechatQQ() {
        httpUtil = new HttpUtil(context, this, BINDWECHATQQ);
        // Sends the platform user id, the platform type and the token as body parameters.
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Account/BindWithLoginStatus");
        params.addBodyParameter("OtherKey", mUserId);
        params.addBodyParameter("OtherType", mType+"");
        params.addBodyParameter("OtherToken", mToken);

        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void removeWechatQQ() {
        httpUtil = new HttpUtil(context, this, REMOVEWECHATQQ);
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Account/RemoveBind");
        // Only the platform type is sent.
        params.addBodyParameter("OtherType", mType+"");
        try {
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String json, int actionBar) {
        LogUtil.i("lxg", ""+json);
        // Picks the handler by the request code that the HttpUtil instance was created with.
        switch (actionBar) {
            case BINDWECHATQQ:
                ToastUtil.show(context, "绑定成功");
                // Updates the local flag, so the next tap on the same button offers to unbind.
                if (mType == 1) {
                    userInfo.setBindWX(true);
                } else {
                    userInfo.setBindQQ(true);
                }
                break;
            case REMOVEWECHATQQ:
                ToastUtil.show(context, "解绑成功");
                if (mType == 1) {
                    userInfo.setBindWX(false);
                } else {
                    userInfo.setBindQQ(false);
                }
                // Unbinding posts a ReLoginEvent with login type 101 and closes the screen.
                ReLoginEvent event = new ReLoginEvent();
                event.setLOGIN_TYPE(101);
                EventBus.getDefault().post(event);
                getActivity().finish();
                break;
            case UPLOADIMAGE:
                try {
                    // The reply is a JSON array of objects that each need "url", "filename" and
                    // "attachment". Only the first url becomes the photo path. An empty array
                    // leaves the photo unchanged but still posts the profile, while a missing key
                    // throws JSONException, so the profile is not posted.
                    JSONArray jsonArray  = new JSONArray(json);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                        String url = jsonObject.getString("url");
                        String name = jsonObject.getString("filename");
                        String aucth = jsonObject.getString("attachment");

                        if (i == 0) {
                            userInfo.setPhotoPath(url);
                        }
                    }
                    postPersonalInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case GETUSERINFO:
                DialogUtils.closeDialog(loadingDialogFragment);
                // Text views are set only for non-empty values, so the layout's own text stays in
                // place for empty fields. If the reply has no userInfo, nothing is filled in.
                UserInfoRoot userInfoRoot = mGson.fromJson(json, UserInfoRoot.class);
                userInfo = userInfoRoot.userInfo;
                if(userInfo!=null) {
                    personalInfoBinding.setUserInfo(userInfo);
                    if (iv_photo != null && !TextUtils.isEmpty(userInfo.getPhotoPath())) {
                        photoImageLoader.displayImage(userInfo.getPhotoPath(), iv_photo);
                    }
                    if(!TextUtils.isEmpty(userInfo.getAllergies()))
                        tv_allergy_history.setText(userInfo.getAllergies());
                    if(!TextUtils.isEmpty(userInfo.getDiseaseHistory()))
                        tv_medical_history.setText(userInfo.getDiseaseHistory());
                    if(!TextUtils.isEmpty(userInfo.getFamilyDisease()))
                        tv_family_history.setText(userInfo.getFamilyDisease());
                    if(!TextUtils.isEmpty(userInfo.getSignature()))
                        mTv_sign.setText(userInfo.getSignature());

                    // Shows the same date string that setage later splits on '-'.
                    tv_age.setText(DateUtils.formatDateToDay(userInfo.getBirthday()));
                }
                break;
            case POSTUSERINFO:
                Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                DialogUtils.closeDialog(loadingDialogFragment);
                // RefreshInfoEvent is posted for other subscribers. isChanged is cleared after
                // finish is requested.
                EventBus.getDefault().post(new RefreshInfoEvent());
                getActivity().finish();
                isChanged = false;
                break;
        }
    }

    @Override
    public void callError(Throwable ex, int actionBar) {
        // Handles every request code the same way: it closes the current loading dialog and shows
        // the message. A null message shows as "null" because of the + "" concatenation.
        DialogUtils.closeDialog(loadingDialogFragment);
        LogUtil.i("lxg", ""+ex.getMessage());
        ToastUtil.show(context, ex.getMessage()+"");
    }

    @Override
    public void onDestroy() {
        if (alertDialog != null) {
            alertDialog.cancel();
        }
        // Matches the register call in afterBindView, so this destroyed fragment stops receiving
        // edit events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
