/*
 * Event holding a connected flag set once in the constructor and read through isConnected.
 */
package com.melnoro.jiayibao.event;

public class NetwokInfo {
    private boolean connected;

    public NetwokInfo(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
