/*
 * Runs a Baidu LocationClient as a started service that asks for high-accuracy fixes with address
 * data. It keeps the latest parsed result in static fields that any code in the process can read,
 * and it broadcasts each result to the app's own package. onCreate builds the client options and
 * starts the client. The inner listener turns each BDLocation into a Location bean, or into null
 * when the fix or its city or province is missing, and sends ACTION_LOCATION_GET with that value
 * under LOCATION. A non-null callback also stops the service, and onDestroy then stops the client.
 */
package com.alroto.bat.modules.registration.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alroto.bat.modules.registration.bean.Location;
import com.alroto.bat.modules.registration.bean.Province;
import com.alroto.bat.modules.registration.utils.CommonUtils;

public class LocationService extends Service {

    /**
     * Static, so results outlive the service instance. mLocation is replaced on every callback,
     * while mLocationSelected is overwritten by each non-null callback and by setLocationSelected.
     */
    private static Location mLocation, mLocationSelected;
    public static String ACTION_LOCATION_GET = "com.kmt.action.getLocation";
    /**
     * Extras key under which the listener stores the Location bean, or null, in the broadcast.
     */
    public static String LOCATION = "com.kmt.key.location";
    private LocationClient mLocClient;
    private MyLocationListenner myListener;

    public static Location getLocation() {
        return mLocation;
    }

    public static Location getLocationSelected() {
        return mLocationSelected;
    }

    public static void setLocationSelected(Location mLocationSelected) {
        LocationService.mLocationSelected = mLocationSelected;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initLocation();
        // initLocation must run first so that the listener and options are registered before the
        // client starts.
        mLocClient.start();
    }

    private void initLocation() {
        myListener = new MyLocationListenner();
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 10000 ms, although the listener calls stopSelf after the first
        // non-null result.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
    }

    @Override
    public void onDestroy() {
        // Stops the client so that no further callbacks run against the destroyed service.
        mLocClient.stop();
        super.onDestroy();
    }

    /**
     * 实现实位回调监听
     */
    private class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            Intent mIntent = new Intent(ACTION_LOCATION_GET);
            Bundle mBundle = new Bundle();
            // A null fix clears mLocation but leaves mLocationSelected untouched and does not stop
            // the service, so further callbacks can follow.
            if (location == null) {
                mLocation = null;
                mBundle.putSerializable(LOCATION, null);
                mIntent.putExtras(mBundle);
            } else {
                String addrStr = location.getAddrStr();
                String city = location.getCity();
                String province = location.getProvince();
                // Without both a city and a province the fix is treated as unusable: mLocation
                // becomes null, and the broadcast still goes out carrying null under LOCATION.
                if (CommonUtils.isTextEmpty(city) || CommonUtils.isTextEmpty(province)) {
                    mLocation = null;
                    mBundle.putSerializable(LOCATION, null);
                } else {
                    // Removes every 市 and 省 character. For example, 广东省 becomes 广东, and that
                    // stripped name is what Province.getProvinceId receives.
                    city = city.replace("市", "").trim();
                    province = province.replace("省", "").trim();
                    String cityCode = location.getCityCode();
                    String time = location.getTime();
                    String area = location.getDistrict();

                    Log.e("", "addrStr = " + addrStr);
                    Log.e("", "city = " + city);
                    Log.e("", "cityCode = " + cityCode);
                    Log.e("", "province = " + province);
                    Log.e("", "time = " + time);
                    Log.e("", "area = " + area);
                    mLocation = new Location();
                    mLocation.setAddrStr(addrStr);
                    mLocation.setCity(city);
                    mLocation.setCityCode(cityCode);
                    mLocation.setProvinceId(Province.getProvinceId(province));
                    mLocation.setProvince(province);
                    mLocation.setTime(time);
                    mLocation.setArea(area);
                    mLocation.setLatitude(location.getLatitude());
                    mLocation.setLongitude(location.getLongitude());
                    mBundle.putSerializable(LOCATION, mLocation);
                }
                mIntent.putExtras(mBundle);
                // Copies the result, even when it is null, into mLocationSelected, replacing any
                // value set through setLocationSelected.
                mLocationSelected = mLocation;
                // stopSelf does not interrupt this method, so the broadcast below is still sent
                // even though the service is shutting down.
                stopSelf();
            }
            //发送广播
            mIntent.setPackage(getPackageName());
            sendBroadcast(mIntent);
        }
    }
}
