// Stand-in for the Baidu map SDK's MapView (a map renderer is not rebuilt): a plain panel that
// shows the user's position as text once the map has one.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

public class MapView extends TextView {
    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setTextColor(Color.DKGRAY);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
    }

    public void showScaleControl(boolean show) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void refresh() {
        MyLocationData d = map.getLocationData();
        setText(map.showsMyLocation() ? String.format(Locale.US, "%.5f, %.5f", d.latitude, d.longitude) : "");
    }
}
