/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, fetched in one POST keyed by
 * user ID. Each response replaces the whole list. Any return from an activity this screen started
 * triggers a fresh fetch. Tapping a card does one of two things: when the screen was launched with
 * the isChoose extra set, it hands the card back to the caller as the activity result; otherwise
 * it opens AUBankCardActivity to edit that card. The right bar button opens the same screen empty,
 * to add a card.
 */
package com.melnoro.jiayibao.activity.me

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseRecycleListActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.Bank
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.util.UserUtil

class BankCardListActivity : BaseRecycleListActivity() {
    var adapter: BaseQuickAdapter<Bank, BaseViewHolder>? = null
    var page = 0
    /**
     * Set from the isChoose extra in initView, defaulting to false, so after that it is never null
     * and picks which click branch runs.
     */
    var isChoose: Boolean? = false
    var bankList: MutableList<Bank> = ArrayList()

    override fun initView() {
        super.initView()
        isChoose = intent.getBooleanExtra("isChoose", false)
        title = "我的银行卡"
        setRighText("新增")
        setOnRightBarListener(View.OnClickListener {
            startActivityForResult(Intent(this, AUBankCardActivity::class.java), 100)
        })

        // The adapter wraps bankList itself, so onLoadMoreItems only mutates that list and calls
        // notifyDataSetChanged.
        adapter = object : BaseQuickAdapter<Bank, BaseViewHolder>(R.layout.item_bank, bankList) {
            override fun convert(helper: BaseViewHolder?, item: Bank?) {
                helper!!.setText(R.id.bankNameLabel, item!!.openBank)
                helper.setText(R.id.nameLabel, item.realName)
                //加空格
                val stringBuilder = StringBuilder(item.bankCardNumber)
                var i = 0
                // The bound is length/4 + length, the length after spacing. For "1234567890123456"
                // the bound is 20. Spaces go in at 4, 9 and 14. At 19 the builder is only 19 long,
                // so no trailing space is added, giving "1234 5678 9012 3456".
                while (i < (item.bankCardNumber?.length ?: 0) / 4 + item.bankCardNumber!!.length) {
                    //每隔4位添加一个空格
                    if (i % 5 == 4 && i < stringBuilder.length) {
                        stringBuilder.insert(i, " ")
                    }
                    i++
                }
                helper.setText(R.id.numerLabel, stringBuilder)
            }
        }
        mRecycler.adapter = adapter
        mRecycler.addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                if (isChoose == true) {
                    val intent = Intent()
                    // The cast throws ClassCastException unless Bank implements Parcelable.
                    intent.putExtra("bank", bankList[position] as Parcelable)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else if (isChoose == false) {
                    val intent = Intent(this@BankCardListActivity, AUBankCardActivity::class.java)
                    intent.putExtra("bank", bankList[position] as Parcelable)
                    startActivityForResult(intent, 100)

                }

            }
        })
    }

    /**
     * Refreshes whatever the request or result code, so a cancelled add or edit also reloads the
     * list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        onRefresh()
    }

    override fun initListener() {
        mRecycler.setRefreshListener(this)
        mRecycler.setPageSize(100)
    }

    override fun initData() {
        onRefresh()
    }

    override fun onRefresh() {
        page = 0
        onLoadMoreItems()
    }

    /**
     * The request sends only userId, not page, and the response replaces bankList rather than
     * appending, so a load-more call refetches the same full list.
     */
    override fun onLoadMoreItems() {
        page += 1
        val params = ApiParams()
        params.put("userId", UserUtil.getUserId(ctx))
        ApiHelper.post(ctx, localClassName, params, String.format("%s/customer/app/bank/getBankList", Constants.URL_NEW), true, ApiCallBack { result ->
            mRecycler.swipeToRefresh.isRefreshing = false
            mRecycler.OnloadMoreComplete()
            if (result.isSuccess) {
                val jsonObject = JSON.parseObject(result.obj.toString())
                val items = JSON.parseArray(jsonObject.getJSONArray("data").toString(), Bank::class.java)
                bankList.clear()
                bankList.addAll(items)
                adapter!!.notifyDataSetChanged()
            } else {
                result.toast(ctx)
            }
        })
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager? {
        return LinearLayoutManager(ctx)
    }

    override fun getContentView(): Int {
        return R.layout.single_common_list_layout
    }

    override fun isSwipeToDismissEnabled(): Boolean {
        return false
    }
}
