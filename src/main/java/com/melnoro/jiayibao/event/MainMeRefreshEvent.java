/*
 * Event carrying one int position set at construction, with no setter.
 */
package com.melnoro.jiayibao.event;

public class MainMeRefreshEvent {
    private int position;

    public MainMeRefreshEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
