/*
 * Shows consultation orders as rows with time, patient name, doctor, order type and one action
 * button whose label and behaviour both follow the order state. getItemViewType returns that
 * state, and getView uses it twice: to style the button and, inside its listener, to choose
 * payment, joining the IM chat for the consultation room, or order details. A tap elsewhere on the
 * row opens the order detail screen in PersonCenterActivity. Joining the chat needs IM credentials
 * in BaseApplication. When no user signature is loaded, they are rebuilt from SPUtils and a chat
 * login runs first.
 */
package com.alroto.bat.modules.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.bean.IMConfig;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.TuWenOrderBean;
import com.alroto.bat.wxapi.WXPayEntryActivity;
import com.zallaro.imchat.TimApplication;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.TIMCallBack;

import java.util.List;

public class TuWenAdapter extends BaseAdapter{

	/**
	 * Kept as passed and read on every bind and click. getCount treats null as an empty list.
	 */
	private List<TuWenOrderBean.DataBean>mList;
	private Context mContext;
	private String mSystemTime;

	/**
	 * Takes a raw List, so element types are unchecked here. Each element is later read as
	 * TuWenOrderBean.DataBean, and a wrong type fails inside getView.
	 */
	public TuWenAdapter(List dataList, Context context){
		this.mList = dataList;
		this.mContext = context;
	}

	public TuWenAdapter(List<TuWenOrderBean.DataBean> dataList, Context context, String systemTime){
		this.mSystemTime = systemTime;
		this.mList = dataList;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public TuWenOrderBean.DataBean getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The view type is the order state, captured once per bind. For example, a row bound with
		// state 0 opens payment when its button is clicked.
		final int itemViewType = getItemViewType(position);

		final TuWenOrderBean.DataBean.OrderBean orderBean= mList.get(position).getOrder();

		// Order types that getType does not map get an empty label.
		String type = getType(orderBean.getOrderType());
		final TuWenOrderBean.DataBean dataBean = mList.get(position);
		final int gender  =  mList.get(position).getDoctor().getGender();
		ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_tuwen,null);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time_consult) ; // 时间
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_consult_name) ; // 就诊人
			holder.tv_doctor = (TextView) convertView.findViewById(R.id.tv_consult_doctor); // 医生
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type); // 订单类型
			holder.gradientLayout = (LinearGradientBorderLayout) convertView.findViewById(R.id.operation_layout);
			holder.btn = (LinearGradientTextView) convertView.findViewById(R.id.btn_order_status);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_time.setText(orderBean.getOrderTime() + "");
		holder.tv_name.setText(mList.get(position).getUserMember().getMemberName()+"");
		holder.tv_doctor.setText(mList.get(position).getDoctor().getDoctorName()+"");
		final String state = getState(orderBean.getOrderState());
		holder.tv_type.setText(type);
		holder.btn.setText(state);
		// Only state 3 produces this label, so this check singles out cancelled orders.
		if(state.equals("已取消")){
			holder.btn.setClickable(false);
		}else{
			holder.btn.setClickable(true);
		}
		// States -1 to 2 show the button checked with its border visible. State 3 hides the border
		// but keeps its space (INVISIBLE). Any other state only forces the button visible and
		// leaves the border and checked state as the recycled row had them.
		switch(itemViewType){
			case 1:
				holder.btn.setChecked(true);
				holder.gradientLayout.setVisibility(View.VISIBLE);
				break;
			case 0:
			case -1:
				holder.btn.setChecked(true);
				holder.gradientLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				holder.btn.setChecked(true);
				holder.gradientLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				holder.btn.setChecked(true);
				holder.gradientLayout.setVisibility(View.INVISIBLE);
				break;
			default:
				holder.btn.setVisibility(View.VISIBLE);
				break;
		}
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Re-reads the entry from mList at click time, so the chat and detail branches use
				// the list's current entry at this position. The payment branch uses orderBean
				// captured at bind time.
				TuWenOrderBean.DataBean dataBean = mList.get(position);
				switch(itemViewType) {
					case 0:
					case -1:
						// Payment receives the consult type label, the order number as mConsultID
						// and the total fee as price. The same values are also logged.
						Intent intent  = new Intent(mContext, WXPayEntryActivity.class);
						intent.putExtra("mConsultType", "图文咨询");
						intent.putExtra("mConsultID", orderBean.getOrderNo());
						intent.putExtra("price", orderBean.getTotalFee());
						LogUtil.e("mConsultType", "图文咨询");
						LogUtil.e("mConsultID", orderBean.getOrderNo());
						LogUtil.e("price",orderBean.getTotalFee()+"");
						mContext.startActivity(intent);
						break;
					case 1:
						// State 1 enters the room's chat with true as the fourth argument, and
						// state 2 does the same with false. The channel ID becomes a string by
						// prefixing it with an empty string.
						try {
							// A null user signature means the IM credentials are not loaded. They
							// are rebuilt from SPUtils and stored in BaseApplication, and the chat
							// is entered only from the login callback, which shows user_info_error
							// on failure.
							if(BaseApplication.getInstance().getIMConfig().getUserSig() == null){
								IMConfig imConfig  = new IMConfig();
								imConfig.setSdkAppID(SPUtils.getInt("sdkAppID"));
								imConfig.setAccountType(SPUtils.getInt("accountType"));
								imConfig.setIdentifier(SPUtils.getString("identifier",""));
								imConfig.setUserSig(SPUtils.getString("userSig",""));
								BaseApplication.getInstance().setIMConfig(imConfig);

								TimApplication.loginTimchat(new TIMCallBack() {
									@Override
									public void onError(int i, String s) {
										ToastUtil.show(mContext, mContext.getString(R.string.user_info_error));
									}

									@Override
									public void onSuccess() {
										// 手动加入群聊组
										TimApplication.enterTimchat((FragmentActivity) mContext,
												""+dataBean.getRoom().getChannelID(),dataBean.getDoctor().getDoctorName(),
												true,gender, BATApplication.getInstance().getUserInfo().getPhotoPath());
									}
								});

							}else{
								// 手动加入群聊组
								TimApplication.enterTimchat((FragmentActivity) mContext,
										""+dataBean.getRoom().getChannelID(),dataBean.getDoctor().getDoctorName(),
										true, gender, BATApplication.getInstance().getUserInfo().getPhotoPath());
							}
						} catch (Exception e) {
							// Any exception raised synchronously, such as a context that is not a
							// FragmentActivity, ends in this error toast instead of a crash.
							ToastUtil.show(mContext, mContext.getString(R.string.user_info_error));
						}

						// 跳转IM聊天页面
						break;
					case 2:
						try {
							if(BaseApplication.getInstance().getIMConfig().getUserSig() == null){
								IMConfig imConfig  = new IMConfig();
								imConfig.setSdkAppID(SPUtils.getInt("sdkAppID"));
								imConfig.setAccountType(SPUtils.getInt("accountType"));
								imConfig.setIdentifier(SPUtils.getString("identifier",""));
								imConfig.setUserSig(SPUtils.getString("userSig",""));
								BaseApplication.getInstance().setIMConfig(imConfig);

								TimApplication.loginTimchat(new TIMCallBack() {
									@Override
									public void onError(int i, String s) {
										ToastUtil.show(mContext, mContext.getString(R.string.user_info_error));
									}

									@Override
									public void onSuccess() {
										// 手动加入群聊组
										TimApplication.enterTimchat((FragmentActivity) mContext,
												""+dataBean.getRoom().getChannelID(),dataBean.getDoctor().getDoctorName(),
												false, gender,BATApplication.getInstance().getUserInfo().getPhotoPath());
									}
								});

							}else{
								// 手动加入群聊组
								TimApplication.enterTimchat((FragmentActivity) mContext,
										""+dataBean.getRoom().getChannelID(),dataBean.getDoctor().getDoctorName(),
										false, gender,BATApplication.getInstance().getUserInfo().getPhotoPath());
							}
						} catch (Exception e) {
							ToastUtil.show(mContext, mContext.getString(R.string.user_info_error));
						}
						break;
					case 3:
						// State 3 opens the same detail screen as a row tap: fragment 23, with the
						// order state as type plus number, time, fee as a string, and orderType 1.
						int state = dataBean.getOrder().getOrderState();
						Bundle bundle = new Bundle();
						Intent intent_detail = new Intent(mContext, PersonCenterActivity.class);
						bundle.putInt("type", state);
						bundle.putString("orderNum", dataBean.getOrder().getOrderNo());
						bundle.putString("orderTime", dataBean.getOrder().getOrderTime());
						bundle.putString("orderFee", dataBean.getOrder().getTotalFee()+"");
						bundle.putInt("orderType", 1);
						intent_detail.putExtras(bundle);
						intent_detail.putExtra("fragment", 23);
						mContext.startActivity(intent_detail);
						break;
					default:
						break;
				}
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		// 集体布局点击事件（列表item点击事件）
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				// Uses the entity captured at bind time. orderType is always 1 here, whatever the
				// order's own type code is.
				int state = dataBean.getOrder().getOrderState();
				Bundle bundle = new Bundle();
				Intent intent = new Intent(mContext, PersonCenterActivity.class);
				bundle.putInt("type", state);
				bundle.putString("orderNum", dataBean.getOrder().getOrderNo());
				bundle.putString("orderTime", dataBean.getOrder().getOrderTime());
				bundle.putString("orderFee", dataBean.getOrder().getTotalFee()+"");
				bundle.putInt("orderType", 1);
				intent.putExtras(bundle);
				intent.putExtra("fragment",23);
				mContext.startActivity(intent);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;

	}

	/**
	 * Maps order state to the button label. -1 and 0 share the pay label, 1 and 2 the details
	 * label, 3 the cancelled label, and any other state gets an empty string.
	 */
	private String getState(int orderState) {
		String state = "";
		switch (orderState) {
			case -1:
				state = "立即支付";
				break;
			case 0:
				state = "立即支付";
				break;
			case 1:
				state = "咨询详情";
				break;
			case 2:
				state = "咨询详情";
				break;
			case 3:
				state = "已取消";
				break;
		}
		return state;
	}

	/**
	 * Maps order type codes 0 to 8 to labels; for example, 2 gives 电话咨询. Code 100 and any unmapped
	 * code give an empty string.
	 */
	private String getType(int orderType) {
		String type = "";
		switch (orderType) {
			case 1:
				type = "图文咨询";
				break;
			case 2:
				type = "电话咨询";
				break;
			case 3:
				type = "视频咨询";
				break;
			case 4:
				type = "处方支付";
				break;
			case 5:
				type = "家庭医生";
				break;
			case 6:
				type = "会员套餐";
				break;
			case 7:
				type = "远程会诊";
				break;
			case 8:
				type = "影响判读";
				break;

			case 0:
				type = "挂号";
				break;
			case 100:
				type = "";
				break;
		}
		return type;
	}

	@Override
	public int getItemViewType(int position) {
		if(mList.size() == 0){
			return -2;
		}else{
			return mList.get(position).getOrder().getOrderState();
		}
	}

	/**
	 * Child views of item_tuwen, stored as the row's tag so recycled rows skip findViewById.
	 */
	class ViewHolder{
		TextView tv_time;
		TextView tv_name;
		TextView tv_doctor;
		TextView tv_type;
		LinearGradientTextView btn;
		LinearGradientBorderLayout gradientLayout;
	}
}
