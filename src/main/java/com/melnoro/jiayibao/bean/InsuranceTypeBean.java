/*
 * Describes one insurance type: a code, a name, a franchise int, a selected flag, and
 * insuredamount, a JSON array string of selectable amounts that is parsed with fastjson on demand.
 * The chosen amount is stored separately and falls back to the first listed amount when unset.
 */
package com.melnoro.jiayibao.bean;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class InsuranceTypeBean implements Serializable {
    private String insurancecode;//险种代码
    private int franchise;//是否有免赔
    private String insuranceName;//险种名称
    private String insuredamount; //保险金额
    private boolean select;
    private String selectInsuranceDamount;

    /**
     * 未选择保额时默认取保额列表的第一项
     */
    public String getSelectInsuranceDamount() {
        // Parses the whole array on every call. For example, with ["50000","100000"] and no
        // selection the result is "50000", while a stored "100000" is returned as is.
        List<String> Insuredamountdata = JSON.parseArray(getInsuredamount(), String.class);
        // An empty string counts as no selection, the same as null. If the list is empty, the
        // stored null or empty value is returned.
        if ((selectInsuranceDamount==null||selectInsuranceDamount.equals(""))&&Insuredamountdata.size()>0){
            return Insuredamountdata.get(0);
        }
        return selectInsuranceDamount;
    }

    public void setSelectInsuranceDamount(String selectInsuranceDamount) {
        this.selectInsuranceDamount = selectInsuranceDamount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getInsurancecode() {
        return insurancecode;
    }

    public void setInsurancecode(String insurancecode) {
        this.insurancecode = insurancecode;
    }

    public int getFranchise() {
        return franchise;
    }

    public void setFranchise(int franchise) {
        this.franchise = franchise;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    /**
     * Builds a fresh list from the string on each call, so edits to the returned list do not
     * change insuredamount.
     */
    public List<String> getInsuredamountData() {
        return JSON.parseArray(getInsuredamount(), String.class);
    }

    public String getInsuredamount() {
        return insuredamount;
    }

    public void setInsuredamount(String insuredamount) {
        this.insuredamount = insuredamount;
    }
}
