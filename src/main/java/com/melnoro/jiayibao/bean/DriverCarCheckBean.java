/*
 * Holds a name and a desc string for one entry; both are plain mutable fields that stay null until
 * their setters run.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class DriverCarCheckBean implements Serializable {
    private String name;
    private String desc;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
