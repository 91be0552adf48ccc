/*
 * Shows the signed-in user's vehicles in a paged, pull-to-refresh list. Each row can open driver
 * info or alarm settings, delete the vehicle, bind a box, or resubmit the vehicle's documents.
 * loadMore posts the value of page and appends the parsed records to datas, the same list the
 * adapter renders; refresh only resets page to 1, so the next response clears datas first. All row
 * buttons go through one child-click listener keyed by view id, and adding or resubmitting uses
 * request code 300, whose OK result reloads the list.
 */
package com.melnoro.jiayibao.activity.me

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.car.DriverCarInfoActivity
import com.melnoro.jiayibao.activity.car.ScanCakeActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.CarpoListBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.event.MainHomeRefreshEvent
import com.melnoro.jiayibao.util.DateUtil
import com.melnoro.jiayibao.util.UserUtil
import com.melnoro.jiayibao.util.Utils

import com.melnoro.jiayibao.listener.CallBack
import com.melnoro.jiayibao.view.dialog.DelCarDialog

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

import kotlinx.android.synthetic.main.activity_allcar.*

import org.greenrobot.eventbus.EventBus

/**
 * 我的车辆
 */
class AllCarActivity : BaseActivity() {

    /**
     * Backing list shared by reference with the adapter, so each change here needs a notify call
     * before it shows on screen.
     */
    var datas: MutableList<CarpoListBean> = ArrayList()
    lateinit var adapter: BaseQuickAdapter<CarpoListBean, BaseViewHolder>
    /**
     * Next page index to request; refresh sets it to 1 and each successful response increments it,
     * so after the first page arrives it holds 2.
     */
    var page: Int = 0

    override fun getContentView(): Int {
        return R.layout.activity_allcar
    }

    override fun initView() {

        setTitle("我的车辆")
        setRighText("添加车辆")
        setRightTextColor(Color.parseColor("#4086FF"))
        setOnRightBarListener(View.OnClickListener {
            // Request code 300 is what onActivityResult checks before reloading the list.
            startActivityForResult(Intent(self, UploadNewDriverLicenseActivity::class.java), 300)
        })
        recyclerView.layoutManager = LinearLayoutManager(self)

        // Gives every row, the first included, a 16dp top gap.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.top = Utils.dp2px(self, 16f)
            }
        })
        adapter = object : BaseQuickAdapter<CarpoListBean, BaseViewHolder>(R.layout.item_car, datas) {

            override fun convert(helper: BaseViewHolder, item: CarpoListBean) {

                helper.setText(R.id.carNumLabel, item.license_plate_number)
                helper.setText(R.id.ownerLabel, item.owner_name)
                helper.setText(R.id.modeLabel, item.brand_model)
                helper.setText(R.id.ownerLabel1, item.owner_name)
                // This is the menuContainer layout despite the variable name; it and the views
                // below are reset to visible first because a recycled holder keeps the visibility
                // set for an earlier row.
                val drivInfoBtn = helper.getView<View>(R.id.menuContainer) as RelativeLayout
                val punishment = helper.getView<View>(R.id.reasonTipLabel) as TextView
                val punishmentTime = helper.getView<View>(R.id.reasonLabel) as TextView
                // insurance expiry date
                if (item.insurance_expires_time == 0L) {
                    // A zero timestamp is treated as no expiry and clears the text instead of
                    // formatting the epoch.
                    helper.setText(2131296838, "")
                } else {
                    val startTime = item.insurance_expires_time
                    helper.setText(2131296838, DateUtil.date2String(Date(startTime), "yyyy-MM-dd"))
                }
                helper.setText(R.id.reasonLabel, "" + item.remarks)
                // Registers these ids so taps on them reach onItemChildClickListener together with
                // the row position.
                helper.addOnClickListener(R.id.settingBtn, R.id.drivInfoBtn, R.id.actionBtn, R.id.delBtn)
                val statusLabel = helper.getView<View>(R.id.statusLabel) as TextView
                val actionBtn = helper.getView<View>(R.id.actionBtn) as SuperTextView
                val reasonBtn = helper.getView<View>(R.id.buttonContainer) as RelativeLayout
                drivInfoBtn.visibility = View.VISIBLE
                reasonBtn.visibility = View.VISIBLE
                punishment.visibility = View.VISIBLE
                punishmentTime.visibility = View.VISIBLE
                // Only the string "1" hides the delete button; any other value, null included,
                // shows it.
                if ("1" == item.isDel) {
                    helper.setVisible(R.id.delBtn, false)

                } else {
                    helper.setVisible(R.id.delBtn, true)
                }

                // Status 0 (pending) hides the menu and reason views; status 1 (approved) shows
                // the bind-box button only when obdCode is empty and the menu otherwise; any other
                // status counts as rejected and shows a grey change-info button.
                if (item.status == 0) {//待审核
                    drivInfoBtn.visibility = View.GONE
                    statusLabel.text = "待审核"
                    statusLabel.setTextColor(Color.parseColor("#FF9144"))

                    punishment.visibility = View.GONE
                    punishmentTime.visibility = View.GONE
                    reasonBtn.visibility = View.GONE
                } else if (item.status == 1) {
                    punishment.visibility = View.GONE
                    punishmentTime.visibility = View.GONE
                    statusLabel.text = "审核通过"
                    statusLabel.setTextColor(Color.parseColor("#3EB546"))
                    if (!TextUtils.isEmpty(item.obdCode)) {
                        actionBtn.visibility = View.GONE
                        drivInfoBtn.visibility = View.VISIBLE
                    } else {
                        drivInfoBtn.visibility = View.GONE

                        actionBtn.visibility = View.VISIBLE
                        actionBtn.setSolid(Color.parseColor("#4086FF"))
                        actionBtn.setTextColor(Color.WHITE)
                        actionBtn.text = "绑定小加盒子"
                    }

                } else {
                    statusLabel.text = "未通过"
                    drivInfoBtn.visibility = View.GONE
                    statusLabel.setTextColor(Color.parseColor("#EF6060"))
                    actionBtn.visibility = View.VISIBLE
                    actionBtn.setSolid(Color.parseColor("#DCDCDC"))
                    actionBtn.setTextColor(Color.parseColor("#707070"))
                    actionBtn.text = "更改信息"
                }
            }
        }
        // i is the adapter position and is used directly as the index into datas.
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, i ->

            if (view.id == R.id.drivInfoBtn) {
                startActivity(Intent(ctx, DriverCarInfoActivity::class.java).putExtra("carId", datas[i].id).putExtra("plateNumber", datas[i].licensePlateNumber))
            } else if (view.id == R.id.settingBtn) {
                startActivity(Intent(ctx, AlarmSetttingActivity::class.java).putExtra("carId", datas[i].id))
            } else if(view.id==R.id.delBtn){
                val dialog = DelCarDialog(self)
                // The callback ignores its arguments and deletes whenever the dialog invokes it.
                dialog.show(object : CallBack<Int> {
                    override fun run(isError: Boolean, t1: Int?) {

                        del( i)
                        dialog.dismiss()
                    }
                })

            } else if (view.id == R.id.actionBtn) {
                val item = datas[i]
                // Matches the label chosen in convert: an approved vehicle opens the box scanner,
                // while any other status reopens the upload screen with the row as "old" under
                // code 300, so a saved change reloads the list.
                if (item.status == 1) {
                    val intent = Intent(ctx, ScanCakeActivity::class.java)
                    intent.putExtra("carId", item.id)
                    startActivity(intent)
                } else {
                    val intent = Intent(self, UploadNewDriverLicenseActivity::class.java)
                    intent.putExtra("old", datas[i] as Serializable)
                    startActivityForResult(intent, 300)
                }

            }
        }
        // Load-more is bound to recyclerView and calls loadMore, which requests whatever page
        // currently holds.
        adapter.setEnableLoadMore(true)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMore()
            }
        }, recyclerView)
        recyclerView.adapter = adapter
        refreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                refresh()
            }
        })
        // Turns the spinner on by hand because calling refresh directly does not fire the swipe
        // listener; the response handler turns it off.
        refreshLayout.isRefreshing = true
        refresh()
    }

    /**
     * Deletes the vehicle at index on the server. On success it posts MainHomeRefreshEvent and
     * removes that row locally; on failure the row stays and the error is toasted.
     */
    fun del(index: Int) {
        val params = ApiParams()
        params.put("vehicleId", datas[index].id)
        val url = String.format("%s/customer/web/VehicleInfo/delVehicleInfo", Constants.URL_NEW)

        ApiHelper.post(self, "", params, url, true, object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()

                if (result.isSuccess) {
                    EventBus.getDefault().post(MainHomeRefreshEvent(true))

                    datas.removeAt(index)
                    adapter.notifyDataSetChanged()
                }else{
                    result.toast(self)
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the add or edit screens, both started with 300, reload the list, and
        // only when they return RESULT_OK.
        if (requestCode == 300 && resultCode == Activity.RESULT_OK) {
            refresh()
        }

    }

    /**
     * Restarts from the first page; the old rows are cleared when that page's response arrives,
     * not here, so they stay visible while loading.
     */
    fun refresh() {

        page = 1
        loadMore()
    }

    fun loadMore() {

        val params = ApiParams()
        params.put("pageIndex", page)
        params.put("pageSize", 20)
        params.put("userId", UserUtil.getUserId(self))
        val url = String.format("%s/customer/app/VehicleInfo/listVehicleInfoList", Constants.URL_NEW)
        ApiHelper.post(self, "", params, url, false, object : ApiCallBack {
            override fun receive(result: Result) {

                // Stops the pull-to-refresh spinner whether the call succeeded or failed.
                refreshLayout.isRefreshing = false
                if (result.isSuccess) {
                    val all = JSON.parseObject(result.allResult)
                    val jsonObject = all.getJSONObject("data")
                    // Checked before page++ so that only a page-1 response replaces the list. For
                    // example, refresh sets page to 1, and the response clears datas, adds its
                    // records and leaves page at 2 for the next load-more.
                    if (page == 1) {
                        datas.clear()
                    }
                    page++
                    val list = JSON.parseArray(jsonObject.getString("records"), CarpoListBean::class.java)
                    datas.addAll(list)
                    adapter.notifyDataSetChanged()

                    // A response with 15 or more records keeps load-more active and fewer marks
                    // the end, so with pageSize 20 a page of 14 stops further requests.
                    if (list.size >= 15) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                    // The empty view is set only when no rows remain after a successful load.
                    if (datas.size == 0) {
                        adapter.setEmptyView(R.layout.empty_car)
                    }
                } else {
                    // page is not incremented on failure, so a retry asks for the same page again.
                    adapter.loadMoreFail()
                    result.toast(self)
                }
            }
        })
    }

    /**
     * All listeners are wired in initView, so this stays empty.
     */
    override fun initListener() {


    }

    /**
     * The first load starts from initView, so nothing is fetched here.
     */
    override fun initData() {

    }
}
