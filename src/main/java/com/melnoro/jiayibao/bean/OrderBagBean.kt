/*
 * Describes one order bag with mutable, nullable fields that default to null; imageUrl accepts any
 * type.
 */
package com.melnoro.jiayibao.bean

data class OrderBagBean(
    var bagName: String? = null,
    var id: String? = null,
    var imageUrl: Any? = null,
    var price: Double? = null,
    var remarks: String? = null,
    var status: String? = null,
    var useType: String? = null,
    var cardBagId: String? = null
)
