/*
 * A region node whose districts list nests child regions, forming a tree.
 */
package com.melnoro.jiayibao.bean

data class AddressCity(
    var adcode: String? = null,
    var center: String? = null,
    var citycode: String? = null,
    var districts: List<AddressCity>? = null,
    var level: String? = null,
    var name: String? = null
)
