/*
 * Lets a customer pick one property fee from a server list and pay it, optionally reduced by
 * wallet points, with the rest paid from the wallet balance or through WeChat Pay. A
 * pull-to-refresh fetches both the fee list and the wallet. Each change to the selected row, the
 * points switch or the wallet data goes through upDateView, which recomputes the shared amounts
 * allPrice and jbdikou. The pay button either creates the order at once when nothing is left to
 * pay, or first opens a dialog to choose balance or WeChat. creatOrderPayInfo sends these amounts
 * to the server and, depending on the reply, opens password validation or starts the WeChat SDK.
 * Completion comes back through onActivityResult or a local broadcast, and both trigger a refresh.
 */
package com.melnoro.jiayibao.activity.wuye

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.me.ValidatePayPasswordActivity
import com.melnoro.jiayibao.adapter.wuye.PayPropertyAdapter
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.bean.WxPayBean
import com.melnoro.jiayibao.bean.wuye.MyWalletBean
import com.melnoro.jiayibao.bean.wuye.PayOrderinfo
import com.melnoro.jiayibao.bean.wuye.PayPropertyBean
import com.melnoro.jiayibao.bean.wuye.RowData
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.GsonUtil
import com.melnoro.jiayibao.util.MLog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_pay_property.*

import java.math.BigDecimal

class PayPropertyActivity : BaseActivity() {
    private var headerview: View? = null
    /**
     * Customer whose fee list is requested, read from the "id" extra; it is 0 when the extra is
     * absent.
     */
    private var customerId: Int = 0
    private var req: PayReq? = null
    private var msgApi: IWXAPI? = null
    private var payorderinfo: PayOrderinfo? = null
    /**
     * The fee row the user selected. Null means nothing is selected, and upDateView then disables
     * the pay button and hides the summary.
     */
    private var rowinfo: RowData? = null
    /**
     * Latest wallet reply, whose uservo supplies the points total and the balance; it stays null
     * until getwallet parses a reply.
     */
    private var walletBean: MyWalletBean? = null

    private var address = ""
    private var usernanme = ""
    /**
     * Amount still to pay after the points deduction, recomputed by upDateView; the payment dialog
     * sets it to zero when the whole amount is taken from the balance.
     */
    private var allPrice = BigDecimal(0.00)
    private var jbdikou = BigDecimal(0.00)//积分抵扣
    private var yuedikou = BigDecimal(0.00)//余额抵扣
    /**
     * Lazy, so the adapter is built on first use in initView, after itemList below has been
     * initialized.
     */
    private val adapter by lazy {
        PayPropertyAdapter(itemList)
    }
    private var itemList = ArrayList<RowData>()
    /**
     * The selected row's amount as text, "0.0" when nothing is selected; it is kept as a string so
     * it can be passed to BigDecimal.
     */
    private var amount: String = "0"

    override fun getContentView(): Int = R.layout.activity_pay_property

    override fun initView() {
        setTitle("缴费")
        customerId = intent.getIntExtra("id", 0)
        address = intent.getStringExtra("address")
        usernanme = intent.getStringExtra("usernanme")
        initWechat()
        initWxPayListener()
        payrecyclerview.run {
            layoutManager = LinearLayoutManager(this@PayPropertyActivity)
            adapter = this@PayPropertyActivity.adapter
        }
        // With nothing left to pay, for example when points cover the whole fee, the order is
        // created without asking for a payment method and with no balance deduction.
        button8.setOnClickListener {

            if (allPrice.compareTo(BigDecimal("0")) == 0) {
                MLog.d("支付金额等于0")
                yuedikou = BigDecimal(0.00)
                creatOrderPayInfo()
            } else {
                MLog.d("支付金额大于0")
                creatAlerlog()
            }

        }
        // The header shows the address and user name, and it is attached to the adapter only once
        // the fee list turns out non-empty.
        headerview = layoutInflater.inflate(R.layout.pay_property_header, payrecyclerview, false)

        var payname: TextView? = headerview?.findViewById(R.id.textView61)
        var paydepartname: TextView? = headerview?.findViewById(R.id.textView62)
        payname?.text = address
        paydepartname?.text = usernanme
    }

    private fun initWxPayListener() {
        val filter = IntentFilter()
        // The WeChat payment result arrives as this app-local action. RECEIVER_NOT_EXPORTED stops
        // other apps from sending it, and onDestroy unregisters the receiver.
        filter.addAction("com.melnoro.jiayibao.payresult")
        ContextCompat.registerReceiver(ctx, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }


    /**
     * Opens the password screen for a server order. Request code 1 is matched in onActivityResult,
     * which refreshes the page on RESULT_OK.
     */
    fun validatePayPassword(orderId: String) {
        val intent = Intent(this, ValidatePayPasswordActivity::class.java)
        intent.putExtra("orderId", orderId)
        intent.putExtra("orderType", 111)
        intent.putExtra("type", 2)
        startActivityForResult(intent, 1)
    }

    override fun initListener() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmed password payment reloads both the fee list and the wallet through the
        // refresh listener.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mypayrefreshlayout.autoRefresh()
        }

    }

    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.melnoro.jiayibao.payresult") {
                val extras = intent.extras

                // Bundle.getInt returns 0 for a missing key, so only a nonzero type counts as
                // failure, and a failure closes the page.
                val type = extras.getInt("type")
                if (type == 0) {
                    MyToast("支付完成")
                    mypayrefreshlayout.autoRefresh()
                } else {
                    finish()
                    MyToast("支付失败")
                }
            }
        }

    }


    override fun initData() {
        // Each refresh fires two independent requests; each one calls finishRefresh when its reply
        // arrives.
        mypayrefreshlayout.setOnRefreshListener {
            getPropertyDetail()
            getwallet()
        }
        mypayrefreshlayout.autoRefresh()
        // Single selection: the tapped row becomes checked and selected unless its status is 1, in
        // which case the selection is cleared. Every other row is unchecked, and tapping the
        // selected row again keeps it selected.
        adapter.setOnItemClickListener { adapter, view, position ->
            MLog.d("position" + position)
            itemList.forEachIndexed { index, info ->
                if (index == position) {
                    if (itemList[position].status != 1) {
                        info.ischeck = true
                        rowinfo = info
                        // Works as continue, so the unchecking below is skipped for the tapped
                        // row.
                        return@forEachIndexed
                    }
                }
                if (index == position && itemList[position].status == 1) {
                    info.ischeck = false
                    rowinfo = null
                } else {
                    info.ischeck = false
                }

            }
            upDateView()
            adapter.notifyDataSetChanged()
        }
        // Turning points use on or off changes the deduction and therefore the amount due.
        switch1.setOnCheckedChangeListener { buttonView, isChecked ->
            upDateView()
        }
    }

    //获取我的钱包
    fun getwallet() {
        var params = ApiParams()
        ApiHelper.post(ctx, javaClass.getSimpleName(), params, "/wallet/myaccount", false, object : ApiCallBack {
            override fun receive(result: Result?) {
                dismissProgress()
                if (result!!.isSuccess) {
                    // Redraws the points total and the switch state and recomputes the amounts
                    // with the fresh wallet figures.
                    walletBean = GsonUtil.gsonToBean(result.allResult, MyWalletBean::class.java)
                    if (walletBean?.success == true) {
                        upDateView()
                    } else {
                        Toast.makeText(this@PayPropertyActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }

                } else {

                    result.toast(ctx)

                }
                mypayrefreshlayout.finishRefresh()

            }
        })
    }

    //查询业主缴费列表
    fun getPropertyDetail() {
        var params = ApiParams()
        params.add("customerId", "" + customerId)
        ApiHelper.post(ctx, javaClass.getSimpleName(), params, "/property/findCustomerOrderList", false, object : ApiCallBack {
            override fun receive(result: Result?) {
                dismissProgress()
                if (result!!.isSuccess) {
                    var payPropertyBean = GsonUtil.gsonToBean(result.allResult, PayPropertyBean::class.java)
                    if (payPropertyBean?.success == true) {
                        // Replaces the list and hands the same instance to the adapter, so the
                        // click handler and the adapter share it. The selection is reset because
                        // the old row object is no longer in the list.
                        itemList = payPropertyBean?.rows as ArrayList<RowData>
                        if (itemList.size > 0) {
                            adapter.setHeaderView(headerview)
                            adapter.setNewData(itemList)
                            adapter.notifyDataSetChanged()
                            rowinfo = null
                            upDateView()
                        } else {
                            adapter.removeAllHeaderView()
                            MyToast("暂无数据")
                        }
                    } else {
                        Toast.makeText(this@PayPropertyActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }

                } else {

                    result.toast(ctx)

                }
                mypayrefreshlayout.finishRefresh()
            }
        })
    }

    //获取订单信息
    fun creatOrderPayInfo() {

        var params = ApiParams()
        // The pay button is enabled only while a row is selected, so rowinfo is normally set here.
        // The amounts sent are the values left by upDateView and, when used, the dialog.
        params.add("amount", "" + rowinfo?.amount)//当前缴费订单详情的金额
        params.add("id", "" + rowinfo?.id)//当前缴费订单详情的id
        params.add("deductionScore", "" + jbdikou)//积分抵扣数额
        params.add("remainTotal", "" + yuedikou)//钱包抵扣数额
        params.add("payMoney", "" + allPrice)//支付金额

        ApiHelper.post(ctx, javaClass.getSimpleName(), params, "/property/payOrder", true, object : ApiCallBack {
            override fun receive(result: Result?) {
                dismissProgress()
                if (result!!.isSuccess) {
                    payorderinfo = GsonUtil.gsonToBean(result.allResult, PayOrderinfo::class.java)
                    if (payorderinfo?.success == true) {
                        // An orderId in the reply leads to the pay-password screen. Otherwise the
                        // reply's WeChat prepay fields are copied into a WxPayBean and handed to
                        // weixinPay.
                        if (payorderinfo?.orderId != null) {
                            validatePayPassword(payorderinfo?.orderId ?: "")
                        } else {
                            var payinfo: WxPayBean = WxPayBean()
                            payinfo.appid = payorderinfo?.wxpay?.appid
                            payinfo.noncestr = payorderinfo?.wxpay?.noncestr
                            payinfo.partnerid = payorderinfo?.wxpay?.partnerid
                            payinfo.prepayid = payorderinfo?.wxpay?.prepayid
                            payinfo.sign = payorderinfo?.wxpay?.sign
                            payinfo.timestamp = payorderinfo?.wxpay?.timestamp
                            weixinPay(payinfo)
                        }

                        // Recomputes allPrice from the selected row, which replaces the zero set
                        // by the balance choice in the dialog.
                        upDateView()
                    } else {
                        Toast.makeText(this@PayPropertyActivity, "获取数据失败", Toast.LENGTH_SHORT).show()
                    }

                } else {

                    result.toast(ctx)

                }
            }
        })
    }

    fun weixinPay(bean: WxPayBean) {
        req = PayReq()
        req?.appId = bean.appid
        req?.partnerId = bean.partnerid
        req?.prepayId = bean.prepayid
        // Sign=WXPay is the fixed package value the WeChat SDK expects for app payments.
        req?.packageValue = "Sign=WXPay"
        req?.nonceStr = bean.noncestr
        req?.timeStamp = bean.timestamp
        req?.sign = bean.sign
        MLog.e("pay_weixin", "=====调起微信支付=====")
        // Registers with the appid from the server reply before sending; the outcome returns
        // through the payresult broadcast handled by receiver.
        msgApi?.registerApp(bean.appid)
        MLog.e("pay_weixin", "=====发送=====")
        msgApi?.sendReq(req)
    }

    /**
     * 选择支付方式
     */
    fun creatAlerlog() {
        // Captures the total before the pay button may set allPrice to zero, so the balance
        // deduction gets the full amount.
        var zongjia = allPrice
        yuedikou = BigDecimal(0.00)
        val dialog = Dialog(this, R.style.BottomDialog)
        val inflate = LayoutInflater.from(this).inflate(R.layout.choose_payway_dialog, null)

        val cancle = inflate.findViewById<ImageView>(R.id.imageView9)
        val allpricetextview = inflate.findViewById<TextView>(R.id.textView51)
        val yuetextview = inflate.findViewById<TextView>(R.id.textView57)
        val checkboxyue = inflate.findViewById<CheckBox>(R.id.checkBox3)
        val checkboxweixin = inflate.findViewById<CheckBox>(R.id.checkBox2)
        val tishi = inflate.findViewById<TextView>(R.id.textView58)
        val pay = inflate.findViewById<Button>(R.id.button9)
        yuetextview.text = walletBean?.uservo?.remainTotal
        // The balance option appears only when the balance covers the whole amount. For example, a
        // balance of 80.00 against 75.50 shows the checkbox, while 70.00 hides it and shows the
        // hint.
        if (walletBean != null && BigDecimal(walletBean?.uservo?.remainTotal).compareTo(allPrice) > -1) {
            checkboxyue.visibility = View.VISIBLE
            tishi.visibility = View.GONE
        } else {
            checkboxyue.visibility = View.GONE
            tishi.visibility = View.VISIBLE
        }

        pay.setOnClickListener {
            if (checkboxyue.isChecked) {
                // Paying from the balance moves the whole total into the balance deduction and
                // sends zero as the money to pay.
                yuedikou = zongjia
                allPrice = BigDecimal(0.00)
            } else {
                yuedikou = BigDecimal(0.00)
            }
            creatOrderPayInfo()
            dialog.dismiss()
        }

        // WeChat is the default. The two listeners below keep exactly one method checked, because
        // tapping an already checked box checks it again.
        checkboxweixin.isChecked = true

        checkboxweixin.setOnClickListener {
            var isshow = checkboxweixin.isChecked
            if (isshow) {
                checkboxyue.isChecked = false
            } else {
                checkboxweixin.isChecked = true
                checkboxyue.isChecked = false
            }
        }

        checkboxyue.setOnClickListener {
            var isshow = checkboxyue.isChecked
            if (isshow) {
                checkboxweixin.isChecked = false
            } else {
                checkboxyue.isChecked = true
                checkboxweixin.isChecked = false
            }
        }

        allpricetextview.text = "" + allPrice
        dialog.setContentView(inflate)
        val layoutParams = inflate.layoutParams
        // The dialog spans the full screen width and sits at the bottom.
        layoutParams.width = resources.displayMetrics.widthPixels
        cancle.setOnClickListener {
            checkboxweixin.isChecked = true
            checkboxyue.isChecked = false
            dialog.cancel()
            dialog.dismiss()
        }
        inflate.layoutParams = layoutParams
        dialog.window.setGravity(Gravity.BOTTOM)
        dialog.window.setWindowAnimations(R.style.BottomDialog_Animation)
        // Back presses and outside taps do not close it, so only the close icon or the pay button
        // dismisses the dialog.
        dialog.setCancelable(false)
        dialog.show()

    }

    //更新页面ui
    fun upDateView() {

        // Starts from zero so amounts never carry over from an earlier selection or dialog.
        allPrice = BigDecimal(0.00)
        MLog.d("upDateView" + rowinfo)
        jbdikou = BigDecimal(0.00)
        findViewById<TextView>(R.id.textView27).text = walletBean?.uservo?.scoreTotal
        if (rowinfo == null || rowinfo?.amount == null) {
            amount = "" + 0.0
        } else {
            amount = "" + rowinfo?.amount
        }

        // The points switch can be used only when a points total exists and is above zero.
        if (walletBean?.uservo?.scoreTotal == null || BigDecimal(walletBean?.uservo?.scoreTotal).compareTo(BigDecimal("0")) != 1) {
            switch1.setEnabled(false);
        } else {
            switch1.setEnabled(true);
        }


        if (switch1.isChecked) {
            // The deduction is capped. If the fee is at least the points total, the whole total is
            // used; otherwise the fee rounded down is used. For example, a fee of 120.50 with 50
            // points gives a deduction of 50 and 70.50 due. A fee of 30.75 with 50 points gives 30
            // and 0.75 due.
            if (BigDecimal(amount).compareTo(BigDecimal(walletBean?.uservo?.scoreTotal)) > -1) {
                jbdikou = BigDecimal(walletBean?.uservo?.scoreTotal);
            } else {
                var floor = Math.floor(amount.toDouble())
                jbdikou = BigDecimal(floor);
            }

        } else {
            jbdikou = BigDecimal(0);
        }
        findViewById<TextView>(R.id.textView29).text = "" +jbdikou


        // Points count one-for-one against the fee amount.
        allPrice = (BigDecimal(amount)).subtract(jbdikou)
        findViewById<TextView>(R.id.textView22).text = "" + allPrice

        findViewById<TextView>(R.id.textView23).text = "" + jbdikou


        // The summary and the pay button appear only while a row is selected.
        if (rowinfo != null) {
            findViewById<ConstraintLayout>(R.id.constraintLayout6).visibility = android.view.View.VISIBLE
            findViewById<Button>(R.id.button8).isEnabled = true
        } else {
            findViewById<Button>(R.id.button8).isEnabled = false
            findViewById<ConstraintLayout>(R.id.constraintLayout6).visibility = android.view.View.GONE
        }


        // The background follows the enabled state, so a disabled button also looks inactive.
        if (findViewById<Button>(R.id.button8).isEnabled) {
            findViewById<Button>(R.id.button8).setBackgroundResource(R.drawable.btn_blue_select_bg_selector)
        } else {
            findViewById<Button>(R.id.button8).setBackgroundResource(R.drawable.btn_blue_unselect_bg_selector)
        }


    }

    /**
     * 微信支付
     */

    private fun initWechat() {
        // The third argument turns off signature checking in the WeChat SDK.
        msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
    }

    fun destroyBroadcastReceiver() {
        ctx.unregisterReceiver(receiver)
    }

    override fun onDestroy() {
        // Unregisters before the activity is torn down, which pairs with the registration in
        // initWxPayListener.
        destroyBroadcastReceiver()
        super.onDestroy()
    }

}
