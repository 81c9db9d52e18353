/*
 * Shows course replies as rows with avatar, name, body, like count, reply count, time and a nested
 * list of child replies, which are built as TextViews on each bind. Tapping another user's child
 * reply opens an InputDialog. Sending from it posts a reply to the server and, on success, posts a
 * ChildReplySuccessEvent through EventBus carrying the row and child positions. Like and top-level
 * comment handling go to the CommentItemClickListener, which is re-attached to the current
 * position on every getView call. One loading-dialog field is shared by all rows: it is set after
 * a request is sent and closed in either network callback.
 */
package com.alroto.bat.modules.study.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.Space;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.study.bean.CourseReplyListBean;
import com.alroto.bat.modules.study.event.ChildReplySuccessEvent;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.alroto.bat.modules.study.listener_interface.CommentItemClickListener;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.InputDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class VideoCourseReplyDetailAdapter extends BaseAdapter {

    private List<CourseReplyListBean.DataBean> mList;
    private FragmentActivity context;
    private CommentItemClickListener mClickListener;
    private ThumbnailImageLoader circularImageLoader;
    /**
     * Holds whichever loading dialog was created last; both network callbacks close the dialog
     * this field refers to when they run.
     */
    private Dialog mLoadingDialog;

    public VideoCourseReplyDetailAdapter(FragmentActivity context, List<CourseReplyListBean.DataBean> list, CommentItemClickListener mClickListener) {
        this.context = context;
        this.mList = list;
        this.mClickListener = mClickListener;
        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic, -1);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CourseReplyListBean.DataBean dataBean = mList.get(position);
        // These values are captured by the click handlers and sent as CourseID and ParentLevelId
        // for any child reply made under this row.
        final int courseID = dataBean.CourseID;
        final int pLevelID = dataBean.ID;
        MyViewHolder vh;
        if (convertView == null) {
            vh = new MyViewHolder();
            convertView = View.inflate(context, R.layout.item_recomment_course, null);
            vh.iv_photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_group_username);
            vh.tv_content = (TextView) convertView.findViewById(R.id.tv_content);

            vh.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            vh.chb_star_num = (CheckBox) convertView.findViewById(R.id.chb_like);
            vh.tv_reply_num = (TextView) convertView.findViewById(R.id.tv_comment);
            vh.ll_comment = (LinearLayout) convertView.findViewById(R.id.ll_comment);
            // The holder keeps the findViewById results so a recycled row skips the lookups; it is
            // read back by a cast in the else branch.
            convertView.setTag(vh);
        } else {
            vh = (MyViewHolder) convertView.getTag();
        }

        circularImageLoader.displayImage(dataBean.PhotoPath, vh.iv_photo);
        vh.tv_name.setText(dataBean.AccountName);
        vh.tv_content.setText(dataBean.Body);
        // Adding "" makes the count a String, so it is shown as text.
        vh.chb_star_num.setText(dataBean.StarCount + "");
        vh.tv_reply_num.setText(dataBean.ReplyNum + "");
        vh.tv_time.setText(CommonUtils.formatTime1(dataBean.CreatedTime));
        //跟楼评论

        try {
            if (dataBean.SubCourseReplyList != null && dataBean.SubCourseReplyList.size() > 0) {
                vh.ll_comment.setVisibility(View.VISIBLE);
                // Recycled rows still hold the previous item's child views, so they are cleared
                // first; otherwise replies from earlier rows would pile up.
                vh.ll_comment.removeAllViews();

                // lp is a 5dp-high spacer placed between child replies, and layoutParams gives
                // each reply text the full width.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, Utils.dip2px(context, 5));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                final List<CourseReplyListBean.DataBean.SubCourseReplyListBean> subCourseReplyList = dataBean.SubCourseReplyList;
                for (int n = 0; n < subCourseReplyList.size(); n++) {
                    final CourseReplyListBean.DataBean.SubCourseReplyListBean bean = subCourseReplyList.get(n);

                    TextView textView = new TextView(context);
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    String name = bean.AccountName;
                    // With a reply target, the text is name + separator + target + ": " + body,
                    // and both names are colored. For name "A", target "B" and body "hi", SS1
                    // colors 0..1 and SS2 colors 0..1 of "B: hi". The append keeps SS2's span,
                    // which moves to follow SS1.
                    if (!TextUtils.isEmpty(bean.ReplyAccountName)) {
                        String repName = bean.ReplyAccountName;

                        SpannableStringBuilder SS1 = new SpannableStringBuilder(name + "回复");
                        SpannableStringBuilder SS2 = new SpannableStringBuilder(repName + ": " + bean.Body);

                        SS1.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        SS2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, repName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                        textView.setText(SS1.append(SS2));
                    } else {
                        // Without a reply target, only the author name is colored, before a colon
                        // and the body.
                        SpannableStringBuilder builder = new SpannableStringBuilder(name + "：" + bean.Body);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        textView.setText(builder);
                    }
                    vh.ll_comment.addView(textView, layoutParams);

                    // A spacer goes only between replies and not after the last, so three replies
                    // give text, space, text, space, text.
                    if (n != subCourseReplyList.size() - 1) {
                        Space space = new Space(context);
                        space.setLayoutParams(lp);
                        vh.ll_comment.addView(space);
                    }


                    // n changes on each pass, so it is copied into a final local that the
                    // anonymous listener can capture.
                    final int childPosition = n;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping a child reply written by the current account does nothing.
                            if (BATApplication.getInstance().getAccountId() == bean.AccountID) {
                                return;
                            }
                            final InputDialog inputDialog = new InputDialog();
                            inputDialog.setEt_Hint("回复 " + bean.AccountName);
                            inputDialog.show(context.getSupportFragmentManager(), "");

                            inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {

                                @Override
                                public void OnClick(final String comment) {
                                    // An account id of -1 posts a ReLoginEvent and sends no
                                    // request.
                                    if (BaseApplication.getInstance().getAccountId() == -1) {
                                        EventBus.getDefault().post(new ReLoginEvent());
                                    } else {
                                        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                                            @Override
                                            public void callBack(String json, int num) {
                                                // The response body is not read here. The adapter
                                                // does not change mList itself and leaves that to
                                                // whoever handles the event, which carries the row
                                                // position, the child index, both names and the new
                                                // text.
                                                EventBus.getDefault().post(new ChildReplySuccessEvent(position, childPosition, bean.AccountName, bean.ReplyAccountName, comment));
                                                inputDialog.clearComment();
                                                inputDialog.dismiss();
                                                DialogUtils.closeDialog(mLoadingDialog);
                                            }

                                            @Override
                                            public void callError(Throwable e, int i) {
                                                DialogUtils.closeDialog(mLoadingDialog);
                                                ToastUtil.show(context, "回复出错:" + e.getMessage());
                                            }
                                        }, 1);
                                        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/course/reply");
                                        // ParentId is the tapped child reply's ID, while
                                        // ParentLevelId is the ID of the top-level reply in this
                                        // row.
                                        params.addBodyParameter("ParentId", bean.ID + "");
                                        params.addBodyParameter("CourseID", courseID + "");
                                        params.addBodyParameter("ParentLevelId", pLevelID + "");
                                        params.addBodyParameter("Body", comment);
                                        try {
                                            httpUtil.post(params);
                                            // The loading dialog is created only after post
                                            // returns, so if post throws, no dialog is shown and
                                            // the exception is only printed.
                                            mLoadingDialog = DialogUtils.createLoadingDialog(context, "添加中...");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });

                        }
                    });
                }

            } else {
                vh.ll_comment.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

        // These calls run on every bind so a recycled row's views get handlers for its current
        // position and state.
        mClickListener.changeLike(vh.chb_star_num, position, dataBean.IsFocus);
        mClickListener.makeComment(vh.tv_reply_num, position);

        // Setting the check state last leaves the box matching IsFocus for this row, whatever
        // state the recycled view had before.
        if (dataBean.IsFocus) {
            vh.chb_star_num.setChecked(true);
        } else {
            vh.chb_star_num.setChecked(false);
        }
        return convertView;
    }

    /**
     * Caches the row's child views; it is created once per inflated row and stored as the view's
     * tag.
     */
    public class MyViewHolder {
        ImageView iv_photo;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;
        CheckBox chb_star_num;
        TextView tv_reply_num;
        LinearLayout ll_comment;
    }
}
