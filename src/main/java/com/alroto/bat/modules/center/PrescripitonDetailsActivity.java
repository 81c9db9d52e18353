/*
 * Shows one prescription in two stages: header facts about the patient and doctor come straight
 * from intent extras, while diagnoses and drugs are fetched from the server by order number.
 * jumpThisPage packs the order number, member bean, doctor bean and prescription date under fixed
 * keys that afterBindView reads back. afterBindView fills the header text, then getData sends a
 * GET request whose callback parses the JSON and hands it to initViewMsg. initViewMsg feeds the
 * first recipe file's diagnoses and drug details to two lists that share the TextAdapter, which
 * picks the text to show by item class.
 */
package com.alroto.bat.modules.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseActivity;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.modules.center.bean.PrescriptionDetailBean;
import com.alroto.bat.modules.center.bean.PrescriptionOrderBean;
import com.alroto.bat.modules.home.view.MyListView;
import com.alroto.bat.utils.GsonUtil;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.List;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

@NBSInstrumented
public class PrescripitonDetailsActivity extends BaseActivity implements TraceFieldInterface {

    /**
     * Filled by PrescripitonDetailsActivity$$ViewBinder.bind from the matching ids and cleared by
     * its unbind; the fields must stay non-private because that class assigns them directly.
     */
    @Bind(R.id.tv_titleBar_title)
    TextView tvTitleBarTitle;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.symptom_listview)
    MyListView symptomListview;
    @Bind(R.id.drug_listview)
    MyListView drugListView;
    @Bind(R.id.tv_doctor_info)
    TextView tvDoctorInfo;

    /**
     * Extra keys "ID", "member", "doctor" and "recipeDate" must match those read in afterBindView;
     * the two beans travel as Serializable extras, and member and doctor must not be null because
     * afterBindView calls their getters unchecked.
     */
    public static void jumpThisPage(Context context, String ordernNO, PrescriptionOrderBean.DataBean.MemberBean memberBean,
                                    PrescriptionOrderBean.DataBean.DoctorBean doctorBean, String recipeDate) {
        Intent intent = new Intent(context, PrescripitonDetailsActivity.class);
        intent.putExtra("ID", ordernNO);
        intent.putExtra("member", memberBean);
        intent.putExtra("doctor", doctorBean);
        intent.putExtra("recipeDate", recipeDate);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prescripiton_details;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        tvTitleBarTitle.setText("处方详情");
        Intent data = getIntent();
        PrescriptionOrderBean.DataBean.MemberBean member = (PrescriptionOrderBean.DataBean.MemberBean) data.getSerializableExtra("member");
        PrescriptionOrderBean.DataBean.DoctorBean doctor = (PrescriptionOrderBean.DataBean.DoctorBean) data.getSerializableExtra("doctor");
        //基本信息
        tvName.setText(member.getMemberName());
        tvBirthday.setText(member.getBirthday());
        // A gender value of 0 shows "男"; any other value, such as 1 or 2, shows "女".
        tvGender.setText(member.getGender()==0?"男":"女");
        tvPhone.setText(member.getMobile());
        // Joins hospital, department, doctor name and date with two spaces each; if the recipeDate
        // extra is missing, string concatenation appends the text "null".
        tvDoctorInfo.setText(doctor.getHospitalName() + "  " + doctor.getDepartmentName() + "  " + doctor.getDoctorName() + "  " + getIntent().getStringExtra("recipeDate"));
        // The header is already filled at this point; the two lists are only filled later, when
        // the request's callback runs.
        getData(data.getStringExtra("ID"));
    }

    /**
     * 根据订单号ID获取数据
     *
     * @param stringExtra
     */
    private void getData(String stringExtra) {
        // The success callback turns the JSON into PrescriptionDetailBean and passes its data on;
        // the error callback does nothing, so on failure the lists get no adapters and only the
        // header shows.
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String result, int i) {
                PrescriptionDetailBean prescriptionDetailBean = GsonUtil.toBean(result, PrescriptionDetailBean.class);
                initViewMsg(prescriptionDetailBean.getData());

            }

            @Override
            public void callError(Throwable ex, int i) {

            }
        });
        // Builds a GET request to the "/UserRecipeOrders/" path from BaseConstants.getYYUrl, with
        // the order number sent as the OrderNO query parameter.
        RequestParams params = new RequestParams(BaseConstants.getYYUrl("/UserRecipeOrders/"));
        params.setMethod(HttpMethod.GET);
        params.addQueryStringParameter("OrderNO", stringExtra);
        // Exceptions thrown while sending the request are printed and swallowed, leaving the
        // screen with the header only.
        try {
            httpUtil.requestWlyy(httpUtil, context, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the first entry of the recipe files list; an empty list makes get(0) throw
     * IndexOutOfBoundsException, and a second recipe file is never shown.
     */
    private void initViewMsg(PrescriptionDetailBean.DataBean prescriptionDetailBean) {
        PrescriptionDetailBean.DataBean.RecipeFilesBean recipeFilesBean = prescriptionDetailBean.getRecipeFiles().get(0);
        // Both lists use the same adapter class; its convert decides by item type whether to show
        // a disease name or a drug name.
        symptomListview.setAdapter(new TextAdapter(context, recipeFilesBean.getDiagnoses()));
        drugListView.setAdapter(new TextAdapter(context, recipeFilesBean.getDetails()));
    }

    /**
     * Bound by the view binder to the title bar's left area; finishing the activity returns to the
     * screen that started it.
     */
    @OnClick(R.id.ll_titleBar_left)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NBSTraceEngine.startTracing(this.getClass().getName());
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Adapter over a raw list whose rows use R.layout.item_text, writing one string into the view
     * R.id.tv for each item.
     */
    class TextAdapter extends CommonAdapter {

        public TextAdapter(Context con, List datas) {
            super(con, datas, R.layout.item_text);
        }

        @Override
        public void convert(ViewHolder holder, int position, Object model) {
            String string = "";
            if (model instanceof PrescriptionDetailBean.DataBean.RecipeFilesBean.DiagnosesBean) {
                PrescriptionDetailBean.DataBean.RecipeFilesBean.DiagnosesBean diagnosesBean = (PrescriptionDetailBean.DataBean.RecipeFilesBean.DiagnosesBean) model;
                string = diagnosesBean.getDetail().getDiseaseName();
            }
            if (model instanceof PrescriptionDetailBean.DataBean.RecipeFilesBean.DetailsBean) {
                PrescriptionDetailBean.DataBean.RecipeFilesBean.DetailsBean detailsBean = (PrescriptionDetailBean.DataBean.RecipeFilesBean.DetailsBean) model;
                string = detailsBean.getDrug().getDrugName();
            }
            holder.setText(R.id.tv, string);
        }
    }

}
