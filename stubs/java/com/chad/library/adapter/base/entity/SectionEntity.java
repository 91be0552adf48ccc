// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): SectionEntity, the members the app calls.
package com.chad.library.adapter.base.entity;

public abstract class SectionEntity<T> {
    public boolean isHeader;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }
}
