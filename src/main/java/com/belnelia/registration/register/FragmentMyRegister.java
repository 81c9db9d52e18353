/*
 * Lists the signed-in account's appointment records, fetched page by page from a remote endpoint,
 * and lets the user cancel one. Refresh callbacks set currPage and call getRemoteData, which
 * parses the JSON with Gson and posts the data list to the handler. The handler replaces regList
 * on page 0 and appends to it otherwise. A click on a row view records currIndex and POSTs a
 * cancel request, whose callback updates that entry's state. The refresh-action broadcast triggers
 * a new pull-down refresh; its receiver is registered during view setup and unregistered in
 * onDestroy.
 */
package com.belnelia.registration.register;

import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.R;
import com.belnelia.registration.adapter.RegistrationListAdapter;
import com.belnelia.registration.base.BaseFragment;
import com.belnelia.registration.bean.Registration;
import com.belnelia.registration.bean.RegistrationUserInfo;
import com.belnelia.registration.net.Result;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.LogUtil;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshBase;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshListView;
import com.belnelia.registration.view.pullToRefreshView.RefreshConfig;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的预约  
 *
 */
public class FragmentMyRegister extends BaseFragment implements View.OnClickListener{
    private View rootView;
    private ListView mListView;
    private PullToRefreshListView mRefreshListView;
    private RegistrationListAdapter listAdapter;
    private LinearLayout ll_titleBar_left;
    
    private RegistrationUserInfo userInfo;
    /**
     * Zero-based page sent to the server; the handler also reads it to choose between replacing
     * and appending, so it must still hold the requested page when the response arrives.
     */
    private int currPage = 0;
    /**
     * The adapter is built on this same list, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Registration.DataEntity> regList = new ArrayList<Registration.DataEntity>();	
    /**
     * Row being cancelled, set in onClick so the asynchronous cancel callback knows which entry to
     * update; -1 until the first click.
     */
    private int currIndex = -1;
	private String mUserID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.registration_list, null);
        findViewByID(rootView);
        
        mUserID = MyApplication.getInstance().getRgUserId();
        return rootView;
    }
    
    protected void findViewByID(View view) {
    	ll_titleBar_left = (LinearLayout)view.findViewById(R.id.ll_titleBar_left);
    	ll_titleBar_left.setVisibility(View.VISIBLE);
    	ll_titleBar_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// sendKeyDownUpSync waits for the key event to be handled and may not run on the
				// UI thread, so the BACK press is injected from a background thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Instrumentation inst=new Instrumentation(); 
						try {
							inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		});
        
          mRefreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_item);
          
          //下拉上拉事件
          mRefreshListView.setOnRefreshListener(mOnRefreshListener);
          // With both pull gestures off, refreshes start only from the doPullRefreshing calls in
          // this setup and in the broadcast receiver.
          mRefreshListView.setPullLoadEnabled(false);
          mRefreshListView.setPullRefreshEnabled(false);
          
          mListView = mRefreshListView.getRefreshableView();
          mListView.setCacheColorHint(0);
          mListView.setDividerHeight(1);
          mListView.setSelector(android.R.color.transparent);
          listAdapter = new RegistrationListAdapter(getActivity().getApplicationContext(), regList,FragmentMyRegister.this);  
          mListView.setAdapter(listAdapter);
          
          // Starts an initial pull-down refresh after 100 ms, which loads page 0 through the
          // listener.
          mRefreshListView.doPullRefreshing(true, 100L);
          RefreshConfig.setLastUpdateTime(mRefreshListView);
          
          
          //注册广播接收者
          IntentFilter mFilter = new IntentFilter("com.kmt.action.plusnum.refresh");
          // Registered on the host activity; the matching unregister in onDestroy keeps the
          // receiver from leaking.
          getActivity().registerReceiver(mReceiver, mFilter);
    }
    
    @Override
	public void onDestroy() {
    	getActivity().unregisterReceiver(mReceiver);
		super.onDestroy();
	}

    /**
     * 从服务器端拉取数据
     */
    private void getRemoteData(String userID, int currPage) {
    	// For example, account "42" and page 1 give "...accountid=42&page=1&page_size=10".
    	String url = "http://203.0.113.10:9999/api/AppointmentDoctor/GetAllOrderList?accountid=" + userID + "&page=" + currPage + "&page_size=10";


    	LogUtil.i("onSuccess", userID + "这个账户的ID");
    	LogUtil.i("onSuccess", currPage + "这个currPage");
    	HttpManager.getMethodGET(url, new RequestCallBack<String>() {

    		@Override
    		public void onSuccess(ResponseInfo<String> responseInfo) {
    			LogUtil.i("onSuccess", "onSuccess: 返回的挂号记录的成功数据是：" + responseInfo.result);
    			Gson gson = new Gson();
    			// Gson returns null for an empty body, so the null check skips posting anything in
    			// that case.
    			Registration registration = gson.fromJson(responseInfo.result, Registration.class);

    			if(registration != null) {
    				// Message 100 carries the page's list in obj; the handler merges it into
    				// regList.
    				handler.sendMessage(handler.obtainMessage(100, 0, 0, registration.getData() ));
    			}

    		}

    		@Override
    		public void onStart() {
    			super.onStart();
    		}

    		@Override
    		public void onFailure(HttpException error, String msg) {
    			LogUtil.i("onSuccess", "onSuccess: 返回的挂号记录的失败数据是：" + msg);

    			// Ends both refresh indicators so they do not stay visible after a failed request.
    			mRefreshListView.onPullDownRefreshComplete();
				mRefreshListView.onPullUpRefreshComplete();
    		}
    	});



    }


    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        	// Resetting to 0 makes the handler clear the old list before adding the fresh page.
        	currPage = 0;
            getRemoteData(mUserID, currPage);
            LogUtils.e("=============================这是..");
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        	// The page number is incremented before the request, so the handler appends the
        	// result.
        	currPage++;
        	getRemoteData(mUserID, currPage);
        }
    };
    
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case 100:
				List<Registration.DataEntity> templist = (List<Registration.DataEntity>) msg.obj;
				Log.e("qqqq", "2222222222--size---" + templist.size());
				// Page 0 replaces the contents and later pages are appended; for example, pages 0
				// and 1 of 10 items each leave 20 entries.
				if (currPage == 0) {
					regList.clear();
				}
				regList.addAll(templist);
				listAdapter.notifyDataSetChanged();
				mRefreshListView.onPullDownRefreshComplete();
				mRefreshListView.onPullUpRefreshComplete();
				RefreshConfig.setLastUpdateTime(mRefreshListView);
				break;
			case 200:
				DialogFactory.dismissDiolog();
				String result1 = (String) msg.obj;
				break;
			case 300:
				DialogFactory.dismissDiolog();
				String result = (String) msg.obj;
				// A null result is reported as a failed cancel. Otherwise a resultCode of 0 gives
				// the entry at currIndex state 2.
				if(result == null) {
					DialogFactory.showMessage3(getActivity(), "结果", "取消失败！");
					return;
				}
				
				Result serverResult = JSON.parseObject(result, Result.class);
				if(serverResult.getResultCode() == 0) {
					regList.get(currIndex).setYUYUE_STATE(2);
					listAdapter.notifyDataSetChanged();
					DialogFactory.showMessage3(getActivity(), "结果", "撤消成功");
				} else {
					DialogFactory.showMessage3(getActivity(), "结果", "撤消失败");
				}
				break;
			default:
				break;
			}
			
		}
	};
	
	//接收刷新广播，重新拉取挂号列表
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The filter already limits delivery to this action; a match re-runs the pull-down
			// refresh so the list reloads from page 0.
			if (intent.getAction().equals("com.kmt.action.plusnum.refresh")) {
				
				mRefreshListView.doPullRefreshing(true, 100L);
			}
		}

	};

	@Override
	public void onClick(View v) {
		// Each clickable row view carries its list position as an Integer tag; without a tag,
		// unboxing null throws a NullPointerException.
		int k = (Integer)v.getTag();
		
		Log.e("33333", "-----"+ v.getId() + "," + k);
		currIndex = k;
		cancelRegistration(regList.get(k).getYUYUE_ID() + "",
				regList.get(k).getTRUENAME());
	}

	private void cancelRegistration(String YUYUE_ID, String TRUENAME) {
		
		// The appointment id and name are appended as path segments of the cancel URL.
		String url_cancel = "http://203.0.113.10:9999/api/91160/CancelRegister/" + YUYUE_ID + "/" + TRUENAME;
		// The progress dialog cannot be cancelled by the user; both the success and failure
		// callbacks dismiss it.
		DialogFactory.showProgressDialog(getActivity(), "请稍后...", false);
		HttpManager.getHttpUtils().send(HttpRequest.HttpMethod.POST, url_cancel, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				DialogFactory.dismissDiolog();
				Result result = Result.parseResult(responseInfo.result);
				// Here a resultCode of 1 means success and marks the entry with state -1, which
				// differs from the 0 and 2 used in handler case 300.
				if(result.getResultCode() == 1) {
					regList.get(currIndex).setYUYUE_STATE(-1);
					listAdapter.notifyDataSetChanged();
					DialogFactory.showMessage3(getActivity(), "结果", "撤消成功");
				} else {
					DialogFactory.showMessage3(getActivity(), "结果", "取消失败！");
				}
			}
			
			@Override
			public void onStart() {
				super.onStart();
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				// On failure only the dialog is dismissed, and the entry's state is left
				// unchanged.
				DialogFactory.dismissDiolog();
			}
		});
	}


}
