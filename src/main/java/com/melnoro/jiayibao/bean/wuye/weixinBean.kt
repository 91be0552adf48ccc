/*
 * Holds similar payment fields with camelCase names as mutable nullable strings, all defaulting to
 * null.
 */
package com.melnoro.jiayibao.bean.wuye

data class weixinBean(
        var appid: String? = null,
        var sign: String? = null,
        var partnerId: String? = null,
        var prepayId: String? = null,
        var nonceStr: String? = null,
        var timeStamp : String? = null
)
