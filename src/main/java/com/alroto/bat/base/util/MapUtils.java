/*
 * Starts third-party map apps on a driving route through their URI schemes, checks whether a
 * package is installed, and converts GCJ-02 coordinates to BD-09. Each navigation method builds
 * its URI from encoded place names and raw coordinates and hands it to open, which fires a view
 * intent in a new task.
 */
package com.alroto.bat.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * 调起第三方地图导航
 */
public class MapUtils {

    public static boolean isInstallPackage(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only the thrown NameNotFoundException
            // marks the package as absent.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 火星坐标(GCJ-02)转百度坐标(BD-09)，返回 {lat, lon}
     */
    public static double[] map_hx2bd(double lat, double lon) {
        // The result is {lat, lon}: small sine and cosine terms nudge the radius and the angle,
        // then fixed offsets of 0.006 on latitude and 0.0065 on longitude are added.
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    public static void goToBaiduNaviActivity(Context context, String startName, String endName,
                                             double startLat, double startLon, double endLat, double endLon) {
        open(context, "baidumap://map/direction?origin=name:" + Uri.encode(startName) + "|latlng:" + startLat + "," + startLon
                + "&destination=name:" + Uri.encode(endName) + "|latlng:" + endLat + "," + endLon + "&mode=driving");
    }

    public static void goToGaodeNaviActivity(Context context, String startName, String endName,
                                             double startLat, double startLon, double endLat, double endLon) {
        open(context, "amapuri://route/plan/?slat=" + startLat + "&slon=" + startLon + "&sname=" + Uri.encode(startName)
                + "&dlat=" + endLat + "&dlon=" + endLon + "&dname=" + Uri.encode(endName) + "&dev=0&t=0");
    }

    public static void goToTencentNaviActivity(Context context, String startName, String endName,
                                               double startLat, double startLon, double endLat, double endLon) {
        open(context, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(startName) + "&fromcoord=" + startLat + "," + startLon
                + "&to=" + Uri.encode(endName) + "&tocoord=" + endLat + "," + endLon);
    }

    private static void open(Context context, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity. If no app handles the scheme, startActivity throws ActivityNotFoundException,
        // so isInstallPackage can be checked first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
