/*
 * Pairs a code, success flag and Page with a LifeData list.
 */
package com.melnoro.jiayibao.bean.wuye

data class LifeKepper(
    var code: String? = null,
    var `data`: List<LifeData>? = null,
    var page: Page? = null,
    var success: Boolean? = null
)
