/*
 * Static helpers serve the moment list of the patient groups: they split image strings, drop a
 * deleted comment, toggle a like, post a comment, open a full-size image and toggle a follow.
 * Views carry their MomentBean in the tag that GroupAdapterDataBinder.bindMoment sets, and doLike,
 * showMomentImg and showInputDialog read it back. Each network call goes through NetApiInterface,
 * passes RxJavaNetTransformer.apiResponseFilter() and ends in a Subscriber. Each subscriber is
 * first added to the caller's CompositeSubscription, so the caller can cancel it. A
 * ReLoginException in onError sends control to fragment.reLogin().
 */
package com.alroto.bat.modules.group.groupUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.group.event.FollowEvent;
import com.alroto.bat.modules.group.model.CommentBean;
import com.alroto.bat.modules.group.model.FollowBean;
import com.alroto.bat.modules.group.model.MomentBean;
import com.alroto.bat.modules.group.model.RequestCommentBean;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.page.BigImageActivity;
import com.alroto.bat.modules.group.page.GroupDetailFragment;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 病友圈里面的普遍函数
 */
public class GroupCommonMethod {

    /**
     * Must run before loadMomentImage or showMomentImg, since both read momentImgList and never
     * imgStrs.
     */
    public static void parseMomentImages(List<MomentBean> data) {
        for (MomentBean momentBean : data) {
            // Clears the list first, so parsing the same beans again does not add each image
            // twice.
            momentBean.momentImgList.clear();
            // A null or empty imgStrs leaves the list empty. String.split drops trailing empty
            // parts, so "a,b," gives [a, b], but "a,,b" gives [a, "", b].
            if (!TextUtils.isEmpty(momentBean.imgStrs)) {
                String[] imageIds = momentBean.imgStrs.split(",");
                for (String str : imageIds) {
                    momentBean.momentImgList.add(str);
                }
            }
        }
    }


    /**
     * Takes a deleted comment out of the moments shown, so the redraw after a delete no longer lists it.
     */
    public static void removeComment(List<Object> moments, int commentId) {
        // The list may hold other kinds of rows; only MomentBean entries are searched, and each
        // one must have a non-null comments list.
        for (Object moment : moments) {
            if (moment instanceof MomentBean) {
                // Walks backward so that a removal does not shift the next index and skip an
                // element; every comment with a matching id is removed.
                for (int i = ((MomentBean) moment).comments.size() - 1; i >= 0; i--) {
                    if (((MomentBean) moment).comments.get(i).id == commentId) ((MomentBean) moment).comments.remove(i);
                }
            }
        }
    }

    /**
     * [点赞/取消赞]
     *
     * @param view                 the view 将自身传过来就可以
     * @param compositeSubscription the compositeSubscription 可以取消订阅者
     * @param fragment             the fragment  上下文
     * @param apiService           the api service 网络请求服务
     */
    public static void doLike(
            final CheckBox view,
            CompositeSubscription compositeSubscription,
            final BaseFragment fragment,
            final NetApiInterface apiService) throws Exception {
        // The tag is the MomentBean that bindMoment set on the like CheckBox.
        final MomentBean momentBean = (MomentBean) view.getTag();
        final int recordId = momentBean.bizRecordID;
        // A fixed type name sent with every like request.
        String typeName = "KM.PatientsLikeMe.Persistence.DynamicLoop";
        // A CheckBox has already toggled when its click listener runs, so this is the new state
        // the user asked for.
        final boolean isLike = view.isChecked();
        // Keeps the count from before the click, so onError can restore it.
        final int count = momentBean.getLikeCount();
        Subscriber<Object> likeSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Rolls back the local change. For example, a liked moment at 3 becomes 4 and
                // liked; a failed request returns it to 3 and not liked.
                momentBean.setLikeCount(count);
                momentBean.setLike(!isLike);
                // The CheckBox is unchecked only if its tag is still this moment; a recycled view
                // now showing another moment is left alone.
                if (view.getTag() == momentBean) view.setChecked(!isLike);
                if (e instanceof ReLoginException) {
                    fragment.reLogin();
                }
            }

            @Override
            public void onNext(Object responseBean) {

            }
        };
        // Added before subscribe, so cancelling the composite also stops this request.
        compositeSubscription.add(likeSubscriber);
        // Count and flag change locally before the request. onError restores them.
        // Unliking never goes below zero, e.g. 0 stays 0.
        if (isLike) {
            //点赞
            momentBean.setLikeCount(count + 1);
        } else {
            //取消点赞
            momentBean.setLikeCount(count > 0 ? count - 1 : 0);
        }
        // The local flag changes before the request, like the count above.
        momentBean.setLike(isLike);
        // The request sends the new state, not a toggle.
        apiService.doLike(recordId, typeName, isLike)
                .compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(likeSubscriber);
    }

    /**
     * Sends a comment on one moment and, when the request finishes, adds the server's reply to
     * momentBean.comments and redraws the list. The loading dialog covers the request and is
     * dismissed in both onCompleted and onError.
     */
    public static void postComment(final MomentBean momentBean, String content,
                                   final LoadingDialogFragment loadingDialog,
                                   final InputDialog inputDialog
            , final RecyclerView.Adapter adapter, final BaseFragment fragment, final Context context
            , final NetApiInterface netApiService, final FragmentManager fragmentManager, final CompositeSubscription compositeSubscription) {
        try {

            // The request names the moment by both myUpdateId and bizRecordID.
            final RequestCommentBean bean = new RequestCommentBean();
            bean.commentContent = content;
            bean.myUpdateId = momentBean.myUpdateId;
            bean.recordId = momentBean.bizRecordID;
            Subscriber<Object> postCommentSubscriber = new Subscriber<Object>() {
                @Override
                public void onCompleted() {
                    // On success the input dialog is cleared and closed, and any exception from
                    // that is ignored. On error it stays open with its text.
                    loadingDialog.dismiss();
                    try {
                        inputDialog.clearComment();
                        inputDialog.dismiss();
                    } catch (Exception e) {

                    }
                    // Redraws the whole adapter after 500 ms. new Handler() uses the looper of the
                    // thread that runs onCompleted.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 500);
                }

                @Override
                public void onError(Throwable e) {
                    loadingDialog.dismiss();
                    if (e instanceof ReLoginException) {
                        fragment.reLogin();
                    } else {
                        Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onNext(Object responseBean) {
                    // The reply is cast to CommentBean and appended, so the delayed redraw shows
                    // the new comment through createComment.
                    momentBean.comments.add((CommentBean) responseBean);
                }
            };
            // Shown before the request starts, so both callbacks have a dialog to dismiss.
            loadingDialog.show(fragmentManager, fragment.getClass().getName(), "添加中...");
            compositeSubscription.add(postCommentSubscriber);
            netApiService.postComment(bean)
                    .compose(RxJavaNetTransformer.apiResponseFilter())
                    .subscribe(postCommentSubscriber);
        } catch (Exception e) {
            // A failure while the request is being built gets the same toast as a failed request.
            Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示图片
     */
    public static void showMomentImg(Context context, View view) throws Exception {

        // The tag is the MomentBean that bindMoment set on every thumbnail.
        MomentBean moment = (MomentBean) view.getTag();
        // Maps thumbnail n to image n-1, matching loadMomentImage. Any other view id does nothing,
        // and a thumbnail past the end of the list throws IndexOutOfBoundsException.
        switch (view.getId()) {
            case R.id.iv_thumbnail1:
                jumpBrowserImg(context, moment.momentImgList.get(0));
                break;
            case R.id.iv_thumbnail2:
                jumpBrowserImg(context, moment.momentImgList.get(1));
                break;
            case R.id.iv_thumbnail3:
                jumpBrowserImg(context, moment.momentImgList.get(2));
                break;
            case R.id.iv_thumbnail4:
                jumpBrowserImg(context, moment.momentImgList.get(3));
                break;
            case R.id.iv_thumbnail5:
                jumpBrowserImg(context, moment.momentImgList.get(4));
                break;
            case R.id.iv_thumbnail6:
                jumpBrowserImg(context, moment.momentImgList.get(5));
                break;
            case R.id.iv_thumbnail7:
                jumpBrowserImg(context, moment.momentImgList.get(6));
                break;
            case R.id.iv_thumbnail8:
                jumpBrowserImg(context, moment.momentImgList.get(7));
                break;
            case R.id.iv_thumbnail9:
                jumpBrowserImg(context, moment.momentImgList.get(8));
                break;
        }
    }

    /**
     * Opens BigImageActivity with the full URL, SERVER_URL plus the relative path, in the extra
     * "img_url".
     */
    public static void jumpBrowserImg(Context context, String url) {
        String img_url = GroupConstants.SERVER_URL + url;
        Intent intent = new Intent(context, BigImageActivity.class);
        intent.putExtra("img_url", img_url);
        context.startActivity(intent);
    }

    /**
     * Shows the comment input dialog for the moment in view's tag and wires its send button to
     * postComment, passing along every dependency postComment needs.
     */
    public static void showInputDialog(final LoadingDialogFragment loadingDialog, final InputDialog inputDialog
            , final RecyclerView.Adapter adapter, final BaseFragment fragment, final Context context
            , final NetApiInterface netApiService, final FragmentManager fragmentManager, final CompositeSubscription compositeSubscription, final View view) throws Exception {

        // The dialog is shown before the listener is set; the tag is read only when send is
        // pressed.
        inputDialog.show(fragmentManager, GroupDetailFragment.class.getName());
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void OnClick(String content) {
                try {
                    MomentBean momentBean = (MomentBean) view.getTag();
                    // Any exception thrown by postComment here is ignored.
                    postComment(momentBean, content, loadingDialog, inputDialog, adapter,fragment,context,netApiService,fragmentManager,compositeSubscription);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Toggles following of one user. Unlike doLike, the local flag changes only after the server
     * accepts the change.
     */
    public static void follow(final UserBean bean, final LoadingDialogFragment loadingDialog, final BaseFragment fragment, FragmentManager fragmentManager, NetApiInterface netApiService, CompositeSubscription compositeSubscription) {
        Subscriber<Object> setFollowSubscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // On success the followed flag is flipped and a FollowEvent with the new state is
                // posted, so other subscribers can update.
                loadingDialog.dismiss();
                //请求成功后关注状态取反
                bean.setFollowed(!bean.followed);
                EventBus.getDefault().post(new FollowEvent(bean.accountId, bean.followed));
            }

            @Override
            public void onError(Throwable e) {
                loadingDialog.dismiss();
                if (e instanceof ReLoginException) {
                    fragment.reLogin();
                } else {
                    Toast.makeText(fragment.getContext(), "操作失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(Object baseResponseBean) {
            }
        };
        // Worked example: followed false sends isFollowing true; on success followed becomes true
        // and FollowEvent(accountId, true) is posted.
        FollowBean followBean = new FollowBean();
        followBean.beFollowedAccountID = bean.accountId;
        followBean.isFollowing = !bean.followed;   //请求参数为取反，即未关注的请求参数为关注
        // Shown before the request, so both callbacks have a dialog to dismiss.
        loadingDialog.show(fragmentManager, fragment.getClass().getName(), "操作中...");
        // Added before subscribe, so cancelling the composite also stops this request.
        compositeSubscription.add(setFollowSubscriber);
        netApiService.changeFollow(followBean).compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(setFollowSubscriber);
    }
}
