package com.melnoro.jiayibao.bean.wuye

import com.melnoro.jiayibao.R

/**
 * Description ：週邊生活 item bean
 */
data class LifeItemBean(
    val itemName: String = "",
    val itemImage: Int = R.mipmap.me_award_icon)
