/*
 * Binds each Reply to a comment row showing avatar, name, text, relative time, reply count and a
 * like box, with its second-level replies rebuilt as text views inside a nested layout. A like tap
 * sends OperationEvent.ReplyDz and changes the Reply's count and flag only when the response
 * succeeds. Tapping the reply count or a nested reply opens an InputDialog whose send posts to
 * api/dynamic/SubmitReply. ParentLevelID is always the top-level reply's ID, while ParentID is
 * either that ID or the tapped nested reply's ID. On a successful send the owner's
 * ReplySuccessListener is called so it can reload. Both send paths share one loading-dialog field.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.event.ReLoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.PersonalPageFragment;
import com.alroto.bat.modules.socializing.bean.Reply;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.InputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class CommentAdapter extends CommonAdapter {

    private Context context;
    /**
     * Called only after a reply is posted successfully, never for likes; the owner is expected to
     * refresh the list from it.
     */
    private ReplySuccessListener listen;
    /**
     * Shared by every row and both send paths, so it holds only the most recently created loading
     * dialog, and that is the one the callbacks close.
     */
    private Dialog mLoadingDialog;

    /**
     * Every element of datas must be a Reply, because convert casts each item without checking.
     */
    public CommentAdapter(Context context, List datas, ReplySuccessListener listen) {
        super(context, datas, R.layout.item_comment);
        this.context = context;
        this.listen = listen;
    }
    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView portrait = holder.getView(R.id.portrait);
        TextView name = holder.getView(R.id.name);
        TextView content = holder.getView(R.id.content);
        TextView time = holder.getView(R.id.time);
        TextView comment = holder.getView(R.id.comment);
        final LinearLayout layout_comment = holder.getView(R.id.ll_comment);
        final CheckBox cb_like = holder.getView(R.id.cb_like);

        final Reply reply = (Reply) item;

        ImageUtils.displayCircleImage(reply.getPhotoPath(), portrait
                , R.mipmap.portrait_default_new);
        name.setText(reply.getUserName());
        content.setText(reply.getReplyContent());
        time.setText(XMLViewControl.computeTimeDiff2(reply.getCreatedTime()));

        // The reply count is appended straight after the resource string, with no separator added
        // here.
        comment.setText(context.getResources().getString(R.string.comment)+reply.getReplyNum());
        cb_like.setText(""+reply.getStarNum());
        cb_like.setChecked(reply.isIsSetStar());
        cb_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The click has already toggled the box, so when logged out it is set back from
                // the model flag before returning.
                if (!BATApplication.getInstance().isLogined()){
                    cb_like.setChecked(reply.isIsSetStar());
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        // Order matters: the count is adjusted from the old flag, the box is set
                        // to the negated old flag, and only then is the flag flipped. Example:
                        // starNum 5 and not starred gives 6, a checked box, and a true flag.
                        cb_like.setEnabled(true);
                        if (reply.isIsSetStar()){
                            reply.setStarNum(reply.getStarNum()-1);
                        } else {
                            reply.setStarNum(reply.getStarNum()+1);
                        }
                        cb_like.setChecked(!reply.isIsSetStar());
                        reply.setIsSetStar(reply.isIsSetStar() ? false : true);

                        cb_like.setText(""+reply.getStarNum());
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        cb_like.setEnabled(true);
                        cb_like.setChecked(reply.isIsSetStar());
                    }
                });
                // This runs before any response, so the request carries the pre-toggle flag. The
                // model flips only in the success callback, and an error leaves both the count and
                // the flag unchanged and sets the box back from the flag.
                cb_like.setEnabled(false);
                OperationEvent.ReplyDz(httpUtil,reply.getID(),reply.isIsSetStar());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PersonalPageFragment.jumpThisPage(context,""+reply.getAccountID());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PersonalPageFragment.jumpThisPage(context,""+reply.getAccountID());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // When logged out this tap just returns; unlike the nested-reply path, it does not
                // post a ReLoginEvent.
                if (!BATApplication.getInstance().isLogined()){
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                final InputDialog inputDialog = new InputDialog();
                // The cast requires the adapter's context to be a FragmentActivity, or the tap
                // throws ClassCastException.
                FragmentActivity fragmentActivity = (FragmentActivity) context;
                inputDialog.show(fragmentActivity.getSupportFragmentManager(), "");
               inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                    @Override
                    public void OnClick(String comment) {
                        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                            @Override
                            public void callBack(String data, int tag) {
                                // On success the owner is notified first, then the dialog text is
                                // cleared, the dialog closed and the loading dialog dismissed.
                                listen.replySuccess();
                                inputDialog.clearComment();
                                inputDialog.dismiss();
                                DialogUtils.closeDialog(mLoadingDialog);
                            }

                            @Override
                            public void callError(Throwable e, int tag) {
                                DialogUtils.closeDialog(mLoadingDialog);
                                ToastUtil.show(context,"回复出错:"+e.getMessage());
                            }
                        },1);
                        try {
                            // A reply to a top-level comment sends this reply's ID as both
                            // ParentID and ParentLevelID, with ReplyType "0" and empty audio
                            // fields.
                            RequestParams params = new RequestParams( BaseConstants.SERVER_URL +"api/dynamic/SubmitReply");
                            params.addBodyParameter("PostID",reply.getPostID());
                            params.addBodyParameter("ReplyType","0");
                            params.addBodyParameter("ParentID",""+reply.getID());
                            params.addBodyParameter("ParentLevelID",reply.getID());
                            params.addBodyParameter("ReplyContent",comment);
                            params.addBodyParameter("AudioUrl","");
                            params.addBodyParameter("AudioLong","");

                            httpUtil.post(params);
                            // The loading dialog is created only after the post has been issued
                            // and is stored in the shared field the callbacks close.
                            mLoadingDialog = DialogUtils.createLoadingDialog(context,"添加中...");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        List<Reply.SecondReply> secondReplyList = reply.getSecondReplyList();
        // A null or empty list hides the nested area. Otherwise its children are removed first,
        // because a recycled row still holds the views built for its previous item.
        if (secondReplyList != null && secondReplyList.size()>0){
            layout_comment.setVisibility(View.VISIBLE);
            layout_comment.removeAllViews();
            // lp is a 5dp-high spacer, and layoutParams is one full-width instance reused for
            // every nested text view.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,Utils.dip2px(context,5));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < secondReplyList.size(); i++) {
                final Reply.SecondReply bean = secondReplyList.get(i);
                final TextView tv = new TextView(context);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);

                String userName = bean.getUserName();
                // With a reply target the text reads as userName, the literal word, then repName,
                // a colon and the content; otherwise userName, a full-width colon and the content.
                // Only the names are darkened. Example: "Ann" replying to "Bo" darkens characters
                // 0 to 3 of the first part and 0 to 2 of the second.
                if (!TextUtils.isEmpty(bean.getReplyUserName())){
                    String repName = bean.getReplyUserName();
                    SpannableStringBuilder user = new SpannableStringBuilder(userName + "回复");
                    SpannableStringBuilder rep = new SpannableStringBuilder(repName+": "+bean.getReplyContent());
                    user.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,userName.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    rep.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,repName.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv.setText(user.append(rep));
                }else {
                    SpannableStringBuilder user = new SpannableStringBuilder(userName + "："+bean.getReplyContent());
                    user.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),0,userName.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    tv.setText(user);
                }
                layout_comment.addView(tv,layoutParams);
                // A copy of the loop index is made so the inner listener can capture it.
                int tPosition = i;
                // Spacers go only between entries, so n nested replies get n-1 spacers.
                if (i!=secondReplyList.size()-1){
                    Space space = new Space(context);
                    space.setLayoutParams(lp);
                    layout_comment.addView(space);
                }
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (BATApplication.getInstance().getAccountId() == bean.getAccountID()){ //自己的回复不能再回复自己
                            NBSEventTraceEngine.onClickEventExit();
                            return;
                        }
                        final InputDialog inputDialog = new InputDialog();
                        inputDialog.setEt_Hint("回复 "+bean.getUserName());
                        FragmentActivity fragmentActivity = (FragmentActivity) context;
                        inputDialog.show(fragmentActivity.getSupportFragmentManager(), "");
                        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                            @Override
                            public void OnClick(String comment) {
                                // An account ID of -1 is taken as logged out: a ReLoginEvent is
                                // posted, no request is sent, and the dialog stays open.
                                if (BaseApplication.getInstance().getAccountId()==-1){
                                    EventBus.getDefault().post(new ReLoginEvent());
                                    return;
                                }
                                HttpUtil httpUtil2 = new HttpUtil(context, new NetWorkCallBack() {
                                    @Override
                                    public void callBack(String data, int tag) {
                                        inputDialog.clearComment();
                                        inputDialog.dismiss();
                                        DialogUtils.closeDialog(mLoadingDialog);
                                        listen.replySuccess();
                                    }

                                    @Override
                                    public void callError(Throwable e, int tag) {
                                        DialogUtils.closeDialog(mLoadingDialog);
                                        ToastUtil.show(context,"回复出错:"+e.getMessage());
                                    }
                                },1);
                                try {
                                    RequestParams params = new RequestParams( BaseConstants.SERVER_URL +"api/dynamic/SubmitReply");
                                    params.addBodyParameter("PostID",reply.getPostID());
                                    params.addBodyParameter("ReplyType","0");
                                    // ParentID is the tapped nested reply's ID, read from the
                                    // reply's list by the captured index when sending, while
                                    // ParentLevelID stays the top-level reply's ID.
                                    params.addBodyParameter("ParentID",reply.getSecondReplyList().get(tPosition).getID());
                                    params.addBodyParameter("ParentLevelID",reply.getID());
                                    params.addBodyParameter("ReplyContent",comment);
                                    params.addBodyParameter("AudioUrl","");
                                    params.addBodyParameter("AudioLong","");

                                    httpUtil2.post(params);
                                    mLoadingDialog = DialogUtils.createLoadingDialog(context,"添加中...");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }


                        });
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        }else {
            layout_comment.setVisibility(View.GONE);
        }
    }

    public interface ReplySuccessListener{
        void replySuccess();
    }
}
