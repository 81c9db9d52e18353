/*
 * Shows what an account follows, switching between a user list and a topic list under two tabs.
 * afterBindView reads accountId from the arguments, sets the title and opens the user tab. Each
 * tab click calls setSelectFragment, which hides both child fragments and then adds or shows the
 * chosen one in R.id.content. Each child is created on its first selection and kept in a field,
 * and each receives accountId in its arguments.
 */
package com.alroto.bat.modules.socializing;

import android.app.Instrumentation;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class FollowFragment extends BaseFragment {

    @Bind(R.id.tv_titleBar_title)
    TextView mTitle;
    @Bind(R.id.ll_titleBar_left)
    LinearLayout titleBarLeft;
    @Bind(R.id.rb0)
    LinearGradientTextView rb0;
    @Bind(R.id.rb1)
    LinearGradientTextView rb1;
    @Bind(R.id.top_left_line)
    View topLeftLine;
    @Bind(R.id.top_right_line)
    View topRightLine;


    /**
     * Account whose follows are shown, read from the "accountId" argument; getInt gives 0 when
     * that key is absent.
     */
    private int accountId;

    private static final int SELECT_USERLIST_FRAGMENT = 0;
    private static final int SELECT_TOPICLIST_FRAGMENT = 1;

    private UserListFragment userListFragment;
    private TopicListFragment topicListFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_follow;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        accountId = getArguments().getInt("accountId");
        initTitleBar();
        setSelectFragment(SELECT_USERLIST_FRAGMENT);
    }

    private void initTitleBar() {
        // The title names the viewer's own list when accountId equals the signed-in account, and
        // another person's list otherwise.
        if (accountId == BATApplication.getInstance().getAccountId())
            mTitle.setText("我的关注");
        else
            mTitle.setText("TA的关注");

        titleBarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //模拟点击back键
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
    }

    @OnClick({R.id.rb1, R.id.rb0})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb1:
                setSelectFragment(SELECT_TOPICLIST_FRAGMENT);
                break;
            case R.id.rb0:
                setSelectFragment(SELECT_USERLIST_FRAGMENT);
                break;
        }
    }

    /**
     * i is SELECT_USERLIST_FRAGMENT or SELECT_TOPICLIST_FRAGMENT. Any other value only hides both
     * children before the commit.
     */
    private void setSelectFragment(int i) {
        FragmentManager fragmentMamager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentMamager.beginTransaction();
        hideFragments(fragmentTransaction);
        // A new bundle is made on each call but is only used when a child is created. The user
        // list also gets the int "type" 1, and the topic list gets the string "type" "personal".
        Bundle bundle = new Bundle();
        bundle.putInt("accountId", accountId);
        switch (i) {
            case SELECT_USERLIST_FRAGMENT:
                if (userListFragment == null) {
                    userListFragment = new UserListFragment();
                    bundle.putInt("type", 1);
                    userListFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.content, userListFragment);
                } else {
                    fragmentTransaction.show(userListFragment);
                }
                rb0.setChecked(true);
                rb1.setChecked(false);
                // INVISIBLE keeps the hidden line's space, so the tab row does not shift when
                // switching tabs.
                topLeftLine.setVisibility(View.VISIBLE);
                topRightLine.setVisibility(View.INVISIBLE);
                break;
            case SELECT_TOPICLIST_FRAGMENT:
                if (topicListFragment == null) {
                    topicListFragment = new TopicListFragment();
                    bundle.putString("type", "personal");
                    topicListFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.content, topicListFragment);
                } else {
                    fragmentTransaction.show(topicListFragment);
                }
                rb0.setChecked(false);
                rb1.setChecked(true);
                topLeftLine.setVisibility(View.INVISIBLE);
                topRightLine.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (userListFragment != null) {
            // onPause is called directly on each existing child before it is hidden, since hide
            // alone does not change a fragment's lifecycle state.
            userListFragment.onPause();
            fragmentTransaction.hide(userListFragment);
        }
        if (topicListFragment != null) {
            topicListFragment.onPause();
            fragmentTransaction.hide(topicListFragment);
        }
    }
}
