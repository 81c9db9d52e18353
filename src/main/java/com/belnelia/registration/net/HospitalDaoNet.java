/*
 * Wraps the server's hospital, doctor, area and city queries as static asynchronous calls. Each
 * method builds a URL from the HttpConfig base addresses. It sends form pairs by POST through
 * HttpManager, or puts the parameters in a GET query, and hands what comes back to the caller's
 * HttpReturnImp. The type of that result depends on the method and the outcome: a List of Hospital
 * or of raw Maps, one Hospital, a Result, null, a NetError, or in two methods the failure message
 * String. Callers must therefore test the runtime type before casting.
 */
package com.belnelia.registration.net;

import com.alibaba.fastjson.JSON;
import com.belnelia.registration.bean.Hospital;
import com.belnelia.registration.utils.HttpManager;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HospitalDaoNet {

    /**
     * Posts city and page to listHospitalService.do and turns each returned JSON object into a
     * Hospital by copying the upper-case keys ADDRESS, MEMBERNAME, PHONE, PHOTOURL, INTRO,
     * MEMBERID and TRAFFIC.
     */
    public static void listHospitalByCity(final String city,final String area, final int page, final HttpReturnImp mHttpReturnImp) {
        String url = HttpConfig.userBaseUrl + "listHospitalService.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        LogUtils.e("url: =" + url);
        data.add(new BasicNameValuePair("city", city));
        // page + "" sends the number as decimal text, so page 2 goes out as "2".
        data.add(new BasicNameValuePair("page", page + ""));
        // The method returns at once; the result reaches mHttpReturnImp later, from one of the
        // callbacks below.
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                // A transport failure is reported as a NetError; the message itself is only
                // logged.
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("网络医院列表ByCity失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("网络医院列表ByCity成功=" + response.result);
                try {
                    // fastjson yields one Map per array element; a body that is not a JSON array
                    // throws and ends in the catch below.
                    List<Map> mList = JSON.parseArray(response.result, Map.class);
                    List<Hospital> mHospitals = new ArrayList<Hospital>();
                    // An empty array or a null parse result reports null rather than an empty
                    // list, so callers must treat null as no hospitals.
                    if (mList != null && mList.size() > 0) {
                        int size = mList.size();
                        for (int i = 0; i < size; i++) {
                            Hospital mHospital = new Hospital();
                            // toString() throws NullPointerException when a key is missing or its
                            // value is JSON null, so one incomplete record turns the whole page
                            // into a NetError through the catch.
                            mHospital.setAddress(mList.get(i).get("ADDRESS").toString());
                            mHospital.setName(mList.get(i).get("MEMBERNAME").toString());
                            // Every Hospital gets the same fixed text here; nothing in the
                            // response sets it.
                            mHospital.setNumLineDoctor("有10位在线医生");
                            mHospital.setPhone(mList.get(i).get("PHONE").toString());
                            mHospital.setPhotoUrl(mList.get(i).get("PHOTOURL").toString());
                            mHospital.setIntroduce(mList.get(i).get("INTRO").toString());
                            mHospital.setId(mList.get(i).get("MEMBERID").toString());
                            mHospital.setTraffic(mList.get(i).get("TRAFFIC").toString());
                            mHospitals.add(mHospital);
                        }
                        // The list keeps the server's order, with one Hospital per record.
                        mHttpReturnImp.HttpResult(mHospitals);
                    } else {
                        mHttpReturnImp.HttpResult(null);
                    }
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());
                    LogUtils.e("网络医院列表ByCity解析失败");
                }

            }

        });
    }

    /**
     * Posts area and page to the same listHospitalService.do endpoint and returns the parsed List
     * of Map without turning the entries into Hospital objects.
     */
    public static void listHospitalByArea(String areaId, final int page, final HttpReturnImp mHttpReturnImp) {
        String url = HttpConfig.userBaseUrl + "listHospitalService.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("area", areaId));
        data.add(new BasicNameValuePair("page", page + ""));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                // Unlike most methods here, a failure hands back the message String, not a
                // NetError.
                mHttpReturnImp.HttpResult(message);
                LogUtils.e("网络医院列表ByArea失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("网络医院列表ByArea成功=" + response.result);
                try {
                    // An empty array gives an empty list here, not null; only a body that is not
                    // an array leads to NetError.
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }


    /**
     * Sends departmentId and page to listHospitalService.do, the endpoint the hospital lists use,
     * and returns raw Maps.
     */
    public static void listDoctorByDepartment(String departmentId, final int page,final HttpReturnImp mHttpReturnImp) {
        String url =HttpConfig.userBaseUrl + "listHospitalService.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        data.add(new BasicNameValuePair("departmentId", departmentId));
        data.add(new BasicNameValuePair("page", page + ""));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                // As in listHospitalByArea, a failure passes the message String rather than a
                // NetError.
                mHttpReturnImp.HttpResult(message);
                LogUtils.e("医生列表ByDepartment失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("医生列表ByDepartment=" + response.result);
                try {
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }

    /**
     * Posts hospitalid and page to inlineDoctorList.do; transport and parse failures both arrive
     * as NetError.
     */
    public static void inlineDoctorList(String hospitalid, final int page, final HttpReturnImp mHttpReturnImp) {
        String url = HttpConfig.userBaseUrl + "inlineDoctorList.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        LogUtils.e("url: =" + url);
        data.add(new BasicNameValuePair("hospitalid", hospitalid));
        data.add(new BasicNameValuePair("page", page + ""));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("网络医院列表ByArea失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("网络医院列表ByArea成功=" + response.result);
                try {
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }

    /**
     * Same request shape as inlineDoctorList, but against inlineDoctorListWithPlusNumber.do.
     */
    public static void inlineDoctorListWithPlusNumber(String hospitalid, final int page, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.userBaseUrl + "inlineDoctorListWithPlusNumber.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        LogUtils.e("url: =" + url);
        data.add(new BasicNameValuePair("hospitalid", hospitalid));
        data.add(new BasicNameValuePair("page", page + ""));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("可挂号医生列表失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("可挂号医生列表成功=" + response.result);
                try {
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }

    /**
     * Fetches one hospital by GET, with hospitalid placed in the query string, and maps the
     * returned JSON object to a Hospital using the same keys as listHospitalByCity.
     */
    public static void hospitalDetails(String hospitalid, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.userBaseUrl + "hospitalDetails.do?hospitalid=" + hospitalid;
        LogUtils.e("url = " + url);

        HttpManager.getMethodGET(url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("网络医院详情失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("网络医院详情成功=" + response.result);
                try {
                    // A missing key or a body that is not an object throws and yields NetError, so
                    // the caller never receives a partly filled Hospital.
                    Map mResult = JSON.parseObject(response.result, Map.class);
                    Hospital mHospital = new Hospital();
                    mHospital.setAddress(mResult.get("ADDRESS").toString());
                    mHospital.setName(mResult.get("MEMBERNAME").toString());
                    mHospital.setNumLineDoctor("有10位在线医生");
                    mHospital.setPhone(mResult.get("PHONE").toString());
                    mHospital.setPhotoUrl(mResult.get("PHOTOURL").toString());
                    mHospital.setIntroduce(mResult.get("INTRO").toString());
                    mHospital.setId(mResult.get("MEMBERID").toString());
                    mHospital.setTraffic(mResult.get("TRAFFIC").toString());
                    mHttpReturnImp.HttpResult(mHospital);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }

    /**
     * Sends city and page to inlineDoctorList.do, the endpoint that inlineDoctorList calls with
     * hospitalid instead.
     */
    public static void getHangNumHosspitalList(String city, final int page, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.userBaseUrl + "inlineDoctorList.do";
        LogUtils.e("url = " + url);
        List<NameValuePair> data = new ArrayList<>();
        LogUtils.e("url: =" + url);
        data.add(new BasicNameValuePair("city", city));
        data.add(new BasicNameValuePair("page", page + ""));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("挂号医院列表ByCity失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("挂号医院列表ByCity成功=" + response.result);
                try {
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }
    /**
     * Posts cityName to areaListByCity.do; no page is sent.
     */
    public static void getAreaListByCity(final String cityName, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.userBaseUrl + "areaListByCity.do";
        List<NameValuePair> data = new ArrayList<>();
        // String concatenation turns a null cityName into the text "null" rather than throwing.
        data.add(new BasicNameValuePair("cityName", ""+cityName));
        HttpManager.getMethodPOST(url, data, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("挂号医院列表ByCity失败" + message);
            }
            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("挂号医院列表ByCity成功=" + response.result);
                try {
                    // Returns raw Maps; an empty array gives an empty list.
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });
    }


    /**
     * Sends memberid and hospitalid as GET query parameters to attentionHospital.do and parses the
     * reply as one Result object rather than a list.
     */
    public static void addHospital(String hospitalid, String memberid, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.userBaseUrl + "attentionHospital.do?memberid=" + memberid + "&hospitalid=" + hospitalid;
        HttpManager.getMethodGET(url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("挂号医院列表ByCity失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("挂号医院列表ByCity成功=" + response.result);
                try {
                    // A body that lacks some Result fields still parses, leaving the int fields at
                    // 0.
                    Result mResult = JSON.parseObject(response.result, Result.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });

    }

    /**
     * Uses docBaseUrl rather than userBaseUrl, sending provinceId as the provanceid query
     * parameter; the reply is parsed as a List of Map.
     */
    public static void getCityList(String provinceId, final HttpReturnImp mHttpReturnImp) {
        String url =  HttpConfig.docBaseUrl + "/citylist.do?provanceid=" + provinceId;
        LogUtils.e("url = " + url);
        HttpManager.getMethodGET(url, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException exception, String message) {
                mHttpReturnImp.HttpResult(new NetError());
                LogUtils.e("城市列表失败" + message);
            }

            @Override
            public void onSuccess(ResponseInfo<String> response) {
                LogUtils.e("城市列表成功=" + response.result);
                try {
                    List<Map> mResult = JSON.parseArray(response.result, Map.class);
                    mHttpReturnImp.HttpResult(mResult);
                } catch (Exception e) {
                    mHttpReturnImp.HttpResult(new NetError());

                }

            }

        });

    }

}
