/*
 * Shows the user's shipping addresses in a refreshable list and opens AUAddressActivity to add or
 * edit them. Every load, whether a refresh or a load-more, fetches the whole list and refills
 * datas in place before notifying the adapter, so paging never appends rows. Tapping a row or its
 * edit button, or tapping the right bar button, starts the editor with request code 300. Any
 * return with that code triggers a fresh load.
 */
package com.melnoro.jiayibao.activity.me.address

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseRecycleListActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.Address
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.Utils

class AddressManagerActivity : BaseRecycleListActivity() {

    lateinit var adapter: BaseQuickAdapter<Address,BaseViewHolder>
    /**
     * The list handed to the adapter; each load clears and refills it instead of replacing the
     * reference.
     */
    var datas:MutableList<Address> = mutableListOf()

    override fun initView() {
        super.initView()
        setTitle("我的收货地址")
        setRighText("新增")
        adapter= object : BaseQuickAdapter<Address, BaseViewHolder>(R.layout.item_address, datas){
            override fun convert(helper: BaseViewHolder?, item: Address?) {
                helper!!.setText(R.id.circleNameLabel,item!!.name)
                helper?.setText(R.id.name,item!!.name)
                helper?.setText(R.id.phone,item!!.phone)
                // A default address gets a two-character prefix, colored red by the span over
                // indexes 0 to 2. Other addresses show just the address and its detail, separated
                // by a space.
                if (item!!.defaults!=null&&item!!.defaults==1){
                    val address: String= String.format("默认  %s %s",item!!.address,item!!.addressDetail)

                    val content = SpannableString(address)
                    content.setSpan(ForegroundColorSpan(Color.RED), 0, 2,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    helper?.setText(R.id.address,content)
                }else{
                    var address: String= String.format("%s %s",item!!.address,item!!.addressDetail)
                    helper?.setText(R.id.address,address)
                }
                // Registers editBtn for child clicks, which the OnItemChildClickListener below
                // handles.
                helper?.addOnClickListener(R.id.editBtn)
            }

        }
        mRecycler.setAdapter(adapter)
        val itemDecoration: RecyclerView.ItemDecoration=object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 2dp below every row as a gap between items.
                outRect.bottom=Utils.dp2px(ctx,2f)
            }
        }
        mRecycler.recyclerView.addItemDecoration(itemDecoration)
        mRecycler.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemClickListener() {
            // A row tap and an edit-button tap do the same thing: the address at that position is
            // passed as a parcelable with isEdit set to true.
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val intent=Intent(ctx,AUAddressActivity::class.java)
                intent.putExtra("isEdit", true)
                intent.putExtra("address",datas.get(position))
                startActivityForResult(intent,300)
            }
        })

        mRecycler.addOnItemTouchListener(object : com.chad.library.adapter.base.listener.OnItemChildClickListener(){
            override fun onSimpleItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val intent=Intent(ctx,AUAddressActivity::class.java)
                intent.putExtra("isEdit", true)
                intent.putExtra("address",datas.get(position))
                startActivityForResult(intent,300)
            }
        })

        // Without extras, AUAddressActivity opens in add mode.
        setOnRightBarListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent=Intent(ctx,AUAddressActivity::class.java)
                startActivityForResult(intent,300)

            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result code on request 300, so the list also reloads after the editor is
        // cancelled.
        if (requestCode==300){
            onRefresh()
        }
    }

    override fun initListener() {
        mRecycler.setRefreshListener(this)
        // A large page size plus one unpaged request means the whole list comes back at once.
        mRecycler.setPageSize(1000)
    }

    override fun initData() {
        onRefresh()
    }

    override fun isSwipeToDismissEnabled(): Boolean {
        return false
    }

    override fun onRefresh() {
        // Refresh reuses the load path, since every load already replaces all the data.
        onLoadMoreItems()
    }

    override fun onLoadMoreItems() {
        val apiParams=ApiParams()
        ApiHelper.post(ctx,localClassName,apiParams,String.format("%s%s",Constants.URL_NEW,"/customer/app/userAddress/getAddressList"),true,object : ApiCallBack{
            override fun receive(result: Result?) {
                // The refresh and load-more indicators are stopped before the result is checked,
                // so they also end when the request fails.
                mRecycler.swipeToRefresh.isRefreshing=false
                mRecycler.OnloadMoreComplete()
                if (result!!.isSuccess){
                    // The address array is read from the data field of the raw response body.
                    val jsonObject:JSONObject= JSON.parseObject(result.allResult)
                    val addresss:MutableList<Address>  = JSON.parseArray(jsonObject.getString("data"),
                        Address::class.java)
                    datas.clear()
                    datas.addAll(addresss)
                    adapter.notifyDataSetChanged()
                }else{
                    result.toast(ctx)
                }
            }

        })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(this@AddressManagerActivity)
    }

    override fun getContentView(): Int {
        return R.layout.single_common_list_layout
    }
}
