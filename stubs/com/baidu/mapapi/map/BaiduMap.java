// Stand-in for the Baidu map SDK's map controller: keeps the state the app sets (zoom, position,
// marker) and has the MapView show the position as text; no map tiles are drawn.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration configuration;
    private float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMapStatus(MapStatusUpdate update) {
        zoom = update.zoom;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.refresh();
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        this.configuration = configuration;
    }

    boolean showsMyLocation() {
        return myLocationEnabled && myLocationData != null;
    }
}
