/*
 * Shows hospitals for the user's city in two grids and routes taps to the booking screens.
 * loadData calls getLocation, which either uses the location already stored in LocationService or
 * registers mBroadcastReceiver and starts the service to wait for one. Either way,
 * onLocationAchieved fetches the city list and matches the city name to a city code.
 * getDataByLocation then runs getNearbyHospital, which fills mList2 for adapter2. A city chosen
 * through ActivitySelectedCity re-enters onLocationAchieved, and isLocationReceiverRegister tells
 * onDestroy whether the receiver must be unregistered.
 */
package com.belnelia.registration.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.registration.R;
import com.belnelia.registration.base.BaseMainFragment;
import com.belnelia.registration.bean.CategoryList;
import com.belnelia.registration.bean.Hospital;
import com.belnelia.registration.bean.Location;
import com.belnelia.registration.net.Result;
import com.belnelia.registration.service.LocationService;
import com.belnelia.registration.utils.CommonUtils;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.ImageLoaderDisplayOpts;
import com.belnelia.registration.utils.ShowToast;
import com.belnelia.registration.utils.ViewHolder;
import com.belnelia.registration.view.CalendarGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FragmentRegister extends BaseMainFragment {
	private static final String TAG = "FragmentRegister";
	/**
	 * mList1 backs adapter1 and mList2 backs adapter2; the adapters read these lists directly, so
	 * every change must be followed by notifyDataSetChanged.
	 */
	private List<Hospital> mList1 = new ArrayList<Hospital>();
	private List<CategoryList> mList2 = new ArrayList<CategoryList>();
	@ViewInject(R.id.progress)
	private View progressBar;
	@ViewInject(R.id.grid_hospital_1)
	private CalendarGridView grid_hospital_1;
	@ViewInject(R.id.grid_hospital_2)
	private CalendarGridView grid_hospital_2;
	@ViewInject(R.id.tv_search)
	private View tv_search;
	@ViewInject(R.id.tv_more_hospital_1)
	private TextView tv_more_hospital_1;
	@ViewInject(R.id.tv_more_hospital_2)
	private TextView tv_more_hospital_2;
	@ViewInject(R.id.tv_city)
	private TextView tv_city;
	private ImageLoader loader = ImageLoader.getInstance();
	private Adapter1 adapter1 = new Adapter1();
	private Adapter2 adapter2 = new Adapter2();
	/**
	 * Set to true only when getLocation registers the receiver, because unregistering a receiver
	 * that was never registered throws IllegalArgumentException.
	 */
	private boolean isLocationReceiverRegister;
	/**
	 * Set only from the city-picker result; once it is non-null, onReceive ignores later location
	 * broadcasts, so a manual choice is not overwritten.
	 */
	private Location mLocationSelected;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fragment_main_hang_num, null);

		return onCreateView(rootView);
	}

	@Override
	protected void findViewByID(View rootView) {
		// Fills the @ViewInject fields and binds the @OnClick methods; both grids are null until
		// this runs, so it must come before setAdapter.
		ViewUtils.inject(this, rootView);
		grid_hospital_1.setAdapter(adapter1);
		// Each adapter is also its grid's click listener, so a click position indexes the same
		// list the grid is showing.
		grid_hospital_1.setOnItemClickListener(adapter1);

		grid_hospital_2.setAdapter(adapter2);
		grid_hospital_2.setOnItemClickListener(adapter2);
	}

	// 未有已选位置时注册广播并启动定位服务
	private void getLocation() {
		  // The receiver is registered before the service starts, so a broadcast sent right after
		  // startService is not missed.
		  Location loc = LocationService.getLocationSelected();
		  if (loc == null) { isLocationReceiverRegister = true; IntentFilter mFilter = new
		  IntentFilter(LocationService.ACTION_LOCATION_GET);
		  getActivity().registerReceiver(mBroadcastReceiver, mFilter); Intent mIntent = new
		  Intent(context, LocationService.class); context.startService(mIntent); } else
		  onLocationAchieved(loc);
		 	}

	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle mBundle = intent.getExtras();
			if (mBundle != null) {
				// The extra only gates the call; the Location actually passed on is read back from
				// LocationService.getLocationSelected().
				Location loc = (Location) mBundle.getSerializable(LocationService.LOCATION);
				if (mLocationSelected == null && loc != null)
					onLocationAchieved(LocationService.getLocationSelected());

			} else
				ShowToast.showToast("无法获取您的位置请重试");
		}
	};

	private void onLocationAchieved(Location loc) {
		// Every exit from this request closes the dialog except the success path with cities,
		// where getNearbyHospital closes it. The grid stays hidden behind the progress bar until
		// then.
		DialogFactory.showProgressDialog(getActivity(), "请稍后...", false);
		tv_city.setText(loc.getCity());
		progressBar.setVisibility(View.VISIBLE);
		grid_hospital_2.setVisibility(View.GONE);
		String url = "http://203.0.113.10:9999/api/CityExternal/GetCityList?page=&page_size=";
		HttpManager.getMethodGET(url, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Log.i(TAG, responseInfo.result);
				Result result = Result.parseResult(responseInfo.result);
				// A result code of 0 marks success; any other code closes the dialog and shows a
				// toast.
				if (result.getResultCode() == 0) {
					List<CategoryList> cityList = result.getData();
					Log.i(TAG, "onSuccess: " + cityList.size());
					// With an empty city list, only the progress dialog is closed and no
					// hospitals are requested.
					if (!CommonUtils.isListEmpty(cityList)) {
						for (CategoryList categoryList : cityList) {
							// An exact name match decides the code: if loc's city is "A" and an
							// entry has CITY_NAME "A" with CITY_ID "12", cityCode becomes "12".
							// With no match, cityCode keeps its earlier value and hospitals are
							// still requested with it.
							if (categoryList.getCITY_NAME().equals(loc.getCity())) {
								loc.setCityCode(categoryList.getCITY_ID());
								break;
							}
						}
						getDataByLocation(loc);
					} else {
						DialogFactory.dismissDiolog();
					}
				} else {
					DialogFactory.dismissDiolog();
					ShowToast.showToast("获取失败,请重试");
				}
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				DialogFactory.dismissDiolog();
				ShowToast.showToast("获取失败,请重试");
			}
		});
	}

	private void getHotHospital(Location mLocation) {

	}

	// 当前城市下的所有医院
	private void getNearbyHospital(final Location mLocation) {
		// The city code chosen in onLocationAchieved goes straight into the query string, and this
		// request asks for up to 500 hospitals on page 1.
		final String url = "http://203.0.113.10:9999/api/HospitalExternal/GetHospitalList?area_id=&cat_no=&city_id=" + mLocation.getCityCode() + "&page=1&page_size=500&uid=&unit_class=&unit_son=";
		HttpManager.getHttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", "1");
		params.addBodyParameter("page_size", "9");
		params.addBodyParameter("city_name", mLocation.getCity());
		HttpManager.getMethodGET(url, new RequestCallBack<String>() {

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				Result result = Result.parseResult(responseInfo.result);
				if (result.getResultCode() == 0) {
					List<CategoryList> cityList = result.getData();
					// Clearing first makes a new city replace the old hospitals instead of
					// appending to them; null data leaves an empty grid.
					mList2.clear();
					if (cityList != null)
						mList2.addAll(cityList);
					adapter2.notifyDataSetChanged();
				}
				// The progress bar is hidden and the grid shown even when the result code is
				// non-zero, so a failed lookup shows whatever mList2 held before.
				progressBar.setVisibility(View.GONE);
				grid_hospital_2.setVisibility(View.VISIBLE);
				DialogFactory.dismissDiolog();
			}

			@Override
			public void onStart() {
				super.onStart();
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				progressBar.setVisibility(View.GONE);
				grid_hospital_2.setVisibility(View.VISIBLE);
				DialogFactory.dismissDiolog();
				ShowToast.showToast("获取失败,请重试");
			}

		});
	}

	// 根据定位城市获取医院信息
	private void getDataByLocation(Location mLocation) {
		// Both calls receive the same Location, whose city code was set from the city list.
		getHotHospital(mLocation);
		getNearbyHospital(mLocation);
	}

	@OnClick(R.id.tv_more_hospital_1)
	public void onMore1Click(View view) {
	}

	@OnClick(R.id.tv_more_hospital_2)
	public void onMore2Click(View view) {
		// 附近医院
		goActivity(getActivity(), ActivityRegisterHospitalInCity.class, null);
	}

	// 选择城市
	@OnClick(R.id.ll_title_container)
	public void onCityClick(View view) {
		// 257 is the request code that onActivityResult compares against, so the two must change
		// together.
		startActivityForResult(new Intent(getActivity(), ActivitySelectedCity.class),
				257);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker's result Intent is not read; the chosen city is taken from LocationService,
		// and storing it in mLocationSelected stops later location broadcasts from replacing it.
		if (resultCode == getActivity().RESULT_OK) {
			if (requestCode == 257) {
				mLocationSelected = LocationService.getLocationSelected();
				onLocationAchieved(mLocationSelected);
			}
		}
	}

	// 选择号源
	@OnClick(R.id.btn_order_num)
	public void onOrderNumClick(View view) {
		// Opens the same screen as onMore2Click.
		goActivity(getActivity(), ActivityRegisterHospitalInCity.class, null);
	}

	@OnClick(R.id.btn_order_plus_num)
	public void onOrderPlusNumClick(View view) {
	}

	// 搜索复查
	@OnClick(R.id.tv_search)
	public void onSearchReportClick(View view) {
	}

	// 预约/挂号纪录
	@OnClick(R.id.btn_my_order)
	public void onMyOrderNumClick(View view) {
	}

	@Override
	public void onDestroy() {
		// Unregisters from getActivity(), the same context it was registered on in getLocation.
		if (isLocationReceiverRegister)
			getActivity().unregisterReceiver(mBroadcastReceiver);
		super.onDestroy();
	}

	/**
	 * Shows Hospital items by name and photo; both adapters inflate item_hospital_4 and look up
	 * child views with ViewHolder.getView on the recycled convertView.
	 */
	private class Adapter1 extends BaseAdapter implements AdapterView.OnItemClickListener {

		@Override
		public int getCount() {
			return mList1.size();
		}

		@Override
		public Object getItem(int position) {
			return mList1.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hospital_4, null);
			ImageView iv_hospital = ViewHolder.getView(convertView, R.id.iv_hospital);
			TextView tv_hospital_name = ViewHolder.getView(convertView, R.id.tv_hospital_name);
			tv_hospital_name.setText(mList1.get(position).getName());

			loader.displayImage(mList1.get(position).getPhotoUrl(), iv_hospital);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// This guard skips the click when the list is empty.
			if (mList1.size() > 0) {
				Intent mIntent = new Intent();
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("key_hospital_details", (Serializable) mList1.get(position));
				mIntent.putExtras(mBundle);
			}
		}
	}

	private class Adapter2 extends BaseAdapter implements AdapterView.OnItemClickListener {

		@Override
		public int getCount() {
			return mList2.size();
		}

		@Override
		public Object getItem(int position) {
			return mList2.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_hospital_4, null);
			ImageView iv_hospital = ViewHolder.getView(convertView, R.id.iv_hospital);
			TextView tv_hospital_name = ViewHolder.getView(convertView, R.id.tv_hospital_name);
			tv_hospital_name.setText(mList2.get(position).UNIT_NAME);

			// The placeholder is set explicitly for an empty IMAGE, because a recycled convertView
			// would otherwise keep the previous row's picture.
			if (!CommonUtils.isTextEmpty(mList2.get(position).IMAGE))
				loader.displayImage(mList2.get(position).IMAGE, iv_hospital, ImageLoaderDisplayOpts.getHospitalPhotoOpts());
			else
				iv_hospital.setImageResource(R.drawable.icon_default_loadding);
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (mList2.size() > 0) {
				// Passes the whole item as a Serializable and also passes its fields as separate
				// strings; AREA_ID travels under the key "gc_id".
				Intent intent = new Intent(context, ActivityRegisterDoctorInHospital.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("hospital", (Serializable) mList2.get(position));
				bundle.putString("gc_id", mList2.get(position).AREA_ID);
				bundle.putString("UNIT_ID", mList2.get(position).UNIT_ID);
				bundle.putString("UNIT_NAME", mList2.get(position).UNIT_NAME);
				bundle.putString("ADDRESS", mList2.get(position).ADDRESS);
				bundle.putString("PHONE", mList2.get(position).PHONE);
				bundle.putString("UNIT_LEVEL", mList2.get(position).UNIT_LEVEL);
				bundle.putString("UNIT_DETAIL", mList2.get(position).UNIT_DETAIL);
				bundle.putString("UNIT_SERVICE", mList2.get(position).UNIT_SERVICE);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		}
	}

	@Override
	protected void loadData() {

		// Starts the chain of location, then city list, then hospitals.
		getLocation();
	}
}
