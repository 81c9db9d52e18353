package com.alroto.bat.modules.trainoffice;

import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.page.VideoPostDetailActivity;

/**
 * 讲师课程的视频详情, opened from a teacher's course list with the int extra "courseId".
 */
public class VideoCourseDetailsActivity extends VideoPostDetailActivity {

    @Override
    protected String getCourseId() {
        return "" + getIntent().getIntExtra("courseId", 0);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.ll_titleBar_left) {
            finish();
        } else if (view.getId() == R.id.rl_add_commend) {
            addComm();
        }
    }
}
