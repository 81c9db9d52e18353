/*
 * Defines the contract for a pull-to-refresh loading layout. It reports its content size, takes
 * state changes from the enclosing view, and reacts to pull progress.
 */
package com.alroto.bat.modules.registration.view.pullToRefreshView;

public interface ILoadingLayout {
    /**
     * Phases a loading layout moves through. NONE and RESET carry no comment, and LOADING is
     * deprecated.
     */
    enum State {

        NONE, RESET,
        /**
         * 拉升去刷新
         */
        PULL_TO_REFRESH,
        /**
         * 释放去刷新
         */
        RELEASE_TO_REFRESH,
        /**
         * 更新中
         */
        REFRESHING,
        /**
         * 加载中
         */
        @Deprecated
        LOADING,
        /**
         * 没有更多数据
         */
        NO_MORE_DATA;
    }

    public int getContentSize();

    /**
     * 设置状态
     *
     * @param state
     */
    public void setState(State state);

    /**
     * 获取状态
     *
     * @return
     */
    public State getState();

    /**
     * 翻页动作的监听
     *
     * @param scaleOfLayout
     */
    public void onPull(float scaleOfLayout);

}
