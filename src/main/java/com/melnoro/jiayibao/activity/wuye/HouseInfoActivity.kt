/*
 * Shows the units and rooms of one area so the user can pick a room, which is returned to the
 * caller as a RowX. The area arrives in the location and locationSeral extras, and getDetail posts
 * them to fetch a HouseInfo whose rows are units, each holding its own room rows. The left list
 * shows the units, and the right three-column grid shows the rooms of the selected unit. itemList
 * and itemList1 hold what each adapter shows; each load or unit tap replaces them rather than
 * editing them. Pull-to-refresh runs getDetail again.
 */
package com.melnoro.jiayibao.activity.wuye

import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.adapter.wuye.RoomNumberAdapter
import com.melnoro.jiayibao.adapter.wuye.UnitAdapter
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.wuye.HouseInfo
import com.melnoro.jiayibao.bean.wuye.RowA
import com.melnoro.jiayibao.bean.wuye.RowX
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.GsonUtil
import kotlinx.android.synthetic.main.activity_house_info.*

class HouseInfoActivity : BaseActivity() {
    override fun getContentView() = R.layout.activity_house_info
    private var itemList: ArrayList<RowA> = arrayListOf()
    // Holds the rooms of the selected unit. Room taps read from this list, so it must stay in step
    // with adapter1's data.
    private var itemList1: ArrayList<RowX> = arrayListOf()//房号
    //左侧单元
    private val adapterun: UnitAdapter by lazy {
        UnitAdapter(
            itemList
        )
    }
    //右侧房号
    private val adapter1: RoomNumberAdapter by lazy {
        RoomNumberAdapter(
            itemList1
        )
    }

    private var location: String = ""
    private var locationSeral: String = ""
    override fun initData() {
        getDetail()
    }

    override fun initView() {
        setTitle("选择单元房号")
        locationSeral = intent.getStringExtra("locationSeral")
        location = intent.getStringExtra("location")
        houseinforecycleview.layoutManager = GridLayoutManager(this, 3)
        houseinforecycleview.adapter = adapter1
        houserecyclerview.layoutManager = LinearLayoutManager(this)
        houserecyclerview.adapter = adapterun
        // Marks only the tapped unit as selected and redraws the unit list, then swaps the grid to
        // that unit's rows. If rows is not an ArrayList, itemList1 becomes empty.
        adapterun.setOnItemClickListener { adapter, view, position ->
            itemList.forEachIndexed() { index, rowA ->
                rowA.isselect = index == position
            }
            adapter.notifyDataSetChanged()
            itemList1 = (itemList[position].rows as? ArrayList<RowX>) ?: arrayListOf()
            adapter1.setNewData(itemList[position].rows)
            adapter1.notifyDataSetChanged()
        }
        houserefreshlayout.setOnRefreshListener { getDetail() }
        // Puts the tapped room into this screen's own intent under Rowx, the key the caller reads,
        // and finishes with RESULT_OK.
        adapter1.setOnItemClickListener { adapter, view, position ->
            if (itemList1.size == 0) return@setOnItemClickListener
            intent.putExtra("Rowx", itemList1.get(position))
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initListener() {

    }

    fun getDetail() {
        val params = ApiParams()
        params.add("location", location)
        params.add("locationSeral", locationSeral)
        ApiHelper.post(
            ctx,
            javaClass.simpleName,
            params,
            "/property/findCustomerDatilInfo",
            false,
            object : ApiCallBack {
                // On success the whole response is parsed as HouseInfo. If its success flag is
                // false or null, a failure toast appears and the old lists stay.
                override fun receive(result: Result) {
                    dismissProgress()
                    if (result.isSuccess()) {
                        val info = GsonUtil.gsonToBean<HouseInfo>(
                            result.getAllResult(),
                            HouseInfo::class.java
                        )
                        if (info?.success ?: false) {
                            itemList = info?.rows as ArrayList<RowA>
                            if (itemList.isEmpty()){
                                Toast.makeText(this@HouseInfoActivity,"列表数据为空",Toast.LENGTH_SHORT).show()
                            }else{
                                // Preselects the first unit and fills the grid with its rooms, so
                                // the screen opens with a selection.
                                if (itemList.size >= 1) itemList[0].isselect = true
                                adapterun.setNewData(itemList)
                                adapterun.notifyDataSetChanged()

                                if (itemList.size >= 1) itemList1 =
                                    itemList[0].rows as ArrayList<RowX>
                                adapter1.setNewData(itemList1)
                                adapter1.notifyDataSetChanged()
                            }

                        } else {
                            Toast.makeText(this@HouseInfoActivity,"获取数据失败",Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        result.toast(ctx)
                    }
                    // Runs after every branch, so the refresh indicator stops even on failure or
                    // empty data.
                    houserefreshlayout.finishRefresh()
                }
            })
    }

}
