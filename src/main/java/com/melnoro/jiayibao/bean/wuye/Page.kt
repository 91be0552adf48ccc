/*
 * Immutable paging metadata carried inside response beans: position, size and totals.
 */
package com.melnoro.jiayibao.bean.wuye

 data class Page (
    val enable: Boolean,
    val pageIndex: Int,
    val pageSize: Int,
    val totalPages: Int,
    val totalRecords: Int
)
