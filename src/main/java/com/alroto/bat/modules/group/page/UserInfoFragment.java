/*
 * Shows another patient's profile and lets the user follow or unfollow that patient. afterBindView
 * reads the account id from the arguments, sets up pull-to-refresh and starts the first load.
 * Every load, whether initial or pulled, goes through getNetData, which fills the data binding,
 * photo, title, symptom rows and drug rows from one PatientInfoBean. changeFollow sends the
 * opposite of the bean's followed flag, flips the flag only after the request completes, and then
 * posts a FollowEvent. In both flows a ReLoginException goes to reLogin instead of a toast.
 */
package com.alroto.bat.modules.group.page;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.databinding.FragmentUserinfoBinding;
import com.alroto.bat.modules.group.BaseNetFragment;
import com.alroto.bat.modules.group.event.FollowEvent;
import com.alroto.bat.modules.study.bean.DrugInfoBean;
import com.alroto.bat.modules.group.model.FollowBean;
import com.alroto.bat.modules.study.bean.PatientInfoBean;
import com.alroto.bat.modules.study.bean.SymptomInfoBean;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.net.RxJavaNetTransformer;
import com.alroto.bat.utils.ToastUtil;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.OtherPatientInfoItemLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class UserInfoFragment extends BaseNetFragment {
    private FragmentUserinfoBinding binding;
    @Bind(R.id.tv_top_left)
    TextView tv_top_left;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.ll_symptom_root)
    LinearLayout ll_symptom_root;
    @Bind(R.id.ll_drug_root)
    LinearLayout ll_drug_root;
    @Bind(R.id.btn_follow)
    Button btn_follow;
    private LoadingDialogFragment loadingDialogFragment;
    private PhotoImageLoader photoImageLoader;
    /**
     * The account whose profile is loaded and whose follow state is changed; it stays 0 when the
     * fragment gets no usable "other" argument.
     */
    private int userAccountId = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Binds the data-binding class to the already inflated rootView; onNext later pushes each
        // loaded bean into it.
        binding = DataBindingUtil.bind(rootView);
        try {
            // A null getArguments() throws here and is caught, and a bundle without the key makes
            // getInt return 0, so both cases leave the id at 0.
            userAccountId = getArguments().getInt("other");
        } catch (Exception e) {
            // no arguments: keep the default account id
        }
        loadingDialogFragment = new LoadingDialogFragment();
        photoImageLoader = new PhotoImageLoader(context);
        initTopBar();
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // A pull gesture calls getNetData directly, because the widget shows its own spinner for a
        // user-started refresh.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getNetData();
            }
        });
        refresh();
    }

    private void initTopBar() {
        tv_top_title.setVisibility(View.VISIBLE);
        tv_top_left.setVisibility(View.VISIBLE);
    }

    /**
     * The first load is posted to the view's message queue, so setRefreshing(true) and the request
     * run after the current pass. The spinner has to be switched on here by hand, since no gesture
     * started this load.
     */
    private void refresh() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    getNetData();
                }
            });
        }
    }

    /**
     * Fetches the patient by userAccountId through apiResponseFilter. onNext expects a
     * PatientInfoBean, and both completion and error stop the spinner.
     */
    private void getNetData() {
        Subscriber<Object> subscriber = new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                swipeRefreshLayout.setRefreshing(false);
                if (e instanceof ReLoginException) {
                    reLogin();
                } else {
                    ToastUtil.show(context, R.string.list_refresh_fail);
                }
            }

            @Override
            public void onNext(Object o) {
                PatientInfoBean patientInfoBean = (PatientInfoBean) o;
                binding.setItem(patientInfoBean);
                // The photo URL is the server base URL followed directly by the relative
                // photoPath.
                photoImageLoader.displayImage(GroupConstants.SERVER_URL + patientInfoBean.photoPath, binding.ivPhoto);
                tv_top_title.setText(patientInfoBean.userName);
                createSymptomLayout(patientInfoBean.symptomList);
                createDrugLayout(patientInfoBean.drugList);
            }
        };
        // The subscriber goes into the inherited compositeSubscription before subscribe, so it is
        // tracked along with the fragment's other requests from the start.
        compositeSubscription.add(subscriber);
        netApiInterface.getPatientInfo(userAccountId)
                .compose(RxJavaNetTransformer.apiResponseFilter())
                .subscribe(subscriber);
    }

    /**
     * Rebuilds the symptom rows from scratch on each load; removeAllViews keeps a refresh from
     * appending duplicates. An empty list gives a single row with the literal placeholder text, so
     * the section is never blank, and the list must not be null.
     */
    private void createSymptomLayout(List<SymptomInfoBean> symptomBeanList) {
        ll_symptom_root.removeAllViews();
        if (symptomBeanList.size() <= 0) {
            OtherPatientInfoItemLayout otherPatientInfoItemLayout = new OtherPatientInfoItemLayout(context);
            otherPatientInfoItemLayout.setTv_name("无");
            ll_symptom_root.addView(otherPatientInfoItemLayout);
        } else {
            for (SymptomInfoBean symptomInfoBean : symptomBeanList) {
                OtherPatientInfoItemLayout otherPatientInfoItemLayout = new OtherPatientInfoItemLayout(context);
                otherPatientInfoItemLayout.setTv_name(symptomInfoBean.symptomName);
                ll_symptom_root.addView(otherPatientInfoItemLayout);
            }
        }
    }

    /**
     * Rebuilds the drug rows in the same way as the symptom rows, and each drug row also shows a
     * second text built from dosage and unit with nothing between them. For example, two drugs
     * give two rows, and zero drugs give one placeholder row.
     */
    private void createDrugLayout(List<DrugInfoBean> drugList) {
        ll_drug_root.removeAllViews();
        if (drugList.size() <= 0) {
            OtherPatientInfoItemLayout otherPatientInfoItemLayout = new OtherPatientInfoItemLayout(context);
            otherPatientInfoItemLayout.setTv_name("无");
            ll_drug_root.addView(otherPatientInfoItemLayout);
        } else {
            for (DrugInfoBean drugInfoBean : drugList) {
                OtherPatientInfoItemLayout otherPatientInfoItemLayout = new OtherPatientInfoItemLayout(context);
                otherPatientInfoItemLayout.setTv_name(drugInfoBean.drugName);
                otherPatientInfoItemLayout.setTv_other(drugInfoBean.dosage + drugInfoBean.unit);
                ll_drug_root.addView(otherPatientInfoItemLayout);
            }
        }
    }

    /**
     * The hosting context must be a BaseFragmentActivity or the cast throws; the back action is
     * handed to that activity.
     */
    @OnClick(R.id.tv_top_left)
    void goBack() {
        ((BaseFragmentActivity) getContext()).onBackPressed();
    }

    @OnClick(R.id.btn_follow)
    void changeFollow() {
        try {
            // The bean comes from the button's tag; if no tag is set, a click does nothing. Any
            // exception in this block is logged.
            final PatientInfoBean bean = (PatientInfoBean) btn_follow.getTag();
            if (bean != null) {
                // The loading dialog is shown before the request and dismissed in both end
                // callbacks. onNext ignores the payload because success is judged only by
                // completion.
                Subscriber<Object> setFollowSubscriber = new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        loadingDialogFragment.dismiss();
                        // The flag flips only once the server accepted the change. For example,
                        // followed false sends isFollowing true, then becomes true here, and the
                        // FollowEvent carries (userAccountId, true).
                        bean.setFollowed(!bean.followed);
                        EventBus.getDefault().post(new FollowEvent(userAccountId, bean.followed));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialogFragment.dismiss();
                        if (e instanceof ReLoginException) {
                            reLogin();
                        } else {
                            Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(Object baseResponseBean) {

                    }
                };
                FollowBean followBean = new FollowBean();
                followBean.beFollowedAccountID = userAccountId;
                // Asks for the opposite of the current state; bean.followed is left untouched
                // until onCompleted.
                followBean.isFollowing = !bean.followed;
                loadingDialogFragment.show(fragmentManager, this.getClass().getName(), "操作中...");
                compositeSubscription.add(setFollowSubscriber);
                netApiInterface.changeFollow(followBean)
                        .compose(RxJavaNetTransformer.apiResponseFilter())
                        .subscribe(setFollowSubscriber);
            }
        } catch (Exception e) {
            Log.e("UserInfoFragment", "changeFollow failed", e);
        }
    }
}
