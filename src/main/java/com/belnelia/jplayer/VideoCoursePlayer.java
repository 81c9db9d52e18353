/*
 * A smaller variant of the library's standard player that uses its own layout with one extra
 * replay control and a middle container. The container is shown in place of the start button when
 * playback completes, and it is hidden while preparing. Replay restarts playback through the
 * library's startVideo instead of seeking. Fullscreen keeps the base behaviour but forces
 * landscape first.
 */
package com.belnelia.jplayer;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 视频播放器
 */
@NBSInstrumented
public class VideoCoursePlayer extends JCVideoPlayerStandard {

	public LinearLayout mLl_middle_container;
	public TextView mReplay;

	public VideoCoursePlayer(Context context) {
		super(context);
	}

	public VideoCoursePlayer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void init(Context context) {
		super.init(context);
		mLl_middle_container = (LinearLayout) findViewById(R.id.ll_middle_container);
		mReplay = (TextView) findViewById(R.id.replay);
		// Only replay is wired here; the other controls are handled by the base class through
		// super.onClick.
		mReplay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		/** 埋点统计*/
		NBSEventTraceEngine.onClickEventEnter(v, this);
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.replay) {
			// Starts playback again through the library's normal start path rather than seeking
			// the current player back to zero.
			startVideo();
		}
		/** 埋点统计*/
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getLayoutId() {
		return R.layout.video_course_player;
	}

	@Override
	public void startWindowFullscreen() {
		// Set before delegating so that the base fullscreen switch uses landscape.
		FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		super.startWindowFullscreen();
	}

	@Override
	public void changeUiToCompleteShow() {
		super.changeUiToCompleteShow();
		startButton.setVisibility(View.INVISIBLE);
		mLl_middle_container.setVisibility(View.VISIBLE);
	}

	@Override
	public void changeUiToCompleteClear() {
		super.changeUiToCompleteClear();
		startButton.setVisibility(View.INVISIBLE);
		mLl_middle_container.setVisibility(View.VISIBLE);
	}

	@Override
	public void changeUiToPreparingShow() {
		super.changeUiToPreparingShow();
		mLl_middle_container.setVisibility(View.GONE);
		startButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void changeUiToPreparingClear() {
		super.changeUiToPreparingClear();
		mLl_middle_container.setVisibility(View.GONE);
		startButton.setVisibility(View.INVISIBLE);
	}

}
