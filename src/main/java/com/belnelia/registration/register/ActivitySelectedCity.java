/*
 * Lets the user pick a city as a province and then a city, or take the device's located city. The
 * left list holds a fixed province list, and the right list holds the selected province's cities,
 * fetched through HospitalDaoNet and cached in a shared map keyed by province id. Choosing a city
 * builds a Location, stores it through LocationService.setLocationSelected, returns it as
 * RESULT_OK and closes the screen. The current-city label starts LocationService when there is no
 * fix yet and is updated by a broadcast receiver registered at setup and unregistered in
 * onDestroy.
 */
package com.belnelia.registration.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnelia.registration.MyApplication;
import com.belnelia.registration.R;
import com.belnelia.registration.base.UserBaseActivity;
import com.belnelia.registration.bean.Location;
import com.belnelia.registration.bean.Province;
import com.belnelia.registration.bean.SharedPreferencesData;
import com.belnelia.registration.net.HospitalDaoNet;
import com.belnelia.registration.net.HttpReturnImp;
import com.belnelia.registration.net.NetError;
import com.belnelia.registration.service.LocationService;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.ShowToast;
import com.belnelia.registration.utils.StringUtil;
import com.belnelia.registration.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择城市
 */
public class ActivitySelectedCity extends UserBaseActivity implements View.OnClickListener {
    /**
     * Request code that the caller passes to startActivityForResult and checks when this screen
     * returns.
     */
    public static final int CHANGE_CITY = 0x101;
    private TextView currentCity;
    private ListView mListView1, mListView2;
    private Adapter1 adapter1;
    private Adapter2 adapter2;
    /**
     * Province rows for the left list.
     */
    private List<Province> mList1 = Province.getAllProvience();
    /**
     * City rows for the right list, each a Map whose "CITYNAME" entry is displayed and returned.
     */
    private List<Map> mList2 = new ArrayList<>();
    private LinearLayout ll_city;
    /**
     * Starts at the first province so the first getCityByProvience call loads its cities, which
     * requires getAllProvience to return at least one entry.
     */
    private String provienceId = mList1.get(0).getProvienceId();

    private ImageLoader loader = ImageLoader.getInstance();

    private SharedPreferencesData data = SharedPreferencesData.getInstance();

    /**
     * Cities per province id, taken from MyApplication. getCityByProvience reads it before going
     * to the network and fills it after a successful reply.
     */
    private HashMap<String, List<Map>> cityCache = MyApplication.getCityCache();

    @Override
    protected void findViewByID() {
        setContentView(R.layout.activity_choose_city_activity);
        currentCity = (TextView) findViewById(R.id.current_city);
        mListView1 = (ListView) findViewById(R.id.lv_city_1);
        mListView2 = (ListView) findViewById(R.id.lv_city_2);
        ll_city = (LinearLayout) findViewById(R.id.ll_city);

        findViewById(R.id.btn_back).setOnClickListener(this);
        currentCity.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_titleBar_title)).setText("选择城市");

        IntentFilter mFilter = new IntentFilter(LocationService.ACTION_LOCATION_GET);


        // Listens for LocationService's location broadcast, and onDestroy removes this
        // registration.
        registerReceiver(mBroadcastReceiver, mFilter);
        adapter1 = new Adapter1();
        mListView1.setAdapter(adapter1);
        mListView1.setOnItemClickListener(adapter1);

        adapter2 = new Adapter2();
        mListView2.setAdapter(adapter2);
        mListView2.setOnItemClickListener(adapter2);
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        getCityByProvience();
        getLocation();
    }

    /**
     * Shows the located city if LocationService already has one. Otherwise it starts the service,
     * and the receiver below calls this method again once a location arrives.
     */
    private void getLocation() {
        Location loc = LocationService.getLocation();//尚未定位时启动定位服务
        if (loc == null) {
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
        } else {
            currentCity.setText("当前定位城市: " + loc.getCity());//设置当前定位城市
        }
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle mBundle = intent.getExtras();
            // A missing bundle shows a toast, while a bundle without a Location is ignored
            // silently.
            if (mBundle != null) {
                Location loc = (Location) mBundle.getSerializable(LocationService.LOCATION);//更新定位城市
                if (loc != null) {
                    getLocation();
                }
            } else {
                ShowToast.showToast("无法获取您的位置请重试");
            }
        }
    };
    /**
     * 主项列表的数据_适配器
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
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivitySelectedCity.this).inflate(
                        R.layout.item_hospital_1, null);
            }
            TextView tv = (TextView) ViewHolder.getView(convertView, R.id.tv);

            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing.
            tv.setText("" + mList1.get(position).getName());
            return convertView;
        }

        /*
         * 当Item的数据点击_回调
         *
         * @param parent	ListView 控件
         *
         * @param view	Item 控件
         *
         * @param position	Item 下标
         *
         * @param id	Item 的 Id
         *
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The tapped province's id replaces provienceId, and cities are loaded only when
            // StringUtil.isStrNull(provienceId) returns true.
            if (mList1.size() > 0) {
                provienceId = ""
                        + mList1.get(position).getProvienceId();

                if (StringUtil.isStrNull(provienceId)) {
                    getCityByProvience();
                }
            }
        }
    }


    /**
     * 二级目录_适配器
     */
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

        /**
         * 刷新数据_后调notifyDataSetChanged()
         *
         * @param mList
         */
        public void refresh(List<Map> mList) {
            // The rows are copied into mList2 instead of keeping the cached list, so a later clear
            // here does not empty a cityCache entry.
            mList2.clear();
            mList2.addAll(mList);
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ActivitySelectedCity.this).inflate(
                        R.layout.item_hospital_1, null);
            }
            TextView tv = (TextView) ViewHolder.getView(convertView, R.id.tv);
            tv.setText("" + mList2.get(position).get("CITYNAME"));
            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows without a "CITYNAME" value are ignored, and tapping them leaves the screen
            // open.
            if (mList2.size() > 0 && mList2.get(position).get("CITYNAME") != null) {
                String cityName="" + mList2.get(position).get("CITYNAME");
                // The returned Location holds only the province id and city name, with no city
                // code set here.
                Location loc = new Location();
                loc.setProvince(provienceId);
                loc.setCity(cityName);
                Intent intent = new Intent();
                intent.putExtra("location", loc);//传递整个对象
                // The choice is both returned in the result Intent and stored as the selected
                // location before the screen closes.
                setResult(RESULT_OK, intent);
                LocationService.setLocationSelected(loc);
                finish();
            }
        }
    }
    /**
     * 更改所在城市, 定位城市也可自动更改
     */
    public void onCurrentCityClick() {
        // Uses the located city directly if a fix exists. Otherwise it restarts LocationService
        // and shows a waiting message until the broadcast arrives.
        Location loc = LocationService.getLocation();
        if (loc != null) {//已经定位成功，可以使用
            Intent intent = new Intent();
            intent.putExtra("location", loc);//传递整个对象
            setResult(RESULT_OK, intent);
            LocationService.setLocationSelected(loc);
            finish();
        } else {
            ShowToast.showToast("正在定位，请稍后再试...");
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
            currentCity.setText("当前定位城市: 正在定位，请稍后再试...");//设置当前定位城市
        }
    }
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_back) {
            finish();
        }
        if (viewId == R.id.current_city) {
        }
    }

    /**
     * 获取某省所有城市
     */
    private void getCityByProvience() {
        // A province present in the cache with a null list still falls through to the network
        // request.
        if (cityCache.containsKey(provienceId)) {//有缓存读取缓存

            List<Map> map = cityCache.get(provienceId);
            if (map!=null) {
                adapter2.refresh(map);
                return;
            }
        }

        DialogFactory.showProgressDialog(this, "请稍后...", false);

        HospitalDaoNet.getCityList(provienceId, new HttpReturnImp() {
            @Override
            public <T> void HttpResult(T object) {
                // A List reply is shown, cached under provienceId and displayed, and a NetError
                // reply shows a toast. The progress dialog is dismissed in both cases.
                if (object instanceof List) {

                    @SuppressWarnings("unchecked")
                    List<Map> map = (List<Map>) object;

                    ll_city.setVisibility(View.VISIBLE);
                    DialogFactory.dismissDiolog();//取消缓冲中条.
                    cityCache.put(provienceId, map);
                    adapter2.refresh(map);

                } else if (object instanceof NetError) {
                    DialogFactory.dismissDiolog();//取消缓冲中条.
                    showLongToast("获取失败,请重试");
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Paired with the registerReceiver call in findViewByID.
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }
}
