/*
 * Response wrapper with code, success flag, Page and RowA rows, all nullable.
 */
package com.melnoro.jiayibao.bean.wuye

data class HouseInfo(
    var code: String? = null,
    var page: Page? = null,
    var rows: List<RowA>? = null,
    var success: Boolean? = null
)
