/*
 * Static helpers for moment list items: most read the MomentBean that the caller stored as the
 * tapped view's tag, then either open an image or detail screen with intent extras or send a
 * comment, like or follow request through HttpUtil. Comment posting and following show a loading
 * dialog before or after posting and dismiss it in both callbacks. Liking instead updates the bean
 * at once and, in callError, restores the count and flag saved before the change. Apart from
 * showMomentImgs, each casts getTag() without a check, so the tag must hold the expected bean
 * before the call.
 */
package com.alroto.bat.modules.study.groupUtil;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.bean.CommentEntity;
import com.alroto.bat.modules.study.bean.MomentBean;
import com.alroto.bat.modules.study.bean.UserBean;
import com.alroto.bat.modules.study.event.FollowEvent;
import com.alroto.bat.modules.study.page.BigImageActivity;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.views.InputDialog;
import com.alroto.bat.views.LoadingDialogFragment;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

public class GroupCommonMethod {

    /**
     * 跳转到大图浏览界面
     *
     * @param view
     * @param context
     * @throws Exception
     * @see ImagePagerActivity
     */
    public static void showMomentImgs(Context context, View view) throws Exception {
        // A tag that is not a MomentBean leaves this list empty, and the pager is started with no
        // URLs.
        ArrayList<String> imgList = new ArrayList<>();
        Object tag = view.getTag();
        if (tag instanceof MomentBean) {
            MomentBean momentBean = (MomentBean) tag;
            for (MomentBean.MomentImage s : momentBean.imageList) {
                imgList.add(s.imgs);
            }
        }
        // Maps the thumbnail id to a zero-based start position, e.g. iv_thumbnail3 gives 2; any
        // other id keeps 0, so paging starts at the first image.
        int image_index = 0;
        switch (view.getId()) {
            case R.id.iv_thumbnail1:
                image_index = 0;
                break;
            case R.id.iv_thumbnail2:
                image_index = 1;
                break;
            case R.id.iv_thumbnail3:
                image_index = 2;
                break;
            case R.id.iv_thumbnail4:
                image_index = 3;
                break;
            case R.id.iv_thumbnail5:
                image_index = 4;
                break;
            case R.id.iv_thumbnail6:
                image_index = 5;
                break;
            case R.id.iv_thumbnail7:
                image_index = 6;
                break;
            case R.id.iv_thumbnail8:
                image_index = 7;
                break;
            case R.id.iv_thumbnail9:
                image_index = 8;
                break;
            default:
                break;
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The whole list goes in the intent together with the start index, so the viewer receives
        // every image of the moment and not only the tapped one.
        intent.putExtra("image_urls", imgList);
        intent.putExtra("image_index", image_index);
        context.startActivity(intent);
    }

    /**
     * Opens only the tapped image. Thumbnail n reads imageList.get(n-1), so the list must hold at
     * least n entries or get throws IndexOutOfBoundsException; other view ids do nothing.
     */
    public static void showMomentImg(Context context, View view) throws Exception {
        MomentBean bean = (MomentBean) view.getTag();
        switch (view.getId()) {
            case R.id.iv_thumbnail1:
                jumpBrowserImg(context, bean.imageList.get(0).imgs);
                break;
            case R.id.iv_thumbnail2:
                jumpBrowserImg(context, bean.imageList.get(1).imgs);
                break;
            case R.id.iv_thumbnail3:
                jumpBrowserImg(context, bean.imageList.get(2).imgs);
                break;
            case R.id.iv_thumbnail4:
                jumpBrowserImg(context, bean.imageList.get(3).imgs);
                break;
            case R.id.iv_thumbnail5:
                jumpBrowserImg(context, bean.imageList.get(4).imgs);
                break;
            case R.id.iv_thumbnail6:
                jumpBrowserImg(context, bean.imageList.get(5).imgs);
                break;
            case R.id.iv_thumbnail7:
                jumpBrowserImg(context, bean.imageList.get(6).imgs);
                break;
            case R.id.iv_thumbnail8:
                jumpBrowserImg(context, bean.imageList.get(7).imgs);
                break;
            case R.id.iv_thumbnail9:
                jumpBrowserImg(context, bean.imageList.get(8).imgs);
                break;
            default:
                break;
        }
    }

    public static void jumpBrowserImg(Context context, String path) {
        Intent intent = new Intent(context, BigImageActivity.class);
        // Here "image_urls" carries one path string, unlike the ArrayList put under the same key
        // in showMomentImgs.
        intent.putExtra("image_urls", path);
        context.startActivity(intent);
    }

    /**
     * 跳转到动态详情界面
     *
     * @see GroupContainerActivity
     */
    public static void jumpMomentDetail(View view, Context context, int isComment) {
        MomentBean momentBean = (MomentBean) view.getTag();
        String recordId = momentBean.postId;
        Intent intent = new Intent(context, GroupContainerActivity.class);
        // isComment is passed through unchanged under the "postion" key, next to the post id taken
        // from the tag.
        intent.putExtra("ptk", 9);
        intent.putExtra("postid", recordId);
        intent.putExtra("postion", isComment);
        context.startActivity(intent);
    }

    /**
     * Request tags handed to HttpUtil; the callbacks here receive them but never read them.
     */
    private static final int POSTCOMMENT = 1001;
    private static final int DOLIKE = 1002;
    private static final int FOLLOW = 1003;

    /**
     * Posts the reply text for bean.postId with an empty ParentId. On success the parsed reply is
     * appended to bean.comments, both dialogs are closed, and the adapter redraws from the updated
     * list.
     */
    public static void postComment(final MomentBean bean, final String comment, final LoadingDialogFragment loadingDialogFragment, final InputDialog inputDialog, final BaseAdapter adapter, final BaseFragment fragment,
                                   final Context context, FragmentManager fragmentManager) {
        try {
            final Gson gson = new Gson();
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    CommentEntity commentBean = gson.fromJson(data, CommentEntity.class);
                    bean.comments.add(commentBean.data);
                    loadingDialogFragment.dismiss();
                    // Errors from clearing or dismissing the input dialog are swallowed, so the
                    // delayed list refresh below is still scheduled.
                    try {
                        inputDialog.clearComment();
                        inputDialog.dismiss();
                    } catch (Exception e) {
                    }
                    // The Handler is created inside the callback, so it posts to the looper of the
                    // thread the callback runs on; notifyDataSetChanged runs 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    }, 500);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    loadingDialogFragment.dismiss();
                    // Connection and unknown-host failures get the fixed network message; any
                    // other error shows its own message.
                    if (e instanceof ConnectException || e instanceof UnknownHostException) {
                        CommonUtils.showToast(R.string.network_state);
                    } else {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }, POSTCOMMENT);
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL +
                    "api/DynamicLoop/AddReply");
            requestParams.addBodyParameter("PostId", bean.postId);
            requestParams.addBodyParameter("ParentId", "");
            requestParams.addBodyParameter("Body", comment);
            httpUtil.post(requestParams);
            // The fragment's class name serves as the loading dialog's tag.
            loadingDialogFragment.show(fragmentManager, fragment.getClass().getName(), "添加中...");
        } catch (Exception e) {
            // Any exception while building or sending the request ends up here and shows only a
            // failure toast.
            Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Applies the like locally before the request. With likeCount 3, checking gives 4 and
     * unchecking gives 2; unchecking at 0 stays 0.
     */
    public static void doLike(final Context context, final CheckBox view, final BaseFragment fragment) throws Exception {
        final MomentBean momentBean = (MomentBean) view.getTag();
        String recordId = momentBean.postId;
        // Count and checked state are captured before the change so callError can put back exactly
        // these values.
        final int likeCount = momentBean.getLikeCount();
        final boolean isChecked = view.isChecked();
        if (isChecked) {
            momentBean.setLikeCount(likeCount + 1);
        } else {
            momentBean.setLikeCount(likeCount > 0 ? likeCount - 1 : 0);
        }
        momentBean.setLike(isChecked);
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                // Success only logs the response, because the bean already holds the new state.
                LogUtil.i("lxg", data);
            }

            @Override
            public void callError(Throwable e, int tag) {
                momentBean.setLike(!isChecked);
                momentBean.setLikeCount(likeCount);
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(context, e.getMessage());
                }else{
                    ToastUtil.show(context,"操作失败");
                }
            }
        }, DOLIKE);
        // Checked sends the add endpoint and unchecked the cancel endpoint, both with OBJ_TYPE "5"
        // and the post id.
        if (isChecked) {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
            params.addBodyParameter("OBJ_TYPE", "5");
            params.addBodyParameter("OBJ_ID", recordId + "");
            httpUtil.post(params);
        } else {
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
            requestParams.addBodyParameter("OBJ_TYPE", "5");
            requestParams.addBodyParameter("OBJ_ID", recordId + "");
            httpUtil.post(requestParams);
        }
    }


    /**
     * Shows the dialog first, then sets the send listener. On each send the bean is read again
     * from the view's tag, so it uses whatever tag the view holds at click time.
     */
    public static void showInputDialog(final LoadingDialogFragment loadingDialogFragment,final InputDialog inputDialog, final BaseAdapter adapter, final BaseFragment fragment, final Context context, final FragmentManager fragmentManager, final View view) throws Exception {
        inputDialog.show(fragmentManager, "");
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void OnClick(String comment) {
                try {
                    MomentBean bean = (MomentBean) view.getTag();
                    postComment(bean, comment, loadingDialogFragment, inputDialog, adapter, fragment, context, fragmentManager);
                }catch (Exception e){}

            }

        });

    }

    /**
     * Unlike doLike, the local follow flag changes only after the server answers. Success flips
     * bean.followed and posts a FollowEvent on the default EventBus.
     */
    public static void follow(final Context context, final UserBean bean, final LoadingDialogFragment loadingDialogFragment,
                              final BaseFragment fragment, FragmentManager fragmentManager) {
        loadingDialogFragment.show(fragmentManager, "follow", "操作中...");
        HttpUtil httpUtil = new HttpUtil(context,new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                loadingDialogFragment.dismiss();
                bean.setFollowed(!bean.followed);
                EventBus.getDefault().post(new FollowEvent());
            }

            @Override
            public void callError(Throwable e, int tag) {
                loadingDialogFragment.dismiss();
                if (TextUtils.isEmpty(e.getMessage())) {
                    // An empty error message falls back to a fixed failure toast built from the
                    // fragment's context instead of the passed context.
                    Toast.makeText(fragment.getContext(), "操作失败", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.show(context, e.getMessage());
                    LogUtil.i("lxg",e.getMessage());
                }
            }
        }, FOLLOW);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/account/focus");
            params.addBodyParameter("accountId", bean.accountId + "");
            // request the opposite of the current follow state
            params.addBodyParameter("isFocus", !bean.isFollowed() + "");
            httpUtil.post(params);
        } catch (Exception e) {
            // A failure while building or posting only prints the stack trace; no toast is shown
            // here.
            e.printStackTrace();
        }

    }

}
