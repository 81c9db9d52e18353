/*
 * Lets the user pick a city from a letter-indexed list or take the located city, and returns the
 * choice as a "location" extra with RESULT_OK while also passing it to
 * LocationService.setLocationSelected. City rows are read from a local database on a worker
 * thread, sorted by pinyin and posted to the main-thread handler. If the database yields nothing,
 * the handler requests the list over HTTP, and callBack fills the list and saves the rows to the
 * database. Both paths end in getLocation, which labels the current city and closes the loading
 * dialog; a location broadcast runs it again once the service has a fix. The database helper
 * exists only after read-storage permission, so getCity is started from getNetData or from the
 * permission callback.
 */
package com.alroto.bat.modules.registration.register;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.permission.PermissionHelp;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.modules.registration.base.UserBaseActivity;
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
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class ActivitySelectedCity extends UserBaseActivity implements View.OnClickListener, NetWorkCallBack,
        TraceFieldInterface {

    /**
     * Passed to HttpUtil and handed back as the tag in callBack, which uses it to route the
     * city-list response.
     */
    private static final int HTTP_GETCITY_TAG = 2;
    public static final int CHANGE_CITY = 0x101;
    private TextView currentCity;
    private ListView mListView;//已开通城市

    /**
     * Sorted rows behind the adapter; indexes into it are what gets stored under "city_poi" and
     * read back in getLocation and onCurrentCityClick.
     */
    private List<CityList160> mList = new ArrayList<>();
    private Dialog mLoadingDialog;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * Raw database rows written by the worker thread in getCity; the handler checks this field,
     * not the message, to choose between showing the rows and fetching over HTTP.
     */
    private List<CityList160> cityList;
    private CityList160DBUtils cityListDBUtils;
    private CityAdapter cityAdapter;
    /**
     * Registered in findViewByID and unregistered in onDestroy; a broadcast carrying a Location
     * re-runs getLocation, while a broadcast with no extras only shows a retry toast.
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
            } else {
                ShowToast.showToast("无法获取您的位置请重试");
            }
        }
    };
    private HttpUtil httpUtil;
    private SideView mSideView;

    @Override
    protected void findViewByID() {
        setContentView(R.layout.activity_choose_city_activity);
        currentCity = (TextView) findViewById(R.id.current_city);
        mListView = (ListView) findViewById(R.id.lv_city_selected);
        mSideView = (SideView) findViewById(R.id.sideView);
        findViewById(R.id.btn_back).setOnClickListener(this);
        currentCity.setOnClickListener(this);

        ((TextView) findViewById(R.id.tv_titleBar_title)).setText("选择城市");

        IntentFilter mFilter = new IntentFilter(LocationService.ACTION_LOCATION_GET);
        registerReceiver(mBroadcastReceiver, mFilter);


        // The adapter is also the item click listener, so a tap resolves against the same mList
        // the rows were drawn from.
        cityAdapter = new CityAdapter();
        mListView.setAdapter(cityAdapter);
        mListView.setOnItemClickListener(cityAdapter);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();

        // When the permission check fails the helper stays null, and the list is loaded later from
        // onRequestPermissionsResult instead of getNetData.
        if (Utils.checkReadStoragePermissions(context, this)) {
            cityListDBUtils = new CityList160DBUtils(context);
        }


        mSideView.setOnSelectListener(new SideView.OnSelectListener() {
            @Override
            public void onSelect(String letter) {
                //该字母首次出现的位置
                int position = cityAdapter.getPositionForSection(letter.charAt(0));
                // -1 means no row's sort letter starts with the tapped letter, so the list is left
                // where it is.
                if (position != -1) {
                    mListView.setSelection(position);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelp.getInstance().handlePermissionCallback(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial closes the screen because no list can be read
        // without the database helper.
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            cityListDBUtils = new CityList160DBUtils(context);
            getCity();
        } else {
            ShowToast.showToast("请您允许程序获得权限");
            finish();
        }
    }

    @Override
    protected void getNetData() {
        super.getNetData();
        // Without the DB helper (permission not yet granted) the list is read once it is granted.
        if (cityListDBUtils != null) {
            getCity();
        }


    }

    private void getLocation() {
        BATApplication.getInstance().location(this);
        Location loc = LocationService.getLocation();
        // With no fix yet the service is started, and its broadcast brings control back here
        // through mBroadcastReceiver.
        if (loc == null) {
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
        } else {
            //判断sharePreference里面是否有存储的用户选择的城市的poi信息
            //设置当前定位城市默认显示
            int cityPoi = SPUtils.getIntWithDef("city_poi");
            // -1 is treated as no saved choice; the size check also covers a saved index from a
            // longer list than the one now loaded, such as saved index 40 with 30 rows, which
            // falls back to the located city name.
            if (cityPoi != -1 && cityPoi < mList.size()) {
                // mList is filled by the handler or the network callback. A location broadcast
                // that arrives before then shows the located city until the list is loaded.
                String cityName = "" + mList.get(cityPoi).getCityName();
                currentCity.setText("当前定位城市: " + cityName);
            } else {
                currentCity.setText("当前定位城市: " + loc.getCity());

            }
        }
        // Runs on every path, so both the database and the network load close the loading dialog
        // here.
        DialogUtils.closeDialog(mLoadingDialog);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        int id = v.getId();
        // Two separate ifs rather than else-if; a view has one id, so at most one branch runs.
        if (id == R.id.btn_back) {
            finish();
        }
        if (id == R.id.current_city) {
            onCurrentCityClick();
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * With a fix, the city name is looked up in the database to swap the GPS city code for the
     * database CityID, then a saved list choice, if in range, overrides the located city; without
     * a fix the service is started and the label asks the user to retry.
     */
    public void onCurrentCityClick() {
        Location loc = LocationService.getLocation();
        if (loc != null) {
            Intent intent = new Intent();
            CityList160 firstEntity = cityListDBUtils.findFirstEntity(loc.getCity());
            //在GPS定位上将得到的CityCode改为我们数据库中的CityID
            loc.setCityCode(firstEntity.getCityID());
            //判断用户是否选择了城市
            int cityPoi = SPUtils.getIntWithDef("city_poi");
            if (cityPoi != -1 && cityPoi < mList.size()) {
                //如果用户选择了非当前定位城市，人为的改变当前定位城市为用户选择城市
                String cityName = "" + mList.get(cityPoi).getCityName();
                Location location = new Location();
                location.setCity(cityName);
                location.setCityCode(mList.get(cityPoi).getCityID());
                intent.putExtra("location", location);
                LocationService.setLocationSelected(location);
            } else {
                LocationService.setLocationSelected(loc);
                intent.putExtra("location", loc);
            }
            setResult(RESULT_OK, intent);
            finish();
        } else {
            Intent mIntent = new Intent(context, LocationService.class);
            context.startService(mIntent);
            currentCity.setText("正在定位，请稍后再试...");
        }
    }

    /**
     * 为ListView填充数据
     */
    private List<CityList160> filledData(List<CityList160> date) {
        // Builds new CityList160 objects holding only name and ID, so the source rows are not
        // changed and sortLetters is set only on the copies.
        List<CityList160> mSortList = new ArrayList<>();

        for (int i = 0; i < date.size(); i++) {
            CityList160 sortModel = new CityList160();
            sortModel.setCityName(date.get(i).getCityName());
            sortModel.setCityID(date.get(i).getCityID());
            //汉字转换成拼音
            String pinyin = characterParser.getSelling(date.get(i).getCityName());
            // Only the first pinyin character decides the group: "beijing" gives "B" and stores
            // "BEIJING" as sort letters, while a name whose pinyin starts with a digit or symbol
            // is stored as "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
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
        // The dialog is closed later by getLocation, callError or an empty network result.
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //从数据库中拿数据
                cityList = (List<CityList160>) cityListDBUtils.findAll();

                List<CityList160> sortList = null;
                if (cityList != null && cityList.size() > 0) {
                    sortList = filledData(cityList);
                    Collections.sort(sortList, pinyinComparator);
                }
                // The message goes to mHandler, whose thread is the one that constructed this
                // activity, so the adapter is updated there; the what value 101 is not read by
                // handleMessage.
                mHandler.obtainMessage(101, sortList).sendToTarget();
            }
        }).start();
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (cityList != null && cityList.size() > 0) {
                mList.clear();
                // msg.obj is the sorted list from getCity, non-null here because cityList was
                // non-empty when it was built.
                mList.addAll((List<CityList160>) msg.obj);
                cityAdapter.notifyDataSetChanged();
                getLocation();
            } else {
                //从网络上获取数据
                String url = Constant.BASE_URL + "api/CityExternal/GetCityList?pageIndex=&pageSize=";
                httpUtil = new HttpUtil(context, ActivitySelectedCity.this, HTTP_GETCITY_TAG);
                try {
                    httpUtil.get(new RequestParams(url));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };


    @Override
    protected void onDestroy() {
        unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void callBack(String data, int tag) {
        switch (tag) {
            case HTTP_GETCITY_TAG:
                Gson gson = new Gson();
                // gson was just constructed, so the instanceof test holds and parsing goes through
                // the instrumentation wrapper's fromJson.
                CityResult result = !(gson instanceof Gson) ? gson.fromJson(data, CityResult.class)
                        : NBSGsonInstrumentation.fromJson(gson, data, CityResult.class);
                if (result.getResultCode() == 0) {
                    // This local shadows the cityList field, so the handler's field check is not
                    // changed by network results.
                    List<CityList160> cityList = result.getData();
                    if (!CommonUtils.isListEmpty(cityList)) {
                        mList.clear();
                        // filledData copies and tags each row, then the sort groups rows by first
                        // letter, which getView and getPositionForSection need.
                        mList.addAll(filledData(cityList));
                        Collections.sort(mList, pinyinComparator);
                        cityAdapter.notifyDataSetChanged();
                        // The unsorted server rows are saved so the next getCity finds them in the
                        // database and skips the request.
                        cityListDBUtils.saveAll(cityList);
                        getLocation();
                    } else {
                        DialogUtils.closeDialog(mLoadingDialog);
                        ShowToast.showToast("获取失败,请重试");
                    }
                } else {
                    ShowToast.showToast("获取失败,请重试");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {

        // Any request failure closes the dialog and shows a retry toast; the tag is not checked.
        DialogUtils.closeDialog(mLoadingDialog);
        ShowToast.showToast("获取失败,请重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results of special-permission screens to PermissionHelp.
        PermissionHelp.getInstance().handleSpecialPermissionCallback(this, requestCode, resultCode, data);
    }

    /**
     * This and the following lifecycle overrides only add tracing hooks around the superclass
     * calls.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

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
                convertView = LayoutInflater.from(ActivitySelectedCity.this).inflate(R.layout.item_hospital_1, null);
            }
            TextView tv_name = (TextView) ViewHolder.getView(convertView, R.id.tv_city_name);
            TextView tv_label = (TextView) ViewHolder.getView(convertView, R.id.tv_label);
            //根据position获取首字母作为目录catalog
            int section = getSectionForPosition(position);
            //判断当该字母是当前组的第一个位置就显示字母以表示下面的数据是根据该字母排序的
            if (position == getPositionForSection(section)) {
                tv_label.setVisibility(View.VISIBLE);

                //提取字母
                String label = mList.get(position).getSortLetters().substring(0, 1);
                tv_label.setText(label);
            } else {
                tv_label.setVisibility(View.GONE);
            }

            tv_name.setText("" + mList.get(position).getCityName());
            return convertView;
        }

        /**
         * 根据ListView的当前位置获取分类的首字母
         */
        public int getSectionForPosition(int position) {
            // Returns the char code of the first sort letter, '#' for names outside A to Z.
            return mList.get(position).getSortLetters().charAt(0);
        }

        /**
         * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
         */
        public int getPositionForSection(int section) {
            // Linear scan from the top, returning the first row whose upper-cased first sort
            // letter equals the given char code; the side view's letter tap and getView both use
            // it.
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
        public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
            NBSEventTraceEngine.onItemClickEnter(itemView, position, this);
            // The name check guards the "" + name concatenation from producing the text "null" as
            // a city.
            if (mList.size() > 0 && mList.get(position).getCityName() != null) {

                // Stores the row index, not the city ID, so it points at the same city later only
                // while the sorted list keeps the same order and length.
                SPUtils.putInt("city_poi", position);

                String cityName = "" + mList.get(position).getCityName();
                Location loc = new Location();
                loc.setCity(cityName);
                loc.setCityCode(mList.get(position).getCityID());
                Intent intent = new Intent();
                intent.putExtra("location", loc);
                //设置返回Intent的状态码
                setResult(RESULT_OK, intent);
                // The choice goes both into the result intent and into
                // LocationService.setLocationSelected, so callers can read it from either place.
                LocationService.setLocationSelected(loc);
                finish();

            }
            NBSEventTraceEngine.onItemClickExit();
        }
    }
}
