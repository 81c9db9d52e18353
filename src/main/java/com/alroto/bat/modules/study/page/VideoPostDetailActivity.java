/*
 * Shows a course. afterBindView builds a list header holding the player, title and description,
 * then starts the detail request and the first comment request. Both replies come back to callBack
 * and are routed by tag: GET_DETAIL goes to showDetail and GET_COMMENTS to the comment list. The
 * comment list is driven by pageIndex: pull-to-refresh sets it to 0, load-more adds 1, and a
 * posted comment reloads from 0. getComments remembers the page it asked for and drops any reply
 * that arrives when pageIndex no longer equals that page.
 */
package com.alroto.bat.modules.study.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragmentActivity;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.adapter.CourseCommentListAdapter;
import com.alroto.bat.modules.study.bean.CourseCommentListBean;
import com.alroto.bat.modules.study.bean.VideoCourseDetailBean;
import com.alroto.bat.modules.study.event.StudyHttpEvent;
import com.alroto.bat.views.InputDialog;
import com.belnelia.jplayer.VideoCoursePlayer;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频详情: the course video with its title and text, the comments below it (10 a page) and
 * a button to add a comment. Extras: "courseid" (int), "albumid" (String).
 */
public class VideoPostDetailActivity extends BaseFragmentActivity implements NetWorkCallBack {

    /**
     * Protected, like getDetail, showDetail and showCourse, which a subclass can override.
     */
    protected static final int GET_DETAIL = 1;
    private static final int GET_COMMENTS = 2;
    private static final int POST_COMMENT = 3;

    public ListView listView;
    public PtrClassicFrameLayout ptrClassicFrameLayout;
    public TextView tv_titleBar_title;

    protected VideoCoursePlayer player;
    protected TextView tvTitle;
    protected TextView tvDesc;
    protected Gson gson = new Gson();
    private List<CourseCommentListBean.DataEntity> dataList = new ArrayList<>();
    private CourseCommentListAdapter adapter;
    private InputDialog inputDialog;
    /**
     * 0-based page of the latest comment request, sent with pageSize on every comment request.
     */
    private int pageIndex = 0;
    private int pageSize = 10;

    public static void jumpThisPage(Context context, int courseId, String albumId) {
        Intent intent = new Intent(context, VideoPostDetailActivity.class);
        intent.putExtra("courseid", courseId);
        intent.putExtra("albumid", albumId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_post_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Only the subclasses' binders bind the title bar.
        tv_titleBar_title = (TextView) findViewById(R.id.tv_titleBar_title);
        findViewById(R.id.ll_titleBar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inflated against listView with attachToRoot false so it gets list layout params, and
        // added as a header before setAdapter, which older ListView versions require.
        View head = LayoutInflater.from(this).inflate(R.layout.head_video_post_detail, listView, false);
        player = (VideoCoursePlayer) head.findViewById(R.id.video_player);
        tvTitle = (TextView) head.findViewById(R.id.tv_title);
        tvDesc = (TextView) head.findViewById(R.id.tv_desc);
        listView.addHeaderView(head);
        adapter = new CourseCommentListAdapter(this, dataList);
        listView.setAdapter(adapter);
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh restarts at page 0; callBack clears the list when that page arrives.
                pageIndex = 0;
                getComments();
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Advanced before the request; callError steps it back if the page fails.
                pageIndex++;
                getComments();
            }
        });
        inputDialog = new InputDialog();
        // The detail and comment requests run side by side, and neither waits for the other.
        getDetail();
        getComments();
    }

    /** The course id; the home banner hands it over as a String. */
    protected String getCourseId() {
        // Read as an Object so the id is found whether it was put as an int or a String; 42 in
        // either form gives "42".
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("courseid");
        return String.valueOf(id);
    }

    protected void getDetail() {
        StudyHttpEvent.getCourseDetail(new HttpUtil(this, this, GET_DETAIL), getCourseId(),
                getIntent().getStringExtra("albumid"));
    }

    /** Shows the detail reply of {@link #getDetail()}. */
    protected void showDetail(String data) {
        VideoCourseDetailBean bean = gson.fromJson(data, VideoCourseDetailBean.class);
        // A reply that parses to nothing or has no Data leaves the header empty.
        if (bean == null || bean.Data == null) {
            return;
        }
        showCourse(bean.Data.AttachmentUrl, bean.Data.Theme, bean.Data.Description);
    }

    protected void showCourse(String url, String title, String desc) {
        // The title fills both the title bar and the header.
        tv_titleBar_title.setText(title);
        tvTitle.setText(title);
        tvDesc.setText(desc);
        player.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title);
    }

    private void getComments() {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/course/replylist");
        params.addQueryStringParameter("courseID", getCourseId());
        params.addQueryStringParameter("pageSize", "" + pageSize);
        params.addQueryStringParameter("pageIndex", "" + pageIndex);
        // Captured so the callbacks can tell whether pageIndex changed while this request was out:
        // a page 2 reply that arrives after a refresh has set pageIndex to 0 is dropped.
        final int requestPage = pageIndex;
        try {
            new HttpUtil(this, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    if (requestPage == pageIndex) {
                        VideoPostDetailActivity.this.callBack(data, tag);
                    }
                }

                @Override
                public void callError(Throwable e, int tag) {
                    if (requestPage == pageIndex) {
                        VideoPostDetailActivity.this.callError(e, tag);
                    }
                }
            }, GET_COMMENTS).get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addComm() {
        // With account id -1, a LoginEvent is posted and no dialog opens.
        if (BaseApplication.getInstance().getAccountId() == -1) {
            EventBus.getDefault().post(new LoginEvent());
            return;
        }
        inputDialog.show(getSupportFragmentManager(), VideoPostDetailActivity.class.getName());
        // The listener is set after show on every call; pressing send posts the comment, clears
        // the input and closes the dialog.
        inputDialog.setOnSendClickListener(new InputDialog.OnSendClickListener() {
            @Override
            public void OnClick(String comment) {
                postComment(comment);
                inputDialog.clearComment();
                inputDialog.dismiss();
            }
        });
    }

    private void postComment(String comment) {
        RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/trainingteacher/course/reply");
        params.addBodyParameter("CourseID", getCourseId());
        params.addBodyParameter("Body", comment);
        try {
            new HttpUtil(this, this, POST_COMMENT).post(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case GET_DETAIL:
                showDetail(data);
                break;
            case GET_COMMENTS:
                CourseCommentListBean bean = gson.fromJson(data, CourseCommentListBean.class);
                // Page 0 replaces the list; any other page appends to it.
                if (pageIndex == 0) {
                    dataList.clear();
                }
                if (bean.getData() != null) {
                    dataList.addAll(bean.getData());
                }
                adapter.notifyDataSetChanged();
                ptrClassicFrameLayout.refreshComplete();
                // More pages stay offered while fewer comments are held than RecordsCount: with 25
                // records, 20 after two pages keeps load-more on, and 25 after the third turns it
                // off.
                ptrClassicFrameLayout.loadMoreComplete(dataList.size() < bean.getRecordsCount());
                break;
            case POST_COMMENT:
                ToastUtil.show(this, "评论成功");
                // After a successful post, the comments reload from page 0 so the new one can
                // appear.
                pageIndex = 0;
                getComments();
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // Every failed request, whatever its tag, shows its message and ends a running refresh.
        ToastUtil.show(this, e.getMessage());
        ptrClassicFrameLayout.refreshComplete();
        // Only a failed later page is rolled back: at pageIndex 3 a failure returns it to 2, so
        // the next load-more asks for 3 again, and load-more stays enabled. A failed page 0 stays
        // at 0.
        if (tag == GET_COMMENTS && pageIndex > 0) {
            pageIndex--;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all players on pause stops playback when the screen is left or covered.
        JCVideoPlayer.releaseAllVideos();
    }
}
