// Stand-in for the Baidu location SDK's LocationClient (a device service): reads the last known
// fix from Android's LocationManager, adds the address from android.location.Geocoder when asked,
// and reports it on the main thread; with a scan span of 1000 ms or more it repeats until stop().
// No fix (or no permission) reports nothing.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            final Location fix = lastKnown();
            if (fix != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final BDLocation loc = toBDLocation(fix);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!started) return;
                                for (BDLocationListener l : new ArrayList<>(listeners)) {
                                    l.onReceiveLocation(loc);
                                }
                            }
                        });
                    }
                }).start();
            }
            // Each repeat reads the cached last fix again, so it can report the same position and
            // time, unlike Baidu's fresh fixes.
            if (option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    public boolean isStarted() {
        return started;
    }

    private Location lastKnown() {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return null;
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    private BDLocation toBDLocation(Location fix) {
        BDLocation loc = new BDLocation();
        // These are the platform's WGS84 values, unchanged, because mode, openGps and coorType are
        // ignored; Baidu converts to the requested type, such as gcj02.
        loc.latitude = fix.getLatitude();
        loc.longitude = fix.getLongitude();
        loc.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime()));
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(loc.latitude, loc.longitude, 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    loc.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
                    loc.province = a.getAdminArea();
                    loc.city = a.getLocality();
                    loc.district = a.getSubLocality();
                    // Here cityCode holds a postal code, whereas Baidu's getCityCode gives Baidu's
                    // own city id.
                    loc.cityCode = a.getPostalCode();
                }
            } catch (Exception ignored) {
            }
        }
        return loc;
    }
}
