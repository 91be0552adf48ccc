/*
 * Binds each RowA to item_unit_adapter, which holds two alternative layouts. The myconstrainv
 * layout is shown when isselect is true and the myconstraing layout otherwise. The unit text is
 * written into both, so whichever layout is visible shows it.
 */
package com.melnoro.jiayibao.adapter.wuye

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.RowA

import java.util.ArrayList

class UnitAdapter(data:ArrayList<RowA>)
    :BaseQuickAdapter<RowA,BaseViewHolder>(R.layout.item_unit_adapter,data) {

      override fun convert(helper: BaseViewHolder?, item: RowA?) {

          val layout1=helper?.getView<ConstraintLayout>(R.id.myconstraing)
          val layout2=helper?.getView<ConstraintLayout>(R.id.myconstrainv)

            // Only an explicit true selects, and false or null falls into the else branch. Both
            // visibilities are set each time so recycled rows never show a stale selection.
            when(item?.isselect){
                true->{
                    layout2?.visibility=View.VISIBLE
                    layout1?.visibility=View.GONE
                }else->{
                layout2?.visibility=View.GONE
                layout1?.visibility=View.VISIBLE
                }
            }

          //单元号
          helper?.setText(R.id.textView16,item?.unit?:"")
          // Same value as textView16, written into the other layout.
          helper?.setText(R.id.textView33,item?.unit?:"")
      }
}
