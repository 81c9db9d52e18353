/*
 * Shows a video course by id. getDetail sends a GET to the YHS server's BatGetInfo endpoint, using
 * this activity as both context and callback and tagging the request GET_DETAIL. showDetail parses
 * the JSON string into CourseDetailBean2 and passes the attachment URL, title and description to
 * the inherited showCourse. When the caller asked for it, showDetail then starts the player.
 */
package com.alroto.bat.modules.trainoffice;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;
import com.alroto.bat.modules.trainoffice.bean.CourseDetailBean2;

import org.xutils.http.RequestParams;

/**
 * 培训视频课程详情 (YHS course): the video, its text and its comments.
 * Extras: "id" (String course id) and "isPlay" (start at once).
 */
public class VideoCourseDetailActivity extends VideoPostDetailActivity {

    public View layout_bottom;

    /**
     * Both extras are read back later: "id" by getCourseId for the request and "isPlay" by
     * showDetail after the detail arrives.
     */
    public static void jumpThisPage(Context context, String id, boolean isPlay) {
        Intent intent = new Intent(context, VideoCourseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("isPlay", isPlay);
        context.startActivity(intent);
    }

    @Override
    protected String getCourseId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    protected void getDetail() {
        RequestParams params = new RequestParams(BaseConstants.YHS_SERVER_URL + "api/Course/BatGetInfo");
        params.addQueryStringParameter("id", getCourseId());
        try {
            // An exception while starting the request is only printed, so in that case showDetail
            // is never reached.
            new HttpUtil(this, this, GET_DETAIL).get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void showDetail(String data) {
        CourseDetailBean2 bean = gson.fromJson(data, CourseDetailBean2.class);
        // A null parse result or a missing data object leaves the screen as it was and also skips
        // auto-play.
        if (bean == null || bean.getData() == null) {
            return;
        }
        showCourse(bean.getData().getAttachmentUrl(), bean.getData().getCourseTitle(), bean.getData().getCourseDesc());
        // Playback starts only when the caller passed isPlay true; a missing extra defaults to
        // false.
        if (getIntent().getBooleanExtra("isPlay", false)) {
            player.startVideo();
        }
    }

    /**
     * The title-bar back area finishes the activity and the add-comment area calls the inherited
     * addComm; any other clicked id does nothing.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.ll_titleBar_left) {
            finish();
        } else if (view.getId() == R.id.rl_add_commend) {
            addComm();
        }
    }
}
