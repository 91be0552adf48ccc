/*
 * Shows the user's vehicles in a paged list, where each row's button opens a web page of violation
 * results for that vehicle. initView sets up the adapter, row spacing, pull-to-refresh and
 * load-more, then calls refresh. refresh sets page to 1 and runs the same request as loadMore. Two
 * fields carry state between calls: page and datas. The response callback clears datas only when
 * page is 1, then increments page, so each later load-more asks for the following page.
 */
package com.melnoro.jiayibao.activity.me

import android.content.Intent
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.WebViewActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.CarpoListBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.UserUtil
import com.melnoro.jiayibao.util.Utils

import kotlinx.android.synthetic.main.activity_querycar.*

class QueryCarActivity : BaseActivity() {

    // Assigned in initView before the first request, because the response callback reads it.
    lateinit  var adapter: BaseQuickAdapter<CarpoListBean, BaseViewHolder>
    // Next page index to request; refresh sets it to 1 and each successful response increments it,
    // so the initial 0 is never sent.
    var page = 0;
    // Backing list passed to the adapter and changed in place, so the rows update after
    // notifyDataSetChanged.
    var datas = mutableListOf<CarpoListBean>()

    override fun initData() {}

    override fun getContentView(): Int {
        return R.layout.activity_querycar
    }

    override fun initView() {
        setTitle("违章查询")

        recyclerView.layoutManager = LinearLayoutManager(self)

        // Registering queryBtn with addOnClickListener is what routes its taps to
        // onItemChildClickListener below.
        adapter = object : BaseQuickAdapter<CarpoListBean, BaseViewHolder>(R.layout.item_car_query, datas) {
            override fun convert(helper: BaseViewHolder, bean: CarpoListBean) {
                helper.addOnClickListener(R.id.queryBtn)

                helper.setText(R.id.carNumLabel, bean.license_plate_number)

                helper.setText(R.id.ownerLabel, bean.owner_name)
            }
        }

        // Adds a 16 dp gap, converted to pixels, above every row.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = Utils.dp2px(self, 16f)
            }

        })

        // position indexes datas directly, and that vehicle's id goes into the page URL as the
        // carId query parameter.
        adapter.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                var intent = Intent(ctx, WebViewActivity::class.java)
                intent.putExtra("title", "违章查询")
                intent.putExtra("isUrl", true)
                intent.putExtra("webcontent", Constants.HttpUrl + "/userapp/getWzResultView?carId=" + datas.get(position).id)
                ctx.startActivity(intent)
            }
        }

        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })

        adapter.setEnableLoadMore(true)

        // Fires when the user scrolls near the end of the list and requests whatever page
        // currently holds.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMore()
            }

        }, recyclerView)

        recyclerView.adapter = adapter

        refresh()

        refreshLayout.isRefreshing = true
    }

    fun refresh() {
        page = 1
        loadMore()
    }

    // Requests one page of 20 vehicles with status 1 for the current user, using the page index
    // held in page.
    fun loadMore() {
        var params = ApiParams()

        params.put("pageIndex", page)
        params.put("pageSize", 20)
        params.put("userId", UserUtil.getUserId(self))
        params.put("status", 1)

        ApiHelper.post(
                self,
                "",
                params,
                String.format("%s/customer/app/VehicleInfo/listVehicleInfoList", Constants.URL_NEW),
                false,
                object : ApiCallBack {
                    override fun receive(result: Result) {

                        // The spinner is stopped on both success and failure.
                        refreshLayout.isRefreshing = false

                        if (result.isSuccess) {
                            val jsonObject = JSON.parseObject(result.allResult).getJSONObject("data")

                            // Clearing only on page 1 makes refresh replace the list while later
                            // pages append; this must run before page++.
                            if (page == 1) datas.clear()

                            // Example: refresh sends page 1, clears the list and moves page to 2,
                            // so the next load-more asks for page 2.
                            page++

                            val tmp = JSON.parseArray(jsonObject.getString("records"), CarpoListBean::class.java)

                            datas.addAll(tmp)

                            adapter.notifyDataSetChanged()

                            // Although 20 are requested, a page of 15 or more records keeps
                            // load-more active, while a page of 10 ends it.
                            if (tmp.size >= 15) {
                                adapter.loadMoreComplete()
                            } else {
                                adapter.loadMoreEnd()
                            }

                            // The empty layout is set only when no vehicles have been loaded at
                            // all.
                            if (datas.size == 0) {
                                adapter.setEmptyView(R.layout.empty_car)
                            }
                        } else {
                            // page is not incremented on failure, so a retry asks for the same
                            // page again.
                            adapter.loadMoreFail()
                        }
                    }
                })

    }

    override fun initListener() {
    }
}
