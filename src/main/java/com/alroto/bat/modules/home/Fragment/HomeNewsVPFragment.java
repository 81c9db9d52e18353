/*
 * Reuses its parent's news list and only sets which news category it shows.
 */
package com.alroto.bat.modules.home.Fragment;

import android.os.Bundle;

/**
 * 健康资讯列表页（HomeContainerActivity fragment=1）：按资讯分类 newstag 分页显示，
 * 列表、分页和点击都由 HealthNewsImportantFragment 完成，分类经参数 "hottype" 传入
 */
public class HomeNewsVPFragment extends HealthNewsImportantFragment {

    public void setNewstag(int newstag) {
        // Writes into the existing arguments bundle when there is one, so other arguments survive.
        // Otherwise a new bundle is attached, which has to happen before the fragment is added.
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putInt("hottype", newstag);
    }
}
