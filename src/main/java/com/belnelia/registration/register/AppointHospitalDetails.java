/*
 * Shows one hospital's name, level, phone, address, detail text and services. Each value is read
 * as a string extra from the launching Intent and copied into its TextView, and the back button
 * closes the screen.
 */
package com.belnelia.registration.register;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.belnelia.registration.R;
import com.belnelia.registration.base.UserBaseActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 医院详细信息
 */
public class AppointHospitalDetails extends UserBaseActivity {

	public static final int category_id       = 1004;
	public static final int category_err      = 2004;
	public static final int category_start    = 3004;

	@ViewInject(R.id.hosp_name)
	private TextView hosp_name;   // 医院名字
	@ViewInject(R.id.hosp_address)
	private TextView hosp_address; // 医院位置 
	@ViewInject(R.id.hosp_grade)
	private TextView hosp_grade;    // 医院等级              
	@ViewInject(R.id.hosp_tel)
	private TextView hosp_tel;     // 医院电话
	@ViewInject(R.id.hosptal_devices)
	private TextView hosptal_devices; // 医院服务
	@ViewInject(R.id.hospital_detail)
	private TextView hospital_detail; // 医院详情

	private String UNIT_NAME;  // 医院名字
	private String ADDRESS;    // 地址
	private String UNIT_LEVEL; // 等级
	private String PHONE;      // 电话
	private String UNIT_SERVICE; // 医院服务
	private String UNIT_DETAIL; // 医院详情

	@Override
	protected void findViewByID() {
		setContentView(R.layout.activity_appoint_book_intro);

		ViewUtils.inject(this);

		// An absent extra gives null from getStringExtra, which TextView shows as empty text
		// rather than failing.
		UNIT_NAME = getIntent().getStringExtra("UNIT_NAME");
		hosp_name.setText(UNIT_NAME);

		UNIT_LEVEL = getIntent().getStringExtra("UNIT_LEVEL");
		hosp_grade.setText(UNIT_LEVEL);

		PHONE = getIntent().getStringExtra("PHONE");
		hosp_tel.setText(PHONE);

		ADDRESS = getIntent().getStringExtra("ADDRESS");
		hosp_address.setText(ADDRESS);

		UNIT_DETAIL = getIntent().getStringExtra("UNIT_DETAIL");
		hospital_detail.setText(UNIT_DETAIL);

		UNIT_SERVICE = getIntent().getStringExtra("UNIT_SERVICE");
		hosptal_devices.setText(UNIT_SERVICE);
	}
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case category_id:
				if (msg.arg1 == 1) {
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Closes this screen and returns to whichever activity started it.
	 */
	public void onBackClick(View v) {
		finish();
	}
}
