/*
 * Lets a user type a group notice and posts it to the server. afterBindView reads the groupId
 * argument and sets up the top bar. The confirm button trims and validates the text, then
 * addNoticeList shows a loading dialog and posts GroupId and NoticeContent through HttpUtil,
 * tagged POSTNOTICE. The reply comes back through callBack or callError, and both close the
 * dialog. On success a RefreshNoticeEvent is broadcast and the page goes back.
 */
package com.alroto.bat.modules.study.page;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.event.RefreshNoticeEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * 群通知—输入群通知页面
 */
public class InputNoticeFragment extends BaseFragment implements NetWorkCallBack{

    private static final String TAG = "InputNoticeFragment";
    /**
     * Request tag passed to HttpUtil and matched in callBack to pick out this post's response.
     */
    private static final int POSTNOTICE = 1001;

    private Gson mGson;
    private Dialog loadingDialogFragment;
    private HttpUtil httpUtil;
    /**
     * Stays 0 when no groupId argument is supplied, and 0 is then sent as GroupId.
     */
    private int groupId = 0;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;
    @Bind(R.id.et_input_notice)
    EditText et_input_notice;

    private String noticeContent = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_input_notice;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTopBar();
    }

    private void initTopBar() {
        try {
            // getArguments() may return null. The exception is swallowed so groupId keeps its
            // default of 0.
            groupId = getArguments().getInt("groupId");
        } catch (Exception e) {
            // nullpointexception
        }
        mGson = new Gson();
        tv_top_title.setText(R.string.input_notice);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.btn_white_ok);
        iv_top_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity)getContext()).onBackPressed();
    }

    @OnClick(R.id.iv_top_right)
    void addWriteNotice() {

        noticeContent = et_input_notice.getText().toString().trim();
        // Empty or whitespace-only input is ignored, and no message is shown.
        if (!TextUtils.isEmpty(noticeContent)) {
            // Utils.checkNotice decides the limit. Failing it shows the 200-character warning
            // instead of sending.
            if (Utils.checkNotice(noticeContent)) {
                addNoticeList();
            } else {
                Toast.makeText(context, "请输入200字以内！", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void addNoticeList() {

        // The dialog is kept in a field so that both callBack and callError can close it.
        loadingDialogFragment = DialogUtils.createLoadingDialog(context);
        httpUtil = new HttpUtil(context, this, POSTNOTICE);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL
                    + "api/Group/AddGroupNoticeInfo");
            // groupId is sent as a decimal string, for example 42 becomes "42".
            params.addBodyParameter("GroupId", groupId + "");
            params.addBodyParameter("NoticeContent", noticeContent);
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case POSTNOTICE:
                DialogUtils.closeDialog(loadingDialogFragment);
                Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                // Broadcasting RefreshNoticeEvent lets subscribers refresh before this page is
                // popped.
                EventBus.getDefault().post(new RefreshNoticeEvent());
                ((BaseFragmentActivity)getContext()).onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        DialogUtils.closeDialog(loadingDialogFragment);
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("dev", e.getMessage());
    }
}
