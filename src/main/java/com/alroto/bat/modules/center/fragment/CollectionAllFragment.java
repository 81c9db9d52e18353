/*
 * Shows one of three favourites lists (doctors, hospitals or news) for the current user, chosen by
 * the "order" argument of the fragment tagged centertag. afterBindView picks the endpoint and
 * getResult fetches it with OkHttp on a worker thread. parseMethod turns the JSON into a bean
 * list, and mHandler receives that list as a Message whose what code is the list type, then
 * installs the matching adapter and click handler on mListView. Failed or unparseable replies
 * become a FAILURE message that shows a toast. EventBus refresh events rerun the same fetch
 * between the register in afterBindView and the unregister in onDestroy.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.modules.center.adapter.DoctorAdapter;
import com.alroto.bat.modules.center.adapter.HospitalAdapter;
import com.alroto.bat.modules.center.adapter.NewsAdapter;
import com.alroto.bat.modules.center.bean.DoctorCollectBean;
import com.alroto.bat.modules.center.bean.HospitalCollectBean;
import com.alroto.bat.modules.center.bean.NewsCollectBean;
import com.alroto.bat.modules.center.event.RefreshListEvent;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.home.Adapter.HealthInfoAdapter;
import com.alroto.bat.modules.home.activity.HealthWebActivity;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.bean.CategoryList;
import com.belnelia.registration.event.RefreshDocListEvent;
import com.belnelia.registration.net.Result;
import com.belnelia.registration.register.ActivityRegisterDoctorInHospital;
import com.belnelia.registration.utils.DialogFactory;
import com.belnelia.registration.utils.HttpManager;
import com.belnelia.registration.utils.LogUtil;
import com.belnelia.registration.utils.ShowToast;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏页面的所有子页面，（医生，医院，资讯）
 * 用户身份ID: MyApplication.getInstance().getRgUserId();
 */

public class CollectionAllFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These values are both the type given to getResult and the Message.what code handled by
     * mHandler, so they must stay distinct from SUCCESS and FAILURE.
     */
    private static final int DOCTYPE = 1;
    private static final int HOSTYPE = 2;
    private static final int NEWTYPE = 3;
    private static final int FOR_FINISH_DOC = 3;
    private static final int FOR_FINISH_HOS = 4;
    private static final int FOR_FINISH_NEW = 5;
    /**
     * Expected values are doc, hos or new.
     */
    private String mResult;                                 //根据传参判断显示对应的listview
    private String mUserId;                                 //用户身份ID
    private OkHttpClient mClient;                           //OkHttpClient客户端
    private PhotoImageLoader mPhotoImageLoader;             //图片加载
    /**
     * Raw list holding whichever bean list arrived last. parseMethod writes it on the OkHttp
     * thread, and mHandler writes it again when the list is shown.
     */
    private List mDataList;
    @Bind(R.id.lv_collect)
    ListView mListView;
    private HealthInfoAdapter mAdapter;
    /**
     * These codes sit far from the type values 1 to 3, so one switch in mHandler can tell them
     * apart.
     */
    private static final int SUCCESS = 1001;
    private static final int FAILURE = 2001;
    private static final MediaType MEDIA_TYPE_MARKDOWN
            = MediaType.parse("text/x-markdown; charset=utf-8");
    /**
     * Filled only by geAlltHospitalInCity: it is replaced on a result code of 0, kept on any other
     * code, and emptied on request failure.
     */
    private List<CategoryList> hospital_list_all = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center_collectionall;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Registration lasts until onDestroy, so refresh events can arrive at any time before
        // then.
        EventBus.getDefault().register(this);
        iv_titleBar_left.setOnClickListener(this);
        mUserId = MyApplication.getInstance().getRgUserId();
        initTitleBar("我的收藏");

        // Requires a fragment tagged centertag in this fragment manager whose arguments carry the
        // "order" string.
        mResult = getFragmentManager().findFragmentByTag("centertag").getArguments().getString("order");
        // Only the connect phase is capped at 5 seconds. The client is kept in a field so every
        // refresh request reuses it.
        mClient = new OkHttpClient().newBuilder().connectTimeout(5, TimeUnit.SECONDS).build();
        mPhotoImageLoader = new PhotoImageLoader(getContext());

        // An order other than the three cases starts no request and leaves the list empty.
        switch (mResult) {
            case "doc":
                getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithDoctor?accountId=" + mUserId, DOCTYPE);
                break;
            case "hos":
                getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithHospital?accountId=" + mUserId, HOSTYPE);
                break;
            case "new":
                getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithNews?accountId=" + mUserId, NEWTYPE);
                break;
            default:
                break;

        }
    }
    /**
     * Opens the web screen with the given url unchanged and a fixed hospital home page title.
     */
    private void openWebActivity(String hospitalUrl) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), HealthWebActivity.class);
        intent.putExtra("url", hospitalUrl);
        intent.putExtra("name", "医院主页");
        startActivity(intent);
    }

    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    /**
     * 初始化标题栏
     *
     * @param title ：标题
     */
    private void initTitleBar(String title) {
        // The right icon gets an image but is INVISIBLE, so it keeps its layout space while
        // hidden; only the back button and the title show.
        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.INVISIBLE);
        tv_titleBar_title.setText(title);
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setVisibility(View.VISIBLE);
    }

    /**
     * Sends an asynchronous GET, and types is carried through to parseMethod so the reply is
     * decoded as the matching bean. The callbacks run off the main thread, so results reach the
     * views only through mHandler.
     */
    private void getResult(String url, final int types) {
        final Request request = new Request.Builder().url(url).build();
        Call call = mClient.newCall(request);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                System.out.println("网络请求失败+**********没有获取到数据*********+"+e.toString());
                // Posts FAILURE instead of showing a toast here because this callback runs on an
                // OkHttp worker thread.
                mHandler.obtainMessage(FAILURE).sendToTarget();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory, and the body can be consumed only
                // once.
                String resultJson = response.body().string();
                try {
                    parseMethod(resultJson, types);
                } catch (Exception e) {
                    // 错误页、非 JSON 或空回复：与请求失败一样处理
                    mHandler.obtainMessage(FAILURE).sendToTarget();
                }
            }
        });
    }

    /**
     * Runs on the OkHttp thread. Each branch decodes the bean for its type and sends the data list
     * with the type as the what code, or sends FAILURE when the list is null. For example, a
     * doctor reply with no data field gives getData() null, so FAILURE is sent and a toast appears
     * instead of an empty list. An unparseable body throws out of here, and the catch in getResult
     * sends FAILURE.
     */
    private void parseMethod(String resultJson, int type) {
        Gson gson = new Gson();
        // Cleared first so that a decode which throws leaves no list from an earlier reply.
        mDataList = null;

        switch (type) {
            case DOCTYPE:
                DoctorCollectBean doctorCollectBean = gson.fromJson(resultJson, DoctorCollectBean.class);
                mDataList = doctorCollectBean.getData();
                mHandler.obtainMessage(mDataList == null ? FAILURE : DOCTYPE, mDataList).sendToTarget();
                break;
            case HOSTYPE:
                System.out.println("已进行到这里************收藏的医院*****");
                HospitalCollectBean hospitalCollectBean = gson.fromJson(resultJson, HospitalCollectBean.class);
                mDataList = hospitalCollectBean.getData();
                mHandler.obtainMessage(mDataList == null ? FAILURE : HOSTYPE, mDataList).sendToTarget();
                break;
            case NEWTYPE:
                NewsCollectBean newsCollectBean = gson.fromJson(resultJson, NewsCollectBean.class);
                // The news list is read from the public Data field, not through a getter.
                mDataList = newsCollectBean.Data;
                mHandler.obtainMessage(mDataList == null ? FAILURE : NEWTYPE, mDataList).sendToTarget();


                break;
            default:
                break;
        }

    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that constructs the fragment, and all view work happens there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 离开页面后（已脱离、列表已解绑）才到的回复不再处理
            if (getContext() == null || mListView == null) {
                return;
            }
            switch (msg.what){
                // Here obj is a raw JSON string and arg1 is its type. parseMethod then posts the
                // typed list back through this same handler.
                case SUCCESS:
                    int type = msg.arg1;
                    String resultJson = (String)msg.obj;
                    parseMethod(resultJson, type);
                    break;
                case FAILURE:
                    Toast.makeText(getContext(),"网络异常",Toast.LENGTH_SHORT).show();
                    break;
                case DOCTYPE:
                    // Unchecked cast: obj is the list that parseMethod sent with this what code.
                    mDataList = (List<DoctorCollectBean.DataBean>) msg.obj;
                    // Each time a list arrives, a new adapter and click listener replace the old
                    // ones, so a refresh event simply rebuilds the list.
                    DoctorAdapter adapterdoc = new DoctorAdapter(getContext(), mDataList);
                    mListView.setAdapter(adapterdoc);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Items are read back by position through the adapter, and the cast
                            // assumes DoctorAdapter returns DoctorCollectBean.DataBean items.
                            int yishengID = ((DoctorCollectBean.DataBean) parent.getItemAtPosition(position)).getAccountID();
                            String strBuMen = ((DoctorCollectBean.DataBean) parent.getItemAtPosition(position)).getDepartmentName();
                            Intent intent = new Intent(getContext(), ContainerActivity.class);
                            intent.putExtra("DATA_FRAGMENT", "DOCDETAIL");
                            intent.putExtra("DATA_DEPTNAME", strBuMen);
                            LogUtil.i("收藏医生ID","accountID的值是："+yishengID);
                            // ACCOUNTID is put as an int, so the receiving screen must read it
                            // with getIntExtra.
                            intent.putExtra("ACCOUNTID", yishengID);
                            getActivity().startActivity(intent);
                        }
                    });
                    break;
                case HOSTYPE:
                    mDataList = (List<HospitalCollectBean.DataBean>) msg.obj;
                    HospitalAdapter adapterhos = new HospitalAdapter(getContext(), mDataList);
                    mListView.setAdapter(adapterhos);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Copies the favourite hospital into a CategoryList, turning the
                                // int AREA_ID and UNIT_ID into strings; for example, 310 becomes
                                // "310".
                                HospitalCollectBean.DataBean theHospital  = ((HospitalCollectBean.DataBean) parent.getItemAtPosition(position));
                                int   are_id =  theHospital.getAREA_ID();
                                int uni_id = theHospital.getUNIT_ID();
                                String  name = theHospital.getUNIT_NAME();
                                String  address = theHospital.getADDRESS();
                                String  phone = theHospital.getPHONE();
                                String  level = theHospital.getUNIT_LEVEL();
                                String detail = theHospital.getDETAIL();
                                String  spell = "收藏跳转";
                                CategoryList categoryList =new CategoryList();
                                categoryList.setAREA_ID(String.valueOf(are_id));
                                categoryList.setUNIT_ID(String.valueOf(uni_id));
                                categoryList.setUNIT_NAME(name);
                                categoryList.setADDRESS(address);
                                categoryList.setPHONE(phone);
                                categoryList.setUNIT_LEVEL(level);
                                categoryList.setUNIT_DETAIL(detail);
                                // UNIT_SERVICE gets the fixed label held in spell rather than a
                                // field of the hospital.
                                categoryList.setUNIT_SERVICE(spell);

                                Intent intent = new Intent(getActivity(),ActivityRegisterDoctorInHospital.class);
                                Bundle bundle = new Bundle();
                                // The receiving screen gets the whole CategoryList under the key
                                // hospital and the same values again as separate strings, with
                                // AREA_ID under the key gc_id.
                                bundle.putSerializable("hospital",categoryList);
                                bundle.putString("gc_id",categoryList.AREA_ID);
                                bundle.putString("UNIT_ID",categoryList.UNIT_ID);
                                bundle.putString("UNIT_NAME",categoryList.UNIT_NAME);
                                bundle.putString("ADDRESS",categoryList.ADDRESS);
                                bundle.putString("PHONE",categoryList.PHONE);
                                bundle.putString("UNIT_LEVEL",categoryList.UNIT_LEVEL);
                                bundle.putString("UNIT_DETAIL",categoryList.UNIT_DETAIL);
                                bundle.putString("UNIT_SERVICE",categoryList.UNIT_SERVICE);
                                intent.putExtras(bundle);
                                getActivity().startActivity(intent);

                                LogUtil.i("打印医院城市","收藏的AREA_ID:"+theHospital.getAREA_ID());
                                LogUtil.i("打印医院城市","收藏的UNIT_ID:"+theHospital.getUNIT_ID());
                                LogUtil.i("打印医院城市","收藏的UNIT_NAME:"+theHospital.getUNIT_NAME());
                                LogUtil.i("打印医院城市","收藏的PHONE:"+theHospital.getPHONE());
                            }
                        });
                        // mDataList cannot be null here, because parseMethod sends FAILURE instead
                        // of HOSTYPE for a null list.
                        System.out.println("datalisty的大小是："+mDataList.size()+"***********\n\n\n");
                    break;
                case NEWTYPE:
                    mDataList = (List<NewsCollectBean.DataBean>) msg.obj;
                    // Declared final so the click listener can read items from this adapter by
                    // position.
                    final NewsAdapter newsAdapter = new NewsAdapter(getContext(), mDataList);
                    mListView.setAdapter(newsAdapter);
                    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // For an item whose ID is 42, the url is SERVER_URL followed by
                            // /App/NewsDetail/42, and the same ID is also passed as newid.
                            String url= BaseConstants.SERVER_URL + "/App/NewsDetail/"+newsAdapter.getItem(position).ID;
                            Intent intent=new Intent();
                            intent.setClass(getActivity(), HealthWebActivity.class);
                            intent.putExtra("url",url);
                            intent.putExtra("newid",newsAdapter.getItem(position).ID);
                            intent.putExtra("name","健康资讯");

                            getActivity().startActivity(intent);
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titleBar_left:
                // 模拟返回键
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Instrumentation instrumentation = new Instrumentation();
                        try {
                            instrumentation.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;

        }
    }

    /**
     * Loads up to 500 hospitals of one city as a single page into hospital_list_all, with the
     * other filters left empty. A progress dialog shows during the request and is dismissed on
     * both success and failure.
     */
    private void geAlltHospitalInCity(String city_ID) {

        DialogFactory.showProgressDialog(getActivity(),"请稍后...",false);

        final String url_hospital = BaseConstants.SERVER_URL + "api/HospitalExternal/GetHospitalList?"
                +"area_id="+""+"&cat_no="+""+"&city_id="+city_ID+"&page=1"+"&page_size=500&uid="+""+"&unit_class="+""+"&unit_son="+""+"";
        HttpManager.getMethodGET(url_hospital, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        DialogFactory.dismissDiolog();

                        Result result = Result.parseResult(responseInfo.result);
                        // On result code 0 the list is cleared even when data is null, so a
                        // success without data leaves it empty.
                        if (result.getResultCode() == 0) {
                            List<CategoryList> temp = result.getData();
                            hospital_list_all.clear();
                            if (null != temp) {
                                hospital_list_all.addAll(temp);
                            }
                        } else {
                            // On any other code the previous list is kept and only a toast is
                            // shown.
                            ShowToast.showToast("获取医院列表失败，请重试！");
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A failed request empties the list rather than keeping stale entries.
                        hospital_list_all.clear();
                        DialogFactory.dismissDiolog();

                    }
                }

        );

    }

    //--------------------------事件来訾刷新列表---------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshListEvent event) {
        // TYPE 1 reloads the doctors and TYPE 2 reloads the news; any other value is ignored.
        switch (event.TYPE) {
            case 1:
                getDocList();
                break;
            case 2:
                getNewList();
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshDocListEvent event) {
        // This event reloads the hospital favourites.
        getHosList();
    }

    private void getHosList() {
        // Each reload reuses getResult with the same URL that afterBindView uses for its type, so
        // the list is rebuilt through mHandler.
        getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithHospital?accountId=" + mUserId, HOSTYPE);
    }

    private void getDocList() {
        getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithDoctor?accountId=" + mUserId, DOCTYPE);
    }

    private void getNewList() {
        getResult(BaseConstants.SERVER_URL + "/api/CollectLink/GetCollectWithNews?accountId=" + mUserId, NEWTYPE);
    }


    @Override
    public void onDestroy() {
        // Pairs with the register in afterBindView; without it, EventBus would keep this fragment
        // and go on delivering refresh events after it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
