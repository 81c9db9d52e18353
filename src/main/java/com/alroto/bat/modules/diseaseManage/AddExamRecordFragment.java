/*
 * Saves one value and date for the exam item whose id and unit arrive in the arguments, using a
 * single server call. save rejects blank input and runs doSave, which posts the id, value and
 * date. On success it posts a RefreshSymptomEvent and closes the host activity. The date starts at
 * the current day and changes when either date control opens the picker and it posts a
 * BeginDayEvent, while afterBindView registers with EventBus and onDestroy unregisters and cancels
 * the pending subscriber.
 */
package com.alroto.bat.modules.diseaseManage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.utils.InputTextFragment;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.diseaseManage.event.RefreshSymptomEvent;
import com.alroto.bat.modules.diseaseManage.model.ExamRecordRequestBean;
import com.alroto.bat.modules.study.event.BeginDayEvent;
import com.alroto.bat.modules.group.groupUtil.Utils;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.LoadingDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 添加体检记录，就检查计划的具体某项检查项目的某次检查值
 */
public class AddExamRecordFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;
    @Bind(R.id.tv_unit)
    TextView tv_unit;
    @Bind(R.id.iv_edit_beginTime)
    ImageView iv_edit_beginTime;
    private final String TAG = "AddExamRecordFragment";

    /**
     * Null until save fills it; doSave runs only after that.
     */
    private String dosage; // 检查记录值
    private String beginDate = ""; // 检查日期
    private int examItemID = 0; // 检查项目的ID
    /**
     * Text for the unit label from the "UNIT" argument, empty when absent.
     */
    private String unit = "";

    private LoadingDialogFragment loadingDialogFragment;
    private NetApiInterface netClient;
    CompositeSubscription compositeSubscription;

    public AddExamRecordFragment() {
        netClient = NetClientGenerator.createService(NetApiInterface.class);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public int getLayoutId() {
        // The same layout as AddExamFragment.
        return R.layout.fragment_add_exam;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        loadingDialogFragment = new LoadingDialogFragment();
        // Missing arguments make getArguments return null, and the empty catch then keeps the id
        // at 0 and the unit at "".
        try {
            Bundle bundle = getArguments();
            examItemID = bundle.getInt("ID", 0);
            unit = bundle.getString("UNIT", "");
        } catch (Exception e) {
        }
        initTitleBar();
        beginDate = Utils.getCurrDay(); // 获取当前系统日期
        tv_begin_time.setText(beginDate);
        tv_unit.setText(unit);
    }

    private void initTitleBar() {
        tv_titleBar_title.setText("检查项目");
        iv_titleBar_right.setImageResource(R.mipmap.ic_send);
        tv_titleBar_title.setVisibility(View.VISIBLE);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        iv_titleBar_right.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_titleBar_left)
    void cancle() {
        fragmentManager.popBackStack();
    }

    @OnClick(R.id.iv_titleBar_right)
    void save() {
        dosage = et_input.getText().toString().trim();
        // Blank or space-only input shows a toast and sends nothing.
        if (TextUtils.isEmpty(dosage)) {
            Toast.makeText(context, "请输入检测值", Toast.LENGTH_SHORT).show();
        } else {
            doSave();
        }
    }

    @OnClick(R.id.rl_time)
    void selectBeginTime2() { // 调到填写检测日期的界面
        InputTextFragment mInputTextFragment = new InputTextFragment();
        Bundle mBundle = new Bundle();
        // This passes the same value 6 under "other" as selectBeginTime, and the picked date comes
        // back through onEvent.
        mBundle.putInt("other", 6);
        mInputTextFragment.setArguments(mBundle);
        jumpToFragment(R.id.container, mInputTextFragment);
    }

    @OnClick(R.id.iv_edit_beginTime)
    void selectBeginTime() { // 调到填写检测日期的界面
        InputTextFragment mInputTextFragment = new InputTextFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("other", 6);
        mInputTextFragment.setArguments(mBundle);
        jumpToFragment(R.id.container, mInputTextFragment);
    }

    /************************
     * 方法 : onEvent(BeginDayEvent event) 功能 : 注册EventBus，接收传递过来的时间 参数 :
     * BeginDayEvent event 返回 : void
     *************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginDayEvent event) {
        // Delivered on the main thread, so the label can be updated here; doSave reads beginDate
        // when it builds the request.
        beginDate = event.beginDay;
        tv_begin_time.setText(beginDate);
    }


    /*****************************************
     * 功能描述：保存检查记录
     * 参数：空
     * 返回：void
     ******************************************/
    private void doSave() {

        Subscriber<BaseResponseBean> addExamRecordSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                Toast.makeText(context, R.string.save_success, Toast.LENGTH_SHORT).show();
                loadingDialogFragment.dismiss();
                // 刷新界面eventbus
                EventBus.getDefault().post(new RefreshSymptomEvent());
                // Closes the host activity after RefreshSymptomEvent has told listeners to reload.
                getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ReLoginException) {
                    // Result code -2 reaches this branch as the ReLoginException thrown by the
                    // filter.
                    reLogin();
                }else if (e instanceof ServerReturnFailException &&
                        !TextUtils.isEmpty(e.getMessage())) {
                    // The server's text is shown only when it is non-empty; other errors fall back
                    // to the generic failure text.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
                loadingDialogFragment.dismiss();
            }

            // The body is unused because the filter has already checked the code.
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
            }
        };
        compositeSubscription.add(addExamRecordSubscriber);
        ExamRecordRequestBean examRecordRequestBean = new ExamRecordRequestBean(examItemID, dosage,
                beginDate);
        // The dialog is shown before the request and dismissed in either terminal callback.
        loadingDialogFragment.show(fragmentManager, "AddExamRecordFragment", R.string.saving);
        netClient.postExamRecord(examRecordRequestBean)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // 错误交由订阅者处理
                    }
                })
                .retry(2)
                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean baseResponseBean) {
                        // Code 0 passes the response through, while -2 and every other code become
                        // exceptions routed to onError. For example, code -2 ends in reLogin after
                        // three sends.
                        if (baseResponseBean.getResultCode() == 0) {
                            return true;
                        }else if(baseResponseBean.getResultCode()==-2) {
                            throw new ReLoginException();
                        }else {
                            throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addExamRecordSubscriber);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops a late response from reaching a destroyed fragment.
        compositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
