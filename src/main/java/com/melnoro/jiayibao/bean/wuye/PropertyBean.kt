/*
 * Non-null paged response of Row items; every field must be supplied.
 */
package com.melnoro.jiayibao.bean.wuye

data class PropertyBean (
    val code: String,
    val page: Page,
    val rows: List<Row>,
    val success: Boolean
)
