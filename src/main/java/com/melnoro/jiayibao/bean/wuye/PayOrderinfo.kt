/*
 * Mutable result bean whose fields all default to null, allowing no-argument construction.
 */
package com.melnoro.jiayibao.bean.wuye

data class PayOrderinfo (
        var code: String? = null,
        var page: Page? = null,
        var success: Boolean? = null,
        var wxpay: Wxpay? = null,
        var orderId: String? = null
)
