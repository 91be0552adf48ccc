/*
 * Describes one menu entry by id, name, image and a disable flag, all as strings behind plain
 * getters and setters, and is Serializable.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class PropertyMenuBean implements Serializable {
    private String id;
    private String name;
    private String shopsImg;
    /**
     * isDisable is a String rather than a boolean, so readers compare text; the bean fixes no
     * allowed values and leaves it null when absent.
     */
    private String isDisable;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShopsImg() {
        return shopsImg;
    }

    public void setShopsImg(String shopsImg) {
        this.shopsImg = shopsImg;
    }

    public String getIsDisable() {
        return isDisable;
    }

    public void setIsDisable(String isDisable) {
        this.isDisable = isDisable;
    }
}
