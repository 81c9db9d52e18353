/*
 * Shows one hospital's details and offers navigation, dialing and two onward pages. afterBindView
 * reads the id from the hosting activity's intent and requests the detail. callBack parses the
 * detail, fills the views, records the start position and city id, then asks for the city list.
 * The matching city's name and the hospital name go to an asynchronous geocode whose result sets
 * the destination coordinates that jumpMap needs. Both requests share callBack and callError and
 * are told apart by the GET_DATA and GET_CITYNAME tags.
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
import android.widget.RelativeLayout;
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
import com.alroto.bat.base.analysis.UserActionManager;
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
import com.alroto.bat.modules.registration.register.ActivityRegisterDoctorInHospital;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.bean.HosBean;
import com.alroto.bat.views.BottomMenuDialog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Acts as its own network callback, geocode listener and click listener, so this one instance
 * receives every asynchronous result below; the fields those results fill are later read by the
 * click handlers.
 */
@NBSInstrumented
public class HospitalDetailFragment extends BaseFragment
        implements NetWorkCallBack, GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener {

    @Bind(R.id.tv_titleBar_title)
    TextView mTv_Title;

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Closes the whole hosting activity rather than popping only this fragment.
        getActivity().finish();
    }

    @Bind(R.id.iv_image_hos)
    ImageView mIv_image;

    @Bind(R.id.tv_name)
    TextView mTv_name;

    @Bind(R.id.hospital_level_tv)
    TextView hospitalLevelTv;

    @Bind(R.id.tv_address)
    TextView mTv_address;

    @Bind(R.id.tv_phone)
    TextView mTv_phone;

    @Bind(R.id.progressbar_hos)
    ProgressBar progressBar;

    private BigImageLoader mImageLoader;
    /**
     * Read from the intent in getData; mId also identifies the record saved in onDestroy.
     */
    private String mId;
    private String mTitle;
    /**
     * Relative path of the detail request; for id "12" it becomes
     * "/api/Hospital/GetHospitalDetail?id=12", prefixed with SERVER_URL.
     */
    private String mUrl;

    @Bind(R.id.hospital_doc_layout)
    RelativeLayout hospitalDocLayout;
    @Bind(R.id.hospital_survey_layout)
    RelativeLayout hospitalSurveyLayout;
    /**
     * Tags given to HttpUtil and handed back to callBack and callError to tell the two requests
     * apart.
     */
    private static final int GET_DATA = 1001;
    private static final int GET_CITYNAME = 1002;
    private BottomMenuDialog mBottomMenuDialog;
    private Dialog dialogMap;
    /**
     * Stays null until a detail with a non-null phone arrives; jumpPhone treats null as no number.
     */
    private String phoneNum;
    /**
     * Both stay 0 until onGeocodeSearched fills them, and jumpMap treats 0 and 0 as no location.
     */
    private double endlat;// 目标地点的纬度
    private double endlon;// 目标地点的经度
    /**
     * Copied from the application's position when the detail is rendered.
     */
    private double startlat;// 起点纬度
    private double startlon;// 起点经度
    private String endName;// 目标地的名字
    private String hospitalLevel;
    /**
     * Last parsed detail response; onClick reads it, so it is null until GET_DATA returns.
     */
    HosBean mHosBean;
    /**
     * String form of the detail's CITY_ID, matched with equals against each city in the list
     * response.
     */
    private String cityID;
    /**
     * Defaults to 0 when the intent has no keywordSource extra; only passed on to the browse
     * record.
     */
    private int keywordSource=0;
    /**
     * Initializes the map SDK with the application context before returning the layout, so it runs
     * whenever the base class asks for the layout id.
     */
    @Override
    public int getLayoutId() {
        //百度地图初始化
        SDKInitializer.initialize(context.getApplicationContext());
        return R.layout.fragment_hos_details_one;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // getData runs first so mTitle has been read from the intent before initView writes the
        // title.
        getData();
        initView();
    }

    private void initView() {
        mTv_Title.setText(mTitle + "");
        // These two rows go through onClick below, unlike the three rows wired in the view binder.
        hospitalDocLayout.setOnClickListener(this);
        hospitalSurveyLayout.setOnClickListener(this);
    }

    private void getData() {
        Intent getId = getActivity().getIntent();
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource",0);
        mId = getId.getStringExtra("id");
        mTitle = getId.getStringExtra("title");
        hospitalLevel=getId.getStringExtra("hospitalLevel");
        mImageLoader = new BigImageLoader(getContext());
        mUrl = "/api/Hospital/GetHospitalDetail?id=" + mId;
        Log.d("HttpUtil", "请求参数 id=" + mId);
        HttpUtil httpUtil = new HttpUtil(getContext(), this, GET_DATA);
        try {
            // The spinner is shown before the request; callBack and callError hide it, and so does
            // the catch when the request cannot be issued.
            progressBar.setVisibility(View.VISIBLE);
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + mUrl));
        } catch (Exception e) {
            e.printStackTrace();
            progressBar.setVisibility(View.GONE);
            mIv_image.setImageResource(R.mipmap.icon_yy_default);
            ToastUtil.show(getContext(), "网络错误");
        }
    }

    private void setView(HosBean.DataBean data) {
        if (data != null) {
            // Each text falls back to 暂无 when empty. endName is only set when a name exists, and
            // the later geocode query uses it as is.
            if (TextUtils.isEmpty(data.getUNIT_NAME())) {
                mTv_name.setText("暂无");
            } else {
                endName = data.getUNIT_NAME();
                mTv_name.setText(data.getUNIT_NAME());
            }
           // The server's level wins and the intent's level is the fallback, with an empty label
           // when both are missing. The label from getHisLevel is shown without its first and last
           // character.
           if (TextUtils.isEmpty(data.getHOSPITAL_LEVEL())) {
               if (TextUtils.isEmpty(hospitalLevel)){
                   hospitalLevelTv.setText("");
               }else {
                   String level = SearchListAdapter.getHisLevel(hospitalLevel);
                   hospitalLevelTv.setText(level.substring(1, level.length() - 1));
               }
            } else {
                String level = SearchListAdapter.getHisLevel(data.getHOSPITAL_LEVEL());
                hospitalLevelTv.setText(level.substring(1, level.length() - 1));
            }

            if (TextUtils.isEmpty(data.getADDRESS())) {
                mTv_address.setText("暂无");
            } else {
                mTv_address.setText(data.getADDRESS());
            }

            // Only null counts as missing here, unlike the isEmpty checks above, so an empty phone
            // string still sets phoneNum.
            if (data.getPHONE()==null) {
                mTv_phone.setText("暂无");
            } else {
                phoneNum="" + data.getPHONE();
                mTv_phone.setText(phoneNum);
            }
            // No image url shows the default icon; a failed load swaps the same default in through
            // onLoadingFailed.
            if (TextUtils.isEmpty(data.getIMAGE())) {
                mIv_image.setImageResource(R.mipmap.icon_yy_default);
            } else {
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
            }
            //记录起点
            startlat= BATApplication.getInstance().getLatitude();
            // The start point is sampled once, here, so navigation later uses the position the
            // application held when the detail arrived.
            startlon= BATApplication.getInstance().getLongitude();
            // CITY_ID 35 becomes "35"; getCityName then loads the city list that callBack searches
            // for this id.
            cityID =""+data.getCITY_ID();
            getCityName();
        }

    }

    private void getCityName() {
        // Asks for the list with empty page parameters. Unlike getData it shows no spinner, and a
        // failure to issue the request is only printed.
        String city_url="api/CityExternal/GetCityList?page=&page_size=";
        HttpUtil httpUtil=new HttpUtil(getContext(),this,GET_CITYNAME);
        try {
            httpUtil.getSimpleData(new RequestParams(BaseConstants.SERVER_URL + city_url));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        LogUtil.i("lxg", "callBack" + data);
        // Hidden for both tags, including the city list reply.
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case GET_DATA:
                try {
                    Gson mGson = new Gson();
                    mHosBean = mGson.fromJson(data, HosBean.class);
                    // Only result code 0 renders; a parse error shows a network error toast and the
                    // views keep their defaults.
                    if (0 == (mHosBean.getResultCode())) {
                        setView(mHosBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
            case GET_CITYNAME:
                try {
                    // Scans for the first city whose id equals cityID and geocodes the hospital
                    // name within it; the answer arrives in onGeocodeSearched. No match, a
                    // non-zero code or a parse error, which the empty catch swallows, leaves
                    // endlat and endlon at 0.
                    Result result= Result.parseResult(data);
                    if(result.getResultCode() == 0){
                        List<CategoryList> mCategoryList = result.getData();
                        if (!CommonUtils.isListEmpty(mCategoryList)){
                            for (CategoryList category :mCategoryList){
                                if(category.getCITY_ID().equals(cityID)){
                                    // A fresh GeocodeSearch is built for each lookup, with this
                                    // fragment as its listener.
                                    GeocodeSearch geocoderSearch = new GeocodeSearch(context);
                                    geocoderSearch.setOnGeocodeSearchListener(this);
                                    GeocodeQuery query = new GeocodeQuery(endName,category.getCITY_NAME());
                                    geocoderSearch.getFromLocationNameAsyn(query);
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
        // Only a detail failure shows the default image and the toast. A city list failure just
        // hides the spinner and leaves the destination unset.
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case GET_DATA:
                mIv_image.setImageResource(R.mipmap.icon_yy_default);
                ToastUtil.show(context, R.string.net_error);
                break;
        }
    }
    //导航
    @OnClick(R.id.ll_nav_address)
    void jumpMap() {
        // Exact zero on both means the geocode never succeeded, so no dialog is offered.
        if (endlat == 0 && endlon == 0) {
            ToastUtil.show(context, "暂无位置信息");
            return;
        }
        // The dialog is rebuilt on every tap. Each entry first checks that its app's package is
        // installed; if not, it toasts and leaves the dialog open.
        mBottomMenuDialog = new BottomMenuDialog.Builder(context).setTitle("请选择")
                .addMenu("百度地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isInstall = MapUtils.isInstallPackage(context, "com.baidu.BaiduMap");
                        if (!isInstall) {
                            ToastUtil.show(context, "未安装百度地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            // 百度地图经纬度坐标转换
                            double bd[] = MapUtils.map_hx2bd(endlat, endlon);
                            // Only this entry converts the coordinates with map_hx2bd, passing
                            // bd[0] and bd[1] as latitude and longitude; the other two entries
                            // pass endlat and endlon unchanged.
                            MapUtils.goToBaiduNaviActivity(context, "我的位置", endName, startlat, startlon, bd[0], bd[1]);
                        }
                    }
                }).addMenu("高德地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isInstall = MapUtils.isInstallPackage(context, "com.autonavi.minimap");
                        if (!isInstall) {
                            ToastUtil.show(context, "未安装高德地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            MapUtils.goToGaodeNaviActivity(context, "我的位置", endName, startlat, startlon, endlat, endlon);
                        }
                    }
                }).addMenu("腾讯地图", new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        boolean isInstall = MapUtils.isInstallPackage(context, "com.tencent.map");
                        if (!isInstall) {
                            ToastUtil.show(context, "未安装腾讯地图");
                        } else {
                            mBottomMenuDialog.dismiss();
                            MapUtils.goToTencentNaviActivity(context, "我的位置", endName, startlat, startlon, endlat, endlon);
                        }
                    }
                }).create();
        mBottomMenuDialog.show();
    }

    //拨打电话
    @OnClick(R.id.ll_nav_phone)
    void jumpPhone() {
        if (phoneNum == null) {
            ToastUtil.show(context, "暂无电话");
            return;
        }
        // ACTION_DIAL opens the dialer with "tel:" plus the number filled in, without placing the
        // call.
        Uri uri = Uri.parse("tel:" + phoneNum);
        Intent it = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(it);
    }

    //地址转经纬度
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only rCode 1000 with at least one address is used, and the first address becomes the
        // destination. Any other outcome keeps the earlier coordinates.
        if (rCode == 1000) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                    geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                endlat = address.getLatLonPoint().getLatitude();
                endlon = address.getLatLonPoint().getLongitude();
                LogUtil.i("lxg", "" + endlat + "," + endlon + "," + address.getFormatAddress());
            }
        }

    }

    /**
     * Reverse geocoding is never requested here, so this stays empty.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Records the visit after super.onDestroy, using the hospital id, the base class start
        // time and keywordSource.
        UserActionManager.getInstance().saveUserBrowse("hospital_info",mId,"医院详情",baseStartTime,keywordSource);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hospital_doc_layout:
                // SOURCETYPE is compared as the string "0". Until a detail load has filled
                // mHosBean and its data, the tap shows the network error.
                if (mHosBean == null || mHosBean.getData() == null) {
                    ToastUtil.show(context, R.string.net_error);
                    break;
                }
                if ("0".equals(mHosBean.getData().getSOURCETYPE())) {
                    // Numeric ids are turned into strings by concatenation before going into the
                    // bundle; for example AREA_ID 12 becomes "12" under gc_id. moduleName appends
                    // mTitle to the fixed prefix.
                    Intent intent = new Intent(getActivity(), ActivityRegisterDoctorInHospital.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("gc_id", mHosBean.getData().getAREA_ID() + "");
                    bundle.putString("UNIT_ID", mHosBean.getData().getUNIT_ID() + "");
                    bundle.putString("UNIT_NAME", mHosBean.getData().getUNIT_NAME());
                    bundle.putString("ADDRESS", mHosBean.getData().getADDRESS());
                    bundle.putString("PHONE", mHosBean.getData().getPHONE());
                    bundle.putString("UNIT_LEVEL", mHosBean.getData().getUNIT_LEVEL());
                    bundle.putString("startTime",baseStartTime);
                    bundle.putString("moduleName","首页-预约挂号-"+mTitle);
                    bundle.putInt("moduleId",1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.show(getActivity(), getString(R.string.hospital_unsuport_look_for_doc));
                }
                break;
            case R.id.hospital_survey_layout:
                // A new DetFragment is handed to jumpToFragment for the container view on every
                // tap.
                DetFragment detFragment = new DetFragment();
                jumpToFragment(R.id.container, detFragment);
                break;
        }
    }
}
