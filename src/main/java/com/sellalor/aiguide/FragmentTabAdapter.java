/*
 * Switches fragments in one container to follow a RadioGroup: child i of the group maps to
 * fragment i of the list. Each fragment is added with its index as its tag, which lets the
 * constructor swap in restored instances after recreation. Switching hides the current fragment
 * and then shows or adds the target, so hidden fragments keep their state.
 */
package com.sellalor.aiguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

/**
 * RadioGroup 的第 i 个按钮选中时，在容器 containerId 中显示第 i 个 Fragment；开始时显示第一个
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private final RadioGroup radioGroup;
    /**
     * Index of the fragment on screen; starts at 0, the fragment added first.
     */
    private int current;

    public FragmentTabAdapter(FragmentActivity activity, List<Fragment> fragments, int containerId, RadioGroup radioGroup) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        // A recreated activity keeps the fragments the system restored.
        for (int i = 0; i < fragments.size(); i++) {
            // Tags are indexes written as strings, the same tags used when fragments are added.
            Fragment restored = activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments.set(i, restored);
            }
        }
        // The list must not be empty, because get(0) throws otherwise.
        if (!fragments.get(0).isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().add(containerId, fragments.get(0), "0").commit();
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            // Every child of the group counts, so the list must follow the same order; reselecting
            // the current tab, or a child past the end of the list, does nothing.
            if (radioGroup.getChildAt(i).getId() != checkedId || i >= fragments.size() || i == current) {
                continue;
            }
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
            // Example: with fragment 0 shown, checking child 2 hides 0, adds fragment 2 tagged "2"
            // the first time or shows it on later visits, then sets current to 2.
            ft.hide(fragments.get(current));
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(containerId, fragment, String.valueOf(i));
            }
            ft.commit();
            current = i;
        }
    }
}
