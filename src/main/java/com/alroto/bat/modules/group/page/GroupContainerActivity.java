/*
 * Hosts one fragment in R.id.container, chosen by the integer intent extra "ptk": 1 shows
 * MomentListFragment, 2 GroupDetailFragment, 3 GroupListFragment, 30 UserInfoFragment, 32
 * UserListFragment and 33 MyDoctorListFragment. For 2, 3, 30 and 32 the intent's "other" int
 * (default 0) is copied into the fragment's arguments under the same key. Every fragment is added
 * under the tag "fragment", which afterBindView checks first so a recreated activity keeps its
 * restored fragment instead of stacking a second one on top.
 */
package com.alroto.bat.modules.group.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragmentActivity;

public class GroupContainerActivity extends BaseFragmentActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // If the fragment manager already holds the tagged fragment, for example one restored
        // after a configuration change, nothing new is added.
        if (fragmentManager.findFragmentByTag("fragment") != null) {
            return;
        }
        // A missing or unknown "ptk" (default 0) matches no case, so an empty transaction is
        // committed and the container stays blank.
        int type = getIntent().getIntExtra("ptk", 0);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment;
        Bundle bundle;
        switch (type) {
            case 2:
                GroupDetailFragment groupDetailFragment = new GroupDetailFragment();
                bundle = new Bundle();
                // GroupDetailFragment reads this as its group id, so an intent without "other"
                // opens group 0.
                bundle.putInt("other", getIntent().getIntExtra("other", 0));
                groupDetailFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, groupDetailFragment, "fragment");
                break;
            case 1:
                fragment = new MomentListFragment();
                fragmentTransaction.add(R.id.container, fragment, "fragment");
                break;
            case 3:
                GroupListFragment myGroupListFragment = new GroupListFragment();
                bundle = new Bundle();
                bundle.putInt("other", getIntent().getIntExtra("other", 0));
                myGroupListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, myGroupListFragment, "fragment");
                break;
            case 32:
                UserListFragment userListFragment = new UserListFragment();
                bundle = new Bundle();
                bundle.putInt("other", getIntent().getIntExtra("other", 0));
                userListFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, userListFragment, "fragment");
                break;
            case 33:
                MyDoctorListFragment doctorListFragment = new MyDoctorListFragment();
                fragmentTransaction.add(R.id.container, doctorListFragment, "fragment");
                break;
            case 30:
                UserInfoFragment userInfoFragment = new UserInfoFragment();
                bundle = new Bundle();
                bundle.putInt("other", getIntent().getIntExtra("other", 0));
                userInfoFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.container, userInfoFragment, "fragment");
                break;
        }
        fragmentTransaction.commit();
    }
}
