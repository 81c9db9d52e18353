/*
 * Extends the library's standard video player with a custom layout that adds replay, test, more,
 * collect and share controls, and sends their clicks to two listener interfaces set from outside.
 * Going fullscreen builds a second MyJcPlayer by reflection, copies the flags and listeners into
 * it, places it over the activity content, moves the shared texture view into it and registers it
 * with the library. On completion a middle container replaces the start button, and replay hides
 * it again.
 */
package com.belnelia.jplayer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCUserAction;
import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.lang.reflect.Constructor;

/**
 * 视频播放器组件封装
 * <p>
 * 在JCVideoPlayerStandard基础上增加了重播、测试、更多、收藏、分享等按钮，
 * 全屏时以横屏方式播放。
 * <p>
 * 监听回调：
 * public interface ShareClickListener{
 * void share(View view);
 * void collect(View view);
 * }
 * public interface JcvClick{
 * void startTest(View view);
 * void getVideoList(View view);
 * void setTestWords(View view);
 * }
 */
@NBSInstrumented
public class MyJcPlayer extends JCVideoPlayerStandard {

    /**
     * The fullscreen copy made by startWindowFullscreen; it is null until the first switch and is
     * replaced on each later one.
     */
    public MyJcPlayer fullPlayer;


    public LinearLayout mLl_middle_container;
    public TextView mReplay;
    public TextView mGet_Test;
    public TextView mMore;
    /**
     * The fullscreen icon is swapped and the share bar toggled in changeUiToPlayingShow only when
     * this is true; it is copied to the fullscreen player.
     */
    public boolean isShowShare;
    /**
     * Chooses the collect icon on the fullscreen player: true gives the collected drawable, false
     * the white one.
     */
    public boolean isCollect;
    public ImageView iv_collect;
    public ImageView iv_share;
    private ImageView fullscreen;
    public RelativeLayout relativeLayout_shape;
    /**
     * Receives the test, more and prepare callbacks; onClick calls it without a null check, so set
     * it before get_test or more can be clicked.
     */
    private JcvClick iClick;
    private ShareClickListener shareClickListener;


    public MyJcPlayer(Context context) {
        super(context);
    }

    public MyJcPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // super.init runs first so that the views of the layout from getLayoutId exist before they
        // are looked up here.
        mLl_middle_container = (LinearLayout) findViewById(R.id.ll_middle_container);
        mReplay = (TextView) findViewById(R.id.replay);
        mGet_Test = (TextView) findViewById(R.id.get_test);
        mMore = (TextView) findViewById(R.id.more);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        fullscreen = (ImageView) findViewById(R.id.fullscreen);
        relativeLayout_shape = (RelativeLayout) findViewById(R.id.relativeLayout_shape);
        mReplay.setOnClickListener(this);
        mGet_Test.setOnClickListener(this);
        mMore.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        iv_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        /** 埋点统计*/
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The base class handles its own controls first; the ids checked below belong only to this
        // layout.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.replay) {
            replay();
        } else if (i == R.id.get_test) {
            iClick.startTest(v);
        } else if (i == R.id.more) {
            iClick.getVideoList(v);
        }
        // These are separate ifs rather than else-if, but the ids differ, so one click triggers at
        // most one listener.
        if (v.getId() == R.id.iv_collect) {
            shareClickListener.collect(v);
        }
        if (v.getId() == R.id.iv_share) {
            shareClickListener.share(v);
        }
        /** 埋点统计*/
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 重播
     */
    private void replay() {
        // Restarts the shared media player from 0 without preparing again. The playing state is
        // then set by hand so the UI follows.
        JCMediaManager.instance().mediaPlayer.seekTo(0);
        progressBar.setProgress(0);
        JCMediaManager.instance().mediaPlayer.start();
        currentState = CURRENT_STATE_PLAYING;
        mLl_middle_container.setVisibility(View.GONE);
        setAllControlsVisible(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
        updateStartImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.jc_layout_custom;
    }

    /**
     * 直接全屏显示
     */
    @Override
    public void startWindowFullscreen() {
        // Forces landscape on every fullscreen switch, because this override replaces the base
        // version and does not call it.
        FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        Log.i("JieCaoVideoPlayer", "startWindowFullscreen  [" + this.hashCode() + "] ");
        hideSupportActionBar(getContext());
        JCUtils.getAppCompActivity(getContext()).setRequestedOrientation(FULLSCREEN_ORIENTATION);
        ViewGroup vp = (ViewGroup) (JCUtils.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        // Removes any fullscreen view left from an earlier switch, so the content view holds at
        // most one view with FULLSCREEN_ID.
        final View old = vp.findViewById(FULLSCREEN_ID);
        if (old != null) {
            vp.removeView(old);
        }
        // The shared texture view must leave this player's container before
        // fullPlayer.addTextureView can attach it, because an Android view can have only one
        // parent.
        textureViewContainer.removeView(JCMediaManager.textureView);
        try {
            // Uses the runtime class, so a subclass gets a fullscreen copy of its own type; that
            // class needs a public constructor taking only a Context. On any exception the
            // orientation change and texture view removal above stay in place.
            Constructor<MyJcPlayer> constructor = (Constructor<MyJcPlayer>) MyJcPlayer.this.getClass().getConstructor(Context.class);
            fullPlayer = constructor.newInstance(getContext());
            // A new instance starts with both flags false, so they are copied here before the icon
            // is chosen below.
            fullPlayer.isShowShare = isShowShare;
            fullPlayer.isCollect = isCollect;
            //是否收藏，
            if (fullPlayer.isCollect) {
                fullPlayer.iv_collect.setImageResource(R.drawable.ic_helfocus_cl);
            } else {
                fullPlayer.iv_collect.setImageResource(R.drawable.ic_collect_white);
            }
            fullPlayer.setShareClickListener(shareClickListener);
            fullPlayer.setJcvClick(iClick);
            fullPlayer.setId(FULLSCREEN_ID);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            vp.addView(fullPlayer, lp);
            // 以全屏模式设置播放器
            fullPlayer.setUp(url, SCREEN_WINDOW_FULLSCREEN, objects);
            // Puts the copy in the same playback state as this player, so its UI matches at the
            // moment of the switch.
            fullPlayer.setUiWitStateAndScreen(currentState);
            fullPlayer.addTextureView();
            // Registers the copy as the library's second-floor player, and stores the time of the
            // switch in the library's static field.
            JCVideoPlayerManager.setSecondFloor(fullPlayer);
            CLICK_QUIT_FULLSCREEN_TIME = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        /** 设置分享等按钮的显示*/
        if (isShowShare) {
            // Normal and list screens show the enlarge icon and hide the share bar; fullscreen
            // shows the fullscreen icon and the bar. Any other screen value changes nothing here.
            switch (currentScreen) {
                case SCREEN_LAYOUT_NORMAL:
                case SCREEN_LAYOUT_LIST:
                    fullscreen.setImageResource(R.drawable.jc_enlarge);
                    relativeLayout_shape.setVisibility(View.INVISIBLE);
                    break;
                case SCREEN_WINDOW_FULLSCREEN:
                    fullscreen.setImageResource(R.drawable.ic_fullscreen);
                    relativeLayout_shape.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        // Passes the get_test view to the listener after each prepare so it can update that view;
        // this is skipped when no listener is set.
        if (null != iClick) {
            iClick.setTestWords(mGet_Test);
        }
    }

    @Override
    public void showWifiDialog() {
        // Replaces the base dialog: confirming dismisses it and starts the video, while cancelling
        // only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startVideo();
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        // On completion the start button is hidden and the middle container is shown in its place.
        startButton.setVisibility(View.INVISIBLE);
        mLl_middle_container.setVisibility(View.VISIBLE);
    }

    /**
     * 播放完毕：切换到完成状态并重置保存的进度
     */
    @Override
    public void onAutoCompletion() {
        // Does not call super. It sends ON_AUTO_COMPLETE, closes the gesture dialogs, sets
        // CURRENT_STATE_AUTO_COMPLETE and saves progress 0, so the next play of this url starts at
        // the beginning.
        Runtime.getRuntime().gc();
        Log.i("JieCaoVideoPlayer", "onAutoCompletion  [" + this.hashCode() + "] ");
        onEvent(JCUserAction.ON_AUTO_COMPLETE);
        dismissVolumeDialog();
        dismissProgressDialog();
        dismissBrightnessDialog();
        setUiWitStateAndScreen(CURRENT_STATE_AUTO_COMPLETE);
        JCUtils.saveProgress(getContext(), url, 0);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        startButton.setVisibility(View.INVISIBLE);
        mLl_middle_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUiWitStateAndScreen(int state) {
        super.setUiWitStateAndScreen(state);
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

    public void setJcvClick(JcvClick iClick) {
        this.iClick = iClick;
    }

    public void setShareClickListener(ShareClickListener shareClickListener){
        this.shareClickListener=shareClickListener;
    }

    /**
     * Callbacks for the test and more buttons, plus setTestWords, which onPrepared calls with the
     * get_test view.
     */
    public interface JcvClick {
        void startTest(View view);

        void getVideoList(View view);

        void setTestWords(View view);
    }

    /**
     * Callbacks for the share and collect icons; set this before they can be clicked, because
     * onClick does not check for null.
     */
    public interface ShareClickListener{
        void share(View view);

        void collect(View view);
    }
}
