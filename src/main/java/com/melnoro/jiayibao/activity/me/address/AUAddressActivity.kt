/*
 * Lets the user create a new shipping address, or edit or delete an existing one. It sets
 * RESULT_OK and closes once the server accepts the change. The isEdit extra picks the mode: in
 * edit mode the passed Address fills the form, shows the delete button and supplies the id for the
 * update and delete requests. The province/city/district tree is parsed from the city.json asset
 * on a background thread into citys. showCityPicker flattens that tree into parallel name lists
 * for the picker and writes the chosen names into the region button's text. submit checks the form
 * before auAddress posts either a save or an update request.
 */
package com.melnoro.jiayibao.activity.me.address

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.Address
import com.melnoro.jiayibao.bean.AddressCity
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.ReadAssetsJsonUtil
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil

class AUAddressActivity : BaseActivity() {
    /**
     * Set from the intent in initView; only true selects edit mode, and any other value leaves the
     * screen in add mode.
     */
    var isEdit:Boolean?=false
    /**
     * Only set in edit mode; del() and the update branch of auAddress read its id with !!, so both
     * depend on the edit-mode intent having supplied it.
     */
    var address:Address?=null
    /**
     * Top-level entries of the parsed city data, one per province, each nesting cities and then
     * districts; empty until loadCity's UI-thread callback fills it.
     */
    var citys: MutableList<AddressCity> = mutableListOf()

    override fun initView() {
        this.isEdit= intent.getBooleanExtra("isEdit",false)
        if (isEdit==true){
            setTitle("修改地址")
            // The Address has to be read from the extra before fill() runs, because fill reads
            // this field.
            address=intent.getParcelableExtra("address")
            this.findViewById<SuperTextView>(R.id.delBtn).visibility=View.VISIBLE
            fill()
        }else if (isEdit==false){
            setTitle("新增地址")
        }else {
            setTitle("新增地址")
        }
        this.findViewById<SuperTextView>(R.id.delBtn).setOnClickListener {
            del()
        }
        this.findViewById<TextView>(R.id.addressBtn).setOnClickListener {
            showCityPicker()
        }
        this.findViewById<SuperTextView>(R.id.submitBtn).setOnClickListener {
            submit()
        }
    }

    /**
     * Copies the edited address into the form. The stored region string goes straight into the
     * region button, so resubmitting without reopening the picker sends it back unchanged. The
     * switch is only turned on when defaults is exactly 1; otherwise it keeps its state from the
     * layout.
     */
    fun fill(){
        address?.let {
            this.findViewById<EditText>(R.id.nameField).setText(it.name)
            this.findViewById<EditText>(R.id.phoneField).setText(it.phone)
            this.findViewById<TextView>(R.id.addressBtn).setText(it.address)
            this.findViewById<EditText>(R.id.detailField).setText(it.addressDetail)
            if (it.defaults!=null&&it.defaults==1){
                this.findViewById<Switch>(R.id.defaultSwitch).isChecked=true
            }
        }
    }

    /**
     * Posts the current address id to the delete endpoint. On success it sets RESULT_OK so the
     * caller reloads; otherwise the Result shows its own message.
     */
    fun del(){
        val apiParams=ApiParams()
        apiParams.put("id",address!!.id)
        ApiHelper.post(ctx,localClassName, apiParams,String.format("%s/customer/app/userAddress/deleteAddress",Constants.URL_NEW),true,
            object : ApiCallBack{
                override fun receive(result: Result?) {
                    if (result!!.isSuccess){
                        ToastUtil.toast("删除成功")
                        setResult(Activity.RESULT_OK)
                        finish()
                    }else{
                        result.toast(ctx)
                    }
                }

            })
    }

    /**
     * Checks the fields in order and stops at the first failure with a single toast. The phone
     * only has to be exactly 11 characters after trimming: '138 0000 000' is 12 characters and
     * fails, while any 11-character text passes.
     */
    fun submit(){
        val consigneeName=this.findViewById<EditText>(R.id.nameField).text.toString().trim()
        val consigneePhone=this.findViewById<EditText>(R.id.phoneField).text.toString().trim()
        // This local shadows the address field; here it holds the region text set by the picker or
        // by fill().
        val address=this.findViewById<TextView>(R.id.addressBtn).text.toString().trim()
        val addressDetail=this.findViewById<EditText>(R.id.detailField).text.toString().trim()
        if (consigneeName.isEmpty()){
            ToastUtil.toast("请输入收货人姓名")
            return
        }
        if (consigneePhone.isEmpty()||consigneePhone.length!=11){
            ToastUtil.toast("请输入收货人手机号码")
            return
        }
        if (address.isEmpty()){
            ToastUtil.toast("请选择所在地区")
            return
        }
        if (addressDetail.isEmpty()){
            ToastUtil.toast("请输入详细地址")
            return
        }
        auAddress(consigneeName,consigneePhone,address,addressDetail)
    }

    /**
     * Builds one request for both modes. The same fields go to saveAddress, and in edit mode the
     * id is added and the path switches to updateAddress. The path is appended to
     * Constants.URL_NEW.
     */
    fun auAddress(name:String,phone: String,address: String,detailAddress: String){
        val apiParams=ApiParams()
        apiParams.put("userId",UserUtil.getUserId(ctx))
        apiParams.put("phone",phone)
        apiParams.put("name",name)
        apiParams.put("address",address)
        apiParams.put("addressDetail",detailAddress)
        // The switch is sent as the string "1" or "0", matching the defaults == 1 check in fill().
        if (this.findViewById<Switch>(R.id.defaultSwitch).isChecked){
            apiParams.put("defaults","1")
        }else{
            apiParams.put("defaults","0")
        }
        var url="/customer/app/userAddress/saveAddress"
        if (isEdit==true){
            apiParams.put("id",this.address!!.id)
            url="/customer/app/userAddress/updateAddress"
        }
        ApiHelper.post(ctx,localClassName, apiParams,String.format("%s%s",Constants.URL_NEW,
            url),true,object : ApiCallBack{
            override fun receive(result: Result?) {
                if (result!!.isSuccess){
                    ToastUtil.toast("操作成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }else{
                    result.toast(ctx)
                }
            }

        })
    }

    override fun initData() {
        loadCity()
    }

    override fun initListener() {
    }

    override fun getContentView(): Int {
        return R.layout.activity_auaddress
    }

    /**
     * Reads city.json off the main thread. The array under the first entry's districts key becomes
     * the province list, with each province nesting cities and each city nesting districts.
     */
    fun loadCity(){
        Thread(Runnable {
            val json:String= ReadAssetsJsonUtil.getJson("city.json",this@AUAddressActivity)
            val jsonObject: JSONObject =JSON.parseObject(json)
            val districtsJson: String=jsonObject.getJSONArray("districts").getJSONObject(0).getString("districts")
            val tempcitys: MutableList<AddressCity> = JSON.parseArray(districtsJson,
                AddressCity::class.java)
            // The list is filled on the UI thread, where showCityPicker() reads it, and only once.
            runOnUiThread {
                if (this.citys.isEmpty()) this.citys.addAll(tempcitys)
            }
        }).start()
    }
    fun showCityPicker(){
        // If the data hasn't arrived yet, no picker is shown; a load is started and the user has
        // to tap again.
        if (citys.size==0){
            loadCity()
            return
        }
        var pvOptions = OptionsPickerBuilder(this@AUAddressActivity, OnOptionsSelectListener
        { options1, options2, options3, v ->//返回的分别是三个级别的选中位置
            val provinceName:String=citys.get(options1).name!!
            var cityName=""
            var districtName:String?=""
            if (citys.get(options1).districts!=null){
                cityName=if (citys.get(options1).districts!![options2].name!=null) {
                    citys.get(options1).districts!![options2].name!!
                } else ""
                // A city without districts leaves districtName as "", so the label becomes
                // "ProvinceA CityB " with a trailing space.
                if (citys.get(options1).districts!![options2].districts!=null&&citys.get(options1).districts!![options2].districts!!.isNotEmpty()){
                    districtName=citys.get(options1).districts!![options2].districts!![options3].name
                }
            }
            val tx = findViewById<TextView>(R.id.addressBtn)
            val addressName=String.format("%s %s %s",provinceName,cityName,districtName)
            tx.setText(addressName)
        }).build<String>()

        // Three parallel lists for the picker: citysA[i] is province i's name, districtA[i] holds
        // its city names, and districtAvA[i][j] holds the district names of city j in province i.
        val citysA: MutableList<String>  = mutableListOf()
        val districtA: MutableList<MutableList<String>> = mutableListOf()
        val districtAvA:MutableList<MutableList<MutableList<String>>> = mutableListOf()
        for(aCity in this.citys){
            val cityA:MutableList<String> = mutableListOf()
            val districtAv:MutableList<MutableList<String>> = mutableListOf()
            for (aDistrict in aCity.districts!!){
                cityA.add(aDistrict.name!!)
                val districtItemA:MutableList<String> = mutableListOf()
                for(aDistrictItem in aDistrict.districts!!){
                    districtItemA.add(aDistrictItem.name!!)
                }
                districtAv.add(districtItemA)
            }
            citysA.add(aCity.name!!)
            districtA.add(cityA)
            districtAvA.add(districtAv)
        }
        pvOptions.setPicker(citysA, districtA, districtAvA)
        pvOptions.show()
    }
}
