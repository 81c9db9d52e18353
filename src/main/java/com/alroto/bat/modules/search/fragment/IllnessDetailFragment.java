/*
 * Shows one symptom's encyclopedia page in five sections: name and summary, cause, inspections,
 * identification and prevention. After binding, it reads id and keywordSource from the host
 * activity's Intent, shows the progress overlay and requests the detail through HttpUtil. The
 * reply comes back to callBack, which parses it into symptomDetail, scrolls to the top, resets the
 * headers and fills the section texts, each clamped to three lines. Tapping a section header or
 * its text opens a DiseaseDetailFragment popup with that section's full text, and the left
 * title-bar item finishes the activity. onDestroy records the visit only if a reply was loaded.
 */
package com.alroto.bat.modules.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.analysis.UserActionManager;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.alroto.bat.modules.search.bean.DiseaseDetail;
import com.alroto.bat.modules.search.bean.SymptomDetail;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * The fragment is both the click listener for every section view and the network callback for its
 * single request, tagged DISEASE_DETAIL.
 */
@NBSInstrumented
public class IllnessDetailFragment extends BaseFragment implements View.OnClickListener,NetWorkCallBack {
    @Bind(R.id.tv_titleBar_title)
    TextView mTitleText;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    /**
     * 疾病详情
     */
    private static final int DISEASE_DETAIL = 1;
    @Bind(R.id.top_bar)
    View top_bar;
    /**
     * Each section header is a CheckBox paired with the TextView below it. intiCheckState unchecks
     * all five headers before new content is shown.
     */
    @Bind(R.id.illness_name)
    CheckBox illness_name;
    @Bind(R.id.illness_detail)
    TextView illness_detail;

    @Bind(R.id.related_symptom)
    CheckBox related_symptom;
    @Bind(R.id.related_symptom_detail)
    TextView related_symptom_detail;

    @Bind(R.id.check_way)
    CheckBox check_way;
    @Bind(R.id.check_way_details)
    TextView check_way_details;

    @Bind(R.id.treat_way)
    CheckBox treat_way;
    @Bind(R.id.treat_way_details)
    TextView treat_way_details;

    @Bind(R.id.prevent_way)
    CheckBox prevent_way;
    @Bind(R.id.prevent_way_details)
    TextView prevent_way_details;

    /**
     * A RelativeLayout used as a loading overlay. It is shown in afterBindView and hidden by
     * either callBack or callError.
     */
    @Bind(R.id.progressBar)
    RelativeLayout progressBar;
    @Bind(R.id.scorollView)
    ScrollView scorollView;

    /**
     * Taken from the Intent extra "id". It is used in the request URL, in the extras built on
     * click and in the browse record written in onDestroy.
     */
    private String id;
    /**
     * Null until the first reply that has ResultCode 0 and a Data object; each later such reply
     * replaces it. Click handlers and onDestroy check it before reading Data.
     */
    private SymptomDetail symptomDetail;
    /**
     * Defaults to 0 when the Intent has no "keywordSource" extra.
     */
    private int keywordSource;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_illness_detail;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        setOnClickEvent();
        progressBar.setVisibility(View.VISIBLE);
        // If the extra is absent, id is null and the request URL ends in "ID=null" through string
        // concatenation.
        id = getActivity().getIntent().getStringExtra("id");
        keywordSource = getActivity().getIntent().getIntExtra("keywordSource",0);
        mTitleText.setText(getString(R.string.symptom_baike));
        // The cause section's header takes its label from a string resource, while the three later
        // headers are set in initPageMsg.
        related_symptom.setText(getString(R.string.symptom_reason));
        getNetData(id);
    }

    /**
     * The HttpUtil is given this fragment and DISEASE_DETAIL, so the reply reaches callBack or
     * callError with that tag. An exception while building the request is only printed.
     */
    private void getNetData(String id) {
        HttpUtil httpUtil = new HttpUtil(context, this, DISEASE_DETAIL);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL +
                    "/api/Symptom/GetSymptomDetail?ID=" + id);
            httpUtil.get(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills each section only when symptomDetail and its Data exist. A null or empty value is
     * shown as a single space. Each text's line limit is checked only after layout.
     */
    private void initPageMsg() {
        if (symptomDetail != null && symptomDetail.Data != null) {
            if (TextUtils.isEmpty(symptomDetail.Data.SYMPTOM_NAME))
                illness_name.setText(" ");
            else
                illness_name.setText(symptomDetail.Data.SYMPTOM_NAME);

            if (TextUtils.isEmpty(symptomDetail.Data.BRIEFINTRO_CONTENT))
                illness_detail.setText(" ");
            else
                illness_detail.setText(symptomDetail.Data.BRIEFINTRO_CONTENT);

            // post delays the check until the TextView has been laid out; before layout
            // getLineCount returns 0 and nothing would be clamped. For example, a summary that
            // wraps to five lines is cut to three.
            illness_detail.post(new Runnable() {
                @Override
                public void run() {
                    if (illness_detail.getLineCount() > 3) {
                        illness_detail.setMaxLines(3);
                    }
                }
            });

            if (TextUtils.isEmpty(symptomDetail.Data.CAUSE_DETAIL))
                related_symptom_detail.setText(" ");
            else
                related_symptom_detail.setText(symptomDetail.Data.CAUSE_DETAIL);

            related_symptom_detail.post(new Runnable() {
                @Override
                public void run() {
                    if (related_symptom_detail.getLineCount() > 3) {
                        related_symptom_detail.setMaxLines(3);
                    }
                }
            });

            // These fixed header labels match the popup titles that onClick passes for the same
            // sections.
            check_way.setText("检查");
            if (TextUtils.isEmpty(symptomDetail.Data.RELATED_INSPECTIONS_NLIST))
                check_way_details.setText(" ");
            else
                check_way_details.setText(symptomDetail.Data.RELATED_INSPECTIONS_NLIST);

            check_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (check_way_details.getLineCount() > 3) {
                        check_way_details.setMaxLines(3);
                    }
                }
            });

            treat_way.setText("诊断");
            if (TextUtils.isEmpty(symptomDetail.Data.IDENTIFICATION_DETAIL))
                treat_way_details.setText(" ");
            else
                treat_way_details.setText(symptomDetail.Data.IDENTIFICATION_DETAIL);
            treat_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (treat_way_details.getLineCount() > 3) {
                        treat_way_details.setMaxLines(3);
                    }
                }
            });

            prevent_way.setText("预防");
            if (TextUtils.isEmpty(symptomDetail.Data.PREVENTION_DETAIL))
                prevent_way_details.setText(" ");
            else
                prevent_way_details.setText(symptomDetail.Data.PREVENTION_DETAIL);
            prevent_way_details.post(new Runnable() {
                @Override
                public void run() {
                    if (prevent_way_details.getLineCount() > 3) {
                        prevent_way_details.setMaxLines(3);
                    }
                }
            });
        }
    }

    /**
     * The headers and texts of all five sections, plus the left title-bar item, route to onClick.
     * top_bar and the scroll view get no listener.
     */
    private void setOnClickEvent() {
        illness_name.setOnClickListener(this);

        illness_detail.setOnClickListener(this);

        related_symptom_detail.setOnClickListener(this);

        related_symptom.setOnClickListener(this);
        check_way.setOnClickListener(this);
        check_way_details.setOnClickListener(this);
        treat_way.setOnClickListener(this);
        treat_way_details.setOnClickListener(this);
        prevent_way.setOnClickListener(this);
        prevent_way_details.setOnClickListener(this);
        mLeftImage.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // The trace engine's enter and exit calls bracket the whole handler, so every case,
        // including finish, is traced.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        Intent intent = new Intent(context, SearchDetailsActivity.class);
        intent.putExtra("fragment", 6);
        intent.putExtra("id", id);
        intent.putExtra("keywordSource", keywordSource);
        intent.putExtra("symptomDetail", symptomDetail == null ? null : symptomDetail.Data);

        // A header and its text share a case, so tapping either opens the same popup with the
        // section's full, unclamped text, anchored to top_bar. Before any reply, an empty string
        // is passed as the text.
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                getActivity().finish();
                break;

            case R.id.illness_name:
            case R.id.illness_detail:
                // The name section uses the symptom name as its popup title; the other sections
                // use fixed labels.
                DiseaseDetailFragment.showPop(symptomDetail==null?"":symptomDetail.Data.SYMPTOM_NAME,
                        symptomDetail==null?"":symptomDetail.Data.BRIEFINTRO_CONTENT, getActivity(), top_bar);
                break;
            case R.id.related_symptom:
            case R.id.related_symptom_detail:
                DiseaseDetailFragment.showPop("症狀原因",
                        symptomDetail==null?"":symptomDetail.Data.CAUSE_DETAIL, getActivity(), top_bar);

                break;

            case R.id.check_way:
            case R.id.check_way_details:
                DiseaseDetailFragment.showPop("检查",
                        symptomDetail==null?"":symptomDetail.Data.RELATED_INSPECTIONS_NLIST, getActivity(), top_bar);

                break;
            case R.id.treat_way:
            case R.id.treat_way_details:
                DiseaseDetailFragment.showPop("诊断",
                        symptomDetail==null?"":symptomDetail.Data.IDENTIFICATION_DETAIL, getActivity(), top_bar);

                break;
            case R.id.prevent_way:
            case R.id.prevent_way_details:
                DiseaseDetailFragment.showPop("预防",
                        symptomDetail==null?"":symptomDetail.Data.PREVENTION_DETAIL, getActivity(), top_bar);

                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Resets the headers to unchecked and clamps four texts to three lines before new content is
     * filled in. The cause text is clamped only by the posted check in initPageMsg.
     */
    private void intiCheckState() {
        illness_name.setChecked(false);

        related_symptom.setChecked(false);
        check_way.setChecked(false);
        treat_way.setChecked(false);
        prevent_way.setChecked(false);
        illness_detail.setMaxLines(3);
        check_way_details.setMaxLines(3);
        treat_way_details.setMaxLines(3);
        prevent_way_details.setMaxLines(3);
    }

    @Override
    public void callBack(String data, int tag) {
        progressBar.setVisibility(View.GONE);
        switch (tag) {
            case DISEASE_DETAIL:
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    // optInt returns 0 when ResultCode is missing, so a reply with a Data object
                    // and no ResultCode still counts as success.
                    int code = jsonObject.optInt("ResultCode");
                    // Only a ResultCode of 0 with a "Data" object replaces symptomDetail. Any
                    // other JSON reply leaves the page and the previous detail as they were, with
                    // no message; one that is not JSON shows the network error.
                    if (code == 0 && jsonObject.optJSONObject("Data") != null) {
                        Gson gson = new Gson();
                        // The whole reply is parsed a second time, this time into SymptomDetail,
                        // whose Data field then feeds initPageMsg.
                        symptomDetail = NBSGsonInstrumentation.fromJson(gson, data, SymptomDetail.class);
                        // The order matters: scroll to the top, reset the headers and clamps, then
                        // fill in the text. New content therefore always starts at the top and
                        // collapsed.
                        scorollView.scrollTo(0, 0);
                        intiCheckState();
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
    public void callError(Throwable e, int tag) {
        progressBar.setVisibility(View.GONE);
        ToastUtil.show(context, R.string.net_error);
    }

    @Override
    public void onDestroy() {
        if (symptomDetail != null){
            UserActionManager.getInstance().saveUserBrowse("disease_info", id ,  symptomDetail.Data.SYMPTOM_NAME, baseStartTime, keywordSource);
            if (isNoClickNext){
                baseModuleName =baseModuleName+"-"+symptomDetail.Data.SYMPTOM_NAME;
            }
        }
        super.onDestroy();
    }

    /**
     * Adapts a list of drug beans to rows using the item_drug_textview layout.
     */
    class DrugAdatper extends CommonAdapter {
        List<DiseaseDetail.DrugslstBean> datas;

        public DrugAdatper(Context context, List datas) {
            super(context, datas, R.layout.item_drug_textview);
            this.datas = datas;
        }

        @Override
        public void convert(ViewHolder holder, int position, Object item) {
            TextView textView = (TextView) holder.getView(R.id.tv_simple);
            textView.setText(datas.get(position).getName());
        }

    }
}
