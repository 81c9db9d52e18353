/*
 * Shows a pull-to-refresh, load-more list of doctors in one of three modes, chosen by the string
 * argument stored under DATA_DEPTNAME: consulted doctors (DATA_CONSULT), free-clinic doctors
 * (DATA_TODAY), or the doctors of the department the string names. afterBindView reads the
 * argument and sets up the title bar, then initView wires refresh and load-more to the same
 * three-way choice. Each request goes through a new HttpUtil with a tag constant, and callBack or
 * callError switches on that tag. The shared pageIndex decides whether a response replaces the
 * list and adapter or is appended, and whether the refresh or the load-more indicator is closed.
 */
package com.alroto.bat.modules.consult.fragment;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseApplication;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.consult.adapter.MyDeptAdapter;
import com.alroto.bat.modules.consult.events.Http_GetConsultList_Event;
import com.alroto.bat.modules.consult.events.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.events.Http_GetFreeDocList_Event;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * @Description: 科室医生 或者 今日义诊或者已咨询医生
 */


public class DocListFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.iv_titleBar_left)
    ImageView mLeftImage;
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.listView_frame)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    /**
     * Replaced on every request; each request method builds it with its own tag constant, and
     * callBack and callError switch on that tag.
     */
    private HttpUtil httpUtil;
    @Bind(R.id.lv_consult_doclist)
    ListView mListView;
    @Bind(R.id.hh_empty_view)
    HHEmptyView hh_empty_view;
    private ThumbnailImageLoader mCircleLoader;
    /**
     * Request tags: 1 for consulted doctors, 2 for a department's doctors, 3 for free-clinic
     * doctors. callBack picks its parsing branch by them.
     */
    private static final int HTTP_CONSULTED_DOCTORS_TAG = 1;
    private static final int HTTP_DOCTOR_SEARCH_TAG = 2;
    private static final int FREE_CONSULTED_DOCTORS = 3;
    /**
     * Page of the list being loaded, starting at 1. Refresh resets it to 1, load-more adds one,
     * and a failed load-more takes one back. A response that arrives while it is 1 replaces the
     * list; a higher value appends to it. The consulted-doctors request does not send it.
     */
    private int pageIndex = 1;


    /**
     * Argument key for the mode string. DATA_CONSULT and DATA_TODAY are the two values that pick
     * special modes; any other value is sent as a department name.
     */
    public static String DATA_DEPTNAME = "DATA_DEPTNAME";
    public static String DATA_CONSULT = "已咨询的医生";
    public static String DATA_TODAY = "今日义诊";

    private Gson mGson;
    private String mUserId;
    private static String mConsultID = "";
    /**
     * Rows of the consulted-doctors mode, read by both MyConsultAdapter and the ArrayAdapter that
     * wraps it; each response replaces it whole.
     */
    private List<Http_GetDocList_Event.Doc> mDocList = new ArrayList<>();
    /**
     * Department rows and free-clinic rows are kept in separate lists, each with its own adapter,
     * so a later page is appended to the list that its adapter shows.
     */
    private List<Http_GetFreeDocList_Event.DataEntity> mDeptDocList = new ArrayList<>();
    private List<Http_GetFreeDocList_Event.DataEntity> mFreeDocList = new ArrayList<>();
    private String mDeptName;
    private MyDeptAdapter mDeptAdapter;
    private MyDeptAdapter mFreeDocAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_doclist;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        // Order matters: mDeptName must be read before initView and initData, whose branches all
        // call equals on it. A missing argument leaves it null, and the first equals in initData
        // throws.
        mGson = new Gson();
        /**
         * 判断如果 DATA_DEPTNAME= 已咨询的医生 则使用 已经的咨询接口
         * 如果是 今日义诊 则使用 义诊接口
         * 否则 调用 科室调用接口
         */

        mDeptName = getArguments().getString(DocListFragment.DATA_DEPTNAME);
        mUserId = BaseApplication.getInstance().getAccountId() + "";
        mTitleText.setText(mDeptName);
        mTitleText.setTextSize(16);
        mLeftImage.setVisibility(View.VISIBLE);
        // Posts a back key press, so the title bar's left image acts like the hardware back key.
        // Instrumentation.sendKeyDownUpSync cannot be called on the main thread and waits until
        // the event is handled, which is why it runs on a new thread. Failures are only printed.
        mLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 模拟返回键
                new Thread(new Runnable() {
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
        mCircleLoader = new ThumbnailImageLoader(getContext(), R.mipmap.avatar_doctor_def, -1);

        initView();
        initData();
    }


    private void initData() {

        // The empty view stays in its loading state until callBack or callError replaces it with
        // content, a no-data message or the error state.
        hh_empty_view.loading();
        // The mode is chosen by exact string match. The same three-way branch is repeated in the
        // refresh and load-more handlers, so a new mode must be added in all three places.
        if (mDeptName.equals(DATA_CONSULT)) {
            findConsultedDoc();  //网络访问已咨询的医生列表
        } else if (mDeptName.equals(DATA_TODAY)) {
            getFreeConsultList();//网络访问今日义诊列表;
        } else {
            getDocList(mDeptName);

        }

    }


    private void initView() {

        // Pull-to-refresh goes back to page 1 and repeats the mode's request. callBack then sees
        // pageIndex 1, closes the refresh indicator and replaces the list.
        ptrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                pageIndex = 1;
                if (mDeptName.equals(DATA_CONSULT)) {
                    findConsultedDoc();
                } else if (mDeptName.equals(DATA_TODAY)) {
                    getFreeConsultList();//网络访问今日义诊列表;
                } else {
                    getDocList(mDeptName);
                }
            }
        });
        ptrClassicFrameLayout.setLoadMoreEnable(true);
        // Load-more asks for the next page. For example, after two pages pageIndex becomes 3 and
        // the response is appended. If the request fails, callError sets it back to 2, so the next
        // attempt asks for page 3 again. The consulted-doctors request carries no page, so in that
        // mode each load-more fetches the same data and callBack replaces the list.
        ptrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                pageIndex++;
                if (mDeptName.equals(DATA_CONSULT)) {
                    findConsultedDoc();
                } else if (mDeptName.equals(DATA_TODAY)) {
                    getFreeConsultList();//网络访问今日义诊列表;
                } else {
                    getDocList(mDeptName);
                }
            }
        });


    }


    /**
     * Fetches the doctors the user has consulted, with no paging parameters. An exception thrown
     * while starting the request is printed here and is not passed on to callError.
     */
    private void findConsultedDoc() {

        httpUtil = new HttpUtil(context, this, HTTP_CONSULTED_DOCTORS_TAG);

        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL + "/api/NetworkMedical/GetMyVisitDoctors"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens ContainerActivity on the screen named by the DATA_FRAGMENT extra, with this
     * department's name and IsByDepartment set. The module name and start time come from the
     * inherited base fields, and the module id is 3. mDeptName + "" sends the text "null" if the
     * name is missing.
     */
    @OnClick(R.id.search)
    public void search() {
        Intent it = new Intent(getContext(), ContainerActivity.class);
        it.putExtra("DATA_FRAGMENT", "找医生");
        it.putExtra("DepartmentName", mDeptName + "");
        it.putExtra("IsByDepartment", true);
        it.putExtra("moduleName", baseModuleName + "-找医生咨询");
        it.putExtra("startTime", baseStartTime);
        it.putExtra("moduleId", 3);


        getContext().startActivity(it);
    }


    /**
     * Fetches one page of 10 free-clinic doctors. The page index and size are written into the URL
     * by hand, and date is sent as the literal text null.
     */
    private void getFreeConsultList() {
        httpUtil = new HttpUtil(context, this, FREE_CONSULTED_DOCTORS);

        try {
            httpUtil.get(new RequestParams(BaseConstants.SERVER_URL
                    + "/api/NetworkMedical/GetFreeClinicDoctors?pageIndex=" + pageIndex + "&pageSize=10&date=null"));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Fetches one page of 10 doctors of the given department. The name, page and size go in
     * through addQueryStringParameter rather than being joined into the URL.
     */
    private void getDocList(String name) {

        httpUtil = new HttpUtil(context, this, HTTP_DOCTOR_SEARCH_TAG);
        RequestParams mRequestParams = new RequestParams(BaseConstants.SERVER_URL + "api/NetworkMedical/GetDoctorsByDepartment");
        mRequestParams.addQueryStringParameter("DepartmentName", name);
        mRequestParams.addQueryStringParameter("pageIndex", pageIndex + "");
        mRequestParams.addQueryStringParameter("pageSize", "10");
        try {
            httpUtil.get(mRequestParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles every successful response. The indicator to close is chosen from pageIndex before
     * parsing, so it closes even when parsing then fails. Any exception from parsing or filling
     * the list lands in the catch, which shows the error state and a network-error toast.
     */
    @Override
    public void callBack(String data, int tag) {


        try{
            if (pageIndex == 1) {
                ptrClassicFrameLayout.refreshComplete();
            } else {
                ptrClassicFrameLayout.loadMoreComplete(true);
            }
            switch (tag) {
                case HTTP_CONSULTED_DOCTORS_TAG:
                    // get(0) throws on an empty data array; the outer catch then shows the error
                    // state and the list on screen stays as it was.
                    mDocList = mGson.fromJson(data, Http_GetConsultList_Event.class).getData().get(0).getDoctors();
                    // The list is a ListView: each row is made and bound by MyConsultAdapter.
                    final MyConsultAdapter consultAdapter = new MyConsultAdapter(mDocList);
                    // Each getView call inflates and binds a new row through MyConsultAdapter
                    // without reusing convertView. The layout resource 0 given to ArrayAdapter is
                    // never read, because getView is overridden.
                    mListView.setAdapter(new ArrayAdapter<Http_GetDocList_Event.Doc>(context, 0, mDocList) {
                        @Override
                        public View getView(int position, View convertView, ViewGroup parent) {
                            RecyclerView.ViewHolder holder = consultAdapter.onCreateViewHolder(parent, 0);
                            consultAdapter.onBindViewHolder(holder, position);
                            return holder.itemView;
                        }
                    });
                    hh_empty_view.setVisibility(View.GONE);
                    break;
                // On page 1, a new list and adapter are swapped in. Later pages append to that
                // list, which mDeptAdapter already holds from page 1, and notify the adapter.
                case HTTP_DOCTOR_SEARCH_TAG:
                    if (pageIndex == 1) {
                        mDeptDocList = mGson.fromJson(data, Http_GetFreeDocList_Event.class).getData();
                        mDeptAdapter = new MyDeptAdapter(context, mDeptDocList, false);
                        mListView.setAdapter(mDeptAdapter);

                    } else {
                        mDeptDocList.addAll(mGson.fromJson(data, Http_GetFreeDocList_Event.class).getData());
                        mDeptAdapter.notifyDataSetChanged();
                    }

                    // Stops load-more once the rows held reach the server's record count; the
                    // response is parsed a second time to read that count. Example: with pages of
                    // 10 and a count of 25, the sizes go 10, 20, 25, and only the third response
                    // calls setNoMoreData. A count of 0 with no rows stops it at once.
                    if (mDeptDocList.size() >= mGson.fromJson(data, Http_GetFreeDocList_Event.class).getRecordsCount()) {
                        ptrClassicFrameLayout.setNoMoreData();
                    }

                    // The check uses the whole list, so an empty later page leaves the earlier
                    // rows on screen. Only an empty first page shows the no-doctors message.
                    if (mDeptDocList.size() == 0) {
                        hh_empty_view.nullData("此科室暂无医生");
                    } else {
                        hh_empty_view.setVisibility(View.GONE);
                    }

                    break;

                case FREE_CONSULTED_DOCTORS:
                    // A parse failure reaches the outer catch, as in the other cases.
                    if (pageIndex == 1) {
                        // Same flow as the department branch, but with its own list and adapter,
                        // built with the flag true instead of false.
                        mFreeDocList = mGson.fromJson(data, Http_GetFreeDocList_Event.class).getData();
                        mFreeDocAdapter = new MyDeptAdapter(context, mFreeDocList, true);
                        mListView.setAdapter(mFreeDocAdapter);
                    } else {
                        mFreeDocList.addAll(mGson.fromJson(data, Http_GetFreeDocList_Event.class).getData());
                        mFreeDocAdapter.notifyDataSetChanged();
                    }

                    // Same stop rule as the department branch; for example, a count of 10 ends
                    // paging after the first full page.
                    if (mFreeDocList.size() >= mGson.fromJson(data, Http_GetFreeDocList_Event.class).getRecordsCount()) {
                        ptrClassicFrameLayout.setNoMoreData();
                    }
                    if (mFreeDocList.size() == 0) {
                        hh_empty_view.nullData("此科室暂无医生");
                    } else {
                        hh_empty_view.setVisibility(View.GONE);
                    }

                    break;

            }

        }catch (Exception e){
            // Reached on malformed JSON, a missing data array, or any other failure while filling
            // the list. pageIndex is left as it is here.
            hh_empty_view.empty();
            ToastUtil.show(context, R.string.net_error);
            LogUtil.e("Error", e.toString());
        }


    }

    /**
     * Request failure. Closes whichever indicator pageIndex points at, and for a failed load-more
     * moves pageIndex back one so the next load-more asks for the same page: a failed page 4
     * leaves it at 3. A failed refresh keeps it at 1. ex.getMessage() + "" logs "null" when there
     * is no message.
     */
    @Override
    public void callError(Throwable ex, int tag) {
        if (pageIndex == 1) {
            ptrClassicFrameLayout.refreshComplete();
        } else {
            pageIndex--;
            ptrClassicFrameLayout.loadMoreComplete(true);
        }
        hh_empty_view.empty();
        LogUtil.i("DocListFragment", ex.getMessage() + "");
        ToastUtil.show(context, R.string.net_error);
    }

    /**
     * A RecyclerView adapter used here only as a row factory for the ListView: getView calls
     * onCreateViewHolder and onBindViewHolder directly. The row count comes from the
     * ArrayAdapter's own list. The constructor writes the outer mDocList, which callBack has
     * already set to the same list.
     */
    class MyConsultAdapter extends RecyclerView.Adapter {
        public MyConsultAdapter(List<Http_GetDocList_Event.Doc> list) {
            mDocList = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consult_doclist, parent, false);
            DocViewHolder o = new DocViewHolder(v);
            return o;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DocViewHolder viewHolder = (DocViewHolder) holder;
            // position comes from the ArrayAdapter over this same mDocList, so it indexes the list
            // directly.
            final Http_GetDocList_Event.Doc item = mDocList.get(position);

            viewHolder.tv_name.setText(item.getUserName());
            // The image URL is SERVER_URL followed by the photo path.
            mCircleLoader.displayImage(BaseConstants.SERVER_URL + item.getPhotoPath(), viewHolder.iv_photo);

            // Empty or null text fields are set to "". The job title is wrapped in brackets, so a
            // title X shows as "[X]".
            if (TextUtils.isEmpty(item.getSkilled())) {
                viewHolder.tv_shanchang.setText("");
            } else {
                viewHolder.tv_shanchang.setText("" + item.getSkilled());
            }

            if (TextUtils.isEmpty(item.getJobTileName())) {
                viewHolder.tv_zhicheng.setText("");
            } else {
                viewHolder.tv_zhicheng.setText("[" + item.getJobTileName() + "]");
            }
            if (TextUtils.isEmpty(item.getDepartmentName())) {
                viewHolder.tv_department.setText("");
            } else {
                viewHolder.tv_department.setText("" + item.getDepartmentName());
            }
            // Offline and busy marks are always hidden in this list. GONE frees the offline icon's
            // space, while INVISIBLE keeps the busy icon's space.
            viewHolder.iv_isoffline.setVisibility(View.GONE);
            viewHolder.iv_isbusy.setVisibility(View.INVISIBLE);

            // The grade badge is made visible only when the grade text matches exactly, and hidden
            // when the grade is empty. A non-empty grade that does not match leaves the badge as
            // the inflated layout has it.
            if (!TextUtils.isEmpty(item.getHospitalGrade())) {
                if (item.getHospitalGrade().equals("三级甲等")) {
                    viewHolder.iv_isarmour3.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.iv_isarmour3.setVisibility(View.INVISIBLE);
            }


            // The three contact buttons share one pattern. An account id of -1 goes to reLogin;
            // otherwise ContainerActivity opens the screen named by DATA_FRAGMENT with this doctor
            // and consultType "0" for messages, "1" for calls and "2" for video. Only the message
            // button adds isTuWen.
            viewHolder.ll_msg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (BATApplication.getInstance().getAccountId() == -1) {
                        reLogin();
                    } else {
                        Intent it = new Intent(getContext(), ContainerActivity.class);
                        it.putExtra("DATA_FRAGMENT", "填写病情单");

                        it.putExtra("data_buy_yuyin", item);
                        it.putExtra("consultType", "0");
                        it.putExtra("isTuWen", true);
                        getContext().startActivity(it);
                    }

                }
            });

            //点击电话
            viewHolder.ll_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BATApplication.getInstance().getAccountId() == -1) {
                        reLogin();
                    } else {
                        Intent it = new Intent(getContext(), ContainerActivity.class);
                        it.putExtra("DATA_FRAGMENT", "填写病情单");
                        it.putExtra("data_buy_yuyin", item);
                        it.putExtra("consultType", "1");
                        getContext().startActivity(it);
                    }
                }
            });
            //点击视频
            viewHolder.ll_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (BATApplication.getInstance().getAccountId() == -1) {
                        reLogin();
                    } else {
                        Intent it = new Intent(getContext(), ContainerActivity.class);
                        it.putExtra("DATA_FRAGMENT", "填写病情单");

                        it.putExtra("data_buy_yuyin", item);
                        it.putExtra("consultType", "2");
                        getContext().startActivity(it);
                    }
                }
            });


            //点击item进入医生详情
            viewHolder.rl_doctor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening the doctor detail needs no login check. The inherited isNoClickNext
                    // flag is cleared first, and the doctor id is passed as a string along with
                    // the base module fields.
                    isNoClickNext = false;
                    Intent it = new Intent(getContext(), ContainerActivity.class);
                    it.putExtra("DATA_FRAGMENT", "医生详情");
                    it.putExtra("id", item.getID() + "");
                    it.putExtra("startTime", baseStartTime);
                    it.putExtra("moduleName", baseModuleName);
                    it.putExtra("moduleId", 3);
                    getContext().startActivity(it);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null. The ListView does not read it, because it counts
            // the ArrayAdapter's list.
            return mDocList == null ? 0 : mDocList.size();
        }
    }

    /**
     * Looks up each row view by id once, when the holder is created. iv_isarmour3 is read from the
     * iv_isarmour3_doc id, and the three contact buttons are LinearLayouts under the btn_ ids.
     */
    class DocViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_photo;
        public TextView tv_name;
        public TextView tv_department;
        public TextView tv_zhicheng;
        public ImageView iv_isbusy;
        public ImageView iv_isarmour3;
        public ImageView iv_isoffline;
        public TextView tv_shanchang;
        public TextView tv_unread;
        public LinearLayout ll_msg;
        public LinearLayout ll_call;
        public LinearLayout ll_video;
        public RelativeLayout rl_doctor;

        public DocViewHolder(View itemView) {
            super(itemView);
            this.iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_department = (TextView) itemView.findViewById(R.id.tv_department);
            this.tv_zhicheng = (TextView) itemView.findViewById(R.id.tv_zhicheng);
            this.iv_isbusy = (ImageView) itemView.findViewById(R.id.iv_isbusy);
            this.iv_isarmour3 = (ImageView) itemView.findViewById(R.id.iv_isarmour3_doc);
            this.iv_isoffline = (ImageView) itemView.findViewById(R.id.iv_isoffline);
            this.tv_shanchang = (TextView) itemView.findViewById(R.id.tv_shanchang);
            this.tv_unread = (TextView) itemView.findViewById(R.id.tv_unread);

            this.ll_msg = (LinearLayout) itemView.findViewById(R.id.btn_msg);
            this.ll_call = (LinearLayout) itemView.findViewById(R.id.btn_call);
            this.ll_video = (LinearLayout) itemView.findViewById(R.id.btn_video);
            this.rl_doctor = (RelativeLayout) itemView.findViewById(R.id.rl_doctor);
        }
    }
}
