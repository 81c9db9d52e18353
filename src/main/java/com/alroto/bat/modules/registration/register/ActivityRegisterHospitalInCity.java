/*
 * Shows the hospitals of one city next to that city's district list, using the location picked in
 * LocationService or a built-in default when none is set. Setup sends two GET requests, one for
 * the districts and one for every hospital in the city, and both replies come back through
 * callBack (or callError), told apart by tag. Tapping a district filters the cached hospital list
 * in memory without a new request, and tapping a hospital opens the doctor screen. After a new
 * city is picked, the city list is fetched and searched by name to recover the city code, and then
 * both requests are sent again.
 */
package com.alroto.bat.modules.registration.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.modules.registration.adapter.AppointAreaAdapter;
import com.alroto.bat.modules.registration.adapter.RegistrationHosptalAdapter;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Location;
import com.alroto.bat.modules.registration.bean.Result;
import com.alroto.bat.modules.registration.service.LocationService;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.DialogFactory;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.modules.registration.utils.ShowToast;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshBase;
import com.alroto.bat.modules.registration.view.pullToRefreshView.PullToRefreshListView;
import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ActivityRegisterHospitalInCity extends UserBaseActivity implements View.OnClickListener, NetWorkCallBack {
    /**
     * Every request uses this activity as its callback, so these tags are the only way callBack
     * and callError know which reply they are handling.
     */
    private static final int TAG_AREAS = 1;
    private static final int TAG_HOSPITALS = 2;
    private static final int TAG_CITIES = 3;
    private LinearLayout ll_area ;
    private ListView mListView2;
    private PullToRefreshListView mRefreshListView;
    private Button selecte_city;
    private int currentPage = 1; // 当前页面，从1开始
    private  AppointAreaAdapter areaAdapter;
    private TextView  title;
    private ListView lv_areas;
    private List<CategoryList> area_list = new ArrayList<CategoryList>();
    /**
     * Full hospital list for the current city; district taps filter this list in memory, so it
     * must stay unfiltered.
     */
    private List<CategoryList> hospital_list_all = new ArrayList<CategoryList>();
    /**
     * The city name is used for display and for matching in the TAG_CITIES reply, and the city
     * code is used to build the district and hospital URLs.
     */
    private Location location;

    @Override
    protected void findViewByID() {
        setContentView(R.layout.activity_appoint_book_activity);
        selecte_city = (Button) findViewById(R.id.btn_right);
        lv_areas =(ListView)findViewById(R.id.lv_areas);
        title = (TextView) findViewById(R.id.tv_titleBar_title);
        ll_area = (LinearLayout) findViewById(R.id.ll_area);
        findViewById(R.id.btn_back).setOnClickListener(this);
        selecte_city.setOnClickListener(this);
        mRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_hospital);
        // 下拉刷新（指拉到顶部时）和加载更多（指拉到底部时）
        mRefreshListView.setOnRefreshListener(mOnRefreshListener);
        mListView2 = mRefreshListView.getRefreshableView();
        // Pull-up loading starts on, and callBack switches off both pull directions once the
        // hospital reply succeeds.
        mRefreshListView.setPullLoadEnabled(true);
        mRefreshListView.setPullRefreshEnabled(false);
        mListView2.setSelector(android.R.color.transparent);
        // The type argument picks the branch in MainOnItemClick: 1 for the district list, 2 for
        // the hospital list.
        lv_areas.setOnItemClickListener(new MainOnItemClick(1));
        mListView2.setOnItemClickListener(new MainOnItemClick(2));
        areaAdapter = new AppointAreaAdapter(ActivityRegisterHospitalInCity.this,area_list);
        lv_areas.setAdapter(areaAdapter);
        title.setText("预约挂号");
        // Null when no city has been selected yet, which falls through to the default branch
        // below.
        location = LocationService.getLocationSelected();
        if (location != null) {
            selecte_city.setText(location.getCity());
            title.setText(location.getCity());
            getCityAreas(location.getCityCode());
            geAlltHospitalInCity(location.getCityCode());
        } else {
            // 未选择城市时使用默认城市
            location = new Location();
            location.setProvince("13");
            location.setCity("深圳");
            location.setCityCode("5");
            selecte_city.setText(location.getCity());
            getCityAreas(location.getCityCode());
            geAlltHospitalInCity(location.getCityCode());
            LogUtil.i("打印医院城市", "citycode:" + location.getCityCode().toString());
            LogUtil.i("打印医院城市", "location:" + location.toString());
        }
    }

        @Override
    protected void getNetData() {
        super.getNetData();
    }
    /**
     * 根据城市id获取该城市的所有区县
     */
    private void getCityAreas(String cityID) {

        // page and page_size are sent empty, and the city code is appended raw as parent_id, so a
        // code of "5" gives "...&parent_id=5".
        String url_area = BaseConstants.SERVER_URL + "api/CityExternal/GetAreaList?page=&page_size=&parent_id="+cityID;
        request(url_area, TAG_AREAS);
    }

    /**
     * Exceptions thrown while building or sending the request are printed and not rethrown.
     */
    private void request(String url, int tag) {
        try {
            new HttpUtil(this, this, tag).get(new RequestParams(url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        if (tag == TAG_AREAS) {
                // District replies are parsed with a plain Gson call, while hospital replies go
                // through Result.parseResult.
                Gson gson=new Gson();
                Result result =gson.fromJson(data,Result.class);
                LogUtil.i("==TAG", "onSuccess: "+result.getResultCode());
                // Districts are replaced for result code 0; null data leaves the list empty, so the
                // previous city's districts do not stay on screen.
                if(result.getResultCode()==0){
                List<CategoryList> temp = result.getData();
                LogUtil.i("==TAG", "list" + (temp == null ? 0 : temp.size()));
                area_list.clear();
                if (temp!=null){
                    area_list.addAll(temp);
                }
                    areaAdapter.notifyDataSetChanged();
                }else{
                    ShowToast.showToast("获取区县列表失败，请重试！");
                }
        } else if (tag == TAG_HOSPITALS) {
                // The progress dialog opened by geAlltHospitalInCity is closed before the result
                // code is checked, so it also closes on a failed result.
                DialogFactory.dismissDiolog();
               Result result= Result.parseResult(data);
                if(result.getResultCode()==0){
                List<CategoryList> temp = result.getData();
                    hospital_list_all.clear();
                    if (temp!=null){
                        hospital_list_all.addAll(temp);
                    }
                    // A new adapter over the full list replaces whatever adapter a district tap
                    // may have set, which removes any district filter.
                    mListView2.setAdapter(new RegistrationHosptalAdapter(context,hospital_list_all));
                    mRefreshListView.setPullLoadEnabled(false);
                    mRefreshListView.setPullRefreshEnabled(false);
                }else{
                    ShowToast.showToast("获取医院列表失败，请重试！");
                }
        } else if (tag == TAG_CITIES) {
                // A successful city reply is scanned for the first CITY_NAME that equals the
                // current city name exactly, and that entry's CITY_ID becomes the location's code.
                Gson gson=new Gson();
                Result result =gson.fromJson(data,Result.class);
                if(result.getResultCode()==0) {
                    List<CategoryList> cityList =result.getData();
                    if (!CommonUtils.isListEmpty(cityList)){
                        for(CategoryList categoryList:cityList){
                            if(categoryList.getCITY_NAME().equals(location.getCity())){
                               location.setCityCode(categoryList.getCITY_ID());
                                selecte_city.setText(location.getCity());
                                getCityAreas(location.getCityCode());
                                geAlltHospitalInCity(location.getCityCode());
                                // Returning after the first match stops the scan, so only one pair
                                // of district and hospital requests goes out. With no match,
                                // nothing is reloaded and the old lists stay on screen.
                                return;
                            }
                        }
                    }
                }else{
                    DialogFactory.dismissDiolog();
                    ShowToast.showToast("获取失败,请重试");
                }
        }
    }

    @Override
    public void callError(Throwable error, int tag) {
        // A failed district request is only logged, and the district list keeps its previous rows.
        if (tag == TAG_AREAS) {
                Log.e("","HttpException="+error);
        } else if (tag == TAG_HOSPITALS) {
                // The list is emptied and rebound so the previous city's hospitals are not shown,
                // and later district taps then find nothing to filter.
                hospital_list_all.clear();
                mListView2.setAdapter(new RegistrationHosptalAdapter(context,hospital_list_all));
                DialogFactory.dismissDiolog();
        } else {
                DialogFactory.dismissDiolog();
                ShowToast.showToast("获取失败,请重试");
        }
    }

    /**
     * 获取该城市下的所有医院
     *
     * @param city_ID
     */
    private void geAlltHospitalInCity(String city_ID) {
        // The dialog is closed in the TAG_HOSPITALS branches of callBack and callError.
        DialogFactory.showProgressDialog(this, "请稍后...", false);
        // Only page 1, with a page_size of 500, is ever requested here. The area and category
        // filters are left empty so that every hospital in the city comes back.
        String url_hospital=BaseConstants.SERVER_URL + "api/HospitalExternal/GetHospitalList?area_id=&cat_no=&city_id="+city_ID+"&page=1&page_size=500&uid=&unit_class=&unit_son=";
        request(url_hospital, TAG_HOSPITALS);
    }

    /**
     * 根据区县获取医院
     */
    private void getHostpitalByArea() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 下拉刷新和加载更多
     */
    private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            // A pull-down resets currentPage to 1, and a pull-up advances it by one.
            currentPage = 1;
            getHostpitalByArea();
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            currentPage++;
            getHostpitalByArea();
        }

    };

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_back) {
            finish();
        }
        if (viewId == R.id.btn_right) {
            // The picker is opened for a result, and onActivityResult checks the CHANGE_CITY
            // request code.
            startActivityForResult(new Intent(this, ActivitySelectedCity.class),ActivitySelectedCity.CHANGE_CITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the current city and lists as they were.
        if (resultCode == RESULT_OK && requestCode == ActivitySelectedCity.CHANGE_CITY) {// 选择城市，城市改变
            // The new city is read from LocationService rather than from the result Intent's
            // extras.
            location=LocationService.getLocationSelected();
            onLocationAchieved();

        }
    }
    /**
     * 选择城市后调用此方法,设置code
     */
    private void onLocationAchieved() {
        // The whole city list is requested with empty paging, and the TAG_CITIES branch of
        // callBack resolves the code by name.
        String url = BaseConstants.SERVER_URL + "api/CityExternal/GetCityList?page=&page_size=";
        request(url, TAG_CITIES);
    }


    private class MainOnItemClick implements AdapterView.OnItemClickListener {
        private int type;

        public MainOnItemClick(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            switch (type) {
                case 1://点击左边筛选主Item, 显示右边动态数据
                    // Keeps the hospitals whose AREA_ID equals the tapped district's. For example,
                    // if hospital_list_all holds 3 entries and 2 share that AREA_ID, the new
                    // adapter shows those 2.
                    String  tempCode= area_list.get(position).getAREA_ID();
                    List<CategoryList> hospital_list_area = new ArrayList<CategoryList>();
                            for(CategoryList item : hospital_list_all){
                                if(tempCode.equals(item.getAREA_ID())){
                                    hospital_list_area.add(item);
                                }
                            }
                    // Only the adapter is replaced and hospital_list_all is left as it was, so
                    // tapping another district still filters the full list.
                    mListView2.setAdapter(new RegistrationHosptalAdapter(context,hospital_list_area));
                    break;
                case 2:
                    // The item is read from the adapter currently bound, so a tap resolves
                    // correctly whether the full list or a district subset is shown.
                    Object object = parent.getAdapter().getItem(position);
                    CategoryList categoryList = (CategoryList) object;
                    Intent intent = new Intent(ActivityRegisterHospitalInCity.this,
                            ActivityRegisterDoctorInHospital.class);
                    Bundle bundle = new Bundle();
                    // The whole object is passed along with its individual fields as separate
                    // string extras.
                    bundle.putSerializable("hospital", categoryList);//传递整个对象
                    bundle.putString("gc_id", categoryList.AREA_ID);//分级子项代码
                    bundle.putString("UNIT_ID", categoryList.UNIT_ID);//医院Id
                    bundle.putString("UNIT_NAME", categoryList.UNIT_NAME);// 区县子项代码名称显示
                    bundle.putString("ADDRESS", categoryList.ADDRESS);//区县子项地址显示
                    bundle.putString("PHONE", categoryList.PHONE);// 联系电话号码
                    bundle.putString("UNIT_LEVEL", categoryList.UNIT_LEVEL);//医院级别
                    bundle.putString("UNIT_DETAIL", categoryList.UNIT_DETAIL);// 医院简介
                    bundle.putString("UNIT_SERVICE", categoryList.UNIT_SERVICE);// 医院服务
                    LogUtil.i("打印医院城市","160的AREA_ID:"+categoryList.AREA_ID);
                    LogUtil.i("打印医院城市","160的UNIT_ID:"+categoryList.UNIT_ID);
                    LogUtil.i("打印医院城市","160的UNIT_NAME:"+categoryList.UNIT_NAME);
                    LogUtil.i("打印医院城市","160的PHONE:"+categoryList.PHONE);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
            }
        }
    }
}
