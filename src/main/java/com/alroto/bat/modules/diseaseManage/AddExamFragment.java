/*
 * Collects one exam value and date for the exam item id passed in the arguments, and saves them in
 * two server calls in sequence. save checks the input, then doAdd posts the item id; on
 * completion, doSave posts the value, the date and the same id. Success posts a
 * RefreshSymptomEvent and closes the host activity. The date starts as the current day and is
 * replaced by a BeginDayEvent from the picker that both date controls open, while onDestroy
 * cancels pending subscribers and undoes the EventBus registration made in afterBindView.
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
 * 添加检查项目记录界面
 * 包含功能：先添加检查项目，再手动添加检查值
 */
public class AddExamFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.et_input)
    EditText et_input;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;  //检查日期
    @Bind(R.id.tv_unit)
    TextView tv_unit;       //检查单位
    @Bind(R.id.iv_edit_beginTime)
    ImageView iv_edit_beginTime;
    private final String TAG = "AddExamFragment";

    /**
     * Trimmed text of et_input, set by save just before the requests run.
     */
    private String dosage = "";    //检查值
    private String beginDate = ""; //检查日期
    /**
     * Stays 0 when the arguments are missing or lack "ID".
     */
    private int examItemID = 0; //检查项目ID

    private LoadingDialogFragment loadingDialogFragment;
    private NetApiInterface netClient;
    /**
     * Holds both request subscribers so onDestroy can stop them from calling back into a destroyed
     * fragment.
     */
    CompositeSubscription compositeSubscription;

    public AddExamFragment() {
        netClient = NetClientGenerator.createService(NetApiInterface.class);
        compositeSubscription = new CompositeSubscription();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_exam;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registration must happen before the picker can post a BeginDayEvent; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        loadingDialogFragment = new LoadingDialogFragment();
        // getArguments returns null when none were set, and the empty catch then leaves examItemID
        // at 0.
        try {
            examItemID = getArguments().getInt("ID", 0);
        } catch (Exception e) {
        }
        initTitleBar();
        // This is the default date until onEvent receives a picked one.
        beginDate = Utils.getCurrDay();     //获取当前系统日期
        tv_begin_time.setText(beginDate);
        // No unit is passed to this fragment, so the unit label stays blank.
        tv_unit.setText("");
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
        // Input of only spaces becomes empty after trim and is rejected with a toast instead of a
        // request.
        if (TextUtils.isEmpty(dosage)) {
            Toast.makeText(context, "请输入检测值", Toast.LENGTH_SHORT).show();
        } else {
            doAdd();
        }
    }

    @OnClick(R.id.rl_time)
    void selectBeginTime2() { //跳转到选择创建日期Fragment
        InputTextFragment mInputTextFragment = new InputTextFragment();
        Bundle mBundle = new Bundle();
        // Both date controls pass the same value 6 under "other"; the chosen date comes back
        // through onEvent, not as a return value.
        mBundle.putInt("other", 6);
        mInputTextFragment.setArguments(mBundle);
        jumpToFragment(R.id.container, mInputTextFragment);
    }

    @OnClick(R.id.iv_edit_beginTime)
    void selectBeginTime() { //跳转到选择创建日期Fragment
        InputTextFragment mInputTextFragment = new InputTextFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("other", 6);
        mInputTextFragment.setArguments(mBundle);
        jumpToFragment(R.id.container, mInputTextFragment);
    }

    /************************
     * 方法 : onEvent(BeginDayEvent event)
     * 功能 : 注册EventBus，接收传递过来的时间
     * 参数 : BeginDayEvent event
     * 返回 : void
     *************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BeginDayEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so the label can be set directly;
        // the next doSave sends this date.
        beginDate = event.beginDay;
        tv_begin_time.setText(beginDate);
    }

    /*****************************************
     * 功能描述：添加检查项目
     * 参数：空
     * 返回：void
     ******************************************/
    private void doAdd() {

        Subscriber<BaseResponseBean> addExamItemSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                // Completion, not onNext, starts the second request; the loading dialog stays up
                // for doSave to dismiss.
                doSave();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    // A result code of -2 from the filter arrives here as a ReLoginException.
                    reLogin();
                } else if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                    // The server's text is shown only when it is non-empty; every other error uses
                    // the generic failure text.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
            }

            // The body is ignored because the filter has already checked its code.
            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
            }
        };
        compositeSubscription.add(addExamItemSubscriber);

        // Shown before the first request and dismissed only on an error here or at the end of
        // doSave.
        loadingDialogFragment.show(fragmentManager,"AddExamFragment",R.string.saving);
        netClient.postExam(examItemID)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //错误交由订阅者处理
                    }
                })
                .retry(2)
                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean baseResponseBean) {
                        // Code 0 passes; -2 and every other code become exceptions that go through
                        // retry to onError. For example, code 5 is sent three times and then ends
                        // in onError as a ServerReturnFailException.
                        if (baseResponseBean.getResultCode() == 0) {
                            return true;
                        } else if(baseResponseBean.getResultCode() == -2) {
                            throw new ReLoginException();
                        }else {
                            throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addExamItemSubscriber);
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
                //刷新界面eventbus
                EventBus.getDefault().post(new RefreshSymptomEvent());
                // Finishes the whole host activity rather than popping back, after
                // RefreshSymptomEvent has been posted so that listeners can reload.
                getActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                // This filter throws no ReLoginException, so a -2 code shows up here as a
                // ServerReturnFailException.
                if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, R.string.save_fail, Toast.LENGTH_SHORT).show();
                }
                loadingDialogFragment.dismiss();
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {
            }
        };
        compositeSubscription.add(addExamRecordSubscriber);
        // Built from the fields at this moment: dosage from save, and beginDate from the default
        // day or the last picked one.
        ExamRecordRequestBean examRecordRequestBean = new ExamRecordRequestBean(examItemID,dosage,beginDate);
        // No dialog is shown here because the one opened in doAdd is still up.
        netClient.postExamRecord(examRecordRequestBean)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        //错误交由订阅者处理
                    }
                })
                .retry(2)
                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean.getResultCode() == 0) {
                            return true;
                        } else {
                            throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                        }

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addExamRecordSubscriber);
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps a late response from touching the fragment after it is gone.
        compositeSubscription.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
