/*
 * Shows one patient record taken from the arguments, splits its editing across two child pages in
 * a ViewPager, and saves the edits to the server. afterBindView builds the pages, reads the
 * "patient" entry, fills the header and gives the same entity object to both child fragments, then
 * registers with EventBus. Tapping the header copies the child pages' values into the entity and
 * opens PersonCenterActivity with it. An incoming UpdataMyRichveSuccEvent rewrites the basic
 * fields and refreshes the header. The title's right action checks the required fields and posts
 * the data, and a successful reply sets isUpdate so that going back posts AddPatientSuccEvent
 * before finishing.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.ui.TabLayoutPagerAdapter;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.bean.MyPatientListBean;
import com.alroto.bat.modules.center.event.AddPatientSuccEvent;
import com.alroto.bat.modules.center.event.UpdataMyRichveSuccEvent;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 编辑我的档案
 */
@NBSInstrumented
public class EditMyRchiveFragment extends BaseFragment implements NetWorkCallBack {
    @Bind(R.id.portrait)
    ImageView portrait;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.id_viewpager)
    ViewPager idViewpager;
    @Bind(R.id.age)
    TextView age;
    @Bind(R.id.tv_titleBar_right)
    TextView iv_titleBar_right;
    @Bind(R.id.tv_concern1)
    LinearGradientTextView tvConcern1;
    @Bind(R.id.view_concern1)
    View viewConcern1;
    @Bind(R.id.tv_concern2)
    LinearGradientTextView tvConcern2;
    @Bind(R.id.view_concern2)
    View viewConcern2;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;

    /**
     * This record is shared state: the header, both child pages, the header-tap path, onEvent and
     * postInfo all read or change this one object. If the argument is missing it stays null and
     * the header is left unfilled.
     */
    private MyPatientListBean.DataEntity dataEntity;

    /**
     * Becomes true only in the POSTUSERINFO success callback and is never reset. The back action
     * reads it.
     */
    private boolean isUpdate=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_myrchive;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // initView has to run first, because initMsg calls setDataEntity on the child fragments
        // that initView creates.
        initView();
        dataEntity = (MyPatientListBean.DataEntity) getArguments().getSerializable("patient");
        initMsg();
        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The order matches mFragments: index 0 is the personal page and index 1 is the habits page,
     * the same positions setTab switches on.
     */
    private String[] titles =new String[]{"个人资料", "生活习惯"};
    private RchivePersonalFragment rchivePersonalFragment;//个人档案
    private RchiveCustomFragment rchiveCustomFragment;

    private void initView() {
        tv_titleBar_title.setText("编辑档案信息");
        iv_titleBar_right.setVisibility(View.GONE);
        List<Fragment> mFragments = new ArrayList<>();
        mFragments.add(rchivePersonalFragment = new RchivePersonalFragment());
        mFragments.add(rchiveCustomFragment = new RchiveCustomFragment());
        idViewpager.setAdapter(new TabLayoutPagerAdapter(getChildFragmentManager(), titles, mFragments));
        // A limit of 3 is more than the two pages, so once both child fragments exist neither is
        // torn down by swiping. Their getters are read later in postInfo.
        idViewpager.setOffscreenPageLimit(3);
        idViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSEventTraceEngine.onPageSelectedEnter(position, this);
                // Keeps the custom tab indicator in step when the user swipes instead of tapping a
                // tab.
                setTab(position);
                NBSEventTraceEngine.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置顶部导航样式
     *
     * @param postion
     */
    private void setTab(int postion) {
        // Only positions 0 and 1 exist. For example, position 1 checks tvConcern2, unchecks
        // tvConcern1 and moves the gradient bar under the second tab, while the first bar turns
        // white.
        switch (postion) {
            case 0:
                tvConcern1.setChecked(true);
                tvConcern2.setChecked(false);
                viewConcern1.setBackgroundResource(R.drawable.gradient_shape);
                viewConcern2.setBackgroundResource(R.color.common_color_white);
                break;
            case 1:
                tvConcern1.setChecked(false);
                tvConcern2.setChecked(true);
                viewConcern1.setBackgroundResource(R.color.common_color_white);
                viewConcern2.setBackgroundResource(R.drawable.gradient_shape);
                break;
        }
    }

    private void initMsg() {
        if (dataEntity != null) {
            ImageUtils.displayCircleImage(dataEntity.getPhotoPath(),portrait,R.mipmap.portrait_default_new);
            name.setText(dataEntity.getMemberName());
            // The age text is the number with a suffix appended. A sex value of 1 maps to one
            // label and every other value to the other.
            age.setText(dataEntity.getAges() + "岁");
            sex.setText(dataEntity.getSex()==1?"男":"女");
            // Both children receive the same object reference, so the record they are given is the
            // one held here.
            rchivePersonalFragment.setDataEntity(dataEntity);
            rchiveCustomFragment.setDataEntity(dataEntity);
        }
    }

    @OnClick({R.id.ll_titleBar_left, R.id.iv_titleBar_right, R.id.rl_head, R.id.rl_tab1,R.id.rl_tab2})
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.ll_titleBar_left:
                // AddPatientSuccEvent is posted only if a save has succeeded during this screen's
                // life.
                if(isUpdate){
                    EventBus.getDefault().post(new AddPatientSuccEvent());
                }
                getActivity().finish();
                break;
            case R.id.rl_head:
                // Values are copied from the child pages into the entity before it is passed on,
                // so the next screen sees the current edits. Height and weight are parsed from
                // text into Double.
                dataEntity.setHeight(Double.valueOf(rchivePersonalFragment.getHeight()));
                dataEntity.setWeight(Double.valueOf(rchivePersonalFragment.getWeight()));
                dataEntity.setExercise(rchiveCustomFragment.geteverydayFitness());
                dataEntity.setSleep(rchiveCustomFragment.getsleepQuality());
                dataEntity.setDietary(rchiveCustomFragment.getdietaryHabit());
                dataEntity.setMentality(rchiveCustomFragment.getemotional());
                dataEntity.setWorking(rchiveCustomFragment.getworkState());

                Intent intent = new Intent(context, PersonCenterActivity.class);
                intent.putExtra("fragment", 22);
                intent.putExtra("type",3);
                intent.putExtra("patient", dataEntity);
                startActivity(intent);
                break;
            case R.id.iv_titleBar_right:
                // The member name, mobile number and ID number must be non-empty before saving.
                // The early return calls the exit trace itself so that every enter trace still
                // gets a matching exit.
                if (TextUtils.isEmpty(dataEntity.getMemberName())||TextUtils.isEmpty(dataEntity.getMobile()) ||
                        TextUtils.isEmpty(""+dataEntity.getSex()) ||TextUtils.isEmpty(dataEntity.getIDNumber())){
                    ToastUtil.show(context,"请先完善头像栏里面的信息！", Toast.LENGTH_SHORT);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                postInfo();
                break;
            case R.id.rl_tab1:
                idViewpager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                idViewpager.setCurrentItem(1);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private ProgressDialog mProgressDialog;
    public void postInfo() {
        // The dialog opens before the request. It is dismissed in callBack or callError for the
        // POSTUSERINFO tag, or in the catch block below.
        mProgressDialog = ProgressDialog.show(context, null, "正在保存");
        mProgressDialog.setCanceledOnTouchOutside(true);
        try {
            String getCommentUrl = "api/NetworkMedical/UpdateUserMember";
            // The POSTUSERINFO tag is handed to HttpUtil so that callBack and callError can tell
            // this request apart.
            HttpUtil httpUtil = new HttpUtil(getContext(), this, POSTUSERINFO);
            RequestParams params = new RequestParams(BaseConstants.SERVER_URL+getCommentUrl);
            // Each value is turned into a string by prefixing "". A null object therefore becomes
            // the text "null" rather than an empty value.
            params.addBodyParameter("MemberID", "" + dataEntity.getMemberID());
            params.addBodyParameter("UserID", "" + dataEntity.getUserID());
            params.addBodyParameter("PhotoPath", "" + dataEntity.getPhotoPath());
            params.addBodyParameter("MemberName", "" + dataEntity.getMemberName());
            params.addBodyParameter("Relation", "" + dataEntity.getRelation());
            params.addBodyParameter("Mobile", "" + dataEntity.getMobile());
            params.addBodyParameter("IDNumber", "" + dataEntity.getIDNumber());
            params.addBodyParameter("Ages", "" + dataEntity.getAges()+"");
            params.addBodyParameter("Sex", "" + dataEntity.getSex());
            // Height, weight and the habit fields are read straight from the child pages, not from
            // the entity.
            params.addBodyParameter("Height", "" + rchivePersonalFragment.getHeight());
            params.addBodyParameter("Weight", "" + rchivePersonalFragment.getWeight());
            params.addBodyParameter("Exercise", "" + rchiveCustomFragment.geteverydayFitness());
            params.addBodyParameter("Sleep", "" + rchiveCustomFragment.getsleepQuality());
            params.addBodyParameter("Dietary", "" + rchiveCustomFragment.getdietaryHabit());
            params.addBodyParameter("Mentality", "" + rchiveCustomFragment.getemotional());
            params.addBodyParameter("Working", "" + rchiveCustomFragment.getworkState());
            httpUtil.post(params);
        } catch (Exception e) {
            e.printStackTrace();
            // The toast and the dismiss only happen while the fragment is still attached to an
            // activity.
            if (getActivity() != null) {
                ToastUtil.show(getActivity(), "信息编辑有问题，请稍后再试。");
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }
        }
    }

    private static final int POSTUSERINFO = 1;
    /**
     * Runs on the main thread because initMsg changes views. Age and sex arrive as strings and are
     * parsed with Integer.valueOf before being stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdataMyRichveSuccEvent event){
        dataEntity.setMemberName(event.name);
        dataEntity.setAges(Integer.valueOf(event.age));
        dataEntity.setMobile(event.phone);
        dataEntity.setSex(Integer.valueOf(event.sex));
        dataEntity.setIDNumber(event.cardId);
        // Refreshes the header and hands the updated entity to both child pages again.
        initMsg();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void callBack(String data, int tag) {
        // The response body is not read. Reaching this case counts as a successful save.
        switch (tag) {
            case POSTUSERINFO:
                mProgressDialog.dismiss();
                isUpdate=true;
                break;
        }

    }

    @Override
    public void callError(Throwable e, int tag) {
        switch (tag) {
            case POSTUSERINFO:
                mProgressDialog.dismiss();
                break;
        }
        // The error message is shown for every tag, not only for POSTUSERINFO.
        ToastUtil.show(context, e.getMessage());
    }
}
