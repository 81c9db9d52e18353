/*
 * Personal-center tab that shows the cached user's avatar and name and opens a
 * PersonCenterActivity page, or the prescription order page, for each entry. It registers with
 * EventBus when the view is bound and unregisters in onDestroy. Both handlers run on the main
 * thread because they touch views. A refresh event shows the cached user at once, then replaces it
 * with the profile fetched from the server.
 */
package com.alroto.bat.modules.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.ConstantURLs;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.modules.center.MyPrescriptionOrderActivity;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.center.event.ClearUserInfoEvent;
import com.alroto.bat.modules.center.event.RefreshInfoEvent;
import com.alroto.bat.modules.study.bean.UserInfo;
import com.alroto.bat.modules.study.bean.UserInfoRoot;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 个人中心（首页第5个标签）：显示当前用户的头像和昵称，
 * 用户信息修改（RefreshInfoEvent）后刷新，退出登录（ClearUserInfoEvent）后清空
 */
public class CenterFragment extends BaseFragment {

    private ImageView iv_center_head;
    private TextView tv_center_name;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_center;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        iv_center_head = (ImageView) rootView.findViewById(R.id.iv_center_head);
        tv_center_name = (TextView) rootView.findViewById(R.id.tv_center_name);
        // Registered before the first display, so any event posted from here on reaches the
        // handlers below.
        EventBus.getDefault().register(this);
        // Null means no user is cached, which shows the not-logged-in text and the default avatar.
        showUserInfo(BATApplication.getInstance().getUserInfo());
        // 个人中心各入口：PersonCenterActivity 按 "fragment" 加载对应页面；药品订单是单独的页面
        int[] ids = {R.id.ll_center_head, R.id.tv_center_server_notes, R.id.tv_center_collection, R.id.tv_center_collection_doc,
                R.id.tv_center_coupon, R.id.tv_center_cancer_order, R.id.tv_center_mall_order, R.id.tv_center_setting};
        // Parallel to ids: the view at index i opens page types[i], so both arrays keep the same
        // order and a length of 8.
        final int[] types = {PersonCenterActivity.FRAGMENT_PERSONINFO, PersonCenterActivity.FRAGMENT_SERVERNOTES, PersonCenterActivity.FRAGMENT_COLLECTION,
                PersonCenterActivity.FRAGMENT_COLLECTION_DOC, PersonCenterActivity.FRAGMENT_COUPON_CODE, PersonCenterActivity.FRAGMENT_CANCER_SCREENING_ORDER,
                PersonCenterActivity.FRAGMENT_WULIU_ORDER, PersonCenterActivity.FRAGMENT_SETTING};
        for (int i = 0; i < ids.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own page type.
            final int type = types[i];
            rootView.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PersonCenterActivity.class);
                    intent.putExtra(PersonCenterActivity.FRAGMENT_TYPE_KEY, type);
                    startActivity(intent);
                }
            });
        }
        // Opens its own activity rather than a PersonCenterActivity page.
        rootView.findViewById(R.id.tv_center_prescription_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyPrescriptionOrderActivity.class));
            }
        });
    }

    private void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            tv_center_name.setText(R.string.center_not_login);
            iv_center_head.setImageResource(R.drawable.portrait_default_new);
        } else {
            tv_center_name.setText(userInfo.getUserName());
            // Drawn as a circular image through ImageUtils, passing the same default portrait used
            // when logged out.
            ImageUtils.displayCircleImage(userInfo.getPhotoPath(), iv_center_head, R.drawable.portrait_default_new);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshInfoEvent event) {
        // The cached info is drawn first, so the header is updated even if the request below
        // fails.
        showUserInfo(BATApplication.getInstance().getUserInfo());
        // Posted after a login or a profile save, before the app holds the new profile: ask for it.
        new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String json, int tag) {
                // A null root or missing userInfo leaves the header as drawn above.
                UserInfoRoot root = new Gson().fromJson(json, UserInfoRoot.class);
                if (root != null && root.userInfo != null) {
                    showUserInfo(root.userInfo);
                }
            }

            // Errors are ignored, and the cached info drawn above stays.
            @Override
            public void callError(Throwable ex, int tag) {
            }
        }).get(new RequestParams(ConstantURLs.GET_USERINFO));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClearUserInfoEvent event) {
        // posted before the user info is cleared
        showUserInfo(null);
    }

    /**
     * Without this, EventBus would keep the fragment and keep calling into its views after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        // The view (and this registration) is kept when the pager drops and rebuilds the page.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
