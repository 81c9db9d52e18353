/*
 * Keeps a list of address lines that backs a plain ArrayAdapter. doSearch refills it from Geocoder
 * results for the typed text, and a tap on a row posts that line and closes the screen.
 */
package com.alroto.bat.modules.study.page;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alroto.bat.R;
import com.alroto.bat.modules.study.event.EditAddressEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: searches the typed address (through android.location.Geocoder, as no map SDK is at
 * hand; mMapView is a plain placeholder view) and posts the tapped result as EditAddressEvent.
 */
public class LocationAddressActivity extends Activity {

    EditText et_address;
    View rl_top;
    TextView mTitleText;
    View mLeftImage;
    ListView listView;
    TextView tv_title_right;
    View mMapView;

    /**
     * The adapter shares this list instance, so the rows change by clearing and filling the list
     * and then calling notifyDataSetChanged.
     */
    private List<String> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_address);
        ButterKnife.bind(this);
        mTitleText.setText("选择地址");
        tv_title_right.setText("搜索");
        mLeftImage.setOnClickListener(new BackKeyClickListener(this));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, addresses);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position equals the index in addresses, as the ListView has no header.
                EventBus.getDefault().post(new EditAddressEvent(addresses.get(position)));
                finish();
            }
        });
    }

    void doSearch() {
        // Surrounding spaces are trimmed, so "  " counts as empty.
        String keyword = et_address.getText().toString().trim();
        // Empty input returns before the clear, so the previous results stay on screen.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        addresses.clear();
        try {
            // Asks for at most 10 matches and keeps the first address line of each.
            for (Address address : new Geocoder(this).getFromLocationName(keyword, 10)) {
                addresses.add(address.getAddressLine(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }
}
