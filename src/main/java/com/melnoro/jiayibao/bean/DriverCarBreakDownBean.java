/*
 * Serializable holder of three strings, a report time, a status message and a code, each stored
 * and returned unchanged with no parsing.
 */
package com.melnoro.jiayibao.bean;

import java.io.Serializable;

public class DriverCarBreakDownBean implements Serializable {
    private String tcReportTime;//	车机连接时间
    private String tcMsg;//	状态描述
    /**
     * Kept as text, so any comparison against it is a string comparison.
     */
    private String tcCode;

    public String getTcReportTime() {
        return tcReportTime;
    }

    public void setTcReportTime(String tcReportTime) {
        this.tcReportTime = tcReportTime;
    }

    public String getTcMsg() {
        return tcMsg;
    }

    public void setTcMsg(String tcMsg) {
        this.tcMsg = tcMsg;
    }

    public String getTcCode() {
        return tcCode;
    }

    public void setTcCode(String tcCode) {
        this.tcCode = tcCode;
    }
}
