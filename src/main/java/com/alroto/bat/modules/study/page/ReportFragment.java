/*
 * Lets the user flag a record by ticking one or more of five reasons and posting them to the
 * server. Selection state lives only in the visibility of five check-mark images: each row tap
 * toggles one of them. submitReport checks that at least one mark is visible, opens a loading
 * dialog and calls postReport, which joins the texts of the visible reasons into the request body.
 * The network reply comes back through callBack or callError, and both close that dialog; success
 * also shows a toast and leaves the screen.
 */
package com.alroto.bat.modules.study.page;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.alroto.bat.utils.DialogUtils;

import org.xutils.http.RequestParams;

public class ReportFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "ReportFragment";
    /**
     * Request tag passed to HttpUtil and matched in callBack to recognise the report response.
     */
    private static final int POSTREPORT = 1001;

    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.iv_top_right)
    ImageView iv_top_right;

    @Bind(R.id.iv_report_reason0)
    ImageView iv_report_reason0;
    @Bind(R.id.iv_report_reason1)
    ImageView iv_report_reason1;
    @Bind(R.id.iv_report_reason2)
    ImageView iv_report_reason2;
    @Bind(R.id.iv_report_reason3)
    ImageView iv_report_reason3;
    @Bind(R.id.iv_report_reason4)
    ImageView iv_report_reason4;
    private Gson mGson;
    private String bizRecordID;
    private HttpUtil httpUtil;
    /**
     * Created in submitReport before the request is sent, and closed in callBack or callError.
     */
    private Dialog loadingDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Requires the fragment to be created with an arguments bundle; a missing key leaves
        // bizRecordID null, which postReport sends as the text "null".
        bizRecordID = getArguments().getString("bizRecordID");
        initTopBar();
    }

    private void initTopBar() {
        tv_top_title.setText(R.string.report);
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
        iv_top_right.setImageResource(R.mipmap.ic_send);
        iv_top_right.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.iv_top_right)
    void submitReport() {
        // A reason counts as selected while its check mark is visible
        if (iv_report_reason0.getVisibility() == View.VISIBLE || iv_report_reason1.getVisibility() == View.VISIBLE
                || iv_report_reason2.getVisibility() == View.VISIBLE || iv_report_reason3.getVisibility() == View.VISIBLE
                || iv_report_reason4.getVisibility() == View.VISIBLE) {
            // The dialog is opened before the request so that either callback has a dialog to
            // close.
            loadingDialogFragment = DialogUtils.createLoadingDialog(context);
            postReport();
        } else {
            ToastUtil.show(context, "请选择举报原因");
        }
    }

    private void postReport() {
        httpUtil = new HttpUtil(context, this, POSTREPORT);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/Report");
            params.addBodyParameter(
                    "DynamicLoopsID", "" + bizRecordID);
            // marks and reasons are parallel arrays in which index i pairs a check mark with its
            // label, so both must list the rows in the same order.
            ImageView[] marks = {iv_report_reason0, iv_report_reason1, iv_report_reason2,
                    iv_report_reason3, iv_report_reason4};
            int[] reasons = {R.string.report_reason0, R.string.report_reason1, R.string.report_reason2,
                    R.string.report_reason3, R.string.report_reason4};
            StringBuilder content = new StringBuilder();
            for (int i = 0; i < marks.length; i++) {
                if (marks[i].getVisibility() == View.VISIBLE) {
                    // A comma goes before every reason but the first: with rows 1 and 3 ticked,
                    // Content becomes the text of report_reason1, a comma, then the text of
                    // report_reason3.
                    if (content.length() > 0) {
                        content.append(",");
                    }
                    content.append(context.getString(reasons[i]));
                }
            }
            params.addBodyParameter("Content", content.toString());
            // The reply arrives later through callBack or callError, carrying the tag POSTREPORT.
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row toggles its check mark between VISIBLE and INVISIBLE, and INVISIBLE keeps the row's
     * layout space.
     */
    @OnClick(R.id.rl_report_reason0)
    void checkReason0() {
        // Any state other than VISIBLE, GONE included, counts as unticked, so the first tap on an
        // unticked row always shows the mark.
        if (iv_report_reason0.getVisibility() != View.VISIBLE) {
            iv_report_reason0.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason0.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason1)
    void checkReason1() {
        if (iv_report_reason1.getVisibility() != View.VISIBLE) {
            iv_report_reason1.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason1.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason2)
    void checkReason2() {
        if (iv_report_reason2.getVisibility() != View.VISIBLE) {
            iv_report_reason2.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason2.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason3)
    void checkReason3() {
        if (iv_report_reason3.getVisibility() != View.VISIBLE) {
            iv_report_reason3.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason3.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.rl_report_reason4)
    void checkReason4() {
        if (iv_report_reason4.getVisibility() != View.VISIBLE) {
            iv_report_reason4.setVisibility(View.VISIBLE);
        } else {
            iv_report_reason4.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // The inherited module name and id are updated before super.onDestroy runs, so they are
        // already set when the base class's teardown executes.
        if (isNoClickNext) {
            baseModuleName = baseModuleName + "-举报";
            baseModuleId = 2;
        }
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        // Only POSTREPORT is handled, and the response body in data is not read; any other tag is
        // ignored.
        switch (tag) {
            case POSTREPORT:
                DialogUtils.closeDialog(loadingDialogFragment);
                Toast.makeText(context, "举报成功", Toast.LENGTH_LONG).show();
                ((BaseFragmentActivity) getContext()).onBackPressed();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Closes the dialog for every tag, then shows the exception's message, falling back to the
        // net_error string when that message is null or empty.
        DialogUtils.closeDialog(loadingDialogFragment);
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
        LogUtil.i("xyz", e.getMessage());
    }
}
