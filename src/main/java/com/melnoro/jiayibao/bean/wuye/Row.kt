/*
 * Holds one record of owner, contact, location and fee fields; only unit can change, and it starts
 * as null.
 */
package com.melnoro.jiayibao.bean.wuye

data class Row(
    val createTime: Long,
    val houseHolder: String,
    val housePhone: String,
    val id: Int,
    var unit: String? = null,
    val location: String,
    val locationNumber: String,
    val locationSeral: String,
    val propertyFee: Int,
    val propertyId: Int,
    val roomNumber: Int,
    val userId: String
)
