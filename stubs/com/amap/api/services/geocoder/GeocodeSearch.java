// Stand-in for the AMap search SDK's geocoder service: hands the query on to Android's own
// android.location.Geocoder (its listener form from API 33, the blocking form on a worker thread
// before) and answers on the main thread, with code 1000 on success as the SDK does (1800 when the
// platform geocoder fails).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Only forward geocoding is served here: there is no getFromLocationAsyn, and onRegeocodeSearched
 * is never called, unlike AMap.
 */
public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onGeocodeSearched(GeocodeResult result, int rCode);

        void onRegeocodeSearched(RegeocodeResult result, int rCode);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(final GeocodeQuery query) {
        // This stub puts the city in front of the place name, whereas AMap uses the city to limit
        // the search area.
        final String name = query.getCity() == null ? query.getLocationName()
                : query.getCity() + query.getLocationName();
        if (Build.VERSION.SDK_INT >= 33) {
            new Geocoder(context).getFromLocationName(name, 5, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    answer(query, name, found, 1000);
                }

                @Override
                public void onError(String message) {
                    answer(query, name, null, 1800);
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    answer(query, name, new Geocoder(context).getFromLocationName(name, 5), 1000);
                } catch (Exception e) {
                    answer(query, name, null, 1800);
                }
            }
        }).start();
    }

    private void answer(final GeocodeQuery query, String name, List<Address> found, final int rCode) {
        final List<GeocodeAddress> list = new ArrayList<>();
        if (found != null) {
            for (Address a : found) {
                String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : name;
                list.add(new GeocodeAddress(new LatLonPoint(a.getLatitude(), a.getLongitude()), line));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(query, list), rCode);
                }
            }
        });
    }
}
