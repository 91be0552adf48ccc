/*
 * Binds each RowX to a row showing its building number and room number.
 */
package com.melnoro.jiayibao.adapter.wuye

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.RowX

import java.util.ArrayList

class RoomNumberAdapter(data:ArrayList<RowX>)
    :BaseQuickAdapter<RowX,BaseViewHolder>(R.layout.item_roomnumber_adapter,data) {

      /**
       * A null locationNumber shows as empty text, but a null roomNumber goes through the string
       * template and shows as null.
       */
      override fun convert(helper: BaseViewHolder?, item: RowX?) {
          //楼号
          helper?.setText(R.id.textView18,item?.locationNumber?:"")
          //户号
          helper?.setText(R.id.textView19,"${item?.roomNumber}")
      }


}
