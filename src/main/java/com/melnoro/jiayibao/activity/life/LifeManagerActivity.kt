/*
 * Shows service categories from the server in a four-column grid and routes taps on them. On start
 * and on each pull-to-refresh, getdetail posts type "2" to the category endpoint, parses the reply
 * as LifeKepper and hands its data list to the adapter. The list field is shared: the request
 * callback replaces it and the click handler indexes it by tapped position. Only an enabled
 * category 13 opens the property list; every other tap shows a toast.
 */
package com.melnoro.jiayibao.activity.life

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.wuye.ChoosePropertyListActivity
import com.melnoro.jiayibao.adapter.life.LifeItemAdapter
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.wuye.LifeData
import com.melnoro.jiayibao.bean.wuye.LifeItemBean
import com.melnoro.jiayibao.bean.wuye.LifeKepper
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.GsonUtil
import kotlinx.android.synthetic.main.activity_life_manager.*

class LifeManagerActivity : BaseActivity() {
    private val mItems = arrayListOf(
        LifeItemBean("公告", R.mipmap.gonggaotu),
        LifeItemBean("投诉", R.mipmap.shtousu),
        LifeItemBean("开门", R.mipmap.opendoor),
        LifeItemBean("报修", R.mipmap.shbaoxiu),
        LifeItemBean("缴物业费", R.mipmap.shjiaowuyefei),
        LifeItemBean("送水上门", R.mipmap.shsongshuishangmen),
        LifeItemBean("家政服务", R.mipmap.jiazhengfuwu),
        LifeItemBean("缴停车费", R.mipmap.daijiaotingchefei)
    )
    private var list : ArrayList<LifeData> = ArrayList()
    // The adapter is built lazily over the initially empty list, so nothing shows until the first
    // request succeeds.
    private val adapter: LifeItemAdapter by lazy {LifeItemAdapter(list)}

    override fun getContentView(): Int {
        return R.layout.activity_life_manager
    }

    override fun initView() {
        setTitle("生活小管家")
        recyclerview.layoutManager = GridLayoutManager(this, 4)
        recyclerview.adapter = adapter
        myrefreshlayout.setOnRefreshListener {
            getdetail() }
        adapter.setOnItemClickListener { baseAdapter, view, i ->
            // Only category 13 opens the property list, and only when it is enabled
            when(list[i].id){
                13->{
                    if (list[i].isDisable == "0"){
                        startActivity(Intent(this,ChoosePropertyListActivity::class.java))
                    }else{
                        MyToast("敬请期待")}

                }
                else->{
                    MyToast("敬请期待")
                }
            }

        }
        // The first load runs here without waiting for a pull gesture.
        getdetail()


    }

    override fun initData() {


    }

    fun getdetail(){

        var params = ApiParams()
        params.put("type", "2")
        ApiHelper.post(ctx, javaClass.getSimpleName(), params, "/property/getPropertyCategory", false,object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess) {
                    val json = result.allResult
                    val response = GsonUtil.gsonToBean(json, LifeKepper::class.java)
                    // A null parse result or a missing success flag both count as failure.
                    val success = response?.success ?: false
                    if (success) {
                        // Reassigning list keeps the click handler's position lookup in step with
                        // the rows the adapter now shows.
                        list = response?.data as ArrayList<LifeData>
                        adapter.setNewData(list)
                    } else {
                        MyToast("请求失败")
                    }
                } else {
                    result.toast(ctx)
                }

                // Runs on every outcome, so the refresh indicator also stops after failures.
                myrefreshlayout.finishRefresh()
            }
        });


    }

    override fun initListener() {
    }
}
