/*
 * Lets the user pick an area, then a unit and room in it, and bind that room's customer record
 * after a phone check. Tapping constraintLayout3 opens SearchPropertyActivity (request 1), and the
 * returned PropertyInfo goes into item. Tapping constraintLayout4 opens HouseInfoActivity (request
 * 2) with the area's location and locationSeral, and the returned RowX goes into item1. The area
 * must be chosen first, because a new area clears item1. button6 checks the typed digits against
 * the room's housePhone before posting the binding.
 */
package com.melnoro.jiayibao.activity.wuye

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.wuye.PropertyInfo
import com.melnoro.jiayibao.bean.wuye.RowX
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result

class EditPropertyActivity : BaseActivity() {
    override fun getContentView() = R.layout.activity_edit_property

    override fun initData() {

    }
    /**
     * The chosen area; it stays null until request 1 returns OK with data.
     */
    var item:PropertyInfo?=null
    /**
     * The chosen room; it is reset to null whenever a new area arrives, so a room from one area is
     * never paired with another area.
     */
    var item1:RowX?=null
    override fun initView() {
        setTitle("新增代缴地址")
        findViewById<ConstraintLayout>(R.id.constraintLayout3).setOnClickListener {
            startActivityForResult(Intent(this, SearchPropertyActivity::class.java), 1)
        }

        findViewById<Button>(R.id.button6).setOnClickListener {
            if (item == null || item1 == null) {
                MyToast("请先完成选项")
                return@setOnClickListener
            } else {
                // the entered digits must complete the stored phone number after its first 7 digits
                val str= item1?.housePhone
                // For a housePhone of 13812345678 the prefix is 1381234, so typing 5678 (outer
                // spaces are trimmed) makes str1 equal str. A null housePhone leaves str null, so
                // it never matches.
                val str1= getshortphone(item1?.housePhone)+findViewById<EditText>(R.id.editText).text.trim()
                if (str==str1) {
                    bindUserProperty()
                }else {
                    MyToast("手机号验证不通过")
                }
            }

        }
        findViewById<ConstraintLayout>(R.id.constraintLayout4).setOnClickListener {
            if (item != null) {
                startActivityForResult(Intent(this, HouseInfoActivity::class.java).apply {
                    putExtra("location", item?.location?:"")
                    putExtra("locationSeral", item?.locationSeral?:"")
                }, 2)
            } else {
                MyToast("请先选择小区")
            }

        }
        findViewById<ConstraintLayout>(R.id.constraintLayout14).visibility = View.GONE

    }

    override fun initListener() {
    }

    /**
     * Shows the new area, blanks every room field and hides constraintLayout14 until a room is
     * picked again.
     */
    fun refreshView(item: PropertyInfo?) {
        findViewById<TextView>(R.id.textView9).text = "${item?.location}${item?.locationSeral}"
        findViewById<TextView>(R.id.textView11).text = "请选择详细地址"
        findViewById<TextView>(R.id.textView13).text = ""
        findViewById<TextView>(R.id.textView15).text = ""
        findViewById<TextView>(R.id.textView32).text = ""
        findViewById<ConstraintLayout>(R.id.constraintLayout14).visibility = View.GONE

    }

    fun refreshView1(item: RowX?) {
        findViewById<TextView>(R.id.textView11).text = "${item?.unit}${item?.locationNumber}${item?.roomNumber}"
        findViewById<TextView>(R.id.textView13).text = getrelaname(item?.houseHolder)
        findViewById<TextView>(R.id.textView15).text = getphone(item?.housePhone)
        findViewById<TextView>(R.id.textView32).text = getshortphone(item?.housePhone)
        findViewById<ConstraintLayout>(R.id.constraintLayout14).visibility = View.VISIBLE
    }
    /**
     * Returns the first 7 characters, the whole string if it is shorter, or an empty string for
     * null.
     */
    private fun getshortphone(i:String?):String{
        return i.let {if (i!=null && i.length>=7) i.substring(0,7)else i?:""}
    }
    private fun getphone(i:String?):String{
        // Masks only an 11-character value, so 13812345678 becomes 1381234****. Any other length
        // is shown unmasked.
        return i.let {if (i!=null && i.length==11) i.substring(0,7)+"****" else i?:""}
    }
    /**
     * Keeps the first character, replaces the second with an asterisk and keeps the rest: ABC
     * becomes A*C and AB becomes A*. A one-character name is shown as is, and null gives an empty
     * string.
     */
    private fun getrelaname(i:String?):String{
        return i?.let { if (it.length>=2) "${it.substring(0,1)}*${it.substring(2,it.length)}" else i?:""}?:""
    }
    /**
     * Sends only the room record's id as customerId. On success it shows the server message or a
     * default and closes the screen; otherwise the result shows its own error.
     */
    fun bindUserProperty(){
        val params=ApiParams()
        params.add("customerId","${item1?.id}")
        ApiHelper.post(ctx,javaClass.simpleName, params,"/property/bindPropertyCustomer",true,object :ApiCallBack{
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess()){
                    MyToast(result.msg?:"绑定成功")
                    finish()
                }else{
                    result.toast(ctx)
                }
            }

        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returns with no data, and any non-OK result, leave the current selection untouched.
        if (data == null) return
        when (requestCode) {
            1 -> {
                if (resultCode == RESULT_OK) {
                    item = data.getParcelableExtra<PropertyInfo>("property")
                    item1 = null
                    refreshView(item)
                    return
                }

            }
            2 -> {
                if (resultCode == RESULT_OK) {
                    item1 = data.getParcelableExtra<RowX>("Rowx")
                    refreshView1(item1)
                    return
                }
            }
        }
    }

}
