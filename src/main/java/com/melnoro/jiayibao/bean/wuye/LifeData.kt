/*
 * Holds one entry's id, names, type, disable flag and image, all nullable.
 */
package com.melnoro.jiayibao.bean.wuye

data class LifeData(
    var id: Int? = null,
    var isDisable: String? = null,
    var name: String? = null,
    var shopsImg: String? = null,
    var shortName: String? = null,
    var type: String? = null
)
