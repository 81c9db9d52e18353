/*
 * Shows a city picker with a title bar, the device's current city, up to four recent choices,
 * eight fixed hot cities, and a full city list grouped by pinyin initial with a side letter bar
 * for jumping. The full list is read from a local database when it has rows; otherwise it is
 * fetched over HTTP and the result is saved to that database. Reading the database needs storage
 * permission, so loading may wait for the permission result. Every way of choosing a city stores
 * it with LocationService.setLocationSelected, posts a GetCityCallBack_Event on the EventBus,
 * prepends it to the recent list and finishes the host activity. The recent list is saved under
 * "citylist" in onDestroyView and read back, de-duplicated and trimmed, when the view is next
 * built.
 */
package com.alroto.bat.modules.consult.fragment;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.consult.Bean.CityBean;
import com.alroto.bat.modules.consult.events.GetCityCallBack_Event;
import com.alroto.bat.modules.registration.bean.CityResult;
import com.alroto.bat.modules.registration.bean.Location;
import com.alroto.bat.modules.registration.constant.Constant;
import com.alroto.bat.modules.registration.db.CityList160;
import com.alroto.bat.modules.registration.db.CityList160DBUtils;
import com.alroto.bat.modules.registration.service.LocationService;
import com.alroto.bat.modules.registration.utils.CharacterParser;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.PinyinComparator;
import com.alroto.bat.modules.registration.utils.ShowToast;
import com.alroto.bat.modules.registration.utils.Utils;
import com.alroto.bat.modules.registration.utils.ViewHolder;
import com.alroto.bat.modules.registration.view.SideView;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class LocationFragment extends BaseFragment implements View.OnClickListener, NetWorkCallBack {


    public static final int CHANGE_CITY = 257;
    /**
     * Tag handed to HttpUtil and passed back to callBack and callError. Those callbacks do not
     * check it, since the city list is the only request made here.
     */
    private static final int HTTP_GETCITY_TAG = 1;
    /**
     * Full city list that CityAdapter reads directly. It only ever holds copies built by
     * filledData and sorted with pinyinComparator, so every entry has sort letters that start with
     * A–Z or '#'.
     */
    private List<CityList160> mList = new ArrayList<CityList160>();
    /**
     * Recent choices, newest first. Selections are prepended with no limit here; de-duplication
     * and trimming happen only when getfromJson reads the saved list back.
     */
    private ArrayList<CityBean> mCityNameList = new ArrayList<CityBean>();

    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    @Bind(R.id.tv_current_city)
    TextView currentCity;

    @Bind(R.id.iv_refresh_location_city)
    ImageView iv_refresh;

    @Bind(R.id.lv_city_selected)
    ListView mListView;
    private CityAdapter cityAdapter;
    @Bind(R.id.sideView_findoc)
    SideView mSideView;

    @Bind(R.id.tv_position0)
    TextView mTv_Position0;
    @Bind(R.id.tv_position1)
    TextView mTv_Position1;
    @Bind(R.id.tv_position2)
    TextView mTv_Position2;
    @Bind(R.id.tv_position3)
    TextView mTv_Position3;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    private HttpUtil httpUtil;

    /**
     * Set only once storage read permission is held and null until then. getCity is called only
     * after this has been assigned.
     */
    private CityList160DBUtils cityListDBUtils;
    private FragmentActivity mActivity;
    /**
     * Created by getCity. It is closed on the database path there, or on the network path in
     * callBack or callError.
     */
    private Dialog mLoadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_findoc_location;
    }

    /**
     * findViewByID registers the location receiver and may start loading the city list.
     * initRecentlyCity must run before the visibility checks below, because they read the text it
     * sets.
     */
    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mActivity = getActivity();

        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText(getString(R.string.find_doctor_consult_loca));
        iv_titleBar_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Instrumentation's synchronous key methods may not be called from the main
                // thread. So the simulated BACK key press is sent from a new thread, where it acts
                // like a hardware back press.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation inst = new Instrumentation();
                        try {
                            inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                ).start();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        findViewByID();

        initRecentlyCity();


        //判断最近访问城市有无值
        if (TextUtils.isEmpty(mTv_Position0.getText())) {
            mTv_Position0.setVisibility(View.INVISIBLE);
        } else {
            mTv_Position0.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mTv_Position1.getText())) {
            mTv_Position1.setVisibility(View.INVISIBLE);
        } else {
            mTv_Position1.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mTv_Position2.getText())) {
            mTv_Position2.setVisibility(View.INVISIBLE);
        } else {
            mTv_Position2.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mTv_Position3.getText())) {
            mTv_Position3.setVisibility(View.INVISIBLE);
        } else {
            mTv_Position3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the four slots from the saved recent list. Slot n gets the name of entry n, or empty
     * text when the list is shorter or that name is empty; for example, a saved list of two cities
     * fills slots 0 and 1 and blanks 2 and 3. When nothing is stored, mCityNameList stays empty
     * and the slots keep their layout text.
     */
    private void initRecentlyCity() {
        ArrayList<CityBean> list = getfromJson();
        if (list != null) {
            mCityNameList = list;
        }
        location = LocationService.getLocationSelected();

        //判断最近访问城市有无值
        if (mCityNameList != null && !mCityNameList.isEmpty()) {
            if (mCityNameList.size() > 0 && !TextUtils.isEmpty(mCityNameList.get(0).getCityname())) {
                mTv_Position0.setText(mCityNameList.get(0).getCityname());
            } else {
                mTv_Position0.setText("");
            }
            if (mCityNameList.size() > 1 && !TextUtils.isEmpty(mCityNameList.get(1).getCityname())) {
                mTv_Position1.setText(mCityNameList.get(1).getCityname());
            } else {
                mTv_Position1.setText("");
            }
            if (mCityNameList.size() > 2 && !TextUtils.isEmpty(mCityNameList.get(2).getCityname())) {
                mTv_Position2.setText(mCityNameList.get(2).getCityname());
            } else {
                mTv_Position2.setText("");
            }
            if (mCityNameList.size() > 3 && !TextUtils.isEmpty(mCityNameList.get(3).getCityname())) {
                mTv_Position3.setText(mCityNameList.get(3).getCityname());
            } else {
                mTv_Position3.setText("");
            }
        }
    }

    /**
     * Serializes the given object to JSON with Gson and stores it under the "citylist" key,
     * overwriting any earlier value. onDestroyView calls it with the recent list.
     */
    public static void putJsonStringByEntity(Object the_entity) {
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(the_entity) : NBSGsonInstrumentation.toJson(gson, the_entity);
        SPUtils.putString("citylist", json);
    }

    /**
     * Returns null when nothing is stored or when parsing throws, since the exception is
     * swallowed; callers keep their own default in that case. Otherwise only the first entry for
     * each city name is kept, which with newest-first storage is the latest choice. If more than
     * four entries remain, the one at index 4 is removed. Example: stored [A, B, A, C, D, E]
     * de-duplicates to [A, B, C, D, E], then becomes [A, B, C, D].
     */
    public ArrayList getfromJson() {
        ArrayList<CityBean> list = null;
        String jsonString = SPUtils.getString("citylist", "");
        try {
            if (!TextUtils.isEmpty(jsonString)) {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<CityBean>>(){}.getType();
                list = (ArrayList<CityBean>) (!(gson instanceof Gson) ? gson.fromJson(jsonString, type) : NBSGsonInstrumentation.fromJson(gson, jsonString, type));
                Set<String> set=new HashSet<>();
                ArrayList<CityBean> testList=new ArrayList<CityBean>();
                for(int i=0;i<list.size();i++){
                    if(set.add(list.get(i).getCityname())){
                        testList.add(list.get(i));
                    }
                }
                list.clear();
                list=testList;
                if(list.size()>4){
                    list.remove(4);
                }
            }
        } catch (Exception e) {
        }
        return list;
    }



    /**
     * Asks for the location again, then spins the refresh icon three full turns (0 to 1080
     * degrees) around its centre over 2000 ms. The animation runs whether or not a location is
     * available yet.
     */
    @OnClick(R.id.iv_refresh_location_city)
    void refreshLocation() {
        getLocation();

        RotateAnimation rotate = new RotateAnimation(
                0, 360 * 3, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        iv_refresh.startAnimation(rotate);
    }


    /**
     * Registers the location receiver, which onDestroy unregisters. It also sets up the list and
     * side bar, and loads cities only when the permission check passes. Otherwise cityListDBUtils
     * stays null, getCity is skipped, and loading waits for onRequestPermissionsResult.
     */
    void findViewByID() {
        //注册广播接收器
        IntentFilter mFilter = new IntentFilter(LocationService.ACTION_LOCATION_GET);
        getActivity().registerReceiver(mBroadcastReceiver, mFilter);

        cityAdapter = new CityAdapter();
        mListView.setAdapter(cityAdapter);
        mListView.setOnItemClickListener(cityAdapter);

        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        if (Utils.checkReadStoragePermissions(context, this)) {
            cityListDBUtils = new CityList160DBUtils(context);
        }

        // A letter tapped on the side bar scrolls the list to the first city whose sort letters
        // begin with it. A result of -1 means no city starts with that letter, and the list is
        // left where it is.
        mSideView.setOnSelectListener(new SideView.OnSelectListener() {

            @Override
            public void onSelect(String letter) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });

        if (cityListDBUtils != null) {
            getCity();
        }
    }

    /**
     * Only the first grant result is checked. When it is granted, the database helper is created
     * and the cities load. When it is denied, a toast asks for storage access and the host
     * activity is closed.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cityListDBUtils = new CityList160DBUtils(context);
            getCity();
        } else {
            ShowToast.showToast("请先允许程序访问储存空间");
            mActivity.finish();
        }
    }

    /*
    * 获取定位
    * */
    private void getLocation() {
        // Shows the cached city if LocationService has one. Otherwise it starts the service and
        // leaves the label unchanged, and mBroadcastReceiver calls this method again once a
        // location is broadcast.
        Location loc = LocationService.getLocation();
        if (loc == null) {
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
        } else {
            currentCity.setText(loc.getCity());
        }
    }

    //点击热门城市名
    @OnClick(R.id.tv_beij)
    void clickBeij() {
        // Each hot-city handler reuses mLoc with a fixed name and numeric code, marks it selected,
        // prepends it to the recent list and posts the same code as an integer. It then closes the
        // activity; the prepended entry is saved when onDestroyView runs.
        mLoc.setCity("北京");
        mLoc.setCityCode("2912");
        mCityBean = new CityBean("2912", "北京");
        LocationService.setLocationSelected(mLoc);
        mCityNameList.add(0, mCityBean);
        EventBus.getDefault().post(new GetCityCallBack_Event(2912));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_shangh)
    void clickShang() {
        // Same steps as clickBeij. Prepending before setLocationSelected makes no difference,
        // because neither step reads the other's result.
        mLoc.setCity("上海");
        mLoc.setCityCode("3306");
        mCityBean = new CityBean("3306", "上海");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(3306));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_guangz)
    void clickGuangz() {
        mLoc.setCity("广州");
        mLoc.setCityCode("2918");
        mCityBean = new CityBean("2918", "广州");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(2918));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_shenz)
    void clickShenz() {
        mLoc.setCity("深圳");
        mLoc.setCityCode("5");
        mCityBean = new CityBean("5", "深圳");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(5));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_hangz)
    void clickHangz() {
        mLoc.setCity("杭州");
        mLoc.setCityCode("3024");
        mCityBean = new CityBean("3024", "杭州");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(3024));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_nanj)
    void clickNanj() {
        mLoc.setCity("南京");
        mLoc.setCityCode("3073");
        mCityBean = new CityBean("3073", "南京");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(3073));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_wuh)
    void clickWuh() {
        mLoc.setCity("武汉");
        mLoc.setCityCode("3276");
        mCityBean = new CityBean("3276", "武汉");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(3276));
        mActivity.finish();
    }

    //点击热门城市名
    @OnClick(R.id.tv_chengd)
    void clickChengd() {
        mLoc.setCity("成都");
        mLoc.setCityCode("3103");
        mCityBean = new CityBean("3103", "成都");
        mCityNameList.add(0, mCityBean);
        LocationService.setLocationSelected(mLoc);
        EventBus.getDefault().post(new GetCityCallBack_Event(3103));
        mActivity.finish();
    }

    /**
     * Shared by the hot-city and recent-city handlers. Each one sets both name and code before
     * passing it on, so nothing carries over from an earlier selection.
     */
    private Location mLoc = new Location();

    /*
    * 点击最近访问城市名字
    * */
    @OnClick(R.id.tv_position0)
    void checkRecently0() {

        // Non-empty text means initRecentlyCity filled this slot, which it does only when the list
        // has an entry at this index, so get(0) is in range. The id must be a decimal integer, or
        // Integer.valueOf throws. The fresh copy prepended here makes getfromJson later drop the
        // older entry with the same name.
        if (!TextUtils.isEmpty(mTv_Position0.getText())) {
            String name = mCityNameList.get(0).getCityname();
            String id = mCityNameList.get(0).getCityid();
            mLoc.setCity(name);
            mLoc.setCityCode(id);
            LocationService.setLocationSelected(mLoc);
            EventBus.getDefault().post(new GetCityCallBack_Event(Integer.valueOf(id)));
            mCityBean = new CityBean(id, name);
            mCityNameList.add(0, mCityBean);
            mActivity.finish();
        }

    }

    @OnClick(R.id.tv_position1)
    void checkRecently1() {
        // Same as checkRecently0, using index 1; the text check again guarantees the entry exists.
        if (!TextUtils.isEmpty(mTv_Position1.getText())) {
            String name = mCityNameList.get(1).getCityname();
            String id = mCityNameList.get(1).getCityid();
            mLoc.setCity(name);
            mLoc.setCityCode(id);
            LocationService.setLocationSelected(mLoc);
            EventBus.getDefault().post(new GetCityCallBack_Event(Integer.valueOf(id)));
            mCityBean = new CityBean(id, name);
            mCityNameList.add(0, mCityBean);
            mActivity.finish();
        }
    }

    @OnClick(R.id.tv_position2)
    void checkRecently2() {
        // Same as checkRecently0, using index 2.
        if (!TextUtils.isEmpty(mTv_Position2.getText())) {
            String name = mCityNameList.get(2).getCityname();
            String id = mCityNameList.get(2).getCityid();
            mLoc.setCity(name);
            mLoc.setCityCode(id);
            LocationService.setLocationSelected(mLoc);
            EventBus.getDefault().post(new GetCityCallBack_Event(Integer.valueOf(id)));
            mCityBean = new CityBean(id, name);
            mCityNameList.add(0, mCityBean);
            mActivity.finish();
        }
    }

    @OnClick(R.id.tv_position3)
    void checkRecently3() {
        // Same as checkRecently0, using index 3.
        if (!TextUtils.isEmpty(mTv_Position3.getText())) {
            String name = mCityNameList.get(3).getCityname();
            String id = mCityNameList.get(3).getCityid();
            mLoc.setCity(name);
            mLoc.setCityCode(id);
            LocationService.setLocationSelected(mLoc);
            EventBus.getDefault().post(new GetCityCallBack_Event(Integer.valueOf(id)));
            mCityBean = new CityBean(id, name);
            mCityNameList.add(0, mCityBean);
            mActivity.finish();
        }
    }


    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @OnClick(R.id.tv_current_city)
    void refreshCity() {
        onCurrentCityClick();
    }

    /**
     * Commits the located city by looking its name up in the city database to get its code. A miss
     * shows a failure toast and keeps the screen open. Unlike the other selections, the event is
     * posted without a code. With no location yet, the service is started and the label shows a
     * wait message, which getLocation replaces once the receiver fires.
     */
    public void onCurrentCityClick() {
        Location loc = LocationService.getLocation();
        if (loc != null) {
            Intent intent = new Intent();
            CityList160 CityList160 = cityListDBUtils.findFirstEntity(loc.getCity());
            if (CityList160 == null) {
                ShowToast.showToast("获取失败,请重试");
                return;
            }
            loc.setCityCode(CityList160.getCityID());
            LocationService.setLocationSelected(loc);
            EventBus.getDefault().post(new GetCityCallBack_Event());
            CityBean cityBean=new CityBean(CityList160.getCityID(),CityList160.getCityName());
            mCityNameList.add(0,cityBean);

            mActivity.finish();
        } else {
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
            currentCity.setText("正在定位，请稍后再试...");
        }
    }

    /**
     * Serves mList to the list view and handles row taps. Section numbers are the char values of
     * the first sort letter, so 'B' is section 66 and '#' is 35.
     */
    @NBSInstrumented
    private class CityAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_hospital_1, null);
            }
            TextView tv_name = (TextView) ViewHolder.getView(convertView, R.id.tv_city_name);
            TextView tv_label = (TextView) ViewHolder.getView(convertView, R.id.tv_label);
            // A header label is shown only on the first row of each letter group. Example: if rows
            // 3 and 4 both start with 'C', row 3 shows "C" and row 4 hides its label.
            int section = getSectionForPosition(position);

            if (position == getPositionForSection(section)) {
                tv_label.setVisibility(View.VISIBLE);
                String label = mList.get(position).getSortLetters().substring(0, 1);
                tv_label.setText(label);
            } else {
                tv_label.setVisibility(View.GONE);
            }
            tv_name.setText(mList.get(position).getCityName() + "");
            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母的Char ascii值
         */
        public int getSectionForPosition(int position) {
            // No upper-casing is done here, unlike getPositionForSection. filledData already
            // stores upper-case letters or "#", so the two methods agree.
            return mList.get(position).getSortLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Scans from the top, so the cost grows with the list. It returns -1 when no entry
            // matches, which the side bar listener treats as "do not scroll".
            for (int i = 0; i < getCount(); i++) {
                String sortStr = mList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this);
            // The tapped position is also written under "city_poi". A new Location is built rather
            // than reusing mLoc. The city id must parse as an integer for the posted event.
            if (mList.size() > 0 && mList.get(position).getCityName() != null) {
                SPUtils.putInt("city_poi", position);

                String city = mList.get(position).getCityName() + "";
                Location loc = new Location();
                loc.setCity(city);
                loc.setCityCode(mList.get(position).getCityID());
                CityBean cityBean=new CityBean(mList.get(position).getCityID(),city);
                mCityNameList.add(0,cityBean);
                LocationService.setLocationSelected(loc);
                EventBus.getDefault().post(new GetCityCallBack_Event(Integer.valueOf(mList.get(position).getCityID())));
                mActivity.finish();
            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<CityList160> filledData(List<CityList160> date) {
        // Builds new entries instead of changing the ones passed in, so the source list keeps no
        // sort letters. Sort letters are the whole pinyin in upper case when it starts with a
        // letter, and "#" otherwise. Example: pinyin "abc" gives "ABC", while "1abc" gives "#".
        List<CityList160> mSortList = new ArrayList<CityList160>();
        for (int i = 0; i < date.size(); i++) {
            CityList160 sortModel = new CityList160();
            sortModel.setCityName(date.get(i).getCityName());
            sortModel.setCityID(date.get(i).getCityID());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getCityName());
            //正则表达式，判断首字母是否是英文字母
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(pinyin.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    private void getCity() {
        // The dialog is created before the branch. On the network path it stays open until
        // callBack or callError closes it.
        mLoadingDialog = DialogUtils.createLoadingDialog(context);
        List<CityList160> cityList = (List<CityList160>) cityListDBUtils.findAll();
        if (cityList == null || cityList.size() <= 0) {
            String url = Constant.BASE_URL + "api/CityExternal/GetCityList?=&page_size=";
            httpUtil = new HttpUtil(context, this, HTTP_GETCITY_TAG);
            try {
                httpUtil.get(new RequestParams(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // mList is refilled in place because the adapter reads it directly.
            // notifyDataSetChanged then redraws the rows.
            mList.clear();
            mList.addAll(filledData(cityList));
            // 根据a-z进行排序源数据
            Collections.sort(mList, pinyinComparator);
            cityAdapter.notifyDataSetChanged();
            DialogUtils.closeDialog(mLoadingDialog);
            getLocation();
        }
    }

    /**
     * getLocation is called only when the broadcast carries a Location under
     * LocationService.LOCATION. A broadcast with no extras means locating failed, so a toast is
     * shown. A bundle without a Location does nothing.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle mBundle = intent.getExtras();
            if (mBundle != null) {
                Location loc = (Location) mBundle.getSerializable(LocationService.LOCATION);
                if (loc != null) {
                    getLocation();
                }
            } else {//如果mBundle为空的话说明并未定位成功
                ShowToast.showToast("无法获取您的位置请重试");
            }
        }

    };
    private CityBean mCityBean;
    private Location location;

    @Override
    public void onDestroy() {
        // Undoes the registration made in findViewByID. This runs after onDestroyView, which has
        // already saved the recent list.
        getActivity().unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /**
     * Parses the response as a CityResult. Code 0 with a non-empty list refills mList, saves the
     * raw list to the database so later visits load locally, and refreshes the current city. Code
     * 0 with an empty list changes nothing, and any other code shows a failure toast. The dialog
     * is closed on every path that returns normally.
     */
    @Override
    public void callBack(String result, int tag) {
        Gson gson = new Gson();
        CityResult cityResult = !(gson instanceof Gson) ? gson.fromJson(result, CityResult.class) : NBSGsonInstrumentation.fromJson(gson, result, CityResult.class);
        if (cityResult.getResultCode() == 0) {
            List<CityList160> list = cityResult.getData();
            if (!CommonUtils.isListEmpty(list)) {
                mList.clear();
                mList.addAll(filledData(list));
                // 根据a-z进行排序源数据
                Collections.sort(mList, pinyinComparator);
                cityAdapter.notifyDataSetChanged();
                cityListDBUtils.saveAll(list);
                getLocation();
            }
        } else {
            ShowToast.showToast("获取失败,请重试");
        }
        DialogUtils.closeDialog(mLoadingDialog);
    }

    @Override
    public void callError(Throwable ex, int tag) {
        // A network failure closes the loading dialog and leaves the list as it was.
        DialogUtils.closeDialog(mLoadingDialog);
        ShowToast.showToast("获取失败,请重试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saving here captures every selection, because each handler prepends to mCityNameList
        // just before finishing the activity, which destroys this view.
        putJsonStringByEntity(mCityNameList);
    }

}
