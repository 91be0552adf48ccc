/*
 * Lists the current user's property records fetched from "/property/findUserCustomerList" and lets
 * the user pick one to pay for or add a new one. The fetch runs in onResume, so it happens on
 * first start and again each time the user returns, for example after EditPropertyActivity.
 * Pull-to-refresh reruns the same request. A successful response is parsed into PropertyBean, and
 * its rows replace both itemList and the adapter data. Each row's button opens PayPropertyActivity
 * with that record's details.
 */
package com.melnoro.jiayibao.activity.wuye

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.adapter.wuye.PropertyItemAdapter
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.wuye.PropertyBean
import com.melnoro.jiayibao.bean.wuye.Row
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.GsonUtil
import com.melnoro.jiayibao.util.UserUtil
import kotlinx.android.synthetic.main.activity_choose_property_list.*

class ChoosePropertyListActivity : BaseActivity() {
    override fun getContentView(): Int = R.layout.activity_choose_property_list

    // Each successful fetch replaces this list wholesale; the click handler indexes into it, so it
    // must stay the same list the adapter shows.
    private var itemList: ArrayList<Row> = arrayListOf<Row>()
    // Built lazily on first access in initView, starting from the empty list.
    private val adapter: PropertyItemAdapter by lazy { PropertyItemAdapter(itemList) }

    override fun initView() {
        title = "选择物业"

        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        initRefresh()
    }

    override fun initData() {

    }
    fun initRefresh() {
        // Only pull-down refresh is active; load-more is switched off just below.
        myrefreshlayout.setOnRefreshListener { refreshlayout ->
            getPropertyListA()
        }
        myrefreshlayout.setEnableAutoLoadMore(false)
        myrefreshlayout.setEnableLoadMore(false)
        button4.setOnClickListener {
            startActivity(Intent(this,EditPropertyActivity::class.java ))
        }

        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(quickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when (view.id) {
                    R.id.button5 -> {
                        var intent= Intent(this@ChoosePropertyListActivity,PayPropertyActivity::class.java )
                        intent.putExtra("id",itemList[i].id)
                        // The address parts are joined with no separators, so parts "A", "B", "5",
                        // "2" and "301" become "AB52301".
                        intent.putExtra("address",itemList[i].location+itemList[i].locationSeral+itemList[i].locationNumber+itemList[i].unit+ itemList[i].roomNumber)
                        // The extra key is used exactly as spelled here, and the receiving screen
                        // must read the same key.
                        intent.putExtra("usernanme", itemList[i].houseHolder)
                        startActivity(intent)
                    }
                }
            }

        })
    }
    override fun onResume() {
        super.onResume()
        // Refetching here covers both the first start and every return to this screen, which is
        // why initData stays empty.
        getPropertyListA()
    }
    fun getPropertyListA() {
        val params = ApiParams()

        params.put("userId", UserUtil.getUserId(ctx))


        ApiHelper.post(ctx, this::class.java.simpleName, params, "/property/findUserCustomerList", false, object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess) {
                    val allResult = result.allResult
                    val fromJson = GsonUtil.gsonToBean(allResult , PropertyBean::class.java)
                    // If parsing yields null or success is false, the list shown stays unchanged.
                    if (fromJson?.success ?:false) {
                        itemList = fromJson?.rows as ArrayList<Row>
                        adapter.setNewData(itemList)
                    }
                } else {
                    result.toast(ctx)
                }

                // Runs on both success and failure, so the refresh indicator always stops.
                myrefreshlayout.finishRefresh()
            }
        })
    }
    override fun initListener() {
    }

}
