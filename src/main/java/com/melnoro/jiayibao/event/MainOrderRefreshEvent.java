package com.melnoro.jiayibao.event;

/**
 * position -1 (the default) keeps the order list on its current tab.
 */
public class MainOrderRefreshEvent {
    private int position = -1;

    public MainOrderRefreshEvent() {
    }

    public MainOrderRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
