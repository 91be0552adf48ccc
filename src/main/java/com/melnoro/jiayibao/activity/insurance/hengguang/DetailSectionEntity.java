/*
 * Wraps one row of the order detail list: either a section header carrying a title, or a field row
 * carrying one field bean, so both kinds can live in one sectioned adapter list.
 */
package com.melnoro.jiayibao.activity.insurance.hengguang;

import com.chad.library.adapter.base.entity.SectionEntity;

public class DetailSectionEntity extends SectionEntity<HengGuangOrderDetail.GroupformBean.FieldBean>
{
    private String headerStr;

    public String getHeaderStr() {
        return headerStr;
    }

    public void setHeaderStr(String headerStr) {
        this.headerStr = headerStr;
    }

    /**
     * Header rows keep the title in headerStr as well, which the detail adapter reads; bean stays
     * null for them.
     */
    public DetailSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
        this.headerStr=header;
    }

    HengGuangOrderDetail.GroupformBean.FieldBean bean;

    public HengGuangOrderDetail.GroupformBean.FieldBean getBean() {
        return bean;
    }

    public void setBean(HengGuangOrderDetail.GroupformBean.FieldBean bean) {
        this.bean = bean;
    }

    /**
     * Field rows pass an empty header to the base, and headerStr stays null.
     */
    public DetailSectionEntity( HengGuangOrderDetail.GroupformBean.FieldBean member) {
        super(false,"");
       this.bean=member;
    }
}
