/*
 * Shows one post and its replies. On start it reads the post id from the arguments and fetches a
 * page of replies over HTTP; callBack then parses the JSON with Gson and hands it to
 * showPostDetail. The first response builds a header view for the post and a list adapter over its
 * comment list, and later load-more pages are appended to that adapter. The header's like and
 * comment buttons, and the title bar's add-comment button, post to the server and then update the
 * in-memory bean and the header text directly. The fields postsBean, bean, headView, adapter and
 * isLoadmore carry state between these steps, so comment adding does nothing before the first
 * response.
 */
package com.alroto.bat.modules.home.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.home.Adapter.HomePostDetailAdapter;
import com.alroto.bat.modules.home.Bean.HomeHotDetailBean;
import com.alroto.bat.modules.home.view.MyGridView;
import com.alroto.bat.modules.study.groupUtil.XMLViewControl;
import com.alroto.bat.modules.study.page.ImagePagerActivity;
import com.alroto.bat.utils.DialogUtils;
import com.alroto.bat.views.InputDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class HomeHotDetailedFragment extends BaseFragment implements NetWorkCallBack {

    private static final String TAG = "HomeHotDetailedFragment";
    /**
     * This loader is used for the poster's avatar and has a default picture as placeholder. The
     * thumbnail loader below is used for the post's images.
     */
    private ThumbnailImageLoader circularImageLoader;
    private HttpUtil httpUtil;
    private Gson mGson;

    private ThumbnailImageLoader thumbnailImageLoader;
    //帖子详情
    private static final int HTTP_GET_HOT_DETAIL = 1;
    /**
     * Read from the "postid" argument, and empty when that argument is absent. It is sent
     * unchanged in every request.
     */
    private String postId;
    /**
     * Each request asks for pageSize replies at pageIndex. pageIndex starts at 0, is advanced by
     * load-more and is stepped back when that load fails. For example, after two load-mores the
     * URL carries pageIndex=2&pageSize=10.
     */
    private int pageSize = 10;
    private int pageIndex = 0;
    /**
     * Taken from the "postion" argument. Any value other than -1 makes the first load scroll the
     * list past the header.
     */
    private int postion = -1;
    /**
     * Set just before a load-more request so that showPostDetail appends replies instead of
     * rebuilding the header. It is cleared when that page arrives or fails.
     */
    private boolean isLoadmore = false;
    /**
     * One dialog instance serves both comment entry points. Each time it is shown, a new send
     * listener replaces the previous one.
     */
    private InputDialog inputDialog = new InputDialog();
    private HomePostDetailAdapter adapter;
    /**
     * Assigned after each reply post so the reply callbacks can close the loading dialog.
     */
    private Dialog loadingDialogFragment;//dialog
    /**
     * The comment list of the first loaded page, which is handed to the adapter. Newly posted
     * replies are inserted at index 0 of it.
     */
    private List<HomeHotDetailBean.DataBean.CommentsBean> bean;
    /**
     * Null until the first response. addComm uses it both as a guard and to find the comment count
     * views.
     */
    private View headView;

    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.listView)
    ListView listView;

    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Assumes the fragment was created with arguments; the defaults only cover missing keys.
        postId = getArguments().getString("postid", "");
        postion =  getArguments().getInt("postion", -1);
        mGson = new Gson();
        circularImageLoader = new ThumbnailImageLoader(context, R.mipmap.default_pic, -1);
        thumbnailImageLoader = new ThumbnailImageLoader(context);
        // The views are set up before the first request goes out, so the refresh and load-more
        // handlers are already in place when the response arrives.
        initView();
        getReplyDetail();
    }

    private void initView() {
        tv_titleBar_title.setText("帖子详情");
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getReplyDetail();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Returning false means the pull gesture never starts a refresh. In practice only
                // load-more calls getReplyDetail after the first load.
                return false;
            }
        });

        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // The page is advanced before the request is sent. For example, page 0 moves to
                // page 1, and callError moves it back to 0 if that request fails.
                pageIndex++;
                isLoadmore = true;
                getReplyDetail();
            }
        });
    }

    /**
     * The most recent parsed response. showPostDetail, the header listeners and PostImageAdapter
     * all read its first data item as the post.
     */
    private HomeHotDetailBean postsBean;

    /**
     * 获取帖子详情
     */
    private void getReplyDetail() {
        // The query is built by concatenation. For example, postId "abc" on the first page gives
        // ...?postId=abc&pageIndex=0&pageSize=10.
        String url = BaseConstants.SERVER_URL + "api/DynamicLoop/GetDynamicLoopReplyList?postId=" + postId + "&pageIndex=" + pageIndex
                + "&pageSize=" + pageSize;
        // A new HttpUtil is created per call with this fragment as callback and
        // HTTP_GET_HOT_DETAIL as code, which matches the only case handled in callBack.
        httpUtil = new HttpUtil(context, this, HTTP_GET_HOT_DETAIL);
        RequestParams params = new RequestParams(url);
        try {
            // Exceptions thrown while sending are only printed.
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }

    /**
     * 显示帖子详情
     */

    private void showPostDetail() {
        // When the response did not parse into a bean, nothing is shown and the load-more state is
        // left unchanged.
        if (postsBean != null) {
            if (!isLoadmore) {
                // The header is inflated without a parent. It is attached only by
                // listView.addHeaderView further down.
                headView = LayoutInflater.from(context).inflate(R.layout.home_hotdetail_head, null);
                ImageView iv_head = (ImageView) headView.findViewById(R.id.iv_user_head);
                final ImageView iv_posts_funs = (ImageView) headView.findViewById(R.id.iv_posts_funs);
                TextView tv_name = (TextView) headView.findViewById(R.id.tv_posts_name);
                TextView tv_posts_content = (TextView) headView.findViewById(R.id.tv_posts_content);
                TextView tv_posts_date = (TextView) headView.findViewById(R.id.tv_posts_date);
                ImageView iv_sex = (ImageView) headView.findViewById(R.id.iv_posts_sex);
                ImageView iv_ishot = (ImageView) headView.findViewById(R.id.iv_posts_ishot);
                final TextView tv_posts_contment = (TextView) headView.findViewById(R.id.tv_posts_contment);
                final TextView tv_posts_funs = (TextView) headView.findViewById(R.id.tv_posts_funs);
                final TextView tv_comment_count = (TextView) headView.findViewById(R.id.tv_comment_count);
                MyGridView gv_images = (MyGridView) headView.findViewById(R.id.gv_posts);
                // Every header field is read from getData().get(0), so the response must contain
                // at least one data item.
                circularImageLoader.displayImage(postsBean.getData().get(0).getPhotoPath(), iv_head);
                // A sex value of 1 selects the man icon; any other value selects the girl icon.
                iv_sex.setImageResource(postsBean.getData().get(0).getSex() == 1 ? R.mipmap.icon_sex_man : R.mipmap.icon_sex_girl);
                tv_name.setText(postsBean.getData().get(0).getUserName());
                tv_posts_content.setText(postsBean.getData().get(0).getDynamicContent());
                tv_posts_date.setText(XMLViewControl.computeTimeDiff(postsBean.getData().get(0).getCreatedTime()));
                // The same count is shown twice. For example, a count of 7 appears as "7" here and
                // as "(7)" in tv_comment_count.
                tv_posts_contment.setText(postsBean.getData().get(0).getCommentCount() + "");
                tv_posts_funs.setText(postsBean.getData().get(0).getMarkHelpfulCount() + "");
                tv_comment_count.setText("(" + postsBean.getData().get(0).getCommentCount() + ")");
                if (postsBean.getData().get(0).isIsHot()) {
                    iv_ishot.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout.
                    iv_ishot.setVisibility(View.INVISIBLE);
                }
                if (postsBean.getData().get(0).isMarkHelpful()) {
                    iv_posts_funs.setImageResource(R.mipmap.icon_dz_p);
                } else {
                    iv_posts_funs.setImageResource(R.mipmap.icon_dianzan);
                }

                // The image grid is shown only when the post has images; otherwise it is set to
                // GONE.
                if (postsBean.getData().get(0).getImgList().size() > 0) {
                    gv_images.setVisibility(View.VISIBLE);
                    PostImageAdapter imageAdapter = new PostImageAdapter();
                    gv_images.setAdapter(imageAdapter);

                    gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            NBSEventTraceEngine.onItemClickEnter(view, i, this);
                            // Collects every image URL in list order, so the pager can open at the
                            // tapped position i.
                            ArrayList<String> imgList = new ArrayList<String>(3);
                            for (int index = 0; index < postsBean.getData().get(0).getImgList().size(); index++) {
                                imgList.add(postsBean.getData().get(0).getImgList().get(index).getImgs());
                            }
                            Intent intent = new Intent(context, ImagePagerActivity.class);
                            intent.putExtra("image_urls", imgList);
                            intent.putExtra("image_index", i);
                            context.startActivity(intent);
                            NBSEventTraceEngine.onItemClickExit();
                        }
                    });
                } else {
                    gv_images.setVisibility(View.GONE);
                }

                // The header's comment button runs the same flow as addComm. The difference is
                // that it updates the count views captured when the header was built.
                headView.findViewById(R.id.ll_posts_contment).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        // An account id of -1 sends the user to reLogin instead of opening the
                        // input dialog.
                        if (BaseApplication.getInstance().getAccountId() == -1) {
                            reLogin();
                            return;
                        }
                        inputDialog.show(fragmentManager, "");
                        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
                            @Override
                            public void OnClick(String ment) {
                                try {
                                    final Gson gson = new Gson();
                                    HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                                        @Override
                                        public void callBack(String result, int requestCode) {
                                            try {
                                                // The response's "Data" field is parsed as a single
                                                // comment object.
                                                String jsoncontent = NBSJSONObjectInstrumentation.init(result).getString("Data");
                                                HomeHotDetailBean.DataBean.CommentsBean bean =
                                                        gson.fromJson(jsoncontent, HomeHotDetailBean.DataBean.CommentsBean.class);
                                                // The new comment goes to the top of the shared
                                                // list. The adapter is told about the change after
                                                // the 500 ms delay below.
                                                HomeHotDetailedFragment.this.bean.add(0, bean);
                                                LogUtil.i(TAG, "评论：" + bean.getUserName());
                                                LogUtil.i(TAG, "评论：" + result);
                                                // The count is updated locally, not refetched. For
                                                // example, 7 becomes "8" and "(8)".
                                                postsBean.getData().get(0).setCommentCount(postsBean.getData().get(0).getCommentCount() + 1);
                                                tv_posts_contment.setText(postsBean.getData().get(0).getCommentCount() + "");
                                                tv_comment_count.setText("(" + postsBean.getData().get(0).getCommentCount() + ")");
                                                DialogUtils.closeDialog(loadingDialogFragment);
                                                // Errors from clearing or dismissing the input
                                                // dialog are swallowed, so the delayed list refresh
                                                // is still scheduled.
                                                try {
                                                    inputDialog.clearComment();
                                                    inputDialog.dismiss();
                                                } catch (Exception e) {
                                                }

                                                // new Handler() binds to the current thread's
                                                // looper. The adapter refresh runs 500 ms later.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }, 500);
                                            } catch (JSONException e) {
                                                // A reply that cannot be parsed closes the loading
                                                // dialog and shows the retry toast; the list and
                                                // count stay unchanged.
                                                e.printStackTrace();
                                                DialogUtils.closeDialog(loadingDialogFragment);
                                                Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                                            }

                                        }

                                        @Override
                                        public void callError(Throwable error, int requestCode) {
                                            DialogUtils.closeDialog(loadingDialogFragment);
                                            if (error instanceof ConnectException || error instanceof UnknownHostException) {
                                                CommonUtils.showToast(R.string.network_state);
                                            } else {
                                                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, 1);
                                    RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/AddReply");
                                    params.addBodyParameter("PostId", postId);
                                    params.addBodyParameter("ParentId", "");
                                    params.addBodyParameter("Body", ment);
                                    httpUtil.post(params);
                                    // The loading dialog is created after the post is dispatched
                                    // and kept in the field that both reply callbacks close.
                                    loadingDialogFragment = DialogUtils.createLoadingDialog(context);//加载框
                                } catch (Exception e) {
                                    Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                headView.findViewById(R.id.ll_posts_funs).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (BaseApplication.getInstance().getAccountId() == -1) {
                            reLogin();
                            return;
                        }
                        String recordId = postId;
                        // The like state is captured at tap time. The callback uses this value to
                        // decide whether to add or remove a like.
                        final boolean isChecked = postsBean.getData().get(0).isMarkHelpful();
                        final HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                            @Override
                            public void callBack(String result, int requestCode) {
                                // For example, a count of 4 that was not liked becomes 5 with the
                                // pressed icon; a second successful tap takes it back to 4.
                                int likeCount = postsBean.getData().get(0).getMarkHelpfulCount();
                                if (isChecked) {
                                    postsBean.getData().get(0).setMarkHelpfulCount(likeCount - 1);
                                    iv_posts_funs.setImageResource(R.mipmap.icon_dianzan);
                                } else {
                                    postsBean.getData().get(0).setMarkHelpfulCount(likeCount + 1);
                                    iv_posts_funs.setImageResource(R.mipmap.icon_dz_p);
                                }
                                tv_posts_funs.setText(postsBean.getData().get(0).getMarkHelpfulCount() + "");
                                // The flag flips only on success, so a failed request leaves the
                                // count, icon and flag as they were.
                                postsBean.getData().get(0).setMarkHelpful(isChecked ? false : true);
                            }

                            @Override
                            public void callError(Throwable error, int requestCode) {
                                if (isChecked) {
                                }
                                if (TextUtils.isEmpty(error.getMessage()))
                                    ToastUtil.show(context, "操作失败");
                                else
                                    ToastUtil.show(context, error.getMessage());
                            }
                        }, HTTP_GET_HOT_DETAIL);
                        // An unliked post goes to the add endpoint and a liked one to the cancel
                        // endpoint. Both requests send the same OBJ_TYPE and the post id.
                        if (!isChecked) {
                            //未收藏 添加一条记录
                            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/AddCollectLink");
                            params.addBodyParameter("OBJ_TYPE", "5");
                            params.addBodyParameter("OBJ_ID", recordId + "");
                            try {
                                httpUtil.post(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            //取消点赞
                            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/CollectLink/CanelCollectLink");
                            params.addBodyParameter("OBJ_TYPE", "5");
                            params.addBodyParameter("OBJ_ID", recordId + "");
                            try {
                                httpUtil.post(params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                // The header is added before setAdapter, which older Android ListView versions
                // require.
                listView.addHeaderView(headView);
                // bean now refers to the first page's comment list, the same list that new
                // comments are inserted into.
                bean = postsBean.getData().get(0).getComments();
                adapter = new HomePostDetailAdapter(context, bean);
                listView.setAdapter(adapter);
                if (postion != -1) {
                    // Position 0 is the header, so selecting 1 scrolls to the first reply.
                    listView.setSelection(1);
                }
            } else {
                // Load-more stays enabled only while a page returns comments. isLoadmore is cleared so the next
                // reload builds a fresh header.
                List<HomeHotDetailBean.DataBean.CommentsBean> comments = postsBean.getData().get(0).getComments();
                adapter.appendList(comments);
                adapter.notifyDataSetChanged();
                isLoadmore = false;
                ptrClassicFrameLayout.loadMoreComplete(comments != null && !comments.isEmpty());
            }
        }
    }

    /**
     * 添加主题回复
     */
    @OnClick(R.id.rl_add_commend)
    void addComm() {
        // Uses the same login guard as the header's comment button.
        if (BaseApplication.getInstance().getAccountId() == -1) {
            reLogin();
            return;
        }
        // Before the first response there is no comment list or header, so the tap is ignored.
        if (bean == null || headView == null) {
            return;
        }
        inputDialog.show(fragmentManager, "");
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void OnClick(String ment) {
                try {
                    final Gson gson = new Gson();
                    HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                        @Override
                        public void callBack(String result, int requestCode) {
                            try {
                                String jsoncontent = NBSJSONObjectInstrumentation.init(result).getString("Data");
                                HomeHotDetailBean.DataBean.CommentsBean bean =
                                        gson.fromJson(jsoncontent, HomeHotDetailBean.DataBean.CommentsBean.class);
                                HomeHotDetailedFragment.this.bean.add(0, bean);
                                LogUtil.i(TAG, "评论：" + bean.getUserName());
                                LogUtil.i(TAG, "评论：" + result);
                                // The count views are looked up from the header each time because
                                // this path holds no references to them.
                                TextView tv_posts_contment = (TextView) headView.findViewById(R.id.tv_posts_contment);
                                TextView tv_comment_count = (TextView) headView.findViewById(R.id.tv_comment_count);
                                postsBean.getData().get(0).setCommentCount(postsBean.getData().get(0).getCommentCount() + 1);
                                tv_posts_contment.setText(postsBean.getData().get(0).getCommentCount() + "");
                                tv_comment_count.setText("(" + postsBean.getData().get(0).getCommentCount() + ")");
                                DialogUtils.closeDialog(loadingDialogFragment);
                                try {
                                    inputDialog.clearComment();
                                    inputDialog.dismiss();
                                } catch (Exception e) {
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                }, 500);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                DialogUtils.closeDialog(loadingDialogFragment);
                                Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void callError(Throwable error, int requestCode) {
                            DialogUtils.closeDialog(loadingDialogFragment);
                            if (error instanceof ConnectException || error instanceof UnknownHostException) {
                                CommonUtils.showToast(R.string.network_state);
                            } else {
                                Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, 1);
                    RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/DynamicLoop/AddReply");
                    params.addBodyParameter("PostId", postId);
                    params.addBodyParameter("ParentId", "");
                    params.addBodyParameter("Body", ment);
                    httpUtil.post(params);
                    loadingDialogFragment = DialogUtils.createLoadingDialog(context);//加载框
                } catch (Exception e) {
                    Toast.makeText(context, "添加失败，请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void callBack(String str, int requestCode) {
        // Only HTTP_GET_HOT_DETAIL is handled; responses with any other code are ignored.
        switch (requestCode) {
            case HTTP_GET_HOT_DETAIL:
                // postsBean is replaced on every page. After a load-more, the header listeners and
                // PostImageAdapter read the newest response's first data item.
                postsBean = mGson.fromJson(str, HomeHotDetailBean.class);
                showPostDetail();
                break;

        }
    }

    @Override
    public void callError(Throwable error, int requestCode) {
        // A failed load-more is rolled back. For example, pageIndex goes from 2 back to 1, and
        // loadMoreComplete(true) keeps load-more enabled so the next attempt requests the same
        // page.
        if (isLoadmore) {
            pageIndex--;
            isLoadmore = false;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
        // Connection and unknown-host errors show the network-state message; every other failure
        // shows a generic load-failure toast.
        if (error instanceof ConnectException || error instanceof UnknownHostException) {
            CommonUtils.showToast(R.string.network_state);
        } else {
            ToastUtil.show(context, "加载失败");
        }
    }

    /**
     * Backs the header's image grid by reading the post's image list from postsBean on each call,
     * with no copy of its own.
     */
    class PostImageAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            LogUtil.e(TAG,"--->"+postsBean.getData().get(0).getImgList().size());
            return postsBean.getData().get(0).getImgList().size();
        }

        @Override
        public Object getItem(int i) {
            return postsBean.getData().get(0).getImgList().get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled item view is reused when available; otherwise a new one is inflated.
            if (view == null)
                view = LayoutInflater.from(context).inflate(R.layout.item_post_image, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_posts_image);
            // The image URL is looked up by position in the current postsBean each time the grid
            // asks for a view.
            thumbnailImageLoader.displayImage(postsBean.getData().get(0).getImgList().get(i).getImgs(), imageView);
            return view;
        }
    }
}
