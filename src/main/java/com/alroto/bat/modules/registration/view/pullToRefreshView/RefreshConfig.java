/*
 * Formats the current time as month-day hour:minute and sets the result as a
 * PullToRefreshListView's last-updated label.
 */
package com.alroto.bat.modules.registration.view.pullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 上拉下拉公共配置
 */
public class RefreshConfig {
    /**
     * 简单时间格式化
     */
    private static SimpleDateFormat mDateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 将当前时间设为最后更新时间
     * @param mRefreshListView
     */
    public static void setLastUpdateTime(PullToRefreshListView mRefreshListView) {
        final String text = formatDateTime(System.currentTimeMillis());
        mRefreshListView.setLastUpdatedLabel(text);
    }

    private static String formatDateTime(long time) {
        // A zero timestamp yields an empty label instead of the epoch date. The value passed in
        // from System.currentTimeMillis is never zero in practice.
        return time == 0 ? "" : mDateFormat.format(new Date(time));
    }
}
