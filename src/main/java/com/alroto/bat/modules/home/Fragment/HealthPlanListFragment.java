package com.alroto.bat.modules.home.Fragment;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.modules.home.Adapter.VideoViewAdapter;

public class HealthPlanListFragment extends BaseFragment {

    private int type;

    @Bind(R.id.listview)
    ListView listView;

    private VideoViewAdapter adapter;

    /**
     * Call this before afterBindView runs, because the adapter reads type only once when it is
     * created; if it is never called, type stays 0.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        adapter = new VideoViewAdapter(type, getContext());
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
    }
}
