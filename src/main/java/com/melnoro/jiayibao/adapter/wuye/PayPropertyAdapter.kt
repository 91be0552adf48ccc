/*
 * Binds payment rows. A row with status 1 hides and disables its checkbox and shows textView46 in
 * its place, and any other status shows an enabled checkbox that reflects ischeck. Each row also
 * shows successTime as a year-month string and the amount.
 */
package com.melnoro.jiayibao.adapter.wuye

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.bean.wuye.RowData

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PayPropertyAdapter(data:ArrayList<RowData>)
    :BaseQuickAdapter<RowData,BaseViewHolder>(R.layout.item_payproperty_adapter,data){

    override fun convert(helper: BaseViewHolder?, item: RowData?) {
        val checkBox=helper?.getView<CheckBox>(R.id.checkBox)
        val textview=helper?.getView<TextView>(R.id.textView46)

        // Every property is set in both branches because row views are recycled; a row reused
        // after a status 1 item would otherwise keep a hidden, disabled checkbox.
        when(item?.status){
            1->{
                checkBox?.isEnabled=false
                checkBox?.isChecked=false
                checkBox?.visibility=View.INVISIBLE
                textview?.visibility=View.VISIBLE
            }else->{
                 checkBox?.isEnabled=true
                 checkBox?.isChecked=item?.ischeck?:false
                 checkBox?.visibility=View.VISIBLE
                 textview?.visibility=View.INVISIBLE
            }
        }

        helper?.setText(R.id.textView47,getDate(item?.successTime))
        helper?.setText(R.id.textView49,"${item?.amount}")
    }

    //时间戳转日期
    fun getDate(time:Long?):String{
        // Returns empty text when the adapter holds no rows at all; otherwise a null time formats
        // the current moment.
        if(data.isEmpty()){
            return ""
        }

  // Gives the year and two-digit month with Chinese unit characters, in the device's default time
  // zone.
  val format = SimpleDateFormat("yyyy年-MM月", Locale.CHINA)
        val date = Date(time?:System.currentTimeMillis())

        return format.format(date)
    }
}
