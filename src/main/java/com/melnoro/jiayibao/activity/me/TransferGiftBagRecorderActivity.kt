/*
 * Lists the user's gift-bag transfer and binding records, which come from a single request.
 * initData starts the spinner and calls refresh, which resets page and calls loadMore.
 * Pull-to-refresh takes the same path. Each successful response replaces the whole list. Only
 * pageSize 1000 is sent, so one request returns up to 1000 records, and the page counter never
 * reaches the request.
 */
package com.melnoro.jiayibao.activity.me

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.GiftBagRecorder
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.DateUtil

import java.util.Date

import kotlinx.android.synthetic.main.activity_transfergiftbag_recorder.*

class TransferGiftBagRecorderActivity : BaseActivity() {

    // Backing list for the adapter, cleared and refilled on every successful response.
    var datas = arrayListOf<GiftBagRecorder>()
    // refresh sets this to 0 and loadMore raises it to 1, but it is not put into the request
    // parameters.
    var page = 1

    // The callback dereferences this with !!, so initView must assign it before a response
    // arrives.
    var adapter: BaseQuickAdapter<GiftBagRecorder, BaseViewHolder>? = null

    override fun initData() {
        refreshLayout.isRefreshing = true
        refresh()
    }

    override fun getContentView(): Int {
        return R.layout.activity_transfergiftbag_recorder
    }

    override fun initView() {
        setTitle("转让记录")
        // A businessType of 0 shows the transfer label and any other value shows the binding
        // label; quantity is always "1" and the description is empty.
        adapter = object : BaseQuickAdapter<GiftBagRecorder, BaseViewHolder>(R.layout.item_recorder_transfer, datas) {
            override fun convert(helper: BaseViewHolder, item: GiftBagRecorder) {

                if (item.businessType == 0) {
                    helper.setText(R.id.eventLabel, "转让")
                } else {
                    helper.setText(R.id.eventLabel, "绑定")
                }

                helper.setText(R.id.nameLabel, item.getGoodsName())
                helper.setText(R.id.descLabel, "")
                helper.setText(R.id.numerLabel, "1")
                // createdStamp is taken as milliseconds since the epoch and shown as
                // year/month/day with 24-hour time.
                helper.setText(R.id.dateLabel, DateUtil.date2String(Date(item.createdStamp), "yyyy/MM/dd HH:mm:ss"))
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }

        })
        recyclerView.adapter = adapter

    }


    fun loadMore() {
        page++

        val params = ApiParams()
        params.put("pageSize", 1000)

        ApiHelper.post(this.ctx, localClassName, params,
                        String.format("%s/order/app/transfer/getGiftBagTransferRecords", Constants.URL_NEW),
                true, object :ApiCallBack{ override fun receive(result: Result) {
                // The spinner is stopped whether or not the request succeeded.
                refreshLayout.isRefreshing = false

                if (result.isSuccess) {
                    // Clearing before addAll makes each success replace the list; on failure the
                    // previous rows stay as they were.
                    datas.clear()
                    // The records array sits under the data object of the response body.
                    val bean = JSON.parseArray(JSON.parseObject(result.allResult).getJSONObject("data").getString("records"), GiftBagRecorder::class.java)

                    datas.addAll(bean)
                    adapter!!.notifyDataSetChanged()
                }
            }})

    }

    fun refresh() {
        page = 0
        loadMore()
    }


    override fun initListener() {

    }
}
