/*
 * Picks the footer text from the two flags: failure alone gives the retry prompt, no-more alone
 * gives the completion text, and both or neither give the loading text.
 */
package com.alroto.bat.views.refreshloadview;

/**
 * 加载更多视图控制
 */

public class LoadMoreViewControl {

    public static String loadMoreText(boolean loadMoreFail, boolean noMore) {
        if (loadMoreFail && !noMore) {
            return "加载失败，点击重试！";
        } else if (!loadMoreFail && noMore) {
            return "已经加载完全部数据";
        }
        return "正在加载更多...";
    }

}
