/*
 * Shows the items of one gift bag order and lets the user redeem an unused item against one of
 * their cars. initView builds the adapters and calls loadProduct, whose success replaces the item
 * list and then calls loadCarList to refill two car lists (OBD-linked and not) from separate
 * endpoints. Tapping an item's button opens the car picker with one of those lists, and
 * onActivityResult then either redeems through useCoupon or opens the scan screen. detailInfo and
 * OBDChooseCar are set before the picker opens and read when it returns, so that order must hold.
 */
package com.melnoro.jiayibao.activity.gift

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.car.CarSelectInsuranceActivity
import com.melnoro.jiayibao.activity.car.ScanCakeActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.CarpoListBean
import com.melnoro.jiayibao.bean.OrderBagBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil
import com.melnoro.jiayibao.util.Utils

import kotlinx.android.synthetic.main.activity_giftdetailv2.*

import java.io.Serializable

class GiftDetailActivityV2 : BaseActivity() {
    /**
     * Order id taken from the "id" intent extra in initView and sent as orderId by loadProduct, so
     * initView has to run before any load.
     */
    lateinit var id:String
    lateinit var productAdapter:BaseQuickAdapter<OrderBagBean,BaseViewHolder>
    /**
     * Backing list handed to productAdapter; loads change it in place with clear and addAll so the
     * adapter keeps seeing the same instance.
     */
    var productDatas = mutableListOf<OrderBagBean>()

    lateinit var couponAdapter:BaseQuickAdapter<String,BaseViewHolder>
    var couponDatas = mutableListOf<String>()

    lateinit var awardAdapter:BaseQuickAdapter<String,BaseViewHolder>
    var awardDatas = mutableListOf<String>()


    override fun getContentView(): Int {
        return R.layout.activity_giftdetailv2
    }

    override fun initView() {
        title = "礼包详情"
        id = intent.getStringExtra("id")
        // Cover height is 64% of the screen width, e.g. 1080 px wide gives 691.2, truncated to 691
        // px.
        coverImageView.layoutParams.height = (resources.displayMetrics.widthPixels*0.64).toInt()

        productAdapter = object :BaseQuickAdapter<OrderBagBean,BaseViewHolder>(R.layout.item_gift_product,productDatas){
            override fun convert(helper: BaseViewHolder, item: OrderBagBean) {
                val id = item.id
                Glide.with(ctx).load(item.imageUrl).into(helper.getView<ImageView>(R.id.productImageView))
                helper.setText(R.id.nameLabel,item.bagName)
                helper.setText(R.id.descLabel,item.remarks)
                // Rows are recycled, so the button is hidden on every bind and shown again only
                // for useType "7" or "8"; otherwise a reused row could keep the previous item's
                // visibility.
                helper.setVisible(R.id.userBtn,false)
                // Registers the button as a child-click target so the OnItemChildClickListener
                // attached below receives its taps.
                helper.addOnClickListener(R.id.userBtn)
                if("1" == item.status){
                    helper.setText(R.id.userBtn,"已使用")
                }else {
                    helper.setText(R.id.userBtn,"去使用")
                }
                if("7" == item.useType || "8" == item.useType){
                    helper.setVisible(R.id.userBtn,true)
                }
            }
        }
        productRecyclerView.layoutManager = LinearLayoutManager(this)
        productRecyclerView.adapter = productAdapter

        couponAdapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_gift_coupon,couponDatas){
            override fun convert(helper: BaseViewHolder?, item: String?) {
                helper!!.setText(R.id.totalLabel,item)
                helper.addOnClickListener(R.id.useBtn)
            }
        }
        couponRecyclerView.layoutManager = LinearLayoutManager(this)
        couponRecyclerView.adapter = couponAdapter


        //选择车牌
        productRecyclerView.addOnItemTouchListener(object :OnItemChildClickListener(){
            // Picks the car list and request code from the tapped item: useType "8" uses
            // OBDcarpoList with SELECT_CAR_OBD, any other type uses carpoList with
            // SELECT_CAR_CODE.
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if("1" == productDatas[position].status){  //已使用,不能点击选择车辆
                    return
                }
                // Each branch waits for its own car list. An empty list
                // starts a reload and the tap has to be repeated after it arrives.
                val carsEmpty = if("8" == productDatas[position].useType) OBDcarpoList.size == 0 else carpoList.size == 0
                if(carsEmpty){
                    ToastUtil.toast("车辆数据为空")
                    loadCarList()
                    return
                }
                // Stored before the picker opens because onActivityResult and useCoupon read it
                // with !! after the picker returns.
                detailInfo = productDatas[position]
                if("8" == productDatas[position].useType){  //选择OBD关联的车辆

                    // Tells onActivityResult whether to take the chosen car's id or its licence
                    // plate.
                    OBDChooseCar = true   //OBD礼包
                    val it = Intent(ctx,CarSelectInsuranceActivity::class.java)
                    // mutableListOf creates an ArrayList, which is Serializable, so the cast holds
                    // and the list can travel as an extra.
                    it.putExtra("allCar", OBDcarpoList as Serializable)
                    it.putExtra("isFromBag", false)
                    startActivityForResult(it, SELECT_CAR_OBD)
                }else{
                    OBDChooseCar = false  //非OBD礼包
                    val it = Intent(ctx,CarSelectInsuranceActivity::class.java)
                    it.putExtra("allCar", carpoList as Serializable)
                    it.putExtra("isFromBag", true)
                    startActivityForResult(it, SELECT_CAR_CODE)
                }
            }
        })



        // Two-column grid; each cell gets 4dp on the left and right and 8dp below, so neighbouring
        // cells end up 8dp apart horizontally.
        awardRecyclerView.layoutManager = GridLayoutManager(this,2)
        awardRecyclerView.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.left = Utils.dp2px(ctx,4f)
                outRect.right = Utils.dp2px(ctx,4f)
                outRect.bottom = Utils.dp2px(ctx,8f)
            }
        })
        awardAdapter = object :BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_gift_award,awardDatas){
            override fun convert(helper: BaseViewHolder?, item: String?) {

            }
        }
        awardRecyclerView.adapter = awardAdapter



        // The first load happens here; onResume skips its reload on the first resume so the items
        // are not fetched twice at start.
        loadProduct()
    }

    /**
     * Posts the order id; on success reads data.arrayList as the items and data.imageUrl as the
     * cover, and on failure only shows the result's message. Each successful item load also
     * reloads both car lists.
     */
    fun loadProduct(){
        val params = ApiParams()
        params.put("orderId",id)
        ApiHelper.post(ctx,localClassName,params,String.format("%s/order/app/use/getBagUseRecrods/not", Constants.URL_NEW),true,object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess()) {
                    val data = JSON.parseObject(result.allResult).getJSONObject("data")
                    val arrayList = JSON.parseArray(data.getString("arrayList"),OrderBagBean::class.java)
                    val coverURl = data.getString("imageUrl")
                    Glide.with(ctx).load(coverURl).into(findViewById<ImageView>(R.id.coverImageView))
                    // Replacing the contents rather than the list keeps the adapter bound to
                    // productDatas.
                    productDatas.clear()
                    productDatas.addAll(arrayList)
                    productAdapter.notifyDataSetChanged()
                    loadCarList()
                }else{
                    result.toast(ctx)
                }
            }
        })
    }

    var detailInfo:OrderBagBean? = null
    /**
     * Request codes that let onActivityResult tell which picker launch is returning.
     */
    val SELECT_CAR_CODE = 100
    val SELECT_CAR_OBD = 101
    var OBDChooseCar = false
    /**
     * Acts only on RESULT_OK and uses only the first car in the returned "selectedCar" list. A
     * cancelled picker leaves detailInfo set but does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val myBundle = data!!.getSerializableExtra("selectedCar")
            val carList = myBundle as ArrayList<CarpoListBean?>
            var CarCode = ""
            if (carList != null && carList.size > 0) {
                if (OBDChooseCar) CarCode = carList[0]!!.id //车辆id(OBD礼包)
                else CarCode = carList[0]!!.licensePlateNumber  //车牌号（非OBD礼包）
            }
            // Non-OBD items are redeemed directly with the licence plate; OBD items go on to the
            // scan screen with the bag id and car id.
            if (requestCode == SELECT_CAR_CODE) {  //非OBD礼包,调用车牌号接口
                useCoupon(CarCode)
            } else if (requestCode == SELECT_CAR_OBD) {  //OBD礼包，进入扫码页面绑定关系
                val it = Intent(ctx, ScanCakeActivity::class.java)
                it.putExtra("giftId", detailInfo!!.id)  // 礼包id
                it.putExtra("carId", CarCode)  // 车辆id
                startActivity(it)
            }
        }
    }

    /**
     * Two chained posts: the first marks the bag item used (id plus a fixed type "7"), and only if
     * it succeeds does the second send cardBagId and the car value. In the SELECT_CAR_CODE path
     * that value is the licence plate. Either failure shows that response's message and stops.
     */
    fun useCoupon(carId:String){
        val params = ApiParams()
        params.put("id",detailInfo!!.id)
        params.put("type","7")
        ApiHelper.post(ctx,localClassName,params,String.format("%s/order/app/use/bagUse/not", Constants.URL_NEW),true,object :ApiCallBack{
            override fun receive(result: Result) {
                if (result.isSuccess()) {
                    val innerParam = ApiParams()
                    innerParam.put("cardBagId",detailInfo!!.cardBagId)
                    innerParam.put("vehiceId",carId)
                    ApiHelper.post(ctx,localClassName,innerParam,String.format("%s/mutual/app/vehicle/cardBagPay", Constants.URL_NEW),true,object :ApiCallBack{
                        override fun receive(innerResult: Result) {
                            if(innerResult.isSuccess()){
                                ToastUtil.toast("使用成功,请在互助中查看")
                                couponAdapter.notifyDataSetChanged()
                                // Reloading the items picks up the new status, so the row shows
                                // the used label and further taps are ignored.
                                loadProduct()
                            }else{
                                innerResult.toast(ctx)
                            }
                        }

                    })
                }else{
                    result.toast(ctx)
                }
            }
        })
    }

    override fun initListener() {

    }

    override fun initData() {
    }

    /**
     * The first resume after creation is skipped because initView already loaded. Every later
     * resume reloads, including the return from the picker, which Android delivers after
     * onActivityResult.
     */
    override fun onResume() {
        super.onResume()
        if(!isFirst){
            loadProduct()
        }
        isFirst = false
    }
    /**
     * Declared below its use, but as a property it is initialised when the activity is
     * constructed, before onResume can run.
     */
    var isFirst = true

    var OBDcarpoList = mutableListOf<CarpoListBean>()  //OBD关联的车列表
    var carpoList = mutableListOf<CarpoListBean>()  //非OBD关联的车列表
    /**
     * Fires two independent posts whose replies can arrive in either order. Each list is cleared
     * only when its own reply succeeds, so a failed request keeps the previous contents.
     */
    fun loadCarList() {
        //获取OBD关联的车辆列表
        val params2 = ApiParams()
        // Only the first page of 20 OBD-linked cars is requested, with status 1 and the current
        // user's id.
        params2.put("pageIndex", 1)
        params2.put("pageSize", 20)
        params2.put("userId", UserUtil.getUserId(self))
        params2.put("status", 1)
        val prepage2 = String.format("%s/customer/app/VehicleInfo/listVehicleInfoList", Constants.URL_NEW)
        // This request has no progress flag or tag and ignores failures silently, unlike the
        // non-OBD request below.
        ApiHelper.post(self, "", params2, prepage2, false, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val data2 = JSON.parseObject(result.allResult).getJSONObject("data")
                    this@GiftDetailActivityV2.OBDcarpoList.clear()
                    val arrayList = JSON.parseArray(data2.getString("records"), CarpoListBean::class.java)
                    this@GiftDetailActivityV2.OBDcarpoList.addAll(arrayList)
                }
            }
        })



        //获取非OBD关联的车辆列表
        val params3 = ApiParams()
        // Non-OBD cars are looked up by the user's phone number.
        params3.put("phone", UserUtil.getUserMobile(ctx))
        val prepage3 = String.format("%s/mutual/app/vehicle/getVehicleList/not", Constants.URL_NEW)
        ApiHelper.post(ctx, javaClass.simpleName, params3, prepage3, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    dismissProgress()
                    val data = JSON.parseObject(result.allResult)
                    carpoList.clear()
                    val list = JSON.parseArray(data.getString("data"), CarpoListBean::class.java)
                    // Each car whose defaultcar is 1 is flagged isCheck before being added, e.g. a
                    // list with defaultcar values 0, 1, 0 marks only the second car.
                    for (i in 0 until list.size) {
                        if (list[i].defaultcar == 1) {
                            list[i].isCheck = true
                        }
                        carpoList.add(list[i])
                    }
                } else {
                    result.toast(ctx)
                }
            }
        })
    }
}
