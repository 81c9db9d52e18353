/*
 * Shows one hospital's details and offers map navigation and dialing. After binding, getData
 * requests the hospital detail. callBack with GET_DATA fills the views through setView, which also
 * records the user's position from BATApplication and the hospital's city id, then requests the
 * city list. The GET_CITYNAME reply finds the city name matching that id and starts an AMap
 * geocode query for the hospital name in that city; onGeocodeSearched stores the first result as
 * the destination. jumpMap depends on that whole chain having finished, and jumpPhone on setView
 * having stored a number.
 */
package com.alroto.bat.modules.search.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.MapUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.bean.Result;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.search.bean.HosBean;
import com.alroto.bat.views.BottomMenuDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.xutils.http.RequestParams;

@NBSInstrumented
public class HosFragment extends BaseFragment implements NetWorkCallBack,GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Tags that let callBack and callError tell the hospital-detail reply apart from the city-list
     * reply.
     */
    private static final int GET_DATA = 1001;
    private static final int GET_CITYNAME = 1002;

    @Bind(R.id.iv_image_hos)
    ImageView mIv_image;

    @Bind(R.id.tv_name)
    TextView mTv_name;

    @Bind(R.id.tv_address)
    TextView mTv_address;

    @Bind(R.id.tv_phone)
    TextView mTv_phone;

    @Bind(R.id.progressbar_hos)
    ProgressBar progressBar;

    private String mId;
    private String mUrl;
    private BigImageLoader mImageLoader;

    /**
     * The user's position, copied from BATApplication in setView and passed to each map app as the
     * route start.
     */
    private double startlat, startlon;
    /**
     * Hospital coordinates, set only by onGeocodeSearched. Both at 0 means no location yet, which
     * is what jumpMap checks.
     */
    private double endlat, endlon;
    /**
     * The hospital's CITY_ID turned into text, so 110 becomes "110". It is compared with each city
     * entry's id in the city-list reply.
     */
    private String cityID;
    /**
     * Hospital name, used as the geocode keyword and as the destination label; it stays null when
     * the detail has an empty name.
     */
    private String endName;
    /**
     * Phone number as text; it stays null when PHONE is null, and jumpPhone then refuses to dial.
     */
    private String phoneNum;

    /**
     * Kept in a field so the menu item listeners can dismiss the dialog they belong to.
     */
    private BottomMenuDialog mBottomMenuDialog;
    private Dialog dialogMap;

    @Override
    public int getLayoutId() {
        // Initializes the Baidu map SDK with the application context as a side effect of supplying
        // the layout id.
        SDKInitializer.initialize(context.getApplicationContext());
        return R.layout.fragment_hos_details_one;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        getData();
    }

    /*
        * 请求医院详情
        * */
    private void getData() {
        mId = getActivity().getIntent().getStringExtra("id");
        // No default image is given to this loader, so setView itself sets the default hospital
        // icon when the URL is missing or loading fails.
        mImageLoader = new BigImageLoader(getContext());
        mUrl = "/api/Hospital/GetHospitalDetail?id=" + mId;
        Log.d("HttpUtil", "请求参数 id=" + mId);
        HttpUtil httpUtil = new HttpUtil(getContext(), this, GET_DATA);
        try {
            progressBar.setVisibility(View.VISIBLE);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + mUrl));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            // A throw while sending also puts the default hospital icon in place beside the toast.
            mIv_image.setImageResource(R.mipmap.icon_yy_default);
            ToastUtil.show(getContext(), "网络错误");
        }
    }

    /*
    * 给页面绑定数据
    * */
    private void setView(HosBean.DataBean data) {
        if (data != null) {
            // An empty name shows the placeholder and leaves endName unset.
            if (TextUtils.isEmpty(data.getUNIT_NAME())) {
                mTv_name.setText("暂无");
            } else {
                endName = data.getUNIT_NAME();
                mTv_name.setText(data.getUNIT_NAME());
            }

            if (TextUtils.isEmpty(data.getADDRESS())) {
                mTv_address.setText("暂无");
            } else {
                mTv_address.setText(data.getADDRESS());
            }
            // Only null counts as missing here, so an empty phone string is stored and shown
            // blank; jumpPhone's isEmpty check still refuses to dial it.
            if (data.getPHONE() == null) {
                mTv_phone.setText("暂无");
            } else {
                phoneNum=data.getPHONE() + "";
                mTv_phone.setText(phoneNum);
            }

            if (!TextUtils.isEmpty(data.getIMAGE())) {
                // Only failure needs handling: the listener swaps in the default icon, and the
                // other three callbacks do nothing.
                mImageLoader.displayImage(data.getIMAGE(), mIv_image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        mIv_image.setImageResource(R.mipmap.icon_yy_default);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }
                });
            }else{
                mIv_image.setImageResource(R.mipmap.icon_yy_default);
            }
            // The start point is read when the detail is bound, not when navigation is chosen.
            startlat = BATApplication.getInstance().getLatitude();
            startlon = BATApplication.getInstance().getLongitude();
            cityID = data.getCITY_ID() + "";
            // Geocoding needs the city name, so the city-list request starts only after the detail
            // has been bound.
            getCityName();
        }
    }

    private void getCityName() {
        // The page and page_size parameters are sent empty.
        String city_url = "api/CityExternal/GetCityList?page=&page_size=";
        HttpUtil httpUtil = new HttpUtil(getContext(), this, GET_CITYNAME);
        try {
            // Uses getSimpleData rather than get and shows no spinner; a throw here is only
            // printed, so navigation simply stays unavailable.
            httpUtil.getSimpleData(new RequestParams(BaseConstants.SERVER_URL + city_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        LogUtil.i("lxg", "callBack" + data);
        // The spinner is hidden for both tags, including the city-list reply that never showed it.
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case GET_DATA:
                try {
                    HosBean dataList = new Gson().fromJson(data, HosBean.class);
                    // Only result code 0 binds the page; other codes leave it unchanged. An
                    // unparseable body shows the network error.
                    if (dataList.getResultCode() == 0) {
                        setView(dataList.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
            // Looks for the first city entry whose CITY_ID equals cityID. A result code other than
            // 0, an empty list, no match, or any exception in this branch (swallowed silently)
            // leaves endlat and endlon at 0.
            case GET_CITYNAME:
                try {
                    Result result = Result.parseResult(data);
                    if (result.getResultCode() == 0) {
                        List<CategoryList> cityList = result.getData();
                        if (!CommonUtils.isListEmpty(cityList)) {
                            for (CategoryList categoryList : cityList) {
                                if (categoryList.getCITY_ID().equals(cityID)) {
                                    // 按医院名和所属城市查询医院坐标
                                    GeocodeSearch geocodeSearch = new GeocodeSearch(context);
                                    geocodeSearch.setOnGeocodeSearchListener(this);

                                    // The hospital name is the query keyword and the city narrows
                                    // the search; the result comes back to onGeocodeSearched on
                                    // this fragment.
                                    GeocodeQuery query = new GeocodeQuery(endName, categoryList.getCITY_NAME());
                                    geocodeSearch.getFromLocationNameAsyn(query);
                                    // Stops at the first matching city, so at most one geocode
                                    // query runs for each city-list reply.
                                    break;
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        LogUtil.i("lxg", "callError" + e.getMessage());
        progressBar.setVisibility(View.GONE);
        // Only the detail request reports failure to the user; a failed city-list request is
        // logged above and otherwise ignored.
        switch (tag) {
            case GET_DATA:
                mIv_image.setImageResource(R.mipmap.icon_yy_default);
                ToastUtil.show(context, R.string.net_error);
                break;
        }
    }

    /**
     * 按钮事件
     */
    @OnClick(R.id.ll_nav_address)
    void jumpMap() {
        // Both coordinates at 0 is the not-yet-geocoded state; a destination lying exactly at 0,0
        // would be refused the same way.
        if (endlat == 0 && endlon == 0) {
            ToastUtil.show(context, "暂无位置信息");
            return;
        }
        // Each menu item first checks that its map app's package is installed; if it is not, a
        // toast shows and the dialog stays open.
        mBottomMenuDialog = new BottomMenuDialog.Builder(context)
                .setTitle("请选择")
                .addMenu("百度地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MapUtils.isInstallPackage(context, "com.baidu.BaiduMap")) {
                            ToastUtil.show(context, "未安装百度地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            // The Baidu route passes the destination through MapUtils.map_hx2bd
                            // and uses elements 0 and 1 of the result, while the AMap and Tencent
                            // routes get endlat and endlon unchanged.
                            double[] doubles = MapUtils.map_hx2bd(endlat, endlon);
                            MapUtils.goToBaiduNaviActivity(context, "我的位置", endName, startlat, startlon, doubles[0], doubles[1]);
                        }
                    }
                })
                .addMenu("高德地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MapUtils.isInstallPackage(context, "com.autonavi.minimap")) {
                            ToastUtil.show(context, "未安装高德地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            MapUtils.goToGaodeNaviActivity(context, "我的位置", endName, startlat, startlon, endlat, endlon);
                        }
                    }
                })
                .addMenu("腾讯地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!MapUtils.isInstallPackage(context, "com.tencent.map")) {
                            ToastUtil.show(context, "未安装腾讯地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            MapUtils.goToTencentNaviActivity(context, "我的位置", endName, startlat, startlon, endlat, endlon);
                        }
                    }
                })
                .create();

        mBottomMenuDialog.show();
    }

    @OnClick(R.id.ll_nav_phone)
    void jumpPhone(){
        // Blocks a null or empty number. Otherwise PHONE 12345 becomes tel:12345, and ACTION_DIAL
        // opens the dialer with it filled in but does not place the call.
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(context, "暂无");
            return;
        }
        Uri uri = Uri.parse("tel:" + phoneNum);  //跳转
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * Reverse geocoding is never requested here, so this listener callback does nothing.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
        // Only status 1000 with a non-empty address list sets the destination, taken from the
        // first address; anything else leaves it at 0,0, so jumpMap keeps refusing.
        if (i == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                endlat = address.getLatLonPoint().getLatitude();
                endlon = address.getLatLonPoint().getLongitude();
                LogUtil.i("lxg", endlat + "," + endlon + "," + address.getFormatAddress());
            }
        }
    }

}
