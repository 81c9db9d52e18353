/*
 * Builds a minimal call screen in code from a serialized ConsultBean taken from the launch intent,
 * then follows call outcomes posted on the default EventBus. It must be started through call() so
 * the extra is present. It registers for events only after mStateText exists and unregisters on
 * destroy, so onEvent always has a label to update.
 */
package io.agora.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音视频通话界面：显示对方与通话类型（mCallType 257 语音，其余视频；mType 260 为来电）。
 * 音视频媒体引擎不在本工程中，本界面只管呼叫状态：对方拒绝、挂断或呼叫失败（CallEvent）时关闭，挂断按钮结束通话。
 */
public class RoomActivity2 extends Activity {
    public static final String EXTRA_CONSULT = "consult";
    public static final int CALL_TYPE_VOICE = 257;
    public static final int TYPE_INCOMING = 260;

    TextView mStateText;
    private ConsultBean mConsult;

    public static void call(Context context, ConsultBean bean) {
        Intent intent = new Intent(context, RoomActivity2.class);
        intent.putExtra(EXTRA_CONSULT, bean);
        // A non-Activity context such as an application or a service has no task to join, so the
        // platform requires FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConsult = (ConsultBean) getIntent().getSerializableExtra(EXTRA_CONSULT);
        // Without the extra there is nothing to show, and because this returns before the register
        // call, the activity never subscribes.
        if (mConsult == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView name = new TextView(this);
        name.setText(mConsult.mUserName);
        root.addView(name);
        mStateText = new TextView(this);
        String kind = mConsult.mCallType == CALL_TYPE_VOICE ? "语音" : "视频";
        // For example, mCallType 257 with mType 260 reads "语音来电", while any other call type with
        // any other mType reads "正在视频呼叫…".
        mStateText.setText(mConsult.mType == TYPE_INCOMING ? kind + "来电" : "正在" + kind + "呼叫…");
        root.addView(mStateText);
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(hangUp);
        setContentView(root);
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CallEvent event) {
        // Only ACCEPT keeps the screen open and changes the label; REFUSE, END and FAILED all fall
        // to default and close it. Delivery on the main thread is what makes touching the view
        // here allowed.
        switch (event.getAction()) {
            case ACCEPT:
                mStateText.setText("通话中");
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The check is needed because an activity that finished early in onCreate never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
