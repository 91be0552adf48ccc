/*
 * Wraps a single name string, which stays null until setName stores a value.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class GiftDetailListBean implements Serializable {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
