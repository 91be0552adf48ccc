/*
 * Groups a list of RowX under one location and unit, with a selection flag.
 */
package com.melnoro.jiayibao.bean.wuye

data class RowA(
    var location: String? = null,
    var locationSeral: String? = null,
    var rows: List<RowX>? = null,
    var unit: String? = null,
    var isselect: Boolean = false
)
