/*
 * Lets the user pick a residential compound: getAllPropertyList fetches the full list from the
 * server, SearchPropertyAdapter shows it, and typing in the search view narrows it. itemList holds
 * the last fetched list and searchList holds the current matches. An empty searchList means the
 * whole list is on screen, and the item click handler relies on this to decide which list the
 * position indexes. Tapping a row puts the chosen PropertyInfo into the activity's own intent
 * under "property", sets RESULT_OK and finishes. A fetch runs on each onResume and again through
 * the refresh layout's autoRefresh.
 */
package com.melnoro.jiayibao.activity.wuye

import android.app.Activity
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.adapter.wuye.SearchPropertyAdapter
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.wuye.PropertyInfo
import com.melnoro.jiayibao.bean.wuye.SearchPropertyBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.GsonUtil
import com.melnoro.jiayibao.util.MLog
import kotlinx.android.synthetic.main.activity_search_property.*

class SearchPropertyActivity : BaseActivity() {
    // Built on first use with whatever itemList holds at that moment; later fetches and searches
    // swap the shown list through setNewData instead of rebuilding the adapter.
    private val adapter by lazy {
        SearchPropertyAdapter(itemList)
    }

    override fun getContentView() = R.layout.activity_search_property

    override fun initData() {

    }

    override fun initView() {
        setTitle("搜索")

        searchView.queryHint = "输入小区名进行搜索"

        //去除下划线
        searchView.findViewById<View>(R.id.search_plate).background=null
        searchView.findViewById<View>(R.id.submit_area).background=null

        searchView.setOnQueryTextListener(object :SearchView.OnQueryTextListener{
            //点击提交按钮
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning true for non-empty text marks the submit as handled; the list is
                // already filtered in onQueryTextChange.
                return !query.isNullOrEmpty()
            }

            //输入文字改变,根据输入对效果进行改变。
            override fun onQueryTextChange(newText: String?): Boolean {
                //搜索符合条件（输入按普通文字匹配）
                searchList= itemList.filter { Regex(Regex.escape(newText?:"")) in it.location } as ArrayList<PropertyInfo>

                //显示结果
                var isSearch=false
                // The typed text is escaped, so it matches as a literal substring of location:
                // "a.b" keeps a location containing "a.b" but not one containing "axb". Null or
                // empty text matches every item.
                if(searchList.isEmpty()){
                    //没有结果 显示全部列表
                    adapter.setNewData(itemList)
                    adapter.notifyDataSetChanged()
                    isSearch=false
                }else{
                    adapter.setNewData(searchList)
                    adapter.notifyDataSetChanged()
                    isSearch=true
                }

                // Tells SearchView whether the change was handled; here that is true only when
                // something matched.
                return isSearch
            }
        })

        //列表布局
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter

        //监听上拉下拉刷新数据
        myrefreshlayout.setOnRefreshListener {
            getAllPropertyList()
        }
        // Fires the refresh listener, so a fetch starts at once alongside the one from onResume.
        myrefreshlayout.autoRefresh()

        //搜索列表选择事件
        adapter.setOnItemClickListener { adapter, view, position ->
            val intent=intent
            // The position indexes searchList while matches are shown and itemList otherwise,
            // mirroring what onQueryTextChange put on screen.
            if(searchList.isEmpty()){
                MLog.d("${itemList[position]}")
                intent.putExtra("property",itemList[position])
            }else{
                MLog.d("${searchList[position]}")
                intent.putExtra("property",searchList[position])
            }

            setResult(Activity.RESULT_OK,intent)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        getAllPropertyList()
    }

    // Both lists are reassigned rather than changed in place, so the adapter only sees a new list
    // after setNewData.
    private var itemList=ArrayList<PropertyInfo>()
    private var searchList=ArrayList<PropertyInfo>()

          //获取所有小区信息
          fun getAllPropertyList() {
              val request = ApiParams()
              // Posts an empty parameter set to the property list endpoint; the callback replaces
              // itemList on success.
              ApiHelper.post(ctx, javaClass.simpleName, request, "/property/findCustomerLocationInfo", false, object :
                  ApiCallBack {
                  override fun receive(result: Result) {
                      dismissProgress()
                      if (result.isSuccess) {
                          val str = result.allResult
                          val bean = GsonUtil.gsonToBean(str,SearchPropertyBean::class.java)
                          //接口获取成功
                          if(bean?.success?:false){
                              itemList= bean?.data as ArrayList<PropertyInfo>

                              if(itemList.isEmpty()){
                                  Toast.makeText(this@SearchPropertyActivity,"列表数据为空",Toast.LENGTH_SHORT).show()
                              }else{
                                  // Clearing searchList makes the click handler index itemList
                                  // again, matching the full list shown here.
                                  searchList=ArrayList()
                                  adapter.setNewData(itemList)
                              }
                          }else{
                              Toast.makeText(this@SearchPropertyActivity,"获取数据失败",Toast.LENGTH_SHORT).show()
                          }
                      }else{
                          result.toast(ctx)
                      }
                      // Reached on every path, so the pull-to-refresh spinner stops whatever the
                      // result.
                      myrefreshlayout.finishRefresh()
                  }
              })
          }

    override fun initListener() {

    }

}
