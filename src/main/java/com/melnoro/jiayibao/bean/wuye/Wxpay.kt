/*
 * Holds payment parameters as mutable nullable strings; `package` is backticked because it is a
 * Kotlin keyword.
 */
package com.melnoro.jiayibao.bean.wuye

data class Wxpay(var appid: String? = null, var noncestr: String? = null, var `package`: String? = null, var partnerid: String? = null, var prepayid: String? = null, var sign: String? = null, var timestamp: String? = null)
