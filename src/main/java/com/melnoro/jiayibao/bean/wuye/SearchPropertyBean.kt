/*
 * Wraps a search response: code, PropertyInfo list, page and success flag.
 */
package com.melnoro.jiayibao.bean.wuye

data class SearchPropertyBean(val code: String? = null, val data: List<PropertyInfo>, val page: Page? = null, val success: Boolean? = null)
