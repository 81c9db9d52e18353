/*
 * Opens and hosts a RongIM conversation, either a picture-and-text consult room or a one-to-one
 * private chat. Every static go2 method builds its intent through chatIntent, which packs the
 * target id and the doctor's details into extras. afterBindView reads those extras back to set the
 * title, registers a user info provider built on the same intent and a message listener, and
 * places BatRongChatFragment in the conversation container. The listener's update callback ends in
 * showDilog, which hides the input bar and shows an ended notice.
 */
package com.alroto.bat.modules.docoffice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.modules.docoffice.bean.ChatRoom;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 融云聊天界面：图文咨询的聊天室，或与某人的私聊
 */
public class RongChatActivity extends BaseFragmentActivity {

    /**
     * Set in afterBindView; showDilog uses it, so showDilog must only be called after the view is
     * bound.
     */
    private BatRongChatFragment chatFragment;

    public static void go2RongChat(Context context, ChatRoom.DataBean bean, String orderNo) {
        go2RongChat(context, bean, orderNo, true);
    }

    public static void go2RongChat(Context context, ChatRoom.DataBean bean, String orderNo, boolean isShowInput) {
        // A consult room uses the room id as the target and the fixed consult-type label, and the
        // extras describing the illness and images are added on top.
        Intent intent = chatIntent(context, bean.getRoomID(), "图文咨询", orderNo, bean.getDoctorName(),
                bean.getDoctorID(), bean.getDoctorPic());
        intent.putExtra("isShowInput", isShowInput);
        intent.putExtra("illnessDescription", bean.getIllnessDescription());
        // A null image string is stored as an empty string.
        intent.putExtra("images", bean.getImages() == null ? "" : bean.getImages());
        context.startActivity(intent);
    }

    public static void go2RongChat(Context context, String roomId, String consultType, String orderNo,
                                   String docName, String docId, String docPic) {
        context.startActivity(chatIntent(context, roomId, consultType, orderNo, docName, docId, docPic));
    }

    public static void go2RongPrivateChat(Context context, String id, String name) {
        go2RongPrivateChat(context, id, name, "");
    }

    public static void go2RongPrivateChat(Context context, String id, String name, String photo) {
        // For a private chat the same id is both the target and doctorId, so ChatUserInfoProvider
        // shows this person's name and photo for their messages.
        context.startActivity(chatIntent(context, id, null, null, name, id, photo));
    }

    private static Intent chatIntent(Context context, String targetId, String consultType, String orderNo,
                                     String docName, String docId, String docPic) {
        Intent intent = new Intent(context, RongChatActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("consultType", consultType);
        intent.putExtra("orderNo", orderNo);
        intent.putExtra("doctorName", docName);
        intent.putExtra("doctorId", docId);
        // A null photo is stored as an empty string because the provider later passes this extra
        // to Uri.parse.
        intent.putExtra("doctorPhotoPath", docPic == null ? "" : docPic);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rong_chat;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // An absent or empty name gives an empty title.
        String title = getIntent().getStringExtra("doctorName");
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        findViewById(R.id.ll_titleBar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The true flag asks RongIM to cache the user info that this provider returns.
        RongIM.setUserInfoProvider(new ChatUserInfoProvider(this, getIntent()), true);
        RongIM.setOnReceiveMessageListener(new MyReceiveMessageListener(this, new ConsultEndedUpdate(this)));
        chatFragment = new BatRongChatFragment();
        // replace puts a fresh chat fragment into the conversation container; commit applies the
        // change asynchronously.
        getSupportFragmentManager().beginTransaction().replace(R.id.conversation, chatFragment).commit();
    }

    /**
     * 咨询状态有变（医生结束本次咨询）时提示，isShowInput 为 false 时收起输入栏
     */
    public void showDilog(final boolean isShowInput) {
        // runOnUiThread lets callers on any thread use this method, while the fragment and the
        // dialog are touched only on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatFragment.setInputVisible(isShowInput);
                if (!isShowInput) {
                    new AlertDialog.Builder(RongChatActivity.this).setMessage("本次咨询已结束")
                            .setPositiveButton("确定", null).show();
                }
            }
        });
    }

    /**
    * 设置自己头像  信息
    */
    static class ChatUserInfoProvider implements RongIM.UserInfoProvider {
        /**
         * Holds the launching intent so the doctor's id, name and photo extras can be read on demand.
         */
        final RongChatActivity activity;
        final Intent intent;

        ChatUserInfoProvider(final RongChatActivity activity, Intent intent) {
            this.activity = activity;
            this.intent = intent;
        }

        /**
        * 获取用户信息
        */
        @Override
        public UserInfo getUserInfo(String s) {
            UserInfo userInfo;
            // Only the id equal to the "doctorId" extra gets the doctor's profile. Every other id is
            // shown with the logged-in user's id, name and photo.
            if (s.equals(intent.getStringExtra("doctorId"))) {
                userInfo = new UserInfo(intent.getStringExtra("doctorId"),
                        intent.getStringExtra("doctorName"),
                        Uri.parse(intent.getStringExtra("doctorPhotoPath")));
            } else {
                userInfo = new UserInfo(BATApplication.getInstance().getRongImId(),
                        BATApplication.getInstance().getUserInfo().getUserName(),
                        Uri.parse(BATApplication.getInstance().getUserInfo().getPhotoPath()));
            }
            return userInfo;
        }
    }

    /**
     * Links the message listener's UpdateUI callback to this screen.
     */
    static class ConsultEndedUpdate implements MyReceiveMessageListener.UpdateUI {
        final RongChatActivity activity;

        ConsultEndedUpdate(RongChatActivity activity) {
            this.activity = activity;
        }

        @Override
        public void toUpdate() {
            // Each update from the message listener calls showDilog with false.
            activity.showDilog(false);
        }
    }
}
