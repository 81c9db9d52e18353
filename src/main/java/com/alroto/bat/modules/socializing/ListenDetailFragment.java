/*
 * Shows one post with its voice replies and lets the user record, play back and upload a spoken
 * reply. afterBindView reads the post from the hosting activity's intent, builds the header and
 * list adapter, then requests the reply list. Recording runs in a bottom dialog that is driven by
 * recordState and a Timer ticking once a second. Submitting uploads the audio, posts the reply
 * with the returned URL and then fetches the list again, with each step routed through callBack by
 * request tag. isFristLayer, parentID and parentLevelID decide whether the reply goes under the
 * post or under an existing reply.
 */
package com.alroto.bat.modules.socializing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.permission.OnPermissionCallback;
import com.alroto.bat.base.permission.PermissionManager;
import com.alroto.bat.base.permission.PermissionUtil;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.adapter.ImageAdapter;
import com.alroto.bat.modules.socializing.adapter.VoiceReplyAdapter;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.Reply;
import com.alroto.bat.modules.socializing.bean.UploadFileResult;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.socializing.httpevent.ReplyEvetn;
import com.alroto.bat.modules.socializing.httpevent.UploadFileEvent;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.utils.BatDialogs;
import com.alroto.bat.views.CanDoBlankGridView;
import com.alroto.bat.views.QCheckBox;
import com.zallaro.imchat.utils.MediaUtil;
import com.zallaro.imchat.utils.RecorderUtil;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ListenDetailFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * The same list instance is handed to voiceReplyAdapter in initHeadView, and callBack refills
     * it in place so the adapter sees the new data.
     */
    private List<Reply> replies;
    /**
     * Read from the intent in afterBindView, updated with the follow flag and reply count, and
     * posted in a PostLikeEvent from onDestroy.
     */
    private Post post;
    private VoiceReplyAdapter voiceReplyAdapter;

    /**
     * Set from the upload response and read by submit.
     */
    private String audioUrl = "";
    /**
     * The target of a nested reply, set by submit2 and ignored while isFristLayer is true.
     */
    private String parentID = "";
    private String parentLevelID = "";

    /**
     * True after the header reply button and false after submit2.
     */
    private boolean isFristLayer = true;//是否是第一层

    /**
     * Request tags passed to HttpUtil so the shared callBack can tell which response arrived.
     */
    private static final int GETLIST = 1;
    private static final int SUBMIT = 2;
    private static final int UPLOADFILE = 3;

    /**
     * Views of the most recently shown record dialog, reassigned by each showRecordDialog call and
     * written by the timer and state methods.
     */
    private TextView time, tvHint, reset_record, submit;
    private ImageView iv_record;
    private ProgressDialog progressDialog;
    QCheckBox attention;

    /**
     * The seconds shown in the dialog, shared across timer ticks.
     */
    long tempTime;
    private Timer timer;

    /**
     * A single recorder for the fragment, whose file and time interval feed playback, upload and
     * submit.
     */
    private RecorderUtil recorderUtil = new RecorderUtil("tempAudio.mp3");

    enum RecordState {
        INITIAL, RECORDING, STOP, PLAYING, PLAYSTOP,
    }

    private RecordState recordState = RecordState.INITIAL;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listen_doc_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registered first so that onEvent can receive UserEvent, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        post = (Post) getActivity().getIntent().getSerializableExtra("content");
        tvTitleBarTitle.setText(post.getTitle());
        // Must run before getReplyList, because it creates replies and voiceReplyAdapter, which
        // the GETLIST callback writes to.
        initHeadView(post);
        initListView();
        getReplyList();

    }

    private void initListView() {
        // checkCanDoRefresh returns false, so a pull never starts a refresh, and load-more is
        // disabled too. The list is fetched only on open and after a submit.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }
        });

        ptrClassicFrameLayout.setLoadMoreEnable(false);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
            }
        });
    }

    private void initHeadView(final Post post) {
        View headView;
        headView = LayoutInflater.from(context).inflate(R.layout.listen_doc_head, null);
        ImageView portrait = (ImageView) headView.findViewById(R.id.portrait);
        TextView name = (TextView) headView.findViewById(R.id.name);
        TextView time = (TextView) headView.findViewById(R.id.time);
        Button reply = (Button) headView.findViewById(R.id.reply);
        CanDoBlankGridView image_gv = (CanDoBlankGridView) headView.findViewById(R.id.image_gv);
        TextView contentView = (TextView) headView.findViewById(R.id.content);
        attention = (QCheckBox) headView.findViewById(R.id.attention);
        ImageUtils.displayCircleImage(post.getPhotoPath(), portrait);
        name.setText(post.getUserName());
        time.setText(XMLViewControl.computeTimeDiff2(post.getCreatedTime()));
        contentView.setText(post.getPostContent());
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isFristLayer = true;
                checkRecordPermission();
            }
        });

        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalPageFragment.jumpThisPage(context, post.getAccountID() + "");
            }
        });

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalPageFragment.jumpThisPage(context, post.getAccountID() + "");
            }
        });

        // On the user's own post the follow box is hidden.
        if (BATApplication.getInstance().getAccountId() == post.getAccountID()) {
            attention.setVisibility(View.GONE);
        }

        // attention() and onEvent keep this in step afterwards.
        attention.setChecked(post.isIsUserFollow());

        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BATApplication.getInstance().isLogined()) {
                    attention();
                }
            }
        });

        image_gv.setAdapter(new ImageAdapter(context, post.getImageList()));
        image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The URL list is rebuilt from the post's images on each tap, and the pager opens
                // at the tapped position.
                ArrayList<String> imgUrlList = new ArrayList<>();
                for (Post.Image image : post.getImageList()) {
                    imgUrlList.add(image.getImageUrl());
                }
                ImagePagerActivity.browseBigPic(context, imgUrlList, position);
            }
        });

        // The header is added before setAdapter, as ListView requires on older Android releases.
        listView.addHeaderView(headView);
        listView.setAdapter(voiceReplyAdapter = new VoiceReplyAdapter(context, replies = new ArrayList<Reply>(), this));
    }

    private void attention() {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // The box is flipped only after the server answers, and then copied into post so
                // the two agree. An error leaves both unchanged.
                attention.setChecked(!attention.isChecked());
                post.setIsUserFollow(attention.isChecked());
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context, e.getMessage());
            }
        });
        // Sends the follow flag as it stands before callBack flips it.
        OperationEvent.userGz(httpUtil, post.getAccountID() + "", post.isIsUserFollow());
    }

    private void getReplyList() {
        HttpUtil httpUtil = new HttpUtil(context, this, GETLIST);
        ReplyEvetn.getReplyList(httpUtil, post.getID());
    }

    private void submit() {
        HttpUtil httpUtil = new HttpUtil(context, this, SUBMIT);
        // A header reply sends only the post ID. A nested reply also sends parentID and
        // parentLevelID. Both send the uploaded URL and the recorded length as a string.
        if (isFristLayer) {
            //第一层回复
            ReplyEvetn.submitVoiceReply1(httpUtil, post.getID(), audioUrl, "" + recorderUtil.getTimeInterval());
        } else {
            ReplyEvetn.submitVoiceReply(httpUtil, post.getID(), parentID, parentLevelID, audioUrl, "" + recorderUtil.getTimeInterval());
        }
    }

    /**
     * Stores the target reply, then takes the same permission and dialog path as the header
     * button. The IDs stay until a later submit2 overwrites them.
     */
    public void submit2(String parentID, String parentLevelID) {
        isFristLayer = false;
        this.parentID = parentID;
        this.parentLevelID = parentLevelID;
        checkRecordPermission();
    }

    private void checkRecordPermission() {
        // Without RECORD_AUDIO the dialog opens only once the request is granted, and a refusal
        // shows a hint instead.
        if (!PermissionUtil.getInstance().checkPermission(getActivity(), "android.permission.RECORD_AUDIO")) {
            PermissionManager.getInstance().requestPermission(getActivity(), new OnPermissionCallback() {
                @Override
                public void onSuccess(String... permission) {
                    showRecordDialog();
                }

                @Override
                public void onFail(String... permission) {
                    BatDialogs.showHintDialog(context, "该功能需要录音权限");
                }
            }, "android.permission.RECORD_AUDIO");
        } else {
            showRecordDialog();
        }
    }

    public void showRecordDialog() {
        // When the user is logged out, no dialog is shown.
        if (BATApplication.getInstance().isLogined()) {
            final Dialog dialog = new Dialog(context, R.style.DialogTheme);
            View view = LayoutInflater.from(context).inflate(R.layout.dialot_record, null);
            time = (TextView) view.findViewById(R.id.time);
            tvHint = (TextView) view.findViewById(R.id.tv_hint);
            reset_record = (TextView) view.findViewById(R.id.reset_record);
            submit = (TextView) view.findViewById(R.id.submit);
            iv_record = (ImageView) view.findViewById(R.id.iv_record);
            time.setText("0\"");
            iv_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap performs the step for the current state: INITIAL starts recording,
                    // RECORDING stops it, STOP and PLAYSTOP play it, and PLAYING stops playback.
                    switch (recordState) {
                        case INITIAL:
                            startRecord();
                            break;
                        case RECORDING:
                            stopRecord();
                            break;
                        case STOP:
                            playingRecord();
                            break;
                        case PLAYING:
                            stopPlayRecord();
                            break;
                        case PLAYSTOP:
                            playingRecord();
                            break;

                    }

                }
            });

            reset_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reset button is made visible only by stopRecord, stopPlayRecord or a
                    // failed playback, so a new recording starts from STOP or PLAYSTOP.
                    startRecord();
                }
            });
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // upLoadFile sets INITIAL before dismiss, so the dismiss listener's
                    // releaseRecord only cancels the timer.
                    upLoadFile();
                    dialog.dismiss();
                }
            });
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager m = getActivity().getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The division happens first: a 1920-pixel display gives 1920/5 = 384, and 384 * 3 =
            // 1152.
            p.height = d.getHeight() / 5 * 3;

            window.setAttributes(p);
            dialog.show();

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closing the dialog by any path stops the timer and any recording or playback
                    // and resets the state machine, so the next dialog starts in INITIAL.
                    releaseRecord();
                    recordState = RecordState.INITIAL;
                }
            });
        }
    }

    /**
     * Stops whatever the current state has running, while INITIAL, STOP and PLAYSTOP need only the
     * timer cancelled. onDestroy calls this as well.
     */
    private void releaseRecord() {
        if (timer != null) {
            timer.cancel();
        }
        if (recordState == RecordState.RECORDING) {
            recorderUtil.stopRecording();
        } else if (recordState == RecordState.PLAYING) {
            MediaUtil.getInstance().stop();
        }
    }

    /**
     * Only starts the upload. The reply is submitted from callBack once the upload returns a URL.
     */
    private void upLoadFile() {
        HttpUtil h = new HttpUtil(context, this, UPLOADFILE);
        UploadFileEvent.uploadVoice(h, recorderUtil.getFile());
        recordState = RecordState.INITIAL;
    }

    @OnClick(R.id.iv_titleBar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_left:
                getActivity().finish();
                break;
        }
    }

    /**
     * The recording is kept and the state returns to PLAYSTOP so another tap replays it, and the
     * label shows the full length again.
     */
    private void stopPlayRecord() {
        showSumbitBtn(true);
        time.setText(recorderUtil.getTimeInterval() + "\"");
        tvHint.setText(R.string.hint_play);
        recordState = RecordState.PLAYSTOP;
        iv_record.setImageResource(R.mipmap.listen_doc_paly);
        timer.cancel();
        MediaUtil.getInstance().stop();
    }

    /**
     * The state is set before playAudio because playAudio sets PLAYSTOP on an IOException. The
     * check after it catches that failure and skips the icon, hint and timer.
     */
    private void playingRecord() {
        showSumbitBtn(false);
        recordState = RecordState.PLAYING;
        playAudio(recorderUtil.getFile());
        if (recordState != RecordState.PLAYING) {
            showSumbitBtn(true);
            return;
        }
        iv_record.setImageResource(R.mipmap.listen_doc_play_stop);
        tvHint.setText(R.string.hint_playing);
        startTimer(false);
    }

    /**
     * The timer counts up from 0.
     */
    private void startRecord() {
        showSumbitBtn(false);
        recorderUtil.startRecording();
        recordState = RecordState.RECORDING;
        startTimer(true);
        tvHint.setText(R.string.hint_recording);
    }

    /**
     * 结束录音
     */
    private void stopRecord() {
        // Submit and reset appear here, at the first point where a finished recording exists.
        showSumbitBtn(true);
        tvHint.setText(R.string.hint_play);
        recorderUtil.stopRecording();
        recordState = RecordState.STOP;
        iv_record.setImageResource(R.mipmap.listen_doc_paly);
        timer.cancel();
    }

    private void showSumbitBtn(boolean isShow) {
        if (isShow) {
            submit.setVisibility(View.VISIBLE);
            reset_record.setVisibility(View.VISIBLE);
        } else {
            submit.setVisibility(View.GONE);
            reset_record.setVisibility(View.GONE);
        }
    }

    private void playAudio(File tempAudio) {
        // An IOException while opening or playing sets PLAYSTOP and shows the message.
        try {
            FileInputStream fis = new FileInputStream(tempAudio);
            MediaUtil.getInstance().play(fis);
        } catch (IOException e) {
            recordState = RecordState.PLAYSTOP;
            ToastUtil.show(context, e.getMessage());
        }
    }

    // Counts up while recording, down to zero while playing back
    void startTimer(final boolean positive) {
        // Kept in timer so that stopRecord, stopPlayRecord and releaseRecord can cancel it.
        timer = new Timer();
        tempTime = positive ? 0 : recorderUtil.getTimeInterval();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so view and state changes are posted
                // to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The shown value is the one before the post-increment or decrement.
                        // Recording shows 0 up to 60, and then tempTime is 61 and recording stops.
                        // A 5-second clip plays back showing 5 down to 0, and then tempTime is -1
                        // and playback stops.
                        time.setText((positive ? tempTime++ : tempTime--) + "\"");
                        if (tempTime == 61) {
                            stopRecord();
                            ToastUtil.show(context, R.string.record_time_over);
                        }
                        if(tempTime<0){
                            stopPlayRecord();
                        }
                    }
                });

            }
        };
        // With no initial delay the first value appears at once, then one every 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GETLIST:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<Reply>>() {
                    }.getType();
                    // "Data" holds the replies, and "RecordsCount" is the total stored on post.
                    List<Reply> replys = gson.fromJson(jsonObject.optJSONArray("Data").toString(), type);
                    // The contents are replaced rather than the list, because voiceReplyAdapter
                    // holds this same instance.
                    replies.clear();
                    replies.addAll(replys);
                    post.setReplyNum(jsonObject.optInt("RecordsCount"));
                    voiceReplyAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SUBMIT:
                // A new reply appears by fetching the whole list again.
                getReplyList();
                break;
            case UPLOADFILE:
                Gson gson2 = new Gson();
                Type type2 = new TypeToken<List<UploadFileResult>>() {
                }.getType();
                // The response is a JSON array. Only the first entry's URL is used, and submit
                // continues the chain with it.
                List<UploadFileResult> fileS = gson2.fromJson(data, type2);
                audioUrl = fileS.get(0).getUrl();
                submit();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Every tag shares this path: a toast with the message, and the chain stops at the failing
        // step.
        ToastUtil.show(context, e.getMessage());
    }

    /**
     * Opens the container with fragment 1 and the post under "content", which afterBindView reads
     * back with getSerializableExtra.
     */
    public static void jumpThisPge(Context context, Post content) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 1);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent userEvent) {
        User returnUser = userEvent.user;
        // Only events about this post's author change the follow box.
        if (returnUser.getAccountID() == post.getAccountID()) {
            post.setIsUserFollow(returnUser.isIsUserFollow());
            attention.setChecked(post.isIsUserFollow());
        }
    }

    @Override
    public void onDestroy() {
        // Any recording or playback is stopped first. The PostLikeEvent carries the post with its
        // updated follow flag and reply count.
        releaseRecord();
        super.onDestroy();
        EventBus.getDefault().post(new PostLikeEvent(post));
        EventBus.getDefault().unregister(this);
    }
}
