/*
 * Each field is a nullable var that defaults to null, except ischeck, which defaults to false, so
 * an instance can be created empty and filled in later.
 */
package com.melnoro.jiayibao.bean.wuye

data class RowData(
    var ischeck: Boolean? = false,
    var amount: Double? = null,
    var customerId: Int? = null,
    var deductionMoney: Double? = null,
    var deductionScore: Int? = null,
    var id: Int? = null,
    var orderCode: String? = null,
    var orderType: Int? = null,
    var payMoney: Double? = null,
    var propertyId: Int? = null,
    var remainTotal: Double? = null,
    var remark: String? = null,
    var status: Int? = null,
    var successTime: Long? =null,
    var userId: Int? = null
)
