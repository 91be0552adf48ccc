/*
 * Holds a user profile (ids, nickname, sex, location and avatar URL), each field nullable and null
 * by default.
 */
package com.melnoro.jiayibao.bean

data class WeChatBean(
        var openid: String? = null,
        var nickname: String? = null,
        var sex: Int? = null,
        var language: String? = null,
        var city: String? = null,
        var province: String? = null,
        var country: String? = null,
        var headimgurl: String? = null,
        var unionid: String? = null
)
