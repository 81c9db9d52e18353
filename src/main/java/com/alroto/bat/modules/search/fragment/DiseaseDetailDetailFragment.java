/*
 * Shows one disease's details in sections that the user switches between by tapping eight item
 * views. afterBindView reads the disease id, the keyword source, an optional ready DiseaseDetail
 * and the section to open from the launching intent. With no ready detail it requests one from the
 * server, and callBack fills it in. initPageMsg then simulates a tap on the chosen row, and
 * onClick, shared by all eight rows, highlights that row, sets the title and renders the matching
 * field as HTML into the content view. onDestroy records the visit only when a detail was loaded.
 */
package com.alroto.bat.modules.search.fragment;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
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
import com.alroto.bat.modules.search.bean.DiseaseDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 疾病详情
 */
@NBSInstrumented
public class DiseaseDetailDetailFragment extends BaseFragment implements NetWorkCallBack, View.OnClickListener {
    /*详情*/
    private static final int DISEASE_DETAIL = 1;

    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.tv_symptom_content)
    TextView tv_content;
    @Bind(R.id.illness_name)
    TextView illness_name;
    @Bind(R.id.related_symptom)
    TextView symptom_relates;
    @Bind(R.id.intercurrent_symptom)
    TextView symptom_intercurrent;
    @Bind(R.id.impressionable_people)
    TextView symptom_impressionable_people;
    @Bind(R.id.cure_probability)
    TextView symptom_cure_probability;
    @Bind(R.id.check_way)
    TextView way_check;
    @Bind(R.id.treat_way)
    TextView way_treat;
    @Bind(R.id.prevent_way)
    TextView way_prevent;
    @Bind(R.id.scorollView)
    ScrollView scorollView;
    @Bind(R.id.symptom_drawerLayout)
    DrawerLayout drawerLayout;

    /**
     * Values for the OPENITEM intent extra; initPageMsg maps each one to the row it clicks, so 0
     * opens the name and brief introduction and 7 the prevention section. A value outside 0 to 7
     * matches no case, so the plain brief introduction stays shown and no row is highlighted.
     */
    public static final int ITEM_ILLNESS_NAME = 0;
    public static final int ITEM_SYMPTOM_RELATES = 1;
    public static final int ITEM_SYMPTOM_INTERCURRENT = 2;
    public static final int ITEM_SYMPTOM_IMPRESSIONABLE_PEOPLE = 3;
    public static final int ITEM_SYMPTOM_CURE_PROBABILITY = 4;
    public static final int ITEM_WAY_CHECK = 5;
    public static final int ITEM_WAY_TREAT = 6;
    public static final int ITEM_WAY_PREVENT = 7;
    public static final String OPENITEM = "open_item";

    /**
     * Null until it is passed in the intent or parsed from the server reply; every onClick branch
     * checks it, and onDestroy records the visit only when it is set.
     */
    private DiseaseDetail diseaseDetail;

    private String id;
    private int keywordSource;
    private int item;

    /**
     * ARGB colours: blue marks the selected row, the darker gray is the name row's unselected
     * colour, and the lighter gray is used for every other row.
     */
    private int blueColor = 0xFF0182EB;
    private int grayColor1 = 0xFF333333;
    private int grayColor2 = 0xFF666666;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_disease_detail_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        mTitleText.setText("疾病详情");
        // Listeners must be in place before initPageMsg runs, because its performClick would
        // otherwise reach no onClick.
        setOnClickEvent();
        id = getActivity().getIntent().getStringExtra("id");
        // keywordSource defaults to 0 and is only passed on to the browse record in onDestroy.
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource", 0);
        diseaseDetail = (DiseaseDetail) getActivity().getIntent().getSerializableExtra("diseaseDetail");
        item = getActivity().getIntent().getIntExtra(OPENITEM, ITEM_ILLNESS_NAME);

        initPageMsg();
        // Scrolls to the top after the content was set; when a fetch is pending instead, callBack
        // scrolls again once the data arrives.
        scorollView.scrollTo(0, 0);
    }

    private void getNetData(String id) {
        // DISEASE_DETAIL tags the request, and callBack and callError receive it as the function
        // code.
        HttpUtil http = new HttpUtil(context, this, DISEASE_DETAIL);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "/api/Disease/GetDiseaseDetails");
            params.addQueryStringParameter("ID", id);
            http.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 无详情数据时从网络加载，否则显示详情并打开指定的条目
     */
    private void initPageMsg() {
        // With no detail, the first call only starts the fetch; callBack calls this method again
        // after a successful parse, and that second call takes the else branch.
        if (diseaseDetail == null) {
            getNetData(id);
        } else {
            mTitleText.setText(diseaseDetail.getDisease_Name());

            illness_name.setText(diseaseDetail.getDisease_Name());
            // Set as plain text here; for item 0 the click below replaces it with the
            // HTML-rendered version.
            tv_content.setText(diseaseDetail.getBriefintro_Content());

            switch (item) {
                case ITEM_ILLNESS_NAME:
                    // performClick calls onClick directly with this view, so the highlighting,
                    // title and content come from the same code as a real tap. Example: item 5
                    // clicks way_check, which shows the inspection detail under the title 检查方式.
                    illness_name.performClick();
                    break;
                case ITEM_SYMPTOM_RELATES:
                    symptom_relates.performClick();
                    break;
                case ITEM_SYMPTOM_INTERCURRENT:
                    symptom_intercurrent.performClick();
                    break;
                case ITEM_SYMPTOM_IMPRESSIONABLE_PEOPLE:
                    symptom_impressionable_people.performClick();
                    break;
                case ITEM_SYMPTOM_CURE_PROBABILITY:
                    symptom_cure_probability.performClick();
                    break;
                case ITEM_WAY_CHECK:
                    way_check.performClick();
                    break;
                case ITEM_WAY_TREAT:
                    way_treat.performClick();
                    break;
                case ITEM_WAY_PREVENT:
                    way_prevent.performClick();
                    break;
            }
        }
    }

    private void setOnClickEvent() {
        // All eight rows share this fragment's onClick, which tells them apart by view id.
        illness_name.setOnClickListener(this);
        symptom_relates.setOnClickListener(this);
        symptom_intercurrent.setOnClickListener(this);
        symptom_impressionable_people.setOnClickListener(this);
        symptom_cure_probability.setOnClickListener(this);
        way_check.setOnClickListener(this);
        way_treat.setOnClickListener(this);
        way_prevent.setOnClickListener(this);
    }

    @OnClick(R.id.btn_symptom_close)
    void symptomClose() {
        getActivity().finish();
    }

    @OnClick(R.id.ll_titleBar_left)
    void titleBarLeft() {
        getActivity().finish();
    }

    @OnClick(R.id.tv_symptom_return)
    void symptomReturn() {
        drawerLayout.closeDrawers();
        getActivity().finish();
    }

    /**
     * Closes the drawer but keeps the page open, unlike the three handlers above.
     */
    @OnClick(R.id.ll_symptom_drawer_right)
    void drawerRight() {
        drawerLayout.closeDrawers();
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole handler, so new work belongs
        // between them.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Every row is reset first so that only the clicked row ends up blue, whatever was
        // selected before; the name row resets to the darker gray.
        illness_name.setTextColor(grayColor1);
        symptom_relates.setTextColor(grayColor2);
        symptom_intercurrent.setTextColor(grayColor2);
        symptom_impressionable_people.setTextColor(grayColor2);
        symptom_cure_probability.setTextColor(grayColor2);
        way_check.setTextColor(grayColor2);
        way_treat.setTextColor(grayColor2);
        way_prevent.setTextColor(grayColor2);
        drawerLayout.closeDrawers();
        // Starts empty, so a view id with no case, or a missing detail, clears the content instead
        // of keeping the old section.
        String text = "";
        switch (v.getId()) {
            case R.id.illness_name:
                illness_name.setTextColor(blueColor);
                if (diseaseDetail != null) {
                    // Unlike the other sections, the name row takes the disease name as its title,
                    // so the title stays unchanged when no detail is loaded.
                    mTitleText.setText(diseaseDetail.getDisease_Name());
                }
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getBriefintro_Content();
                }
                break;
            case R.id.intercurrent_symptom:
                symptom_intercurrent.setTextColor(blueColor);
                mTitleText.setText("并发症");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getConcurrent_Disease_Nlist();
                }
                break;
            case R.id.impressionable_people:
                symptom_impressionable_people.setTextColor(blueColor);
                mTitleText.setText("易感人群");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getSusceptible_Population();
                }
                break;
            case R.id.cure_probability:
                symptom_cure_probability.setTextColor(blueColor);
                mTitleText.setText("治愈率");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getCure_Rate();
                }
                break;
            case R.id.related_symptom:
                symptom_relates.setTextColor(blueColor);
                mTitleText.setText("相关症状");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getCommon_Symptom_Desc();
                }
                break;
            case R.id.check_way:
                way_check.setTextColor(blueColor);

                mTitleText.setText("检查方式");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getInspection_Detail();
                }
                break;
            case R.id.treat_way:
                way_treat.setTextColor(blueColor);
                mTitleText.setText("治疗方式");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getTreatment_Detail();
                }
                break;
            case R.id.prevent_way:
                way_prevent.setTextColor(blueColor);
                mTitleText.setText("预防护理");
                if (diseaseDetail == null) {
                    text = "";
                } else {
                    text = diseaseDetail.getNursing_Detail();
                }
                break;
        }
        // Each section's text is treated as HTML markup, so tags in the server data are rendered
        // rather than shown.
        tv_content.setText(Html.fromHtml(text));
        NBSEventTraceEngine.onClickEventExit();
    }

    @Override
    public void callBack(String result, int function) {
        switch (function) {
            case DISEASE_DETAIL:
                try {
                    JSONObject object = NBSJSONObjectInstrumentation.init(result);
                    // Only ResultCode 0 with a Data object counts as success. Any other JSON
                    // response is ignored silently, and the page stays as it is; a body that is
                    // not JSON shows the network error.
                    if (object.optInt("ResultCode") == 0 && object.optJSONObject("Data") != null) {
                        Gson gson = new Gson();
                        // The Data object is turned back into a JSON string because Gson parses
                        // text; fields it cannot match keep their default values.
                        String data = NBSJSONObjectInstrumentation.toString(object.optJSONObject("Data"));
                        diseaseDetail = NBSGsonInstrumentation.fromJson(gson, data, DiseaseDetail.class);
                        // Resets the scroll before initPageMsg redraws the page with the new
                        // detail, which also re-applies the item chosen by the intent.
                        scorollView.scrollTo(0, 0);
                        initPageMsg();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(context, R.string.net_error);
                }
                break;
        }
    }

    @Override
    public void callError(Throwable error, int function) {
        // Shown for any failed request, whatever its function code; the page keeps its current
        // content.
        ToastUtil.show(context, R.string.net_error);
    }

    @Override
    public void onDestroy() {
        // Nothing is recorded when the detail never arrived, for example when the fetch failed.
        if(diseaseDetail != null) {
            UserActionManager.getInstance().saveUserBrowse("disease_info", id, diseaseDetail.getDisease_Name(), baseStartTime, keywordSource);
            if (isNoClickNext) {
                // Example: a module name of A and a disease named B give A-B; isNoClickNext and
                // baseModuleName are inherited from BaseFragment.
                baseModuleName += "-" + diseaseDetail.getDisease_Name();
            }
        }
        super.onDestroy();
    }
}
