/*
 * Shows the location and locationSeral of each PropertyInfo in the search result rows used by
 * SearchPropertyActivity.
 */
package com.melnoro.jiayibao.adapter.wuye

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.PropertyInfo

import java.util.ArrayList

class SearchPropertyAdapter(data:ArrayList<PropertyInfo>)
    :BaseQuickAdapter<PropertyInfo, BaseViewHolder>(R.layout.item_property_search,data) {

      override fun convert(helper: BaseViewHolder?, item: PropertyInfo?) {
          // Null fields fall back to empty text, so a recycled row never keeps the previous item's
          // values.
          helper?.setText(R.id.textView39,item?.location?:"")
          helper?.setText(R.id.textView43,item?.locationSeral?:"")
      }


}
