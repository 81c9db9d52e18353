/*
 * Runs one call session as an Activity that drives the AnyChatCoreSDK through a chain of
 * callbacks. onCreate connects, a successful connect logs in, a successful login enters the room,
 * and the title then waits for a video call event. Event 3 starts the call timer and opens the
 * peer's media, while event 4, a link close or any failed step finishes the activity, and
 * onDestroy tears everything down. The SDK instance, the peer id dwTargetUserId, mCallType and the
 * single dialog slot are shared by the lifecycle methods, the click handlers and the SDK
 * callbacks.
 */
package com.soltetra.callcenter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatStateChgEvent;
import com.soltetra.anychat.AnyChatUserInfoEvent;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.soltetra.bussinesscenter.BussinessCenter;
import com.soltetra.util.BaseMethod;
import com.soltetra.util.ConfigEntity;
import com.soltetra.util.ConfigService;
import com.soltetra.util.DialogFactory;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频类
 */
public class VideoActivity1 extends Activity implements
		OnClickListener, AnyChatBaseEvent, AnyChatVideoCallEvent,
		AnyChatUserInfoEvent, AnyChatStateChgEvent {

	/**
	 * Only onCreate reads these, for Connect; the host comes from the system property
	 * bat.anychat.host and falls back to the loopback address when that property is unset.
	 */
	private static int SERVERPORT = 8908;
	private static String SERVERIP = System.getProperty("bat.anychat.host", "127.0.0.1");
	/**
	 * Created in initSdk, which onCreate calls before Connect, so every SDK callback finds it set.
	 */
	private AnyChatCoreSDK anychat;

	private SurfaceView mSurfaceSelf;
	private SurfaceView mSurfaceRemote;
	private TextView mTextTitle;
	private TextView mTxtTime;
	private Button mBtnEndSession;
	private ImageView mSignalImage; // 信号图标

	private Timer mTimerShowVideoTime;
	private TimerTask mTimerTask;

	private int mCallType; // 呼叫类型：0 语音通话；1：视频通话
	/**
	 * One shared slot: each new dialog overwrites the reference, and onDestroy dismisses whichever
	 * one it last held.
	 */
	private Dialog dialog; // 通用对话框
	int videoIndex = 0;
	/**
	 * Stays at the int default 0 until initSurfaceRemote reads the peer from
	 * BussinessCenter.sessionItem when event 3 arrives.
	 */
	int dwTargetUserId;
	/**
	 * Starts at 0 and goes up by one on each timer tick, so the display shows the seconds that
	 * have passed since the first tick.
	 */
	int videocallSeconds = 0;

	private enum UserStatus {
		Logining, // 登陆中
		Calling, // 通话中
		WaitingCall, // 排队等待呼叫中
		StatusError
	}

	/**
	 * StatusError falls to the default branch and leaves the title text unchanged.
	 */
	private void setStatus(UserStatus status) {
		switch (status) {
		case Logining:
			mTextTitle.setText("正在进入诊间...");
			break;
		case Calling:
			mTextTitle.setText("正在通话中...");
			break;
		case WaitingCall:
			mTextTitle.setText("正在排队等待医生呼叫...");
			break;
		default:
			break;
		}
	}

	/**
	 * onCreate overwrites both values with the intent extras; a missing roomid extra gives 0.
	 */
	private int mRoomID = 123; // 房间
	private String mLoginName = "123";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: views exist before the SDK is registered, the encoder options are set
		// before Connect, and Connect comes last, so every callback finds its fields ready.
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.video_activity1);
		mLoginName = getIntent().getStringExtra("loginname");
		mCallType = getIntent().getIntExtra("calltype", 0);
		mRoomID = getIntent().getIntExtra("roomid", 0);
		Log.i("VideoActivity1", this.mLoginName + "," + this.mRoomID + ","
				+ this.mCallType);

		initView();
		// 初始化SDK数据
		initSdk();
		// 应用视频通话配置
		ApplyVideoConfig();
		// 初始化业务中心
		BussinessCenter.mContext = this;
		BussinessCenter.getBussinessCenter();
		// 连接服务器
		anychat.Connect(SERVERIP, SERVERPORT);

	}

	/**
	 * Rebinds the remote surface when option 83 is 5, the same test initSurfaceRemote uses. For
	 * video calls it then turns the local camera off and on again and hides and shows the local
	 * surface, as OnAnyChatConnectMessage does.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// 重绑定视频
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote
					.getHolder());
			anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
		}
		if (mCallType == 1) { // 视频通话
			// 关闭视频
			anychat.UserCameraControl(-1, 0);
			mSurfaceSelf.setVisibility(View.GONE);
			// 打开视频
			anychat.UserCameraControl(-1, 1);
			mSurfaceSelf.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown order: dialog, timer, local and then peer audio and video, then LeaveRoom,
		// Logout and Release on the same SDK instance, then release of the business-center data.
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		if (mTimerShowVideoTime != null) {
			mTimerShowVideoTime.cancel();
			// A cancelled java.util.Timer cannot schedule again, so the field is cleared and
			// initTimerShowTime will build a fresh Timer if it runs again.
			mTimerShowVideoTime = null;
		}
		// 关闭视频
		anychat.UserCameraControl(-1, 0);
		// 关闭音频
		anychat.UserSpeakControl(-1, 0);
		// 关闭音频
		anychat.UserSpeakControl(dwTargetUserId, 0);
		// 关闭视频
		anychat.UserCameraControl(dwTargetUserId, 0);
		anychat.LeaveRoom(-1);
		anychat.Logout();
		anychat.Release();
		BussinessCenter.getBussinessCenter().realseData();
	}

	private void initSdk() {
		// The SDK object is built and initialised only once, with the platform API level. The four
		// listener registrations route every SDK event back to this activity.
		if (anychat == null) {
			anychat = new AnyChatCoreSDK();
			anychat.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
		}
		anychat.SetBaseEvent(this);
		anychat.SetVideoCallEvent(this);
		anychat.SetUserInfoEvent(this);
		anychat.SetStateChgEvent(this);
		// 重力感应
		anychat.mSensorHelper.InitSensor(this);
		AnyChatCoreSDK.mCameraHelper.SetContext(this);
	}

	private void initView() {
		mSurfaceSelf = (SurfaceView) findViewById(R.id.surface_local);
		mSurfaceRemote = (SurfaceView) findViewById(R.id.surface_remote);
		mTextTitle = (TextView) findViewById(R.id.tv_title);
		mTxtTime = (TextView) findViewById(R.id.txt_time);
		mBtnEndSession = (Button) findViewById(R.id.btn_endsession);
		// onClick acts only on mBtnEndSession, so a tap on mSignalImage leaves the screen
		// unchanged.
		mBtnEndSession.setOnClickListener(this);
		mSignalImage = (ImageView) findViewById(R.id.iv_signal);
		mSignalImage.setOnClickListener(this);
	}

	/**
	 * 初始化本地视频显示
	 */
	private void initSurfaceSelf() {
		// Both surfaces start hidden, and voice calls keep them that way.
		mSurfaceSelf.setVisibility(View.GONE);
		mSurfaceRemote.setVisibility(View.GONE);
		if (mCallType == 0) { // 语音通话
			mSignalImage.setVisibility(View.GONE);
			// 延时打开语音
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// 打开音频
					anychat.UserSpeakControl(-1, 1);
					// 打开音频
					anychat.UserSpeakControl(dwTargetUserId, 1);
				}
			}, 1000);
		} else { // 视频通话
			mSurfaceSelf.setVisibility(View.VISIBLE);
			mSurfaceSelf.getHolder().setType(
					SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) // 当视频采集方式为JAVA方式时，则绑定界面
			{
				// Registers the camera helper as a surface callback so that Java-side capture
				// follows the local surface's lifecycle.
				mSurfaceSelf.getHolder().addCallback(
						AnyChatCoreSDK.mCameraHelper);
				Log.i("ANYCHAT", "VIDEOCAPTRUE---JAVA");
			}
			if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
				// The front camera is selected only when more than one camera exists; a
				// single-camera device keeps its default.
				if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
					AnyChatCoreSDK.mCameraHelper
							.SelectVideoCapture(AnyChatCoreSDK.mCameraHelper.CAMERA_FACING_FRONT);
				}
			} else {
				// The first device name containing "Front" is selected. A null list, a one-entry
				// list or a list with no match leaves the capture device unchanged.
				String[] strVideoCaptures = anychat.EnumVideoCapture();
				if (strVideoCaptures != null && strVideoCaptures.length > 1) {
					// 选择前置摄像头采集视频
					for (int i = 0; i < strVideoCaptures.length; i++) {
						String strDevices = strVideoCaptures[i];
						if (strDevices.indexOf("Front") >= 0) {
							anychat.SelectVideoCapture(strDevices);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 初始化远程界面
	 */
	private void initSurfaceRemote() {
		// 获取通话对方ID
		dwTargetUserId = BussinessCenter.sessionItem
				.getPeerUserItem(BussinessCenter.selfUserId);
		// Voice calls open both audio streams at once, and the delayed task from initSurfaceSelf
		// opens them again.
		if (mCallType == 0) { // 语音通话
			// 打开音频
			anychat.UserSpeakControl(-1, 1);
			// 打开音频
			anychat.UserSpeakControl(dwTargetUserId, 1);
		} else { // 视频通话
			Log.i("AnyChat", "initSurfaceRemote: "
					+ anychat.GetCameraState(dwTargetUserId));
			// 对方摄像头已打开时显示远程视频
			if (anychat.GetCameraState(dwTargetUserId) == 2) {
				// The tag records which user this surface shows. OnAnyChatCameraStateChgMessage
				// later shows or hides the surface as the peer's camera state changes.
				mSurfaceRemote.setVisibility(View.VISIBLE);
				mSurfaceRemote.setTag(dwTargetUserId);
			}
			// 视频绑定
			if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
				// bindVideo returns an index, and SetVideoUser uses that index to attach the
				// peer's stream to this surface.
				videoIndex = anychat.mVideoHelper.bindVideo(mSurfaceRemote
						.getHolder());
				anychat.mVideoHelper.SetVideoUser(videoIndex, dwTargetUserId);
				Log.i("ANYCHAT", "VIDEOSHOW---JAVA");
			}

			// 延时打开音视频
			new Handler().postDelayed(new Runnable() {
				// Runs one second after the call starts and opens the peer's camera and audio
				// before the local ones.
				@Override
				public void run() {
					// 打开视频
					anychat.UserCameraControl(dwTargetUserId, 1);
					// 打开音频
					anychat.UserSpeakControl(dwTargetUserId, 1);
					// 打开视频
					anychat.UserCameraControl(-1, 1);
					// 打开音频
					anychat.UserSpeakControl(-1, 1);
				}
			}, 1000);
		}
	}

	/**
	 * The Timer is created once, but each call adds a new TimerTask. Ticks fall at 100 ms, 1100
	 * ms, 2100 ms and so on. A task runs on the Timer's own thread, so it only posts message 0 and
	 * lets mHandler touch the views.
	 */
	private void initTimerShowTime() {
		if (mTimerShowVideoTime == null)
			mTimerShowVideoTime = new Timer();
		mTimerTask = new TimerTask() {
			public void run() {
				Message msg = Message.obtain();
				msg.what = 0;
				mHandler.sendMessage(msg);
			}
		};
		mTimerShowVideoTime.schedule(mTimerTask, 100, 1000);

	}

	/**
	 * Built without a Looper argument, this Handler binds to the thread that constructs the
	 * activity, and every tick is handled there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 刷新当前时间
				// Post-increment means the first tick shows 0 seconds and the second shows 1, with
				// BaseMethod doing the formatting.
				mTxtTime.setText(BaseMethod
						.getTimeShowString(videocallSeconds++));
				// 查询对方网络状态
				int state = anychat.QueryUserStateInt(dwTargetUserId, 12);
				System.out.println("网络状态---->" + state);
				// State 0 shows icon_signal5 and state 4 shows icon_signal1; any other value
				// leaves the icon unchanged.
				switch (state) {
				case 0:
					mSignalImage.setImageResource(R.drawable.icon_signal5);
					break;
				case 1:
					mSignalImage.setImageResource(R.drawable.icon_signal4);
					break;
				case 2:
					mSignalImage.setImageResource(R.drawable.icon_signal3);
					break;
				case 3:
					mSignalImage.setImageResource(R.drawable.icon_signal2);
					break;
				case 4:
					mSignalImage.setImageResource(R.drawable.icon_signal1);
					break;

				}
				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		if (v == mBtnEndSession) {
			dialog = DialogFactory.getDialog(5, dwTargetUserId, this);
			dialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key (returning true) keeps the activity open, and the user ends the
		// call through the same type-5 dialog that the end button opens. Other keys get the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 弹出是否结束对话框
			dialog = DialogFactory.getDialog(5, dwTargetUserId, this);
			dialog.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
		// On success it logs in with mLoginName, prepares the local surface and, for video calls,
		// restarts the local camera. On failure it shows a toast and finishes, and onDestroy then
		// runs the full teardown.
		if (bSuccess) {
			anychat.Login(mLoginName, "");
			setStatus(UserStatus.Logining);
			// 初始化本地视频采集界面
			initSurfaceSelf();
			if (mCallType == 1) { // 视频通话
				// 关闭视频
				anychat.UserCameraControl(-1, 0);
				mSurfaceSelf.setVisibility(View.GONE);
				// 打开视频
				anychat.UserCameraControl(-1, 1);
				mSurfaceSelf.setVisibility(View.VISIBLE);
			}
		} else { // 网络连接失败
			BaseMethod.showToast(getString(R.string.server_connect_error), this);
			finish();
		}
	}

	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		// 关闭视频
		anychat.UserCameraControl(-1, 0);
		// 关闭音频
		anychat.UserSpeakControl(-1, 0);
		// 关闭音频
		anychat.UserSpeakControl(dwTargetUserId, 0);
		// 关闭视频
		anychat.UserCameraControl(dwTargetUserId, 0);
		if (dwErrorCode == 0) { // 网络连接自动关闭
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			BaseMethod.showToast(getString(R.string.session_end), this);
			finish();
		} else { // 网络连接异常断开
			BaseMethod
					.showToast(getString(R.string.str_serverlink_close), this);
			finish();
		}
		Log.i("ANYCHAT", "OnAnyChatLinkCloseMessage:" + dwErrorCode);
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		// The self id stored here is what initSurfaceRemote later passes to getPeerUserItem to
		// find the peer.
		if (dwErrorCode == 0) {
			BussinessCenter.selfUserId = dwUserId;
			BussinessCenter.selfUserName = anychat.GetUserName(dwUserId);
			anychat.EnterRoom(mRoomID, "");
		} else { // 登录失败
			BaseMethod.showToast(getString(R.string.str_lggin_failed), this);
			finish();
		}
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		// Entering the room only updates the title; the call itself begins with video call event
		// 3.
		if (dwErrorCode == 0) {
			// 进入诊间成功
			setStatus(UserStatus.WaitingCall);
		}
		else {
			BaseMethod.showToast(getString(R.string.str_enterroom_failed), this);
			finish();
		}
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
	}

	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
	}

	@Override
	public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId,
			int dwErrorCode, int dwFlags, int dwParam, String userStr) {
		// Type 1 replaces any open dialog with dialog 2. Type 2 shows dialog 1 on success and
		// otherwise dismisses the open one. Type 3 starts the call, and type 4 finishes the
		// activity. Any other type is ignored.
		switch (dwEventType) {
		// 有用户请求与我视频
		case 1:
			BussinessCenter.getBussinessCenter().onVideoCallRequest(dwUserId,
					dwFlags, dwParam, userStr);
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			dialog = DialogFactory.getDialog(2, dwUserId, this);
			dialog.show();
			break;
		case 2:
			// 视频呼叫回复
			BussinessCenter.getBussinessCenter().onVideoCallReply(dwUserId,
					dwErrorCode, dwFlags, dwParam, userStr);
			if (dwErrorCode == 0) // 成功，则弹出通话对话框，否则关闭对话框
			{
				dialog = DialogFactory.getDialog(1, dwUserId, this);
				dialog.show();
				// This break leaves the switch, so the dismiss in the else branch runs only when
				// the reply failed.
				break;
			} else {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();
			}
			break;
		case 3:
			if (dialog != null && dialog.isShowing())
				dialog.dismiss();
			// 交互通话开始,刷新按钮，打开音频等
			BussinessCenter.getBussinessCenter().onVideoCallStart(dwUserId,
					dwFlags, dwParam, mCallType);
			setStatus(UserStatus.Calling);
			initTimerShowTime();
			initSurfaceRemote();
			break;
		case 4:
			// 交互通话结束
			BussinessCenter.getBussinessCenter().onVideoCallEnd(dwUserId,
					dwFlags, dwParam, userStr);
			finish();
			break;
		}
	}

	@Override
	public void OnAnyChatUserInfoUpdate(int dwUserId, int dwType) {

	}

	@Override
	public void OnAnyChatFriendStatus(int dwUserId, int dwStatus) {

	}

	@Override
	public void OnAnyChatMicStateChgMessage(int dwUserId, boolean bOpenMic) {

	}

	@Override
	public void OnAnyChatCameraStateChgMessage(int dwUserId, int dwState) {
		Log.i("AnyChat", "OnAnyChatCameraStateChgMessage: " + dwUserId + "=="
				+ dwState + "==" + dwTargetUserId);
		// Events for any other user are ignored. For the peer, state 2 shows the remote surface
		// and every other state hides it.
		if (dwUserId == dwTargetUserId) {
			if (dwState == 2)
				mSurfaceRemote.setVisibility(View.VISIBLE);
			else
				mSurfaceRemote.setVisibility(View.GONE);
		}
	}

	@Override
	public void OnAnyChatChatModeChgMessage(int dwUserId, boolean bPublicChat) {

	}

	@Override
	public void OnAnyChatActiveStateChgMessage(int dwUserId, int dwState) {

	}

	@Override
	public void OnAnyChatP2PConnectStateMessage(int dwUserId, int dwState) {

	}

	/**
	 * 应用视频通话配置
	 */
	private void ApplyVideoConfig() {
		// The per-encoder values apply only when configMode is 1. A bitrate of 0 also applies the
		// quality setting. The key-frame interval is four times the frame rate, so 15 fps gives
		// 60.
		ConfigEntity configEntity = ConfigService.LoadConfig(this);
		if (configEntity.configMode == 1) // 自定义配置
		{
			// 设置本地视频编码的码率（如果码率为0，表示使用质量优先模式）
			AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.videoBitrate);
			if (configEntity.videoBitrate == 0) {
				// 设置本地视频编码的质量
				AnyChatCoreSDK.SetSDKOptionInt(31, configEntity.videoQuality);
			}
			// 设置本地视频编码的帧率
			AnyChatCoreSDK.SetSDKOptionInt(33, configEntity.videoFps);
			// 设置本地视频编码的关键帧间隔
			AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.videoFps * 4);
			// 设置本地视频采集分辨率
			AnyChatCoreSDK.SetSDKOptionInt(38, configEntity.resolution_width);
			AnyChatCoreSDK.SetSDKOptionInt(39, configEntity.resolution_height);
			// 设置视频编码预设参数
			AnyChatCoreSDK.SetSDKOptionInt(34, configEntity.videoPreset);
		}

		// 让视频参数生效
		AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.configMode);
		// 设置P2P模式
		AnyChatCoreSDK.SetSDKOptionInt(40, configEntity.enableP2P);
		// 设置视频叠加（关闭本地的视频采集预览）
		AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.videoOverlay);
		// 设置平台硬件回音消除是否可用
		AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.enableAEC);
		// 设置是否支持硬件编码
		AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.useHWCodec);
		// 设置视频旋转模式
		AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.videorotatemode);
		// 设置视频颜色偏差纠正
		AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.fixcolordeviation);
		// 设置视频显示驱动方式
		AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.videoShowGPURender);
		// 允许或者禁止旋转操作
		AnyChatCoreSDK.SetSDKOptionInt(98, configEntity.videoAutoRotation);
	}
}
