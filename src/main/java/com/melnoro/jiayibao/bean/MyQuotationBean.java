/*
 * Adds no members, so all its state and accessors come from MyQuotationDetailBean.
 */
package com.melnoro.jiayibao.bean;

public class MyQuotationBean extends MyQuotationDetailBean {
}
