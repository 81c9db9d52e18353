/*
 * Shows a two-level picker of diseases loaded from a server config. A tab toggle chooses between
 * the first two response categories (index 0 for the isPeople tab, index 1 for the other). The
 * left list shows that category's items and the right list shows the chosen item's diseases.
 * initView wires the tabs and adapters and then starts the request, and callBack fills both lists
 * when the response arrives. Taps then refill the shared leftList and rightList in place, with
 * each tab remembering its own left and right positions; tapping a disease opens its detail
 * screen.
 */
package com.alroto.bat.modules.home.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.home.Adapter.AiGuideLeftAdapter;
import com.alroto.bat.modules.home.Adapter.AiGuideRightAdapter;
import com.alroto.bat.modules.home.Bean.AiGuideBean;
import com.alroto.bat.modules.search.SearchActivity;
import com.alroto.bat.modules.search.SearchDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Description:首页 自我诊断模块
 */

@NBSInstrumented
public class AiGuideFragment extends BaseFragment implements NetWorkCallBack {

    @Bind(R.id.ll_titleBar_left)
    LinearLayout mLeftImage;
    @Bind(R.id.lv_aiguide_dept)
    ListView lv_dept;
    @Bind(R.id.lv_aiguide_disease)
    ListView lv_disease;
    @Bind(R.id.gradient_left_layout)
    LinearLayout gradientLeftLayout;
    @Bind(R.id.gradient_left_textview)
    LinearGradientTextView gradientLeftTextView;
    @Bind(R.id.gradient_right_layout)
    LinearLayout gradientRightLayout;
    @Bind(R.id.gradient_right_textview)
    LinearGradientTextView gradientRightTextView;

    /**
     * Both adapters wrap leftList and rightList directly, so those lists are cleared and refilled,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private AiGuideLeftAdapter leftAdapter;
    private AiGuideRightAdapter rightAdapter;
    private List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity> leftList = new ArrayList<>();
    private List<AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity.DisListEntity> rightList = new ArrayList<>();
    private HttpUtil httpUtil;
    /**
     * Request tag handed to HttpUtil and matched in callBack to recognise this response.
     */
    private static final int GETDATA = 1001;
    private Gson gson = new Gson();
    /**
     * Set in callBack from the response categories; they stay null until a response parses.
     */
    private AiGuideBean.DataEntity.PartsCategoryListEntity partsDeptListEntity;
    private AiGuideBean.DataEntity.PartsCategoryListEntity partsPeopleListEntity;
    private boolean isPeople = true; //是否是人群

    //记录人群分类的左右位置
    private int leftPosition = 0;
    /**
     * -1 means no disease is highlighted on the right; every new left choice resets it to -1.
     */
    private int rightPosition = -1;
    //记录科室分类的左右位置
    private int leftPosition2 = 0;
    private int rightPosition2 = -1;
    /**
     * Each left-list tap appends one more segment, and nothing here resets it.
     */
    private String moduleName;//记录点击的模块名称

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_guide;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        initView();
        // Records an analytics event with a fixed id and label each time the view is bound.
        TCAgent.onEvent(context,"100010","自我诊断");
    }

    /**
     * Tabs, adapters and item listeners are set up before initData, because the response fills the
     * lists through these adapters.
     */
    private void initView() {

        gradientLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradientLeftLayout.setBackgroundResource(R.drawable.linear_gradient_left_press);
                gradientRightLayout.setBackgroundResource(R.drawable.linear_gradient_right_normal);
                gradientLeftTextView.setChecked(false);
                gradientRightTextView.setChecked(true);
                isPeople = true;
                // Until callBack has stored the categories only the tab visuals change. After
                // that, the lists are rebuilt from this tab's saved positions. For example,
                // picking left item 2 and disease 5, switching tabs and switching back highlights
                // left 2 and right 5 again.
                if (partsDeptListEntity != null) {
                    leftList.clear();
                    leftList.addAll(partsPeopleListEntity.getPartsItemList());
                    leftAdapter.setSelectItem(leftPosition);
                    leftAdapter.notifyDataSetChanged();
                    rightList.clear();
                    rightList.addAll(partsPeopleListEntity.getPartsItemList().get(leftPosition).getDisList());
                    rightAdapter.setSelectItem(rightPosition);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
        gradientRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gradientLeftLayout.setBackgroundResource(R.drawable.linear_gradient_left_normal);
                gradientRightLayout.setBackgroundResource(R.drawable.linear_gradient_right_press);
                gradientLeftTextView.setChecked(true);
                gradientRightTextView.setChecked(false);
                isPeople = false;
                // Same rebuild as the other tab, but from the second category and leftPosition2
                // and rightPosition2.
                if (partsDeptListEntity != null) {
                    leftList.clear();
                    leftList.addAll(partsDeptListEntity.getPartsItemList());
                    leftAdapter.setSelectItem(leftPosition2);
                    leftAdapter.notifyDataSetChanged();
                    rightList.clear();
                    rightList.addAll(partsDeptListEntity.getPartsItemList().get(leftPosition2).getDisList());
                    rightAdapter.setSelectItem(rightPosition2);
                    rightAdapter.notifyDataSetChanged();
                }
            }
        });
        leftAdapter = new AiGuideLeftAdapter(context, leftList);
        rightAdapter = new AiGuideRightAdapter(context, rightList);
        lv_dept.setAdapter(leftAdapter);
        lv_disease.setAdapter(rightAdapter);

        lv_dept.setOnItemClickListener(new MyOnItemClickListener(0));
        lv_disease.setOnItemClickListener(new MyOnItemClickListener(1));
        initData();
    }

    @OnClick(R.id.iv_titleBar_right)
    void jumpSearch() {
        isNoClickNext = false;
        Intent intent = new Intent(context, SearchActivity.class);
        // startTime passes on baseStartTime from the base fragment, and moduleId 1 tags this
        // search entry.
        intent.putExtra("startTime",baseStartTime);
        intent.putExtra("moduleName","首页-自我诊断-搜索");
        intent.putExtra("moduleId",1);
        startActivity(intent);
    }

    /**
     * One class serves both lists: the flag given at construction (0 for lv_dept, 1 for
     * lv_disease) picks the branch in onItemClick.
     */
    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * 0左列表 1右列表
         */
        private int flag;

        MyOnItemClickListener(int flag) {
            this.flag = flag;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (flag) {
                case 0:
                    // position indexes the tab's getPartsItemList directly because leftList was
                    // filled from that same list in the same order.
                    leftAdapter.setSelectItem(position);
                    leftAdapter.notifyDataSetChanged();
                    rightList.clear();

                    if (isPeople) {
                        leftPosition = position;
                        rightPosition = -1;
                        rightList.addAll(partsPeopleListEntity.getPartsItemList().get(position).getDisList());
                        moduleName+="-典型人群-"+leftList.get(position).getItemName();
                    } else {
                        leftPosition2 = position;
                        rightPosition2 = -1;
                        rightList.addAll(partsDeptListEntity.getPartsItemList().get(position).getDisList());
                        moduleName+="-科室分类-"+leftList.get(position).getItemName();
                    }

                    // The disease list was just replaced, so the right highlight is cleared
                    // instead of pointing at an unrelated row.
                    rightAdapter.setSelectItem(-1);
                    rightAdapter.notifyDataSetChanged();
                    break;

                case 1:
                    // Remembers the disease row for the current tab so a later tab switch restores
                    // its highlight.
                    if (isPeople) {
                        rightPosition = position;
                    } else {
                        rightPosition2 = position;
                    }
                    rightAdapter.setSelectItem(position);
                    rightAdapter.notifyDataSetChanged();
                    //跳转到详情
                    isNoClickNext = false;
                    Intent intent = new Intent(context, SearchDetailsActivity.class);
                    // The ID is appended to "" to send it as a String; the detail screen also gets
                    // pageType "disease", noDesc "1" and fragment 7.
                    intent.putExtra("id", rightList.get(position).getID() + "");
                    AiGuideBean.DataEntity.PartsCategoryListEntity.PartsItemListEntity.DisListEntity disListBean=rightList.get(position);
                    intent.putExtra("pageType", "disease");
                    intent.putExtra("noDesc", "1");
                    intent.putExtra("moduleName",baseModuleName+"-疾病详情");
                    intent.putExtra("fragment", 7);
                    startActivity(intent);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_titleBar_left)
    void back() {
        getActivity().finish();
    }

    /**
     * 获取数据
     */
    private void initData() {
        // The relative path is appended to BaseConstants.SERVER_URL; the result comes back later
        // through callBack or callError with tag GETDATA.
        String url = "api/common/GetHealthCheckConfigRedis";
        httpUtil = new HttpUtil(getContext(), this, GETDATA);
        try {
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL + url);
            httpUtil.get(params);
        } catch (Exception e) {
            // A failure while building the request is only printed, so the lists stay empty and no
            // callback follows from here.
            e.printStackTrace();
        }
    }

    /**
     * Parses the config and shows the currently chosen tab with its first category selected. The right list
     * shows that category's diseases with no highlight. If data is null, or any step throws, the
     * lists are left as they were.
     */
    @Override
    public void callBack(String data, int tag) {
        LogUtil.i("lxg", data);
        switch (tag) {
            case GETDATA:
                try {
                    AiGuideBean aiGuideBean = gson.fromJson(data, AiGuideBean.class);
                    if (aiGuideBean.getData() != null) {
                        List<AiGuideBean.DataEntity.PartsCategoryListEntity> partsCategoryListEntityList = aiGuideBean.getData().getPartsCategoryList();
                        // Index 0 feeds the isPeople tab and index 1 the other; a response with
                        // fewer than two categories throws here, before either list is touched.
                        partsPeopleListEntity = partsCategoryListEntityList.get(0);
                        partsDeptListEntity = partsCategoryListEntityList.get(1);
                        // Picks whichever tab is active when the response arrives, so a tab switch
                        // made while loading still shows matching data.
                        AiGuideBean.DataEntity.PartsCategoryListEntity shownEntity = isPeople ? partsPeopleListEntity : partsDeptListEntity;
                        leftList.clear();
                        leftList.addAll(shownEntity.getPartsItemList());
                        // Item 0 is highlighted to match the initial leftPosition and
                        // leftPosition2 values of 0, which no tap can have changed before data
                        // arrives.
                        leftAdapter.setSelectItem(0);
                        leftAdapter.notifyDataSetChanged();
                        rightList.clear();
                        rightList.addAll(shownEntity.getPartsItemList().get(0).getDisList());
                        rightAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    @Override
    public void callError(Throwable e, int tag) {
        // A network error only shows a toast and logs the message; the lists keep their contents
        // and no retry is made here.
        ToastUtil.show(context, R.string.net_error);
        LogUtil.i("lxg", e.getMessage());
    }
}
