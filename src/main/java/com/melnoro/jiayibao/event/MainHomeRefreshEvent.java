/*
 * Event holding one refresh flag fixed at construction and read through isRefresh.
 */
package com.melnoro.jiayibao.event;

public class MainHomeRefreshEvent {
    private boolean refresh;

    public MainHomeRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
