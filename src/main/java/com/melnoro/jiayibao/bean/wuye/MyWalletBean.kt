/*
 * Pairs a code, success flag and Page with Uservo and integer depositlist.
 */
package com.melnoro.jiayibao.bean.wuye

data class MyWalletBean(
    var code: String? = null,
    var depositlist: Int? = null,
    var page: Page? = null,
    var success: Boolean? = null,
    var uservo: Uservo? = null
)
