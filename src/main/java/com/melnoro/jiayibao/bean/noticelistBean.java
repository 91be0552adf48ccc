/*
 * Reuses every field and accessor of MainHomeBannerListBean under another type name.
 */
package com.melnoro.jiayibao.bean;

public class noticelistBean extends MainHomeBannerListBean {
}
