/*
 * Mutable paged response listing RowData rows, with every field defaulting to null.
 */
package com.melnoro.jiayibao.bean.wuye

data class PayPropertyBean ( var code: String? =null,
                   var page: Page?=null,
                   var rows: List<RowData>?=null,
                   var success: Boolean?=null )
