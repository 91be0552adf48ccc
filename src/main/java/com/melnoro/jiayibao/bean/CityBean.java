/*
 * Models a two-level geography: a CityBean with an id and geoName owns a list of ChildrenBean
 * entries. Each ChildrenBean carries only an id and geoName and has no list of its own, so the
 * nesting stops there.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.List;

public class CityBean implements Serializable {
    private String id;
    private String geoName;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * is null until setChildren is called.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean implements Serializable {
        private String id;
        private String geoName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGeoName() {
            return geoName;
        }

        public void setGeoName(String geoName) {
            this.geoName = geoName;
        }
    }
}
