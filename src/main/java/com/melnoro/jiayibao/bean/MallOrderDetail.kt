/*
 * Holds the details of one mall order as a data class whose properties are all mutable, nullable
 * and default to null.
 */
package com.melnoro.jiayibao.bean

/**
 * Amounts use mixed types: prices and freight are Float while balance and totals are Double, so
 * arithmetic that mixes them widens to Double.
 */
data class MallOrderDetail(
    var address: String? = null,
    var balance: Double? = null,
    var contactPhone: String? = null,
    var createdStamp: Long? = null,
    var goodsImage: String? = null,
    var goodsName: String? = null,
    var goodsNumber: String? = null,
    var installationMode: Int? = null,
    var jybCurrency: String? = null,
    var orderId: String? = null,
    var orderNumber: String? = null,
    var originalPrice: Float? = null,
    var payTime: Long? = null,
    var cancelTime: Long? = null,
    var payType: String? = null,
    var phone: String? = null,
    var presentPrice: Float? = null,
    var remarks: String? = null,
    var status: String? = null,
    var totalOrderAmount: Double? = null,
    var userName: String? = null,
    var userPayAmount: Double? = null,
    var freightAmount: Float? = null
)
