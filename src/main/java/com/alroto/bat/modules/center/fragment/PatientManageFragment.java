/*
 * Lists the member entries returned by the server and lets the user add one, up to a cap of five,
 * or pick one when the intent's "isSelect" extra is true. afterBindView reads that flag, sets up
 * the title bar and EventBus registration, then attaches the adapter and starts the first load.
 * Each load opens a loading dialog and issues a GET whose reply arrives in callBack or callError
 * under the GETMEMBERS tag. callBack rebuilds dataList, refreshes the adapter and updates the
 * remaining-count hint. An AddPatientSuccEvent or a SETMEMBERS reply starts another load.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.adapter.PatientManageAdapter;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.event.AddPatientSuccEvent;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class PatientManageFragment extends BaseFragment implements NetWorkCallBack {

    /**
     * Request tag given to HttpUtil and switched on in callBack to recognise the member-list
     * reply.
     */
    private static final int GETMEMBERS = 1001;
    /**
     * Public tag. Any reply delivered to callBack with this tag simply starts a fresh load.
     */
    public static final int SETMEMBERS = 1003;
    public static final String[] RELATIONS = {"本人", "配偶", "父亲", "母亲", "儿子", "女儿", "其他"};
    /**
     * Filled with the added count and the remaining count out of five, e.g. 3 entries give
     * "(已新增3人，还能增加2人)".
     */
    private String hint = "(已新增%d人，还能增加%d人)";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    @Bind(R.id.iv_titleBar_right)
    ImageView mRightImage;

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;

    @Bind(R.id.lv_patient_manage)
    ListView mListView;

    private PatientManageAdapter mAdapter;

    @Bind(R.id.count)
    TextView count;

    private HttpUtil httpUtil;

    /**
     * Backing list shared with the adapter by reference. callBack changes it in place and notifies
     * the adapter, and the add screen receives it as an extra.
     */
    private List<MyPatientListBean.DataEntity> dataList = new ArrayList<>();
    private Gson mGson = new Gson();
    private Dialog mDialog;
    /**
     * When true, each reply replaces the list instead of appending to it. Nothing in this class
     * sets it to false.
     */
    private boolean isRefresh = true;
    /**
     * Select mode taken from the intent. It changes the title and is handed to the adapter.
     */
    private boolean isSelect = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_patient_manage;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        isSelect = getActivity().getIntent().getBooleanExtra("isSelect", false);
        intiView();
        initListView();
    }

    private void intiView() {
        // Registered here and unregistered in onDestroy, so events stop reaching the fragment once
        // it is destroyed.
        EventBus.getDefault().register(this);
        mTitleText.setText(isSelect ? "选择就诊人" : "就诊人管理");
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 在子线程中模拟返回键
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The synchronous key injection may not run on the main thread, hence the
                        // background thread.
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }

    private void initListView() {
        // The adapter receives the same dataList instance, so later in-place changes appear after
        // notifyDataSetChanged.
        mAdapter = new PatientManageAdapter(context, dataList, httpUtil, this, isSelect, getActivity());
        mListView.setAdapter(mAdapter);
        // First load. Its reply fills the list asynchronously in callBack.
        getUserMembers();
    }

    @OnClick(R.id.add)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add:
                // At exactly five entries a toast is shown and the add screen is not opened.
                if(mAdapter.getCount()==5){
                    ToastUtil.show(context,"档案最多只能新增5个");
                    break;
                }
                // Opens the add screen inside PersonCenterActivity, chosen by the "fragment" and
                // "type" extras, and passes along the current list. The Serializable cast holds
                // because dataList is an ArrayList.
                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("fragment", 22);
                intent.putExtra("type", 1);
                intent.putExtra("patients", (Serializable) dataList);
                startActivity(intent);
                break;
        }
    }

    private void getUserMembers() {
        // Each call opens a new loading dialog and overwrites mDialog. callBack or callError then
        // closes the most recent one.
        mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
        String getCommentUrl = "api/NetworkMedical/GetUserMembers";
        // A new HttpUtil is created for each load, with this fragment as the callback and
        // GETMEMBERS as the tag.
        httpUtil = new HttpUtil(getContext(), this, GETMEMBERS);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + getCommentUrl);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddPatientSuccEvent addPatientSuccEvent) {
        getUserMembers();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETMEMBERS:
                try {
                    // A reply with null data leaves the list unchanged but still updates the hint
                    // and closes the dialog. A parse failure is caught below, where it only closes
                    // the dialog.
                    MyPatientListBean myPatientListBean = mGson.fromJson(data, MyPatientListBean.class);
                    if (myPatientListBean.getData() != null) {
                        if (isRefresh) {
                            dataList.clear();
                        }
                        dataList.addAll(myPatientListBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    // The remaining count is 5 minus the adapter count, e.g. 4 entries leave 1.
                    count.setText(String.format(hint, mAdapter.getCount(), (5 - mAdapter.getCount())));
                    DialogUtils.closeDialog(mDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    DialogUtils.closeDialog(mDialog);

                }
                break;
            case SETMEMBERS:
                try {
                    getUserMembers();
                } catch (Exception e) {

                }
                break;

        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Closes the dialog first so a failed load does not leave it showing. It then shows the
        // exception's message, or the generic network error string when the message is empty.
        DialogUtils.closeDialog(mDialog);
        if (!TextUtils.isEmpty(e.getMessage())) {
            ToastUtil.show(context, e.getMessage());
        } else {
            ToastUtil.show(context, R.string.net_error);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
