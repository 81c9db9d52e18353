/*
 * Shows one social post with its replies: afterBindView builds a header holding the author, text,
 * images, like and follow controls, puts it above the reply list and starts loading. The post is
 * first fetched by the activity's "id" extra, then initMsg runs again to fill the header and
 * request replies. List loads and reply submits share callBack, which tells them apart by tag, and
 * replies made through the adapter also reload the list. Likes and follows use their own callbacks
 * that update both the post object and its control. EventBus brings follow changes in and sends
 * the post out when the fragment is destroyed.
 */
package com.alroto.bat.modules.socializing;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.KeyBoardUtils;
import com.alroto.bat.base.util.NoDoubleClickUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.view.PostPraiseView;
import com.alroto.bat.modules.socializing.adapter.CommentAdapter;
import com.alroto.bat.modules.socializing.adapter.ImageAdapter;
import com.alroto.bat.modules.socializing.bean.Post;
import com.alroto.bat.modules.socializing.bean.Reply;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.PostLikeEvent;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.socializing.httpevent.ReplyEvetn;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.CanDoBlankGridView;
import com.alroto.bat.views.QCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the callback for list loads and submits, told apart by the GETLIST and SUBMIT tags,
 * and as the adapter's reply listener.
 */
@NBSInstrumented
public class PostDetailFragment extends BaseFragment implements NetWorkCallBack, CommentAdapter.ReplySuccessListener {
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.et_reply)
    EditText et_reply;

    /**
     * Null until the detail request succeeds; the follow, like, portrait and name handlers check
     * it so taps before loading do nothing.
     */
    private Post post;
    /**
     * The same list instance the adapter holds; callBack replaces its contents in place instead of
     * reassigning it.
     */
    private List<Reply> replys;
    private CommentAdapter commentAdapter;
    private CanDoBlankGridView image_gv;

    PostPraiseView likeNums;
    ImageView portrait;
    TextView time;
    TextView readNums;
    TextView remark;
    TextView name;
    TextView content;
    TextView title;
    TextView commentNums1;

    QCheckBox attention;
    /**
     * Tags given to HttpUtil so callBack knows whether a reply list arrived or a submit finished.
     */
    private static final int GETLIST = 1;
    private static final int SUBMIT = 2;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_topic_post_detail;
    }


    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Unregistered in onDestroy; the registration is what delivers UserEvent to onEvent.
        EventBus.getDefault().register(this);
        tvTitleBarTitle.setText(R.string.post_detail);
        // The header is added to the list here, before setAdapter below, which older Android
        // versions require for header views.
        initHeadView();
        initMsg();
        initEditText();
        // The adapter gets this fragment as its ReplySuccessListener, so replySuccess reloads the
        // list.
        listView.setAdapter(commentAdapter = new CommentAdapter(context, replys = new ArrayList<Reply>(), this));
    }

    /**
     * 初始化头部视图
     */
    private void initHeadView() {
        // Inflated without a parent because it is attached as a list header, not into the fragment
        // layout.
        View headView = LayoutInflater.from(context).inflate(R.layout.post_detail_head, null);
        likeNums = (PostPraiseView) headView.findViewById(R.id.likeNums);
        portrait = (ImageView) headView.findViewById(R.id.portrait);
        image_gv = (CanDoBlankGridView) headView.findViewById(R.id.image_gv);
        time = (TextView) headView.findViewById(R.id.time);
        readNums = (TextView) headView.findViewById(R.id.readNums);
        remark = (TextView) headView.findViewById(R.id.remark);
        name = (TextView) headView.findViewById(R.id.name);
        content = (TextView) headView.findViewById(R.id.content);
        title = (TextView) headView.findViewById(R.id.title);
        commentNums1 = (TextView) headView.findViewById(R.id.commentNums1);
        attention = (QCheckBox) headView.findViewById(R.id.attention);
        // Taps before the post has loaded, or from logged-out users, do nothing.
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post != null && BATApplication.getInstance().isLogined()) {
                    attention();
                }
            }
        });
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (post == null) {
                    return;
                }
                // The author's account id is passed as a string; taps on the name below open the
                // same page.
                PersonalPageFragment.jumpThisPage(context, post.getAccountID() + "");
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (post == null) {
                    return;
                }
                PersonalPageFragment.jumpThisPage(context, post.getAccountID() + "");
            }
        });
        listView.addHeaderView(headView);
        // Praise taps are ignored before the post has loaded and when they come too fast, so one
        // like request is sent per tap.
        likeNums.setOnPraiseChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //快速点击
                if (post != null && !NoDoubleClickUtil.isDoubleClick()) {
                    praise();
                }
            }
        });
    }

    /**
     * Follows or unfollows the post's author. Unfollowing asks for confirmation first, following
     * is sent at once; both send the follow flag as it stands before any change. Example: the flag
     * is true, the user confirms, userGz gets true, and on success the box flips to unchecked and
     * the post records false.
     */
    private void attention() {
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(context, false);
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                DialogUtils.closeDialog(loadingDialog);
                // On success the box flips and the post copies its new value from the box, keeping
                // the two in step.
                attention.setChecked(!attention.isChecked());
                post.setIsUserFollow(attention.isChecked());
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(loadingDialog);
                // On failure the box is reset to the post's stored flag.
                attention.setChecked(post.isIsUserFollow());
                ToastUtil.show(context, e.getMessage());
            }
        });

        if (post.isIsUserFollow()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("温馨提示").setMessage("是否取消关注")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            loadingDialog.show();
                            OperationEvent.userGz(httpUtil, post.getAccountID() + "", post.isIsUserFollow());
                        }

                    }).setNegativeButton("取消", null);
            // Cancel only closes the dialog; no request is sent and the loading dialog stays
            // hidden.
            builder.show();
        } else {
            loadingDialog.show();
            OperationEvent.userGz(httpUtil, post.getAccountID() + "", post.isIsUserFollow());
        }
    }

    private void initEditText() {
        // Any editor action, not only send, closes the keyboard and submits; returning true
        // consumes the action.
        et_reply.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                KeyBoardUtils.closeKeybord(et_reply, context);
                submit();
                return true;
            }
        });
    }

    private void getReplyList() {
        // The GETLIST tag routes the response to the list branch of callBack.
        HttpUtil httpUtil = new HttpUtil(context, this, GETLIST);
        ReplyEvetn.getReplyList(httpUtil, post.getID());
    }

    /**
     * Logged-out users get no feedback and keep their text. For logged-in users the box is cleared
     * after the check, even when the trimmed text was empty, and a successful submit reloads the
     * list through the SUBMIT tag.
     */
    private void submit() {
        if (BATApplication.getInstance().isLogined()) {
            String content = et_reply.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtil.show(context, "请先输入内容");
            } else {
                HttpUtil httpUtil = new HttpUtil(context, this, SUBMIT);
                ReplyEvetn.submitTextReply1(httpUtil, post.getID(), content);
            }
            et_reply.setText("");
        }
    }

    /**
     * 根据界面显示详情
     */
    private void initMsg() {
        // On the first call post is unset, so only the detail request is made; its callback calls
        // this method again with the post filled in.
        if (post == null) {
            getPostDetail(getActivity().getIntent().getStringExtra("id"));
        } else {
            ImageUtils.displayCircleImage(post.getPhotoPath(), portrait);
            time.setText(XMLViewControl.computeTimeDiff2(post.getCreatedTime()));
            name.setText(post.getUserName());
            readNums.setText(getResources().getString(R.string.read) + post.getReadNum());
            remark.setText("#" + post.getTopic() + "#");
            content.setText(post.getPostContent());
            setCommentNums();
            likeNums.setPointPraise(post.getStarNum());
            likeNums.setChecked(post.isIsSetStar());
            title.setText(post.getTitle());
            // The follow box is shown only on other people's posts; on the viewer's own post its
            // visibility is left as the layout sets it.
            if (BATApplication.getInstance().getAccountId() != post.getAccountID()) {
                attention.setVisibility(View.VISIBLE);
                attention.setChecked(post.isIsUserFollow());
            }
            // One image gets a single wide column; any other count, zero included, uses three.
            // Example: 4 images give 3 columns in 2 rows.
            image_gv.setNumColumns(post.getImageList().size() == 1 ? 1 : 3);
            image_gv.setAdapter(new ImageAdapter(context, post.getImageList()));
            image_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The pager gets every image URL in list order and opens at the tapped
                    // position.
                    ArrayList<String> imgUrlList = new ArrayList<>();
                    for (Post.Image image : post.getImageList()) {
                        imgUrlList.add(image.getImageUrl());
                    }
                    ImagePagerActivity.browseBigPic(context, imgUrlList, position);
                }
            });
            // Replies are requested only after the header has data, since the request needs the
            // post id.
            getReplyList();
        }
    }

    private void getPostDetail(String id) {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    // The post comes from the response's Data field; a body that fails JSON
                    // parsing only logs the exception and leaves post unchanged.
                    post = gson.fromJson(jsonObject.optString("Data").toString(), Post.class);
                    // With post now set, re-entering initMsg takes the fill-in branch.
                    initMsg();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context, e.getMessage());
            }
        });
        ScoialHttpEvent.getPostDetail(httpUtil, id);
    }

    /**
     * 设置评论数
     */
    private void setCommentNums() {
        // Example: a reply count of 12 shows as (12).
        commentNums1.setText("(" + post.getReplyNum() + ")");
    }

    @OnClick({R.id.iv_titleBar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titleBar_left:  // 返回
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * Likes or unlikes the post for a logged-in user, sending the like flag as it stood before the
     * tap. On success the count moves first, based on the old flag, then the box and flag flip;
     * for example 5 likes, not liked, becomes 6 and liked. A failure only shows the error, so
     * nothing changes.
     */
    private void praise() {
        if (BATApplication.getInstance().isLogined()) {
            final ProgressDialog loading = new ProgressDialog(context);
            loading.setMessage("提交中，请稍候...");
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    loading.dismiss();
                    if (post.isIsSetStar()) {
                        post.setStarNum(post.getStarNum() - 1);
                    } else {
                        post.setStarNum(post.getStarNum() + 1);
                    }
                    likeNums.setChecked(!post.isIsSetStar());
                    post.setIsSetStar(!post.isIsSetStar());
                    likeNums.setPointPraise(post.getStarNum());
                }

                @Override
                public void callError(Throwable e, int tag) {
                    loading.dismiss();
                    ToastUtil.show(context, e.getMessage());
                }
            });
            loading.show();
            OperationEvent.postDz(httpUtil, post.getID(), post.isIsSetStar());
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // Shared by the reply-list load and the reply submit, told apart by tag.
        switch (tag) {
            case GETLIST:
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    Gson gson = new Gson();
                    JSONArray array = jsonObject.optJSONArray("Data");
                    Type type = new TypeToken<List<Reply>>() {
                    }.getType();
                    List<Reply> list = gson.fromJson(array.toString(), type);
                    // Contents are swapped inside the list the adapter holds, so
                    // notifyDataSetChanged is enough to redraw.
                    replys.clear();
                    replys.addAll(list);
                    commentAdapter.notifyDataSetChanged();
                    // The server's RecordsCount becomes the post's reply count, 0 when the field
                    // is absent, and the header count is refreshed.
                    post.setReplyNum(jsonObject.optInt("RecordsCount"));
                    setCommentNums();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SUBMIT:
                // After a submit the whole list is reloaded instead of adding the new reply
                // locally.
                getReplyList();
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        ToastUtil.show(context, e.getMessage());
    }

    /**
     * Opens the container activity with fragment 4; the "id" extra is what initMsg uses to fetch
     * the post.
     */
    public static void jumpThisPage(Context context, Post post, String id) {
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 4);
        intent.putExtra("post", post);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread so it can update the follow box; only events about this post's
     * author change anything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent userEvent) {
        User returnUser = userEvent.user;
        if (returnUser.getAccountID() == post.getAccountID()) {
            this.post.setIsUserFollow(returnUser.isIsUserFollow());
            attention.setChecked(post.isIsUserFollow());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the post with its current like state and count to subscribers before
        // unregistering; post is null here if it never loaded.
        EventBus.getDefault().post(new PostLikeEvent(post));
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void replySuccess() {
        getReplyList();
    }
}
