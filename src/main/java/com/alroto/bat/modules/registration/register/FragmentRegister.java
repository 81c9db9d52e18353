/*
 * Shows hospitals in the user's city and lets the user open one. loadData calls getLocation, which
 * either uses the location already held by LocationService or registers a receiver and starts that
 * service, waiting for its broadcast. onLocationAchieved then fetches the city list to find the
 * city's code, and getNearbyHospital fetches that city's hospitals into mList2, which Adapter2
 * draws in grid_hospital_2. Tapping a hospital opens ActivityRegisterDoctorInHospital with its
 * fields. Picking a city through ActivitySelectedCity (request code 257) runs the same chain
 * again, and the two requests share the httpUtil and mLoadingDialog fields.
 */
package com.alroto.bat.modules.registration.register;

import android.app.Activity;
import android.app.Dialog;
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

import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.modules.registration.base.BaseMainFragment;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Hospital;
import com.alroto.bat.modules.registration.bean.Location;
import com.alroto.bat.modules.registration.bean.Result;
import com.alroto.bat.modules.registration.constant.Constant;
import com.alroto.bat.modules.registration.service.LocationService;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.ImageLoaderDisplayOpts;
import com.alroto.bat.modules.registration.utils.ShowToast;
import com.alroto.bat.modules.registration.utils.ViewHolder;
import com.alroto.bat.modules.registration.view.CalendarGridView;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 挂号
 */
public class FragmentRegister extends BaseMainFragment {

    /**
     * Tag for the log line that reports how many cities the city request returned.
     */
    private static final String TAG = "FragmentRegister";

    /**
     * Backs grid_hospital_1 through Adapter1.
     */
    private List<Hospital> mList1 = new ArrayList<>();
    /**
     * Hospitals from the latest successful hospital request; Adapter2 reads it directly, so it
     * must be changed only together with notifyDataSetChanged.
     */
    private List<CategoryList> mList2 = new ArrayList<>();

    private TextView tv_city;

    private CalendarGridView grid_hospital_1;
    private CalendarGridView grid_hospital_2;

    private View progressBar;
    private View tv_search;

    // 图片加载器
    private ImageLoader loader = ImageLoader.getInstance();
    /**
     * Each adapter also serves as the item click listener of its own grid.
     */
    private Adapter1 adapter1 = new Adapter1();
    private Adapter2 adapter2 = new Adapter2();
    /**
     * Set only when getLocation registers mBroadcastReceiver, so onDestroy unregisters only a
     * receiver that was registered; Android throws IllegalArgumentException when unregistering one
     * that was not.
     */
    private boolean isLocationReceiverRegister;
    private TextView tv_more_hospital_1;
    private TextView tv_more_hospital_2;
    /**
     * A new dialog is created on each onLocationAchieved call, and the callbacks close whichever
     * one this field holds at that moment.
     */
    private Dialog mLoadingDialog;
    /**
     * Replaced by every request, so once getNearbyHospital starts, the city request's instance is
     * no longer referenced here.
     */
    private HttpUtil httpUtil;
    /**
     * Set only from a city-picker result; once it is non-null, location broadcasts no longer
     * reload the lists, so a late fix cannot override the user's choice.
     */
    private Location mLocationSelected;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the base fragment's single-argument onCreateView decides what
        // is returned.
        View rootView = inflater.inflate(R.layout.fragment_main_hang_num, null);
        return onCreateView(rootView);
    }

    @Override
    protected void findViewByID(View rootView) {
        // The views and clicks that the second copy (com.belnelia.registration) binds with @ViewInject/@OnClick.
        grid_hospital_1 = (CalendarGridView) rootView.findViewById(R.id.grid_hospital_1);
        grid_hospital_2 = (CalendarGridView) rootView.findViewById(R.id.grid_hospital_2);
        progressBar = rootView.findViewById(R.id.progress);
        tv_search = rootView.findViewById(R.id.tv_search);
        tv_more_hospital_1 = (TextView) rootView.findViewById(R.id.tv_more_hospital_1);
        tv_more_hospital_2 = (TextView) rootView.findViewById(R.id.tv_more_hospital_2);
        tv_city = (TextView) rootView.findViewById(R.id.tv_city);
        // One listener serves seven views and dispatches on the clicked view's id.
        View.OnClickListener clicks = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_more_hospital_1) onMore1Click(v);
                else if (id == R.id.tv_more_hospital_2) onMore2Click(v);
                else if (id == R.id.ll_title_container) onCityClick(v);
                else if (id == R.id.btn_order_num) onOrderNumClick(v);
                else if (id == R.id.btn_order_plus_num) onOrderPlusNumClick(v);
                else if (id == R.id.tv_search) onSearchReportClick(v);
                else if (id == R.id.btn_my_order) onMyOrderNumClick(v);
            }
        };
        // Every id here must exist in fragment_main_hang_num, or findViewById returns null and
        // setOnClickListener throws a NullPointerException.
        for (int id : new int[]{R.id.tv_more_hospital_1, R.id.tv_more_hospital_2, R.id.ll_title_container,
                R.id.btn_order_num, R.id.btn_order_plus_num, R.id.tv_search, R.id.btn_my_order}) {
            rootView.findViewById(id).setOnClickListener(clicks);
        }
        grid_hospital_1.setAdapter(adapter1);
        grid_hospital_1.setOnItemClickListener(adapter1);

        grid_hospital_2.setAdapter(adapter2);
        grid_hospital_2.setOnItemClickListener(adapter2);

    }

    /**
     * Loads at once when a location is already held; otherwise the load happens later, in
     * mBroadcastReceiver.
     */
    private void getLocation() {
        Location loc = LocationService.getLocationSelected();
        if (loc == null) {
            // The flag is set before registering so that onDestroy knows to unregister.
            isLocationReceiverRegister = true;

            // 监听定位成功广播
            IntentFilter mFilter = new IntentFilter(LocationService.ACTION_LOCATION_GET);
            // The receiver is registered on the activity, which is why onDestroy unregisters it
            // through getActivity() too.
            getActivity().registerReceiver(mBroadcastReceiver, mFilter);

            //开启定位服务
            Intent mIntent = new Intent(context, LocationService.class);
            // The service reports its result as an ACTION_LOCATION_GET broadcast, which the
            // receiver above picks up.
            context.startService(mIntent);
        } else {
            onLocationAchieved(loc);
        }
    }

    /**
     * 定位成功,获取位置信息
     */
    private void onLocationAchieved(final Location loc) {
        // The failure branches below, an empty city list and the hospital answer close this
        // dialog.
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        // loc is final because the callback below reads and updates it after this method has
        // returned.
        tv_city.setText(loc.getCity());
        progressBar.setVisibility(View.VISIBLE);
        // The hospital grid stays hidden until getNearbyHospital's success callback shows it
        // again. That callback, the failure branches and an empty city list hide the progress view.
        grid_hospital_2.setVisibility(View.GONE);

        // The page and page_size parameters are left empty, so all cities come back in one
        // response.
        String url = Constant.BASE_URL + "api/CityExternal/GetCityList?page=&page_size=";
        httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                Result result = Result.parseResult(data);
                // A result code of 0 means success; any other code shows the retry toast.
                if (result.getResultCode() == 0) {
                    List<CategoryList> cityList = result.getData();
                    Log.i(TAG, "onSuccess: " + cityList.size());
                    if (!CommonUtils.isListEmpty(cityList)) {
                        for (CategoryList categoryList : cityList) {
                            // The city name must match exactly; for example, a located city named
                            // A with an entry whose CITY_NAME is A and CITY_ID is 12 gets city
                            // code 12, while no match leaves the code unchanged and the hospital
                            // request still runs.
                            if (categoryList.getCITY_NAME().equals(loc.getCity())) {
                                loc.setCityCode(categoryList.getCITY_ID());
                                // Stops at the first match, so duplicate city names resolve to the
                                // earliest entry.
                                break;
                            }
                        }
                        getDataByLocation(loc);
                    } else {
                        // An empty city list makes no hospital request.
                        DialogUtils.closeDialog(mLoadingDialog);
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    DialogUtils.closeDialog(mLoadingDialog);
                    ShowToast.showToast("获取失败,请重试");
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(mLoadingDialog);
                progressBar.setVisibility(View.GONE);
                ShowToast.showToast("获取失败,请重试");
            }
        } ,-1);
        try {
            // An exception thrown while starting the request is only printed.
            httpUtil.get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getNearbyHospital(Location mLocation) {
        // The city code goes into the query string; with code 12 the query contains
        // city_id=12&page=1&page_size=500.
        String url = Constant.BASE_URL + "api/HospitalExternal/GetHospitalList?area_id=&cat_no=&city_id=" + mLocation.getCityCode() + "&page=1&page_size=500&uid=&unit_class=&unit_son=";
        httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                Result result = Result.parseResult(data);
                if (result.getResultCode() == 0) {
                    List<CategoryList> cityList = result.getData();
                    // Clearing before adding replaces the previous city's hospitals instead of
                    // appending to them.
                    mList2.clear();
                    mList2.addAll(cityList);
                    // Redraws grid_hospital_2 from the refilled list.
                    adapter2.notifyDataSetChanged();
                }
                // This runs whether or not the result code is 0. The error callback also hides the
                // progress view.
                DialogUtils.closeDialog(mLoadingDialog);
                progressBar.setVisibility(View.GONE);
                grid_hospital_2.setVisibility(View.VISIBLE);
            }

            @Override
            public void callError(Throwable e, int tag) {
                DialogUtils.closeDialog(mLoadingDialog);
                progressBar.setVisibility(View.GONE);
            }
        } ,-2);
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("page" ,"1");
        // These added parameters carry a page size of 9, alongside the 500 already in the URL.
        params.addBodyParameter("page_size" ,"9");
        params.addBodyParameter("city_name" ,mLocation.getCity());
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getDataByLocation(Location mLocation) {
        // Only forwards to getNearbyHospital.
        getNearbyHospital(mLocation);
    }

    public void onMore1Click(View view){
    }

    public void onMore2Click(View view){
        // Opens the hospital list with no extras, the same target as onOrderNumClick.
        goActivity(getActivity() ,ActivityRegisterHospitalInCity.class ,null);
    }

    public void onCityClick(View view){
        // 257 is the request code that onActivityResult checks.
        startActivityForResult(new Intent(getActivity(),ActivitySelectedCity.class) ,257);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request code leaves the current city and lists in place.
        if (resultCode==Activity.RESULT_OK&&requestCode == 257){
            // The chosen city is read from LocationService rather than from the result Intent, and
            // storing it here stops later location broadcasts from reloading.
            mLocationSelected = LocationService.getLocationSelected();
            // Runs the whole city-then-hospital chain again with a new loading dialog.
            onLocationAchieved(mLocationSelected);
        }
    }

    public void onOrderNumClick(View view){
        goActivity(getActivity() ,ActivityRegisterHospitalInCity.class ,null);
    }
    public void onOrderPlusNumClick(View view){
    }
    public void onSearchReportClick(View view){
    }
    public void onMyOrderNumClick(View view){
    }

    /**
     * 定位结果广播接受者
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 获取Bundle
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                // This only checks that the broadcast carries a location; the location that is
                // loaded comes from LocationService.getLocationSelected().
                Location loc = (Location) mBundle
                        .getSerializable(LocationService.LOCATION);
                // Ignored once the user has picked a city, and also when the extras hold no
                // location.
                if(mLocationSelected==null&&loc!=null){
                    onLocationAchieved(LocationService.getLocationSelected());
                }
            } else {
                // A broadcast with no extras at all shows the retry toast and loads nothing.
                ShowToast.showToast("无法获取您的位置请重试");
            }
        }
    };

    @Override
    public void onDestroy() {
        // 移除监听定位成功广播
        if (isLocationReceiverRegister) {
            getActivity().unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        //获取位置信息
        getLocation();
    }

    /**
     * Fills grid_hospital_1 from mList1, each row showing the hospital name and its photo URL.
     */
    @NBSInstrumented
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
            View rowview = convertView;
            if (rowview == null) {
                // Inflates a row only when there is no recycled view to reuse.
                rowview = LayoutInflater.from(getActivity()).inflate(R.layout.item_hospital_4, null);
            }
            ImageView iv_hospital = (ImageView) ViewHolder.getView(rowview, R.id.iv_hospital);
            TextView tv_hospital_name = (TextView) ViewHolder.getView(rowview, R.id.tv_hospital_name);

            tv_hospital_name.setText(mList1.get(position).getName());
            loader.displayImage(mList1.get(position).getPhotoUrl(), iv_hospital);
            return rowview;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);

            if (mList1.size()>0){
                Intent mIntent = new Intent();
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("key_hospital_details", (Serializable) mList1.get(position));
                mIntent.putExtras(mBundle);
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    /**
     * Fills grid_hospital_2 from mList2 and opens the chosen hospital's doctor list.
     */
    @NBSInstrumented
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
            View rowview = convertView;
            if (rowview == null) {
                rowview = LayoutInflater.from(getActivity()).inflate(R.layout.item_hospital_4, null);
            }
            ImageView iv_hospital = (ImageView) ViewHolder.getView(rowview, R.id.iv_hospital);
            TextView tv_hospital_name = (TextView) ViewHolder.getView(rowview, R.id.tv_hospital_name);
            tv_hospital_name.setText(mList2.get(position).UNIT_NAME);
            // An empty IMAGE shows the default icon instead of starting a load; setting it also
            // replaces any image a recycled row still shows.
            if (!CommonUtils.isTextEmpty(mList2.get(position).IMAGE)) {
                loader.displayImage(mList2.get(position).IMAGE, iv_hospital, ImageLoaderDisplayOpts.getHospitalPhotoOpts());
            } else {
                iv_hospital.setImageResource(R.mipmap.icon_default_loadding);
            }
            return rowview;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);

            // With an empty list no activity is started.
            if (mList2.size()>0){
                Intent intent = new Intent(context ,ActivityRegisterDoctorInHospital.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("hospital", (Serializable) mList2.get(position));
                // The hospital's AREA_ID travels under the key gc_id; the other strings use their
                // field names as keys.
                bundle.putString("gc_id", mList2.get(position).AREA_ID);
                bundle.putString("UNIT_ID", mList2.get(position).UNIT_ID);
                bundle.putString("UNIT_NAME", mList2.get(position).UNIT_NAME);
                bundle.putString("ADDRESS", mList2.get(position).ADDRESS);
                bundle.putString("PHONE",mList2.get(position).PHONE);
                bundle.putString("UNIT_LEVEL", mList2.get(position).UNIT_LEVEL);
                bundle.putString("UNIT_DETAIL", mList2.get(position).UNIT_DETAIL);
                bundle.putString("UNIT_SERVICE",mList2.get(position).UNIT_SERVICE);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

}
