/*
 * Binds each Row to item_property, showing the fee and a location string built from four fields.
 * It registers button5 so that taps reach the adapter's child click listener.
 */
package com.melnoro.jiayibao.adapter.wuye

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.Row

import java.util.ArrayList

class PropertyItemAdapter(data:ArrayList<Row>)
    :BaseQuickAdapter<Row,BaseViewHolder>(R.layout.item_property,data) {

     override fun convert(helper: BaseViewHolder?, item: Row?) {
         helper?.setText(R.id.textView6,"${item?.propertyFee}")  //费用
         // The fields are joined with no separator, and a null field prints as the text null.
         helper?.setText(R.id.textView4,"${item?.location}${item?.locationNumber}${item?.locationSeral}${item?.roomNumber}")  //位置

         helper?.addOnClickListener(R.id.button5) //查询缴费按钮
     }
}
