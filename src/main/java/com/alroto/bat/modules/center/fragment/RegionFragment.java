/*
 * Shows one region level as a plain list. newInstance stores the regions, the level type and the
 * listener directly on the fragment. onCreateView builds a white ListView with an ArrayAdapter
 * over the regions, and a row tap reports the chosen RegionBean with that type. Rows show
 * RegionBean.toString(), which is the name or an empty string.
 */
package com.alroto.bat.modules.center.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alroto.bat.modules.center.bean.RegionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One level (province, city or area) of the region chooser: a list of names; a tap hands the
 * region and the level to the listener.
 */
public class RegionFragment extends Fragment {

    /**
     * Starts as an empty list, so a null list passed to newInstance still gives a working, empty
     * adapter.
     */
    private List<RegionBean> regionList = new ArrayList<>();
    private int type;
    private OnChooseRegionListener listener;

    public static RegionFragment newInstance(List<RegionBean> regionList, int type, OnChooseRegionListener listener) {
        RegionFragment fragment = new RegionFragment();
        if (regionList != null) {
            // The caller's list is kept by reference and not copied, and the adapter wraps that
            // same list.
            fragment.regionList = regionList;
        }
        // Type and listener live only in fields, not in arguments, so a fragment recreated by the
        // system comes back with type 0, an empty list and no listener.
        fragment.type = type;
        fragment.listener = listener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        listView.setBackgroundColor(Color.WHITE);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, regionList));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // position maps straight to regionList because this ListView has no header
                    // rows.
                    listener.onRegion(regionList.get(position), type);
                }
            }
        });
        return listView;
    }

    public interface OnChooseRegionListener {
        void onRegion(RegionBean regionBean, int type);
    }
}
