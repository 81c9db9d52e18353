/*
 * Shows one symptom's details in a single content area, switched between an intro and four topic
 * sections by tappable labels inside a drawer. Startup reads the id, source code, an optional
 * preloaded detail object and the section to open from the host activity's intent. If no detail
 * was passed, the fragment requests it by id and the network callback stores the result and
 * re-runs the same page setup. Section choice always goes through onClick, which recolors the
 * labels, closes the drawer and swaps the title and content text. On destroy it records the visit
 * only when detail data was loaded.
 */
package com.alroto.bat.modules.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.search.bean.SymptomDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class IllnessDetailDetailFragment extends BaseFragment implements NetWorkCallBack, View.OnClickListener {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;

    /**
     * Intent extra key whose int value picks the section opened first; the ITEM_ constants below
     * are its accepted values.
     */
    public static final String OPENITEM = "open_item";
    public static final int ITEM_ILLNESS_DETAIL = 0;//打开疾病详情
    public static final int ITEM_CAUSE_DETAIL = 1;//打开症状原因
    public static final int ITEM_CHECK_WAY = 2;//打开检查方式
    public static final int ITEM_TREAT_WAY = 3;//打开治疗方式
    public static final int ITEM_PREVENT_WAY = 4;//打开预防方式

    /**
     * Request tag passed to HttpUtil and matched again in callBack to route the response.
     */
    private static final int DISEASE_DETAIL = 1;


    /**
     * 侧滑
     */
    @Bind(R.id.symptom_drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * 病症内容
     */
    @Bind(R.id.tv_symptom_content)
    TextView tv_content;

    @Bind(R.id.illness_name)
    TextView illness_name;

    @Bind(R.id.illness_cause)
    TextView illness_cause;

    @Bind(R.id.check_way)
    TextView way_check;

    @Bind(R.id.treat_way)
    TextView way_treat;

    @Bind(R.id.prevent_way)
    TextView way_prevent;


    @Bind(R.id.scorollView)
    ScrollView scorollView;


    /**
     * 字体颜色
     */
    private int blueColor = 0xff0182eb;
    /**
     * Opaque ARGB colors: the selected label turns blueColor, the intro label resets to grayColor1
     * and the other four to grayColor2.
     */
    private int grayColor1 = 0xff333333;
    private int grayColor2 = 0xff666666;

    /**
     * All four are filled from the intent in afterBindView; symptomDetail is later replaced by the
     * network result when nothing was passed.
     */
    private String id;
    private int keywordSource;
    private SymptomDetail.DataBean symptomDetail;
    private int item;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_illness_detail_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {

        mTitleText.setText("症状详情");
        setOnClickEvent();
        // Missing extras default to null id, keywordSource 0 and the intro section.
        id = getActivity().getIntent().getStringExtra("id");
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource", 0);
        symptomDetail = (SymptomDetail.DataBean) getActivity().getIntent().getSerializableExtra("symptomDetail");
        item = getActivity().getIntent().getIntExtra(OPENITEM, ITEM_ILLNESS_DETAIL);

        // Runs after setOnClickEvent so the performClick calls inside initPageMsg reach onClick;
        // in the other order the programmatic click would do nothing.
        initPageMsg();
        // Resets the scroll position so the page opens at the top.
        scorollView.scrollTo(0,0);
    }


    /**
     * 请求病症详情数据
     *
     * @param ID 病症id
     */
    private void getNetData(String ID) {

        HttpUtil httpUtil = new HttpUtil(context, this, DISEASE_DETAIL);
        try {
            // The id is appended to the query unencoded; the response arrives through callBack or
            // callError with the DISEASE_DETAIL tag.
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "/api/Symptom/GetSymptomDetail?ID=" + ID);
            httpUtil.get(requestParams);
        } catch (Exception e) {
            // An exception while building or sending the request is only printed, so neither
            // callback fires and the page stays empty.
            e.printStackTrace();
        }
    }


    /**
     * 控件初始化
     */
    private void initPageMsg() {

        // Called twice on the network path: first with no detail, which starts the fetch, then
        // again from callBack once the detail is stored.
        if (symptomDetail == null) {
            getNetData(id);
        } else {
            mTitleText.setText(symptomDetail.SYMPTOM_NAME);
            illness_name.setText(symptomDetail.SYMPTOM_NAME);
            tv_content.setText(symptomDetail.BRIEFINTRO_CONTENT);

            // Clicking programmatically reuses onClick for highlighting and content. For example
            // item 3 clicks way_treat, which turns that label blue and shows
            // IDENTIFICATION_DETAIL. An unknown value clicks nothing, leaving the intro text with
            // every label in its default color.
            switch (item){
                case ITEM_ILLNESS_DETAIL:
                    illness_name.performClick();
                    break;
                case ITEM_CAUSE_DETAIL:
                    illness_cause.performClick();
                    break;
                case ITEM_CHECK_WAY:
                    way_check.performClick();
                    break;
                case ITEM_TREAT_WAY:
                    way_treat.performClick();
                    break;
                case ITEM_PREVENT_WAY:
                    way_prevent.performClick();
                    break;
            }
        }
    }

    /**
     * 设置点击事件
     */
    private void setOnClickEvent() {

        //信息的显示
        illness_name.setOnClickListener(this);
        illness_cause.setOnClickListener(this);
        way_check.setOnClickListener(this);
        way_treat.setOnClickListener(this);
        way_prevent.setOnClickListener(this);

    }

    //*************************************************Button点击事件 Button点击事件**************************************************

    /**
     * 点击事件:关闭本页
     */
    @OnClick(R.id.btn_symptom_close)
    void symptomClose() {

        getActivity().finish();
    }

    /**
     * 点击事件:返回键
     */
    @OnClick(R.id.ll_titleBar_left)
    void titleBarLeft() {

        getActivity().finish();
    }

    /**
     * 点击事件:退出键
     */
    @OnClick(R.id.tv_symptom_return)
    void symptomReturn() {

        // Drawers are closed before finishing the activity, unlike symptomClose and titleBarLeft,
        // which finish directly.
        drawerLayout.closeDrawers();
        getActivity().finish();
    }

    /**
     * 点击事件:侧滑根布局，关闭侧滑
     */
    @OnClick(R.id.ll_symptom_drawer_right)
    void drawerRight() {

        drawerLayout.closeDrawers();
    }

    @Override
    public void onClick(View view) {
        // Paired with onClickEventExit at the end; no early return between them, so every enter is
        // matched by an exit.
        NBSEventTraceEngine.onClickEventEnter(view, this);

        //灰色
        illness_name.setTextColor(grayColor1);
        // All five labels are reset before one is highlighted, keeping exactly one label blue
        // after any handled click.
        illness_cause.setTextColor(grayColor2);
        way_check.setTextColor(grayColor2);
        way_treat.setTextColor(grayColor2);
        way_prevent.setTextColor(grayColor2);
        //将抽屉关闭
        drawerLayout.closeDrawers();

        // With symptomDetail still null every branch shows an empty body rather than failing.
        // Title text is the fixed section name, except the intro, which uses the symptom name.
        switch (view.getId()) {
            case R.id.illness_name:
                illness_name.setTextColor(blueColor);
                mTitleText.setText(symptomDetail == null ? "" : symptomDetail.SYMPTOM_NAME);
                tv_content.setText(symptomDetail == null ? "" : symptomDetail.BRIEFINTRO_CONTENT);
                break;
            case R.id.check_way:
                way_check.setTextColor(blueColor);
                mTitleText.setText("检查");
                tv_content.setText(symptomDetail == null ? "" : symptomDetail.RELATED_INSPECTIONS_NLIST);
                break;
            case R.id.treat_way:
                way_treat.setTextColor(blueColor);
                mTitleText.setText("诊断");
                tv_content.setText(symptomDetail == null ? "" : symptomDetail.IDENTIFICATION_DETAIL);
                break;
            case R.id.prevent_way:
                way_prevent.setTextColor(blueColor);
                mTitleText.setText("预防");
                tv_content.setText(symptomDetail == null ? "" : symptomDetail.PREVENTION_DETAIL);
                break;
            case R.id.illness_cause:
                illness_cause.setTextColor(blueColor);
                mTitleText.setText("症状原因");
                tv_content.setText(symptomDetail == null ? "" : symptomDetail.CAUSE_DETAIL);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    /**
     * 访问网络回调接口
     *
     * @param data 病症详情json
     */
    @Override
    public void callBack(String data, int tag) {
        // Only DISEASE_DETAIL is handled; other tags are ignored.
        switch (tag) {
            case DISEASE_DETAIL:

                //解析数据
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    // optInt returns 0 when ResultCode is missing or not numeric, so such a
                    // response counts as success here.
                    String ResultCode = jsonObject.optInt("ResultCode") + "";

                    // A non-zero code or a missing Data object leaves the page unchanged with no
                    // message.
                    if (ResultCode.equals("0") && jsonObject.optJSONObject("Data") != null) {
                        Gson gson = new Gson();
                        String dataJson = NBSJSONObjectInstrumentation.toString(jsonObject.optJSONObject("Data"));
                        // The "Data" object is re-serialized and parsed as a whole SymptomDetail,
                        // whose own Data field holds the detail, so the response nests it as
                        // Data.Data.
                        SymptomDetail data1 = NBSGsonInstrumentation.fromJson(gson, dataJson, SymptomDetail.class);
                        symptomDetail = data1.Data;
                        scorollView.scrollTo(0,0);
                        initPageMsg();
                    }
                } catch (JSONException e) {
                    // Only malformed JSON shows the network error toast.
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    /**
     * 访问网络出错回调接口
     */
    @Override
    public void callError(Throwable e, int tag) {

        // Every request failure shows the same generic error toast, whatever the tag.
        ToastUtil.show(context, R.string.net_error);
    }


    @Override
    public void onDestroy() {
        // A visit is recorded only when detail data exists, using the symptom name, the start time
        // inherited from BaseFragment and the keyword source from the intent.
        if (symptomDetail != null) {
            UserActionManager.getInstance().saveUserBrowse("disease_info", id, symptomDetail.SYMPTOM_NAME, baseStartTime, keywordSource);
            // Appends the symptom name to the inherited module name before super.onDestroy runs,
            // so the base class sees the extended name.
            if (isNoClickNext) {
                baseModuleName += "-" + symptomDetail.SYMPTOM_NAME;
            }
        }
        super.onDestroy();
    }
}
