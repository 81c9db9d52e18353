/*
 * Transitional family-doctor screen. afterBindView sets up the title bar, starts an animation on
 * animation_iv and requests the doctor list; when location permission is held, it also shows the
 * user's position on a Baidu map that follows each fix. The request callback calls changeUIState
 * on success, on parse failure and on network error; after 3 s that opens GroupContainerActivity
 * and finishes the host. All delayed work goes through mHandler, so a tap on ll_jump_fdoc can
 * cancel it and open the list at once. The location client exists only after initBaiduMap, which
 * is why onStart and onPause check it for null.
 */
package com.alroto.bat.modules.familydoc.pages;

import android.annotation.TargetApi;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.CommonUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.GroupContainerActivity;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 功能：家庭医生跳转页面（主页增加家庭医生模块中单独处理）
 */
public class HomeJumpToFamilyDoc extends BaseFragment {
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;                //顶部左边的View
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;                    //顶部title
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;            //顶部右边的View

    @Bind(R.id.tv_num)
    TextView tv_num;                        //家庭医生数量
    @Bind(R.id.view)
    View bgView;
    @Bind(R.id.animation_iv)
    ImageView animation_iv;
    @Bind(R.id.address_mv)
    MapView mMapView;
    @Bind(R.id.ll_jump_fdoc)
    LinearLayout ll_jump_fdoc;
    @Bind(R.id.ll_bg)
    RelativeLayout ll_bg;
    @Bind(R.id.ll_text_remind)
    LinearLayout ll_text_remind;
    /**
     * Set from RecordsCount in the list response.
     */
    private int mRecordsCount; //家庭医生数量

    /**
     * Built only in lacate, so it stays null unless the map has been set up. It is started in
     * onStart and stopped in onPause.
     */
    private LocationClient locationClient;
    /**
     * Custom marker for the user's position, handed to MyLocationConfiguration.
     */
    private BitmapDescriptor geo;
    private BaiduMap mBaiduMap;
    private boolean loadFinished = false;

    private String TAG = "HomeJumpToFamilyDoc";




    @Override
    public int getLayoutId() {
        return R.layout.fragment_jump_to_fdoc;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initTitleBar();
        startAnimation();
        // The list request is sent before the permission check, so the timed jump is scheduled
        // whether or not the map gets set up.
        getDocByParams(); //得到家庭医生列表数据

        // Without permission only a toast shows here. The map is then built only if
        // onRequestPermissionsResult later gets a grant for request 1002.
        boolean b = Utils.checkLocationPermissions(context, getActivity());
        if (!b) {
            ToastUtil.show(context, "请您允许定位权限");
        } else {
             initBaiduMap();
        }
    }

    @Override
    public void onResume() {
        // The MapView is given the fragment's resume, pause and destroy calls, which the Baidu map
        // view needs to manage its rendering.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**********************************设置地图位置相关************************************/
    private void initBaiduMap() {
        // GPS being off only produces a toast; setup goes on regardless.
        if (!CommonUtils.isOPen(context)) {
            ToastUtil.show(context, "为了提高精度,请您打开GPS定位");
        }
        // mBaiduMap must be set before lacate runs, because lacate configures the location layer
        // on it.
        mBaiduMap = mMapView.getMap();
        lacate();
        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);
        mBaiduMap.setMyLocationEnabled(true);
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // With gestures off and the zoom and scale controls hidden, the map is display-only at
        // zoom level 14.
        uiSettings.setAllGesturesEnabled(false);
        MapStatusUpdate mapstatusUpdate = MapStatusUpdateFactory.zoomTo((float) 14.0);
        mBaiduMap.setMapStatus(mapstatusUpdate);
    }

    /**
     * With the 5000 ms scan span, a running client delivers a new fix about every 5 s, and the
     * listener below handles each one.
     */
    private void lacate() {
        locationClient = new LocationClient(getActivity().getApplicationContext()); //声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll"); //可选，默认gcj02，设置返回的定位结果坐标系
        option.setScanSpan(5000);  //可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.setIsNeedAddress((true));//可选，设置是否需要地址信息，默认不需要
        option.setNeedDeviceDirect(true);//可选，设置是否需要设备方向结果
        // Created here and started in onStart; when set up from the permission result it is
        // started right away.
        locationClient.setLocOption(option);
        //注册监听函数
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                //百度云地图单定位接口
                if (bdLocation != null) {
                    // Only latitude and longitude are copied; accuracy and direction stay at the
                    // builder's defaults.
                    MyLocationData locData = new MyLocationData.Builder()
                            .latitude(bdLocation.getLatitude())
                            .longitude(bdLocation.getLongitude()).build();
                    mBaiduMap.setMyLocationData(locData);
                }
            }
        });
        geo = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map);

        // FOLLOWING keeps the map centred on each new location, true turns on the direction arrow,
        // and geo replaces the default marker.
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, geo);


        mBaiduMap.setMyLocationConfigeration(config);

// 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);


    }


    @Override
    public void onStart() {
        // 未获得定位权限时定位客户端尚未创建
        if (locationClient != null) {
            locationClient.start();
        }
        super.onStart();
    }

    @Override
    public void onPause() {
        // Stops fixes while the screen is paused; onStart starts the client again.
        if (locationClient != null) {
            locationClient.stop();
        }
        mMapView.onPause();
        super.onPause();
    }


    /**********************************************************************************/

    private Handler mHandler = new Handler();

    /**
     * After 3000 ms, opens the doctor list and finishes the host activity. A response that fails
     * to parse still calls this, as a network error does.
     */
    private void changeUIState() {

        // Each call posts its own runnable, so two calls would schedule two jumps. jumpToDocList
        // removes all of them at once.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // execute the task
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            //跳转逻辑
                            Intent intent = new Intent(context, GroupContainerActivity.class);
                            // ptk 17 is the same extra sent by the tap route and the search route
                            // in this class.
                            intent.putExtra("ptk", 17);
                            startActivity(intent);
                            // The new screen slides in from the bottom with no exit animation. The
                            // host is then finished, so Back does not return to this transition
                            // screen.
                            getActivity().overridePendingTransition(R.anim.slide_in_bottom, 0);
                            getActivity().finish();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 3000);
    }

    /**
     * Fuction : 获取家庭医生列表
     */
    private void getDocByParams() {
        String url = BaseConstants.SERVER_URL + "api/FamilyDoctor/GetFamilyDoctorList";
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int i) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    // getInt throws if the key is missing or not a number; the catch still
                    // calls changeUIState.
                    mRecordsCount = jsonObject.getInt("RecordsCount");//家庭医生数量
                    changeUIState();
                } catch (JSONException e) {
                    e.printStackTrace();
                    changeUIState();
                }

            }

            @Override
            public void callError(Throwable throwable, int i) {
                // A network error takes the same path as a response, so the screen still moves on
                // to the list after 3 s.
                changeUIState();
            }
        }, 1);

        RequestParams params = new RequestParams(url);
        // Only RecordsCount is read from the reply; the rows of this first page of 10 are not read
        // here.
        params.addQueryStringParameter("keyword", "");
        params.addQueryStringParameter("pageIndex", "0");
        params.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bound to ll_jump_fdoc by the view binder. It first removes every pending mHandler runnable,
     * including an animation start that has not run yet, so the delayed jump cannot open a second
     * list afterwards. Unlike that jump, it leaves the host activity open.
     */
    @OnClick(R.id.ll_jump_fdoc)
    void jumpToDocList() {
        mHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(context, GroupContainerActivity.class);
        intent.putExtra("ptk", 17);
        startActivity(intent);

    }

    /**
     * On a grant for request 1002, the client is started here because onStart already ran while it
     * was still null. On denial a toast shows and the host is finished.
     */
    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1002: {
                // Only the first result is checked.
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                     initBaiduMap();
                     locationClient.start();
                } else {
                    Toast.makeText(context, R.string.open_Location, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * @Function: 设置顶部文字内容
     */
    private void initTitleBar() {

        mTitleText.setText("家庭医生");
        mLeftImage.setVisibility(View.VISIBLE);
        // Sends a BACK key press on a new thread, because Instrumentation.sendKeyDownUpSync
        // refuses to run on the main thread. The press then goes through the activity's normal
        // back handling.
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //模拟按back由于非主要功能，暂时作如下处理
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
                }).start();
            }
        });
        iv_titleBar_right.setImageResource(R.mipmap.ic_search_fdoc);
        iv_titleBar_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This route adds isList false; the other two routes send only ptk.
                Intent intent = new Intent(context, GroupContainerActivity.class);
                intent.putExtra("ptk", 17);
                intent.putExtra("isList",false);
                startActivity(intent);
            }
        });


    }


    /**
     * Posted with a 0 ms delay, so it runs as a later message rather than inside afterBindView,
     * and jumpToDocList can still cancel it before then. setAnimation only attaches the animation,
     * which starts when the view is next drawn.
     */
    private void startAnimation() {
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // execute the task
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Animation operatingAnim = AnimationUtils.loadAnimation(context, R.anim.finddoc_anim);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            animation_iv.setAnimation(operatingAnim);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 0);
    }
}
