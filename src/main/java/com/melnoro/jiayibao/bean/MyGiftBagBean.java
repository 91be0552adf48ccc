/*
 * Describes one gift bag with id, name, servicePackId, appimgorder, and beginDate and endDate as
 * Strings, plus a list of MyGiftTicketBean entries. Each accessor only stores or returns its
 * field.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;
import java.util.List;

public class MyGiftBagBean implements Serializable {
    private String id;
    private String name;
    private String servicePackId;
    private String appimgorder;
    /**
     * beginDate and endDate are plain Strings, with no date parsing and no check on their order.
     */
    private String beginDate;
    private String endDate;
    /**
     * ticketList is returned by reference, so edits made through getTicketList change this bean's
     * list; it is null until setTicketList runs.
     */
    private List<MyGiftTicketBean> ticketList;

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

    public String getServicePackId() {
        return servicePackId;
    }

    public void setServicePackId(String servicePackId) {
        this.servicePackId = servicePackId;
    }

    public String getAppimgorder() {
        return appimgorder;
    }

    public void setAppimgorder(String appimgorder) {
        this.appimgorder = appimgorder;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public List<MyGiftTicketBean> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<MyGiftTicketBean> ticketList) {
        this.ticketList = ticketList;
    }
}
