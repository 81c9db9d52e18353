/*
 * Shows today's step count, walking distance and calories on a circular progress bar, and stores
 * the count per day. afterBindView sets up the title bar, registers with EventBus, reads the saved
 * count for today's date key and starts StepService with that count. Each ProgressEvent then
 * updates the texts, animates the bar from its last value, posts a notification and writes the
 * count back under the same key. Sharing saves a screenshot to a PNG file and opens a share
 * dialog. onDestroy unregisters from EventBus and uploads the day's totals to the server.
 */
package com.alroto.bat.modules.center.fragment;

import android.animation.ObjectAnimator;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.event.ProgressEvent;
import com.alroto.bat.modules.center.pedometer.CircleProgressBar;
import com.alroto.bat.modules.center.pedometer.FootStep;
import com.alroto.bat.modules.center.pedometer.StepService;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.modules.main.utils.SPUtils;
import com.alroto.bat.utils.LogUtil;

import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * <p>
 * Description ：健康计步
 * </p>
 */
public class PedometerFragment extends BaseFragment {
    private static final String TAG = "PedometerFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.iv_titleBar_share)
    ImageView iv_share;
    @Bind(R.id.tv_pedometer_date)
    TextView mDate;
    @Bind(R.id.tv_today_step)
    TextView mStep;
    @Bind(R.id.tv_pedometer_distance)
    TextView mDistance;
    @Bind(R.id.tv_pedometer_cal)
    TextView mCal;
    @Bind(R.id.cpb_pedometer)
    CircleProgressBar mProgressBar;

    /**
     * birth, weight and height come from the logged-in user; weight scales the calorie figure, and
     * all three are sent in insertFootStep.
     */
    private String birth;
    private float weight;
    private float height;
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Latest step count: seeded from SharedPreferences, replaced by each ProgressEvent, then saved
     * and uploaded.
     */
    private int currentStep = 0;
    /**
     * Bar value the previous animation was aimed at; the next animation starts from it.
     */
    private int temp = 0;
    private double distance;
    private int accountId;
    /**
     * Today's date as yyyy-MM-dd, set once in init; it is both the SharedPreferences key for the
     * count and the date sent to the server.
     */
    private String updateData;
    private int consumptionCalories;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_pedometer;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // 设置标题
        mTitleText.setText("健康计步");
        // 显示左侧返回键
        mLeftImage.setVisibility(View.VISIBLE);
        // 设置返回键点击监听事件
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instrumentation's synchronous key injection cannot run on the main thread, so
                // the back key press is sent from a new thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
        //注册事件总线
        EventBus.getDefault().register(this);
        // init has to run before startPedometer, because it sets the currentStep value that is
        // passed to the service.
        init();
        initListener();
        //开始计步
        startPedometer();
    }





    /**
     * Fills the date label, fixes the date key and loads the user's body data and today's saved
     * count.
     */
    private void init() {
        //活动时间
        /*
         * 把当前时间转化成日期
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日  EEEE");
        //现在展示的时间
        String time = sdf.format(new Date());
        mDate.setText(time);
        //更新数据时间
        updateData = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        UserInfo userInfo = BATApplication.getInstance().getUserInfo();
        // With no user info, birth stays null and weight and height stay 0, so the calories later
        // computed from weight are always 0.
        if (userInfo == null) {
            firstLogin();
        } else {
            birth = userInfo.getBirthday();
            weight = userInfo.getWeight();
            height = userInfo.getHeight();
            accountId = BATApplication.getInstance().getUserId();
        }
        // The key is a date, so on a new day nothing is stored and the default "0" gives 0 steps;
        // a stored value that is not numeric throws NumberFormatException.
        currentStep = Integer.parseInt(SPUtils.getString(updateData, "0"));
        mStep.setText(currentStep + "");
    }

    private void initListener() {
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(v);
            }
        });
    }

    /**
     * The bar is full at 5000 steps, and the current count is set directly without animation.
     */
    private void startPedometer() {
        mProgressBar.setMax(5000);
        mProgressBar.setProgress(currentStep);
        // 启动Service计步
        Intent intent = new Intent(getActivity(), StepService.class);
        // The service receives the starting count under the extra "currentStep".
        intent.putExtra("currentStep",currentStep);
        getActivity().startService(intent);
    }

    /**
     * 开启动画
     */
    public void startAnimator(int progress) {
        // Animates the bar's "progress" property (through setProgress) from temp to the new value
        // over 800 ms, easing in and out.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofInt(mProgressBar,
                "progress", temp, progress);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.setDuration(800);
        objectAnimator.start();
        // temp is set as soon as the animation starts, so a call made while it is still running
        // starts from this target.
        temp = progress;
    }

    /**
     * Runs on the main thread, so it can update views directly whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProgressEvent event) {
        currentStep = event.progress;
        mStep.setText("" + currentStep);
        //计算距离
        DecimalFormat df = new DecimalFormat("0.00");
        // Assumes 0.5 m per step: 3000 steps give 1.5 km, shown as "1.50公里".
        distance = currentStep * 0.5 / 1000;
        mDistance.setText(df.format(distance) + "公里");
        //消耗的卡路里
        consumptionCalories = (int) (distance * weight * 1.036);
        mCal.setText(consumptionCalories + "卡");
        //更新动画
        startAnimator(currentStep);
        //通知栏通知哦
        notification();
        //保存到SharedPreferences
        SPUtils.putString(updateData, currentStep + "");
    }

    //通知栏
    private NotificationCompat.Builder builder = null;

    /**
     * 通知栏
     */
    private void notification() {

        // The builder is created once with ticker and icon; later calls only replace the title and
        // text.
        if (builder == null) {
            builder = new NotificationCompat.Builder(getActivity());
            builder.setTicker("今天已走了" + currentStep)
                    .setSmallIcon(R.mipmap.ic_main)
                    .setContentTitle("今天已走了" + currentStep)
                    .setContentText("加油！");
        } else {
            builder.setContentTitle("今天已走了" + currentStep)
                    .setContentText("加油！");
        }
        Intent intent = new Intent(getActivity(), PersonCenterActivity.class);
        intent.putExtra("fragment", 11);
        // Tapping opens PersonCenterActivity with 11 under "fragment"; FLAG_ONE_SHOT lets this
        // PendingIntent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 1, intent, PendingIntent.FLAG_ONE_SHOT);
        builder.setContentIntent(pendingIntent);

        NotificationManager ynotification = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
        Notification notification = builder.build();
        // Assigning, not OR-ing, replaces any flags that build set with FLAG_AUTO_CANCEL alone, so
        // a tap dismisses the notification.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // The fixed id 1 makes each update replace the same notification instead of adding a new
        // one.
        ynotification.notify(1, notification);
    }

    /**
     * Writes the whole window as a PNG at quality 100 to BAT/share.png on external storage. If the
     * bitmap is null or writing fails, the share dialog still opens with that path.
     */
    private void share(View v) {
        String file_path = Environment.getExternalStorageDirectory() + "/BAT/share.png";
        View view = v.getRootView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null) {
            LogUtil.i(TAG, "bitmap got!");
            try {
                FileOutputStream out = new FileOutputStream(file_path);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtil.i(TAG, "bitmap is NULL!");
        }
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        // text是分享文本
        oks.setText("健康BAT-健康计步");
        // imagePath是图片的本地路径
        oks.setImagePath(file_path);

        // 启动分享GUI
        oks.show(getActivity());
    }

    /**
     * Fetches the server's step count for this account and date and pushes it through the same
     * path as a service update.
     */
    private void getFootStep() {
        //订阅事件
        Subscriber<FootStep> getFootStep = new Subscriber<FootStep>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(TAG, "onError: " + e);
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(FootStep footStep) {
                String steps = footStep.getData().getFootSteps();
                currentStep = Integer.parseInt(steps);
                startPedometer();
                EventBus.getDefault().post(new ProgressEvent(currentStep));
                LogUtil.i(TAG, "onNext: " + footStep.getData().getFootSteps());
            }
        };
        // retry(2) sits before filter, so it resubscribes only on errors from the request itself;
        // the exceptions filter throws reach onError directly. Result code 0 passes, -2 becomes
        // ReLoginException and any other code becomes ServerReturnFailException carrying the
        // server message.
        netClient.getFootStep(accountId, updateData)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<FootStep, Boolean>() {
                    @Override
                    public Boolean call(FootStep footStep) {
                        LogUtil.i(TAG, "call: " + footStep.getResultCode());
                        if (footStep.getResultCode() == 0) {
                            return true;
                        } else if (footStep.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(footStep.getMsg() + "");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getFootStep);
    }

    /**
     * Uploads the day's totals, with the same result-code handling and retry placement as
     * getFootStep.
     */
    private void insertFootStep() {
        //订阅事件
        Subscriber<FootStep> insertFootStep = new Subscriber<FootStep>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.i(TAG, "onError: " + e);
                if (e instanceof ReLoginException) {
                    reLogin();
                }
            }

            @Override
            public void onNext(FootStep footStep) {
                LogUtil.i(TAG, "onNext: " + footStep.getResultCode());
            }
        };
        // Numbers are sent as plain string conversions, so distance goes as Double's text (1.5
        // becomes "1.5"), not the two-decimal display form.
        netClient.insertFootStep(accountId, consumptionCalories + "", distance + "", currentStep + "",
                updateData, birth, height + "", weight + "")
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .filter(new Func1<FootStep, Boolean>() {
                    @Override
                    public Boolean call(FootStep footStep) {
                        LogUtil.i(TAG, "call: " + footStep.getResultCode());
                        if (footStep.getResultCode() == 0) {
                            return true;
                        } else if (footStep.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(footStep.getMsg() + "");
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(insertFootStep);
    }

    /**
     * The fragment is unregistered first so no more events update it, and then the last values are
     * uploaded; the request's callbacks arrive after the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销事件总线
        EventBus.getDefault().unregister(this);
        insertFootStep();
        LogUtil.i(TAG, "onDestroy: ");
    }
}
