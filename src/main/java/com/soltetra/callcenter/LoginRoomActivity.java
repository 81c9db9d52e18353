/*
 * Android screen that starts the AnyChat SDK, applies saved video settings, connects and logs in,
 * then shows status text as login and room-entry callbacks arrive. Order in onCreate matters:
 * initSdk creates the SDK and registers this activity for base and video-call events, then options
 * are applied, BussinessCenter gets its context, and only then are Connect and Login issued. Call
 * events are forwarded to BussinessCenter, and call dialogs from DialogFactory are shown and
 * dismissed; call end finishes the activity, and onDestroy cleans up.
 */
package com.soltetra.callcenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.soltetra.anychat.AnyChatBaseEvent;
import com.soltetra.anychat.AnyChatCoreSDK;
import com.soltetra.anychat.AnyChatVideoCallEvent;
import com.soltetra.bussinesscenter.BussinessCenter;
import com.soltetra.util.BaseMethod;
import com.soltetra.util.ConfigEntity;
import com.soltetra.util.ConfigService;
import com.soltetra.util.DialogFactory;

public class LoginRoomActivity extends Activity implements
		View.OnClickListener,AnyChatBaseEvent,AnyChatVideoCallEvent {

	private int mRoomID = 123;
	/**
	 * Read from the "calltype" extra, defaulting to 0, and only used when the call starts.
	 */
	private int mCallType;
	private String mLoginName = "123";
	private TextView mStatusText;
	/**
	 * True only when initSdk created the SDK, so onDestroy logs out and releases it only in that
	 * case.
	 */
	private boolean bNeedRelease=false;
	
	private AnyChatCoreSDK anychat;
	/**
	 * The dialog most recently shown for a call event; it is dismissed when still showing before
	 * some replacements, on call start, and in onDestroy.
	 */
	private Dialog dialog;
	

	private enum UserStatus{
		Logining,
		LoginRoom,
		WaitingCall,
		StatusError
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.login_layout);
		mCallType = getIntent().getIntExtra("calltype", 0);
		mStatusText  = (TextView) findViewById(R.id.tv_status);
		initSdk();
		ApplyVideoConfig();
		// The context is assigned before the shared instance is fetched.
		BussinessCenter.mContext = this;
		BussinessCenter.getBussinessCenter();
		anychat.Connect("videocall.example", 8906);
		anychat.Login(mLoginName, "123");
		// Later status changes come only from the login and enter-room callbacks.
		setStatus(UserStatus.Logining);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A dialog still showing when its activity is destroyed would leak its window.
		if(dialog!=null&&dialog.isShowing())  dialog.dismiss();
		if(bNeedRelease){
			anychat.Logout();
			anychat.Release();
		}
		// Runs whether or not this activity created the SDK.
		BussinessCenter.getBussinessCenter().realseData();
	}

	

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		//tag为51时，代表在其他地方登录
		int tag = intent.getIntExtra("INTENT", 52); 
		// An intent without the "INTENT" extra gets the default 52 and takes this logout path,
		// which re-registers this activity as the base event handler.
		if(tag==52){ /*默认注销*/
			if(anychat!=null){
				anychat.Logout();
				anychat.SetBaseEvent(this);
			}
		}else if(tag==51){
			finish();
		}
	}
	/**
	 * 初始化SDK组件
	 */
	private void initSdk() {
		//操作AnyChatCoreSDK之前一定要进行InitSDK
		if (anychat ==null) {
			// Created once; a second call keeps the existing instance and leaves bNeedRelease
			// unchanged.
			anychat = new AnyChatCoreSDK();
			anychat.SetBaseEvent(this);
			anychat.SetVideoCallEvent(this);
			anychat.InitSDK(Build.VERSION.SDK_INT, 0);
			bNeedRelease = true;
		}
	}

	/**
	 * 设置当前状态的显示
	 */
	private void setStatus(UserStatus status){
		switch (status) {
			case Logining:
				mStatusText.setText("正在登录中...");
				break;
			case LoginRoom:
				mStatusText.setText("正在进入诊室...");
				break;
			case WaitingCall:
				mStatusText.setText("正在排队等待医生呼叫...");
				break;
			// StatusError leaves the current text unchanged.
			default:
				break;
		}
	}
	
	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess)
	{	
		//连接服务器消息
		if (bSuccess == false)
		{	
			// Only failed connections are reported; success is silent until the login callback.
			BaseMethod.showToast(getString(R.string.server_connect_error), this);					
		}
	}

	//音视频服务器断开
	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		Toast.makeText(this, "AnyChatLinkError:" + dwErrorCode, Toast.LENGTH_SHORT).show();
	}
	
	//登陆结果消息
	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
		// An error code of 0 means success: the user id and login name are saved in
		// BussinessCenter.
		if (dwErrorCode == 0)
		{					
			//保存自己的ID
			BussinessCenter.selfUserId = dwUserId;
			BussinessCenter.selfUserName = mLoginName;;
			setStatus(UserStatus.LoginRoom);
		}else
		{
			BaseMethod.showToast(getString(R.string.str_lggin_failed), this);	
		}
	}
	
	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
		if (dwErrorCode==0){
			setStatus(UserStatus.WaitingCall);
		}else {
			BaseMethod.showToast(getString(R.string.str_enterroom_failed), this);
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
		// Event types 1 to 4 are handled; any other type is ignored.
		switch (dwEventType) {
		case 1:
			BussinessCenter.getBussinessCenter().onVideoCallRequest(dwUserId,
					dwFlags, dwParam, userStr);
			if(dialog!=null&&dialog.isShowing())  dialog.dismiss();
			// Any dialog still showing is dismissed first, so only one call dialog is visible.
			dialog = DialogFactory.getDialog(2, dwUserId,this);
			dialog.show();
			break;
		case 2:
			BussinessCenter.getBussinessCenter().onVideoCallReply(dwUserId,
					dwErrorCode, dwFlags, dwParam, userStr);
			// An accepted reply shows dialog type 1 without dismissing the old one; a failed reply
			// only dismisses it.
			if(dwErrorCode==0){
				dialog = DialogFactory.getDialog(1, dwUserId,this);
				dialog.show();
			}else{
				if(dialog!=null&&dialog.isShowing())  dialog.dismiss();
			}
			break;
		case 3:
			if(dialog!=null&&dialog.isShowing())  dialog.dismiss();
			BussinessCenter.getBussinessCenter().onVideoCallStart(dwUserId,
					dwFlags, dwParam, this.mCallType);
			break;
		case 4:
			BussinessCenter.getBussinessCenter().onVideoCallEnd(dwUserId,
					dwFlags, dwParam, userStr);
			// Finishing triggers onDestroy, which runs the logout, release and data cleanup.
			finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// No view ids are handled yet, so every click falls to the default branch.
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	
	private void ApplyVideoConfig(){
		ConfigEntity configEntity = ConfigService.LoadConfig(this);			
		// Only configMode 1 sets the custom group of options below; other modes skip straight to
		// the shared ones.
		if(configEntity.configMode==1){//自定义视频参数
			AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.videoBitrate);
			// The quality value is applied only when bitrate is 0.
			if(configEntity.videoBitrate==0){
				AnyChatCoreSDK.SetSDKOptionInt(31, configEntity.videoQuality);
			}
			AnyChatCoreSDK.SetSDKOptionInt(33, configEntity.videoFps);
			// This value is four times the frame rate, so a videoFps of 15 gives 60.
			AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.videoFps*4);
			AnyChatCoreSDK.SetSDKOptionInt(38, configEntity.resolution_width);
			AnyChatCoreSDK.SetSDKOptionInt(39, configEntity.resolution_height);
			AnyChatCoreSDK.SetSDKOptionInt(34, configEntity.videoPreset);
		}
		// 编码参数存在一些兼容性问题、所以无论是否启用也要设置下是否启用
		AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.configMode);
		AnyChatCoreSDK.SetSDKOptionInt(40, configEntity.enableP2P);
		AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.videoOverlay);
		AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.enableAEC);
		AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.useHWCodec);
		AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.videorotatemode);
		AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.fixcolordeviation);
		AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.videoShowGPURender);
		AnyChatCoreSDK.SetSDKOptionInt(98, configEntity.videoAutoRotation);
	}
	

}
