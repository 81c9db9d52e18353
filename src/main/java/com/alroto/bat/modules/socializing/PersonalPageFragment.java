/*
 * Shows one account's profile page and lets the viewer follow that account, open its follow and
 * fan lists, chat with it, or switch between two child lists. The account id comes from the
 * hosting activity's intent, and every onResume fetches the account detail over HTTP, stores it in
 * user and redraws the header through initMsg. initMsg compares the id with the logged-in account
 * to choose between the own-page layout with photo and post tabs, and the other-user layout with a
 * follow box and the post list. Later clicks read both accountId and user, so they assume this
 * fetch has completed.
 */
package com.alroto.bat.modules.socializing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.event.LoginEvent;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.MyPhotoFragment;
import com.alroto.bat.modules.center.PersonCenterActivity;
import com.alroto.bat.modules.docoffice.RongChatActivity;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.event.UserEvent;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.modules.socializing.httpevent.ScoialHttpEvent;
import com.alroto.bat.views.QCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class PersonalPageFragment extends BaseFragment {
    @Bind(R.id.portrait)
    ImageView portrait;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.rb0)
    LinearGradientTextView rb0;
    @Bind(R.id.rb1)
    LinearGradientTextView rb1;
    @Bind(R.id.cb_attention)
    QCheckBox cb_attention;
    @Bind(R.id.follow_num)
    TextView txtFollowNum;
    @Bind(R.id.fans_num)
    TextView txtFansNum;
    @Bind(R.id.top)
    LinearLayout topLayout;
    @Bind(R.id.bottom)
    LinearLayout bottomLayout;
    private MyPhotoFragment messageFragment;
    private PostListFragment postListFragment;

    @Bind(R.id.top_left_line)
    View topLeftLine;
    @Bind(R.id.top_right_line)
    View topRightLine;

    private static final int SELECT_MESSAGE_FRAGMENT = 0;
    private static final int SELECT_POSTLIST_FRAGMENT = 1;

    private String accountId;
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_page;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // accountId must be a decimal integer string, since initMsg, click and setSelectFragment
        // parse it with Integer.valueOf; jumpThisPage is the shown way to supply it.
        accountId = getActivity().getIntent().getStringExtra("accountId");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so counts and follow state are refetched after returning from
        // pages opened here.
        getPersonalDetail(accountId);
    }

    private void getPersonalDetail(String id) {
        HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
            @Override
            public void callBack(String data, int tag) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(data);
                    Gson gson = new Gson();
                    // The "Data" member is read as text with optString and parsed by Gson into a
                    // User; the result replaces any previously loaded user.
                    user = NBSGsonInstrumentation.fromJson(gson, jsonObject.optString("Data")
                            .toString(), User.class);
                    initMsg();
                } catch (JSONException e) {
                    // Only JSON errors are caught and logged, and the page then keeps whatever it
                    // last showed.
                    e.printStackTrace();
                }
            }

            @Override
            public void callError(Throwable e, int tag) {
                ToastUtil.show(context, e.getMessage());
            }
        });
        ScoialHttpEvent.getAccountDetail(httpUtil, id);
    }

    private void initMsg() {
        ImageUtils.displayCircleImage(user.getPhotoPath(), portrait,
                R.mipmap.portrait_default_new);
        name.setText(user.getUserName());
        txtFollowNum.setText(user.getFollowNum() + "");
        txtFansNum.setText(user.getFansNum() + "");
        // For example accountId "42" with a logged-in id of 42 takes the else branch and shows the
        // own-page layout; any other id shows the follow box and post list.
        if (Integer.valueOf(accountId) != BATApplication.getInstance()
                .getAccountId()) {
            // The follow box is set from server state here, and attention later sends this stored
            // state with its request.
            cb_attention.setChecked(user.isIsUserFollow());
            setSelectFragment(SELECT_POSTLIST_FRAGMENT);
            bottomLayout.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.GONE);
        } else {
            // 如果id是本人的那么显示topLayout
            setSelectFragment(SELECT_MESSAGE_FRAGMENT);
            bottomLayout.setVisibility(View.GONE);
            topLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 点击事件
     * @param view
     */
    @OnClick({R.id.follow, R.id.fans, R.id.liaotian, R.id.portrait, R.id.rb0, R.id.rb1})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rb0:
                setSelectFragment(SELECT_MESSAGE_FRAGMENT);
                break;

            case R.id.rb1:
                setSelectFragment(SELECT_POSTLIST_FRAGMENT);
                break;
            case R.id.portrait:
                // Same own-page test as in initMsg, done by string comparison: id 42 becomes "42"
                // and must equal accountId exactly.
                if (("" + BATApplication.getInstance().getAccountId()).equals(accountId)) {
                    Intent intent = new Intent(context, PersonCenterActivity.class);
                    intent.putExtra("fragment", 0);
                    startActivity(intent);
                }
                break;
            case R.id.follow:
                Bundle bundle2 = new Bundle();
                // The follow list receives the id as an int, so the string is parsed again here.
                bundle2.putInt("accountId", Integer.valueOf(accountId));
                FollowFragment followFragment = new FollowFragment();
                followFragment.setArguments(bundle2);
                jumpToFragment(R.id.container, followFragment);
                break;
            case R.id.fans:
                Bundle bundle = new Bundle();
                bundle.putInt("accountId", Integer.valueOf(accountId));
                // The fan list reuses UserListFragment and passes the type value 2 unchanged.
                bundle.putInt("type", 2);
                UserListFragment userListFragment = new UserListFragment();
                userListFragment.setArguments(bundle);
                jumpToFragment(R.id.container, userListFragment);
                break;
            case R.id.liaotian:
                // Chatting requires a logged-in account (id not -1) and a stored non-empty Token;
                // otherwise a LoginEvent is posted and nothing opens.
                if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
                    EventBus.getDefault().post(new LoginEvent());
                    return;
                }
                // Name and photo come from user, so this needs the detail fetch to have finished.
                RongChatActivity.go2RongPrivateChat(getActivity(), accountId, user.getUserName(), user.getPhotoPath());
                break;
            default:
                break;
        }
    }

    /**
     * 切换帖子
     *
     * @param index
     */
    private void setSelectFragment(int index) {
        // 1.获取fragment管理者
        FragmentManager fragmentMamager = getFragmentManager();
        // 2.获取fragmenttransaction。。。
        FragmentTransaction transaction = fragmentMamager.beginTransaction();

        // Everything is hidden first, so after commit only the chosen child is visible.
        hideFragments(transaction);

        switch (index) {
            case SELECT_MESSAGE_FRAGMENT:
                // Each child is created and added once and is only hidden or shown afterwards, so
                // it keeps its state across tab switches.
                if (messageFragment == null) {
                    messageFragment = new MyPhotoFragment();
                    transaction.add(R.id.content, messageFragment);
                } else {
                    transaction.show(messageFragment);
                }
                // showState counts tabs from 1, so index 0 maps to position 1 and index 1 to
                // position 2.
                showState(1);
                break;
            case SELECT_POSTLIST_FRAGMENT:
                if (postListFragment == null) {
                    postListFragment = new PostListFragment();
                    Bundle bundle = new Bundle();
                    // The post list is told the account id and type 6 before it is added; these
                    // arguments are fixed at creation and never updated.
                    bundle.putInt("accountId", Integer.valueOf(accountId));
                    bundle.putInt("type", 6);
                    postListFragment.setArguments(bundle);
                    transaction.add(R.id.content, postListFragment);
                } else {
                    transaction.show(postListFragment);
                }
                showState(2);

                break;
            default:
                break;
        }
        // All hide, add and show steps take effect together when this one transaction runs.
        transaction.commit();
    }

    /**
     * 显示状态
     */
    private void showState(int position) {
        // Position 1 checks rb0 and shows the left line, 2 checks rb1 and shows the right line;
        // any other value clears both.
        rb0.setChecked(position == 1);
        rb1.setChecked(position == 2);

        topLeftLine.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
        topRightLine
                .setVisibility(position == 2 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 隐藏所有的
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (messageFragment != null) {
            // The hidden child's onPause is called directly here as well as being hidden in the
            // transaction.
            messageFragment.onPause();
            transaction.hide(messageFragment);
        }
        if (postListFragment != null) {
            postListFragment.onPause();
            transaction.hide(postListFragment);
        }
    }

    @OnClick({R.id.iv_return, R.id.cb_attention})
    public void onClick(View view) {
        // The switch is wrapped in enter and exit calls of the NBS click trace.
        NBSEventTraceEngine.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_return:
                getActivity().finish();
                break;
            case R.id.cb_attention:
                attention();
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 关注
     */
    private void attention() {
        // Nothing happens when no user is logged in.
        if (BATApplication.getInstance().isLogined()) {
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // On success the box flips relative to what it shows now, that new state is
                    // stored in user and broadcast as a UserEvent, and the detail is fetched
                    // again.
                    cb_attention.setChecked(!cb_attention.isChecked());
                    user.setIsUserFollow(cb_attention.isChecked());
                    EventBus.getDefault().post(new UserEvent(user));
                    getPersonalDetail(accountId);
                }

                @Override
                public void callError(Throwable e, int tag) {
                    // On failure the box is reset to the stored follow state, undoing any change
                    // the tap made.
                    cb_attention.setChecked(user.isIsUserFollow());
                    ToastUtil.show(context, e.getMessage());
                }
            });
            // The request carries the follow state as it was before this tap.
            OperationEvent.userGz(httpUtil, accountId, user.isIsUserFollow());
        }
    }
    /**
     * Opens SocialContainerActivity with fragment value 9 and the account id extra that
     * afterBindView reads back.
     */
    public static void jumpThisPage(Context context, String accountId){
        Intent intent = new Intent(context, SocialContainerActivity.class);
        intent.putExtra("fragment", 9);
        intent.putExtra("accountId", accountId);
        context.startActivity(intent);
    }
}
