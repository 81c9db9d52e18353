/*
 * Shows a department's doctors in a pull-to-refresh list and offers, per doctor, text chat, a
 * voice or video call, and a detail screen. afterBindView reads the department name, wires the
 * title bar and list, then triggers the first refresh. Each refresh sends a request through
 * HttpClient with mHandler. The handler replaces mDocList only on a valid reply with code 0, and
 * the adapter always reads the current list. Chat and call buttons first check that a user is
 * logged in. The static helpers then build login names from the app's user id and start the call
 * or chat screens.
 */
package com.alroto.bat.modules.consult;

import com.alroto.bat.base.constant.BaseConstants;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.soltetra.callcenter.VideoActivity1;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.controller.EaseUI;
import com.easemob.exceptions.EaseMobException;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.activity.ServiceChatActivity;
import com.belnelia.registration.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * ListFragment : doctor list of a department
 */
public class DocListFragment extends BaseFragment {
    /**
     * Argument key for the department name, which becomes both the title and the query sent in
     * each refresh.
     */
    public static String DATA_DEPTNAME = "DATA_DEPTNAME";

    private ThumbnailImageLoader mCircleLoader;
    private String mDeptName;
    private String mUserId;

    /**
     * Starts empty, so the list shows no rows until the first good reply. Each reply replaces the
     * list wholesale rather than appending to it.
     */
    private List<Http_GetDocList_Event.Doc> mDocList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_doclist;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // The fragment must be created with arguments; without them getArguments returns null and
        // this line throws.
        mDeptName = getArguments().getString(DATA_DEPTNAME);
        mUserId= MyApplication.getInstance().getRgUserId();

        mTitleText.setText(mDeptName);
        mLeftImage.setVisibility(View.VISIBLE);
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // simulate a back key press off the UI thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Instrumentation's synchronous key methods refuse to run on the main
                        // thread. A failure here is only logged, so the screen stays open.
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

        // Must exist before any row is bound; rows are bound only after data arrives, which is
        // after this line.
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.image_default_face, -1);
        mListView.setLayoutManager(new LinearLayoutManager(getContext()));
        mListView.setAdapter(MyListAdapter);
        swipeRefreshLayout.setOnRefreshListener(mRefreshListener);

        // Calls the listener directly so the first load shows the same spinner as a manual pull.
        mRefreshListener.onRefresh();
    }

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.recyclerView)
    RecyclerView mListView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Starts the request, then shows the spinner. Only mHandler clears the spinner, when any doc
     * list event arrives, valid or not.
     */
    private SwipeRefreshLayout.OnRefreshListener mRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            getDocList(mDeptName);
            swipeRefreshLayout.setRefreshing(true);
        }
    };

    private void getDocList(String data) {
        // 00 is an octal literal equal to 0. A new request and a new HttpClient are built for
        // every refresh.
        Http_GetDocList_Event event = new Http_GetDocList_Event(data, 00, 20, mUserId);
        HttpClient httpClient = new HttpClient(getContext(), mHandler, event);
        httpClient.start();
    }

    /**
     * Created without an explicit looper, so it handles messages on the looper of the thread that
     * constructs the fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages carrying any other object are ignored, and the spinner keeps running for
            // them.
            if (msg.obj instanceof Http_GetDocList_Event) {
                swipeRefreshLayout.setRefreshing(false);

                Http_GetDocList_Event event = (Http_GetDocList_Event) msg.obj;

                // On an invalid reply or a nonzero code, the previous list stays shown and no
                // error is reported.
                if (event.isValid && event.code == 0) {
                    // Raw cast: the element type is not checked here. A wrong type would fail
                    // later in onBindViewHolder.
                    mDocList = (List) event.data;

                    MyListAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Reads mDocList on every call, so reassigning that field followed by notifyDataSetChanged is
     * enough to refresh the rows.
     */
    RecyclerView.Adapter MyListAdapter = new RecyclerView.Adapter() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_consult_doclist, parent, false);
            DocViewHolder holder = new DocViewHolder(v);

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            DocViewHolder viewHolder = (DocViewHolder) holder;

            // position indexes the list as it stood at the last notifyDataSetChanged.
            final Http_GetDocList_Event.Doc item = mDocList.get(position);

            viewHolder.tv_name.setText(item.getUserName());
            // Appends 岁 (years) to the age.
            viewHolder.tv_age.setText(item.getAge() + " 岁");
            // Only 男性 (male) shows 男. Any other value shows 女, and a null value throws.
            viewHolder.tv_sex.setText(item.getSexStr().equalsIgnoreCase("男性") ? "男" : "女");

            // The photo path is relative and is appended to the server base URL.
            mCircleLoader.displayImage(BaseConstants.SERVER_URL + item.getPhotoPath(), viewHolder.iv_photo);

            // init action of msg btn
            viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user id of -1 means no one is logged in, so login is requested instead of
                    // starting the chat.
                    if(BATApplication.getInstance().getUserId()==-1){
                        reLogin();
                    }else{
                        DocListFragment.loginHxChat(context, item.getAccountID(), item.getUserName());
                    }
                }
            });

            // init action of voice btn
            viewHolder.ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(BATApplication.getInstance().getUserId()==-1){
                        reLogin();
                    }else{
                        // callType 0 selects a voice call. The doctor's account id is passed as
                        // the room id.
                        DocListFragment.loginAnyChat(context, 0, item.getAccountID());
                    }
                }
            });

            // init action of video btn
            viewHolder.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(BATApplication.getInstance().getUserId()==-1){
                        reLogin();
                    }else{
                        // callType 1 selects a video call, in the same room as the voice call.
                        DocListFragment.loginAnyChat(context, 1, item.getAccountID());
                    }
                }
            });

            // init action of doc item, go to doc detail
            viewHolder.rl_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Doc item travels as an intent extra, so it must be Serializable or
                    // Parcelable. DOCDETAIL tells ContainerActivity which screen to show.
                    Intent intent = new Intent(getContext(), ContainerActivity.class);
                    intent.putExtra("DATA_FRAGMENT", "DOCDETAIL");
                    intent.putExtra("DATA_DOCINFO", item);
                    getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDocList.size();
        }
    };


    class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo;
        public TextView tv_name, tv_sex, tv_age, tv_unread;
        public LinearLayout ll_msg, ll_call, ll_video;
        public RelativeLayout rl_doctor;

        /**
         * Looks up each row view once, so binding a recycled row does no further searches.
         */
        public DocViewHolder(View itemView) {
            super(itemView);
            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sex = (TextView) itemView.findViewById(R.id.tv_sex);
            tv_age = (TextView) itemView.findViewById(R.id.tv_age);
            tv_unread = (TextView) itemView.findViewById(R.id.tv_unread);
            ll_msg = (LinearLayout) itemView.findViewById(R.id.btn_msg);
            ll_call = (LinearLayout) itemView.findViewById(R.id.btn_call);
            ll_video = (LinearLayout) itemView.findViewById(R.id.btn_video);
            rl_doctor = (RelativeLayout) itemView.findViewById(R.id.rl_doctor);
        }
    }

    /**
     * callType: 0: voice ; 1: video
     *
     * @param callType
     */
    public static void loginAnyChat(Context context, int callType, int roomid) {
        // Example: user 42 named li gives A_1_42_li for voice and V_1_42_li for video. Any
        // callType other than 0 takes the video branch.
        int userID = BATApplication.getInstance().getUserId();
        String userName = BATApplication.getInstance().getUserName();
        String loginName;
        if (callType == 0) {
            loginName = "A_1_" + userID + "_" + userName;
        } else {
            loginName = "V_1_" + userID + "_" + userName;
        }

        Intent intent = new Intent(context, VideoActivity1.class);
        intent.putExtra("loginname", loginName);
        intent.putExtra("calltype", callType);
        intent.putExtra("roomid", roomid);
        context.startActivity(intent);
    }

    /**
     * 登录环信聊天
     * @param context
     * @param docID
     * @param docName
     */
    public static void loginHxChat(final Context context, final int docID, final String docName) {
        // 登陆环信聊天
        String hxName = "t_1_" + BATApplication.getInstance().getUserId();
        // The password is derived only from hxName (for example t_1_42), so the same user always
        // logs in with the same credentials.
        String hxPassword = MD5Encrypt.encryptMD5(hxName);

        // EaseUI must be initialised before the login call.
        EaseUI.getInstance().init(context);
        // Both callbacks cast context to Activity to post UI work, so callers must pass an
        // Activity.
        EMChatManager.getInstance().login(hxName, hxPassword, new EMCallBack() {
            @Override
            public void onSuccess() {
                try {
                    // ** manually load all local groups and conversations
                    EMGroupManager.getInstance().loadAllGroups();
                    EMChatManager.getInstance().loadAllConversations();
                } catch (Exception e) {
                    e.printStackTrace();
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            EMChatManager.getInstance().logout();
                            Toast.makeText(context, "图文咨询-登录异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }

                // add the doctor to the contact list
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on its own thread so the contact calls do not block the
                            // callback. A failure is only logged.
                            EMChatManager.getInstance().getChatOptions().setUseRoster(true);
                            EMContactManager.getInstance().getContactUserNames();

                            EMContactManager.getInstance().addContact("" + docID, BATApplication.getInstance().getUserName());
                        } catch (EaseMobException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                // Opens the chat at once, without waiting for the contact thread. For doctor 7 the
                // chat peer is t_2_7, while the contact is added as 7.
                Intent intent = new Intent(context, ServiceChatActivity.class);
                intent.putExtra("userId", "t_2_" + docID);
                intent.putExtra("username", docName);
                context.startActivity(intent);
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(final int i, final String error) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The toast appends the error code and the message to the failure text.
                        Toast.makeText(context, "图文咨询-登录失败" + i + error, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
