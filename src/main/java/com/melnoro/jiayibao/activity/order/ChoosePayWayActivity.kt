/*
 * Lets the user pay for one order of four kinds, chosen by `type`: phone top-up, oil-card top-up,
 * goods or car service. It pays by WeChat H5, Alipay or, when nothing is left to pay, by pay
 * password. `pay` sends the request to a per-type method. That method reuses an existing order or
 * creates one on the server, then calls `validatePayPassword`, `createWXPayOrder` or
 * `createAliPayOrder`. Success reaches `paySuccess` by one of four routes: Alipay status 9000, a
 * pay-result broadcast, the server check in `onResume` after a wallet jump, or `onActivityResult`
 * followed by `notifyPayCallBack`. The receiver registered in `initView` and the countdown
 * disposable are both released in `onDestroy`.
 */
package com.melnoro.jiayibao.activity.order

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.sdk.app.PayTask
import com.melnoro.jiayibao.MainActivity
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.me.MyPayPassValidateCodeActivity
import com.melnoro.jiayibao.activity.me.MyTelephoneRecordDetailActivity
import com.melnoro.jiayibao.activity.me.ValidatePasswordToPayActivity
import com.melnoro.jiayibao.activity.refuel.RefuelChargeRecordListActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.PayResult
import com.melnoro.jiayibao.bean.WxPayBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.H5Helper
import com.melnoro.jiayibao.util.MLog
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil
import com.melnoro.jiayibao.view.dialog.LoadingDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_choosepayway.*

import org.json.JSONException

import java.util.HashMap
import java.util.Locale

/**
 * Reads every order detail from the launching intent in `initView`, so the screen depends on the
 * caller filling those extras.
 */
class ChoosePayWayActivity : BaseActivity() {
    /**
     * Amount still to pay after deductions, rounded to two decimals in `initView`; any value at or
     * below 0 sends every flow to the pay-password screen instead of a wallet.
     */
    var price = 0f
    var jbDeducation = 0f
    var balanceDecution = 0f

    /**
     * Read as the unit price in `goodsPay` (multiplied by `buyNumber`) and as the face amount in
     * `rechargePay` and `oliPay`.
     */
    var amount = 0f
    var mobile: String? = ""//话费充值时为充值手机号码,0
    /**
     * Compared against the companion constants; a value matching none of them makes `pay`,
     * `paySuccess` and `validatePayPassword` do nothing.
     */
    var type = 0//0话费充值 1油卡充值
    var refuelCardType = 1//加油卡类型

    var cardNumber: String? = null
    var userName: String? = null
    var userIdCard: String? = null

    var is299: Boolean? = false
    var packageId: String? = ""// 组合包id 或 商品id
    var buyNumber: String? = "1"
    var expressType = 1 /// 物流方式,1-送货上门，2-营业部自提
    var recipients: String? = ""// 联系人
    var installPhone: String? = ""// 联系方式
    var address: String? = ""// 选中地址
    var isToBag: Boolean? = false
    var isBP: Boolean? = false
    var isSeckill: Boolean? = false


    var goodsId: Int? = 0//服务商品类型id
    var plateNumber: String? = ""//服务车牌号

    /**
     * When this is non-null on entry, `goodsPay` and `carServicesPay` pay that order instead of
     * creating one, and `initView` starts the countdown. It is overwritten by `oliPay` and
     * `validatePayPassword`, and `notifyPayCallBack` and `oilChargeDeal` post it.
     */
    var orderId: String? = ""//确定订单返回id
    var suiteId: String? = ""//商品id
    var orderType: String? = ""//商品分类类型
    var merchantId: String? = ""//商家id
    var suiteName: String? = ""//套餐名称
    var isnoSetmealGoods: Int? = 0
    var createdStamp: Long = 0 //订单创建时间

    /**
     * Set only after a wallet URL has been launched, so `onResume` queries the server just once
     * per wallet jump.
     */
    var isStartWxPay = false
    /**
     * Saved by `createWXPayOrder` so `onResume` can ask about the same order after the user
     * returns from WeChat.
     */
    var wxPayOrderNumber = ""//微信H5支付中的订单号
    override fun getContentView(): Int {
        return R.layout.activity_choosepayway
    }

    var totalOrderAmount = 0f
    var freightAmount = 0f
    /**
     * Also runs on first start, but the flag is false then, so only a return from a wallet app
     * triggers the status query.
     */
    override fun onResume() {
        super.onResume()
        if (isStartWxPay) {
            isStartWxPay = false
            // The wallet app says nothing on the way back, so the server is asked whether the
            // order is paid now.
            val params = ApiParams()
            params.put("orderId", wxPayOrderNumber)
            ApiHelper.post(ctx, localClassName, params, String.format("%s/order/app/order/getOrderInfoDetails/not", Constants.URL_NEW), true, object : ApiCallBack {
                override fun receive(result: Result) {
                    // Only a `data.status` of "ALREADY_PAY" counts as paid; a failed request, a
                    // missing `data` or any other status shows the not-completed toast.
                    if (result.isSuccess && "ALREADY_PAY" == JSON.parseObject(result.allResult).getJSONObject("data")?.getString("status")) paySuccess()
                    else MyToast("支付未完成")
                }
            })
        }
    }

    override fun initView() {
        toolBar.visibility = View.GONE
        backBtn.setOnClickListener { finish() }
        // The WebView stays hidden from the user's point of view; it only hosts the WeChat H5 pay
        // page loaded by `createWXPayOrder`, so that page's redirect can be caught below.
        holderWebView.settings.javaScriptEnabled = true
        holderWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.e("url=====", url)
                // The pay page redirects to a wallet scheme. Handing it to the system opens the
                // installed wallet app, and `isStartWxPay` makes `onResume` check the result when
                // the user comes back.
                if (url.contains("alipays:") || url.startsWith("weixin://")) {
                    try {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                        // Set only after `startActivity` succeeds; if no app handles the scheme,
                        // the exception skips this line and no status check runs later.
                        isStartWxPay = true
                    } catch (e: Exception) {
                        // 应用没有安装时的处理方式
                        ToastUtil.toast(ctx, "未安装支付应用")
                    }
                    return true
                }
                // Every other URL is also reported as handled, so the WebView follows no other
                // navigation on its own.
                return true
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // Cancelling stops loading the page whenever its certificate fails validation.
                handler.cancel()
            }
        }
        title = "选择支付方式"
        // 监听支付结果广播
        val filter = IntentFilter()
        // The action must match the one tested in `receiver`.
        filter.addAction("com.melnoro.jiayibao.payresult")
        // From API 33 a dynamically registered receiver has to declare whether it is exported; it
        // is marked not exported, so only broadcasts from this app arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            ctx.registerReceiver(receiver, filter)
        }

        price = intent.getFloatExtra("price", 0f)
        totalOrderAmount = intent.getFloatExtra("totalOrderAmount", 0f)
        freightAmount = intent.getFloatExtra("freightAmount", 0f)
        // Rounds to two decimals via text with `Locale.US`, so the decimal point is always '.';
        // for example 9.999 becomes "10.00" and then 10.0.
        val unm = String.format(Locale.US, "%.2f", price)
        price = unm.toFloat()
        jbDeducation = intent.getFloatExtra("jbDeducation", 0f)
        isnoSetmealGoods = intent.getIntExtra("isnoSetmealGoods", 0)
        balanceDecution = intent.getFloatExtra("balanceDecution", 0f)

        type = intent.getIntExtra("type", 0)
        amount = intent.getFloatExtra("amount", 0f)
        mobile = intent.getStringExtra("mobile")
        refuelCardType = intent.getIntExtra("refuelCardType", 1)
        cardNumber = intent.getStringExtra("cardNumber")
        userName = intent.getStringExtra("userName")
        userIdCard = intent.getStringExtra("userIdCard")

        buyNumber = intent.getStringExtra("buyNumber")
        recipients = intent.getStringExtra("recipients")
        installPhone = intent.getStringExtra("installPhone")
        address = intent.getStringExtra("address")


        packageId = intent.getStringExtra("packageId")
        is299 = intent.getBooleanExtra("is299", false)
        isToBag = intent.getBooleanExtra("isToBag", false)
        expressType = intent.getIntExtra("expressType", 1)
        isBP = intent.getBooleanExtra("isBP", false)
        isSeckill = intent.getBooleanExtra("isSeckill", false)
        //服务
        suiteId = intent.getStringExtra("suiteId")
        orderType = intent.getStringExtra("orderType")
        merchantId = intent.getStringExtra("merchantId")
        suiteName = intent.getStringExtra("suiteName")
        plateNumber = intent.getStringExtra("plateNumber")

        goodsId = intent.getIntExtra("goodsId", 0)
        orderId = intent.getStringExtra("orderId")

        timeLabel.text = ""
        // A passed `orderId` means the order already exists and has a deadline. A missing
        // `createdStamp` defaults to 0, which is long past, so the countdown closes the screen at
        // once.
        if (orderId != null) {
            createdStamp = intent.getLongExtra("createdStamp", 0)
            startCountDown()
        }

        // For example `price` 12.5 gives "¥12.50"; `indexOf(".")` is 3, so the span below covers
        // indices 1 to 3, the "12", and leaves the currency sign and decimals at normal size.
        val s = String.format(Locale.US, "¥%.2f", price)
        val length = s.indexOf(".")
        val pricet = SpannableString(s)

        // 将整数部分的字体放大为两倍
        pricet.setSpan(RelativeSizeSpan(2f), 1, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        payLabel.text = pricet

        aliBtn.setOnClickListener {
            wxBtn.isSelected = false
            aliBtn.isSelected = true

        }
        wxBtn.setOnClickListener {
            wxBtn.isSelected = true
            aliBtn.isSelected = false
        }
        submitBtn.setOnClickListener {
            if (wxBtn.isSelected) {
                pay(true)
            } else if (aliBtn.isSelected) {
                pay(false)
            } else {
                ToastUtil.toast(ctx, "请选择支付方式")
            }
        }
        // WeChat is preselected, so a tap on submit with no change pays by WeChat.
        self.wxBtn.isSelected = true
        // Nothing is left to pay, so the flow starts at once; the `false` does not matter because
        // each flow checks `price` before choosing a wallet.
        if (price <= 0) pay(false)

    }


    /**
     * Sends the request to the order flow for `type`; each flow then decides between password,
     * WeChat and Alipay by itself.
     */
    fun pay(isWXPay: Boolean) {
        when (type) {
            typePhoneChargePay -> rechargePay(isWXPay);
            typeOilChargePay -> oliPay(isWXPay);
            typeGoodsPay -> goodsPay(isWXPay);
            typeCarServicePay -> carServicesPay(isWXPay);
        }
    }

    fun carServicesPay(isWXPay: Boolean) {
        // Pays an existing order directly with the local `price`; only when no id was passed is a
        // new order created below.
        if (orderId != null) {
            if (price <= 0) { // 余额足够抵扣
                validatePayPassword(orderId!!)
                return
            }
            if (isWXPay) {
                createWXPayOrder(orderId!!, price.toFloat(), "加一宝车服订单")
            } else {
                createAliPayOrder(orderId!!, price.toFloat(), "加一宝车服订单", "加一宝车服订单")
            }
            return
        }

        // Every `put` failure is swallowed by the empty catch, so the request is still sent with
        // whatever fields were added.
        val param = org.json.JSONObject()
        param.put("userId", UserUtil.getUserId(ctx))
        param.put("goodsId", goodsId)
        try {
            if (!TextUtils.isEmpty(orderId)) {
                param.put("orderId", orderId)
            } else {
                val user = UserUtil.getUserInfo(ctx)
                param.put("phone", UserUtil.getUserMobile(ctx))
                param.put("balance", String.format(Locale.US, "%.2f", balanceDecution))
                param.put("jybCurrency", String.format(Locale.US, "%.2f", jbDeducation))
                // Clamps a negative remainder to 0 before it is sent and reused in the total
                // below.
                if (price <= 0) price = 0f
                param.put("goodsNumber", buyNumber)
                param.put("isnoSetmealGoods", isnoSetmealGoods)
                param.put("payAmount", price)//需要支付的钱
                param.put("licensePlateNumber", plateNumber)
                param.put("merchantId", merchantId)
                // The total is rebuilt from its parts: balance 5, currency 2 and remaining price
                // 13 give "20.00".
                param.put("totalOrderAmount", String.format(Locale.US, "%.2f", balanceDecution + jbDeducation + price))
                param.put("channelName", user.agentName)
                param.put("channelId", user.agentId)
            }
        } catch (e: Exception) {
        }

        val url = String.format("%s/order/app/vehicleOrder/insertVehicleOrder/not", Constants.URL_NEW)
        ApiHelper.postJSON(this, localClassName, param, url, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val jsonObject = JSON.parseObject(result.allResult)
                    val jsonObject1 = jsonObject.getJSONObject("data")
                    // The decision uses the local `price`, but the wallet amount comes from the
                    // server's `price` field in the response.
                    if (price <= 0) {
                        validatePayPassword(jsonObject1.getString("orderNumber"))
                        return
                    }
                    if (isWXPay) {
                        // The server's `orderNumber` and `price` fields are passed on instead of
                        // local values, so the server's amount is what the wallet charges.
                        createWXPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝车服订单")
                    } else {
                        createAliPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝车服订单", "加一宝车服订单")
                    }
                } else result.toast(ctx)

            }
        })
    }

    fun goodsPay(isWXPay: Boolean) {
        // Same reuse rule as the car-service flow: an order id passed in the intent skips order
        // creation.
        if (orderId != null) {
            if (price <= 0) { // 余额足够抵扣
                validatePayPassword(orderId!!)
                return
            }
            if (isWXPay) {
                createWXPayOrder(orderId!!, price.toFloat(), "加一宝订单")
            } else {
                createAliPayOrder(orderId!!, price.toFloat(), "加一宝订单", "加一宝订单")
            }
            return
        }

        // Any failure while building this request, including a null or non-numeric `buyNumber`,
        // shows an error toast and sends nothing.
        val param = org.json.JSONObject()
        try {
            param.put("balance", String.format(Locale.US, "%.2f", balanceDecution))
            param.put("jybCurrency", String.format(Locale.US, "%.2f", jbDeducation))
            param.put("userId", UserUtil.getUserId(ctx))
            if (buyNumber == null) throw NullPointerException()
            // For example 2 items at 50, minus balance 10 and currency 5, plus freight 8, gives
            // 93; a result at or below 0 is sent as 0.
            var payPrice = Integer.parseInt(buyNumber) * amount - balanceDecution - jbDeducation + freightAmount
            if (payPrice <= 0) payPrice = 0f
            param.put("userPayAmount", String.format(Locale.US, "%.2f", payPrice))
            param.put("goodsId", packageId)
            param.put("goodsNumber", buyNumber)
            param.put("installationMode", expressType)
            param.put("installAddress", address)
            param.put("contactsName", recipients)
            param.put("contactsPhone", installPhone)
            param.put("freightAmount", String.format(Locale.US, "%.2f", freightAmount))
            param.put("totalOrderAmount", String.format(Locale.US, "%.2f", totalOrderAmount))
            if (isBP == true) {
                param.put("orderSource", "BP")
            } else {
                param.put("orderSource", "USER")
            }
            // A seckill order overrides the BP/USER source set just above, and it also switches
            // the endpoint below.
            if (isSeckill == true) {

                param.put("orderSource", "SECKILL")
            }

            val agent = UserUtil.getUserInfo(ctx)
            param.put("channelName", agent.agentName)
            param.put("channelId", agent.agentId)
        } catch (e: Exception) {
            ToastUtil.toast(ctx, "订单信息有误")
            return
        }

        var tradeUrl = String.format("%s/order/app/order/createOrder/not", Constants.URL_NEW)
        if (isSeckill == true) {
            tradeUrl = String.format("%s/order/app/order/createSeckillOrder/not", Constants.URL_NEW)

        }
        ApiHelper.postJSON(this, javaClass.simpleName, param, tradeUrl, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val jsonObject = JSON.parseObject(result.allResult)
                    val jsonObject1 = jsonObject.getJSONObject("data")
                    if (price <= 0) {
                        validatePayPassword(jsonObject1.getString("orderNumber"))
                        return
                    }
                    if (isWXPay) {
                        createWXPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝订单")
                    } else {
                        createAliPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝订单", "加一宝订单")
                    }
                } else result.toast(this@ChoosePayWayActivity)

            }
        })
    }

    /**
     * Unlike the other flows, this one has no reuse check, so every call creates a new oil-card
     * order on the server.
     */
    fun oliPay(isWXPay: Boolean) {
        val param = org.json.JSONObject()
        try {
            param.put("userName", if (UserUtil.getUserName(ctx) == "") "加一宝" else UserUtil.getUserName(ctx))
            param.put("totalAmount", amount)
            param.put("balance", balanceDecution)
            param.put("jybCurrency", String.format(Locale.US, "%.2f", jbDeducation))
            // Clamped so the server never sees a negative amount: amount 100 with balance 80 and
            // currency 30 sends 0.
            param.put("payAmount", Math.max(amount - balanceDecution - jbDeducation, 0f))
            param.put("phone", mobile)
            param.put("idCard", userIdCard)
            param.put("oilCard", cardNumber)
            // Shifts the 1-based card type read from the intent (default 1) down by one, so the
            // default is sent as 0.
            param.put("oilType", refuelCardType - 1)
        } catch (e: Exception) {
        }

        val url = String.format("%s/order/app/recharge/oilCardPlaceOrder", Constants.URL_NEW)
        ApiHelper.postJSON(this, javaClass.simpleName, param, url, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val jsonObject = JSON.parseObject(result.allResult)
                    val jsonObject1 = jsonObject.getJSONObject("data")
                    // Saved because `oilChargeDeal` and `notifyPayCallBack` post `orderId` after
                    // payment.
                    orderId = jsonObject1.getString("orderNumber")
                    if (price <= 0) {
                        validatePayPassword(jsonObject1.getString("orderNumber"))
                        return
                    }
                    if (isWXPay) {
                        createWXPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝油卡充值")
                    } else {
                        createAliPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝油卡充值", "加一宝油卡充值")
                    }
                } else result.toast(this@ChoosePayWayActivity)

            }
        })
    }

    /**
     * Caches the `data` object of the first successful phone order so a repeated submit pays that
     * same order instead of creating another.
     */
    var createPhoneOrderResult: JSONObject? = null

    fun rechargePay(isWXPay: Boolean) {
        // The cached `orderNumber` and `price` are reused, so switching wallets after the first
        // attempt keeps the same order.
        if (createPhoneOrderResult != null) {
            if (price <= 0) {
                validatePayPassword(createPhoneOrderResult!!.getString("orderNumber"))
                return
            }
            if (isWXPay) {
                createWXPayOrder(createPhoneOrderResult!!.getString("orderNumber"), createPhoneOrderResult!!.getFloat("price"), "加一宝话费充值")
            } else {
                createAliPayOrder(createPhoneOrderResult!!.getString("orderNumber"), createPhoneOrderResult!!.getFloat("price"), "加一宝话费充值", "加一宝话费充值")
            }
            return
        }
        val param = org.json.JSONObject()
        try {
            param.put("userId", UserUtil.getUserId(ctx))
            param.put("userName", if (UserUtil.getUserName(ctx) == "") "加一宝" else UserUtil.getUserName(ctx))
            param.put("amount", String.format(Locale.US, "%.2f", amount))
            param.put("phone", mobile)
            param.put("balance", String.format(Locale.US, "%.2f", balanceDecution))
            param.put("jybCurrency", String.format(Locale.US, "%.2f", jbDeducation))
            // The amount minus both deductions, floored at 0; for example 50 minus 20 and 5 gives
            // "25.00".
            var payPrice = amount - balanceDecution - jbDeducation
            if (payPrice <= 0) payPrice = 0f
            param.put("payAmount", String.format(Locale.US, "%.2f", payPrice))

        } catch (e: Exception) {

        }

        val url = String.format("%s/order/app/telephone/createOrder/not", Constants.URL_NEW)
        ApiHelper.postJSON(this, javaClass.simpleName, param, url, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val jsonObject = JSON.parseObject(result.allResult)
                    val jsonObject1 = jsonObject.getJSONObject("data")
                    createPhoneOrderResult = jsonObject1
                    if (price <= 0) {
                        validatePayPassword(jsonObject1.getString("orderNumber"))
                        return
                    }
                    if (isWXPay) {
                        createWXPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝话费充值")
                    } else {
                        createAliPayOrder(jsonObject1.getString("orderNumber"), jsonObject1.getFloat("price"), "加一宝话费充值", "加一宝话费充值")
                    }
                } else result.toast(this@ChoosePayWayActivity)
            }
        })

    }

    /**
     * Creates a WeChat H5 ("MWEB") trade on the pay host and loads the returned page in
     * `holderWebView`. The page's wallet redirect is then caught by `shouldOverrideUrlLoading`,
     * and `onResume` checks the result.
     */
    fun createWXPayOrder(orderNumber: String, price: Float, orderName: String) {
        wxPayOrderNumber = orderNumber

        val loading = LoadingDialog(ctx)
        loading.show()
        val tradeUrl = String.format("%s/third/wxpay/createOrder", Constants.PAY_HOST)
        val param = org.json.JSONObject()
        try {
            param.put("outTradeNo", orderNumber)
            param.put("totalfee", price)
            param.put("body", orderName)
            param.put("tradeType", "MWEB")
            param.put("userId", UserUtil.getUserId(self))
        } catch (e: Exception) {
            Log.e("", "")
        }

        ApiHelper.postJSON(ctx, localClassName, param, tradeUrl, true, object : ApiCallBack {
            override fun receive(result: Result) {
                try {

                    // Dismissed before parsing, so the dialog closes on success, on failure and on
                    // a parse error alike.
                    loading.dismiss()
                    if (result.isSuccess) {
                        val jsonObject = JSON.parseObject(result.allResult)
                        val jsonObject1 = jsonObject.getJSONObject("data")
                        val url = jsonObject1.getString("mweb_url")
                        val extraHeaders = HashMap<String, String>()
                        // The pay page is loaded with a fixed Referer header added to the request.
                        extraHeaders.put("Referer", "https://shop.example")
                        holderWebView.loadUrl(url, extraHeaders)
                    } else result.toast(ctx)
                } catch (e: Exception) {
                    // A missing `data` or `mweb_url` lands here as a generic failure toast.
                    MyToast("支付失败")
                }
            }
        })

    }

    /**
     * Asks the pay host for an Alipay app-pay order string built from these fields; the `data`
     * string of the reply is handed to the SDK in `alipayAndroid`.
     */
    fun createAliPayOrder(orderNumber: String, price: Float, body: String, subject: String) {
        val params = ApiParams()
        params.put("orderNumber", orderNumber)
        params.put("price", price)
        params.put("body", body)
        params.put("subject", subject)
        params.put("payType", "APP_PAY")

        val tradeUrl = String.format("%s/third/alipay/order/getPayInfo", Constants.PAY_HOST)
        ApiHelper.post(this, javaClass.simpleName, params, tradeUrl, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    val jsonObject = JSON.parseObject(result.allResult)
                    alipayAndroid(jsonObject.getString("data"));
                } else result.toast(this@ChoosePayWayActivity)

            }

        })
    }

    /**
     * `payV2` blocks until the Alipay UI returns, so it runs on an IO thread and only the result
     * handling runs on the main thread.
     */
    fun alipayAndroid(orderInfo: String?) {

        Observable.create(ObservableOnSubscribe<PayResult> { emitter ->
            // 调用支付宝支付
            val alipay = PayTask(this@ChoosePayWayActivity)
            val result = alipay.payV2(orderInfo, true)
            emitter.onNext(PayResult(result))
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())//子线程执行
            .subscribe(object : Consumer<PayResult> {
                override fun accept(payResult: PayResult) {
                    // 判断resultStatus 为9000则代表支付成功
                    val resultStatus = payResult.resultStatus
                    // Only status 9000 leads anywhere; every other status, such as a cancel, is
                    // ignored with no message.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        paySuccess()
                    }
                }
            })
    }

    /**
     * `JSONObject.put` can throw `JSONException`, which is declared here instead of caught; the
     * reply is ignored and no loading dialog is shown.
     */
    @Throws(JSONException::class)
    fun telephoneChargeDeal() {
        val param = org.json.JSONObject()
        param.put("orderNumber", orderId)

        val url = String.format("%s/order/app/recharge/telephoneCharge", Constants.URL_NEW)
        ApiHelper.postJSON(ctx, localClassName, param, url, false, object : ApiCallBack {
            override fun receive(result: Result?) {

            }

        })

    }

    /**
     * Called from the oil branch of `paySuccess` as a follow-up request; its reply is ignored.
     */
    fun oilChargeDeal() {
        val param = org.json.JSONObject()
        param.put("orderNumber", orderId)

        val url = String.format("%s/order/app/recharge/oilCharge", Constants.URL_NEW)
        ApiHelper.postJSON(ctx, localClassName, param, url, false, object : ApiCallBack {
            override fun receive(result: Result?) {

            }

        })

    }


    var receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.melnoro.jiayibao.payresult" -> {
                    // The broadcast is expected to carry extras with an int "type", where 0 means
                    // success; any other value shows a failure toast.
                    val type = intent.extras!!.getInt("type")
                    if (type == 0) {
                        paySuccess()
                    } else {
                        MyToast("支付失败")
                    }
                }

            }
        }
    }

    /**
     * Marks the result as OK for the caller, then opens the screen matching `type` and closes this
     * one.
     */
    fun paySuccess() {
        setResult(Activity.RESULT_OK)
        //话费
        when (type) {
            typePhoneChargePay -> {
                startActivity(Intent(ctx, MyTelephoneRecordDetailActivity::class.java))
                finish()
            }
            typeOilChargePay -> {
                startActivity(Intent(ctx, RefuelChargeRecordListActivity::class.java))
                oilChargeDeal()
                finish()
            }
            //商品
            typeGoodsPay -> {
                val intent = Intent(ctx, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                // `startActivities` puts the cleared-to-top main screen below the order list, so
                // Back from the list returns to the main screen instead of this closed page.
                if (isToBag == true) {
                    val mallMainIntent = Intent(ctx, GiftOrderActivity::class.java)
                    val intentArray = arrayOf<Intent>(intent, mallMainIntent)
                    startActivities(intentArray)
                    finish()
                } else if (isToBag == false) {
                    val mallMainIntent = Intent(ctx, MallOrderActivity::class.java)
                    val intentArray = arrayOf<Intent>(intent, mallMainIntent)
                    startActivities(intentArray);
                    finish()
                }

            }
            typeCarServicePay -> {
                H5Helper.toOrderList(ctx, "")
                finish()
            }
        }
    }

    /**
     * Runs after the password screen reports success and tells the server which order was paid.
     * Car-service and phone orders have their own endpoints, and oil and goods orders share the
     * last one. On success it moves on to `paySuccess`.
     */
    fun notifyPayCallBack() {
        val url = if (type == typeCarServicePay) {
            "/order/app/order/vehicleOrderNofiy/not"
        } else if (type == typePhoneChargePay) {
            "/order/app/order/telOrderInfo/not"
        } else {
            "/order/app/order/notifyOrderInfo/not"
        }
        val params = ApiParams()
        // `orderId` was set by `validatePayPassword` just before the password screen opened.
        params.put("orderNumber", orderId)
        val tradeUrl = String.format("%s%s", Constants.URL_NEW, url)
        ApiHelper.post(ctx, localClassName, params, tradeUrl, true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) paySuccess()
                else result.toast(ctx)
            }
        })
    }

    /**
     * 二级密码界面
     */
    val TELEPHONE_CHARGE_CODE = 0x86
    /**
     * Used for oil, goods and car-service password payments; phone top-ups use
     * `TELEPHONE_CHARGE_CODE`.
     */
    val ORDER_PAY_CODE = 0x78 //商城支付

    val SETTING_PAYPASS_CODE = 0x4b3 //设置支付密码

    /**
     * Without a pay password set, this only opens the set-up screen and returns without storing
     * the id, so the user has to submit again afterwards.
     */
    private fun validatePayPassword(prorderid: String) {
        if (!UserUtil.getPayPass(this)) {
            // 未设置支付密码
            startActivity(Intent(ctx, MyPayPassValidateCodeActivity::class.java))
            return
        }
        // Stored so `notifyPayCallBack` can report this order once `onActivityResult` sees
        // RESULT_OK.
        orderId = prorderid //保存prOrderId
        when (type) {
            typePhoneChargePay -> {
                val phoneChargeIntent = Intent(ctx, ValidatePasswordToPayActivity::class.java)
                phoneChargeIntent.putExtra("orderId", prorderid)
                startActivityForResult(phoneChargeIntent, TELEPHONE_CHARGE_CODE)
            }
            typeOilChargePay -> {
                val oilCharge = Intent(ctx, ValidatePasswordToPayActivity::class.java)
                oilCharge.putExtra("orderId", prorderid)
                startActivityForResult(oilCharge, ORDER_PAY_CODE)
            }
            typeGoodsPay -> {
                val goodsCharge = Intent(ctx, ValidatePasswordToPayActivity::class.java)
                goodsCharge.putExtra("orderId", prorderid)
                startActivityForResult(goodsCharge, ORDER_PAY_CODE)
            }
            typeCarServicePay -> {
                val carServiceChange = Intent(ctx, ValidatePasswordToPayActivity::class.java)
                carServiceChange.putExtra("orderId", prorderid)
                startActivityForResult(carServiceChange, ORDER_PAY_CODE)
            }
        }
    }

    /**
     * 微信支付
     */
    fun weixinPay(bean: WxPayBean) {
        // Fills a WeChat SDK pay request from the server's prepay fields; `packageValue` is the
        // fixed value the SDK expects for app pay.
        val req = PayReq()
        req.appId = bean.appid
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.packageValue = "Sign=WXPay"
        req.nonceStr = bean.noncestr
        req.timeStamp = bean.timestamp
        req.sign = bean.sign
        MLog.e("pay_weixin", "=====调起微信支付=====")
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false)
        api.registerApp(bean.appid)
        MLog.e("pay_weixin", "=====发送=====")
        api.sendReq(req)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so any child screen that returns RESULT_OK triggers the
        // server notification.
        if (resultCode == Activity.RESULT_OK) {
            notifyPayCallBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in `initView`; the countdown, if started, is disposed as
        // well so its `finish` cannot fire after destruction.
        unregisterReceiver(receiver)
        if (this.disposable != null) {
            disposable!!.dispose()
        }
    }

    var disposable: Disposable? = null

    fun startCountDown() {
        // A 30-minute window in milliseconds, counted from `createdStamp`.
        val limitCountDown: Long = 1000 * 30 * 60
        val deadTM = createdStamp + limitCountDown
        val nowTM = System.currentTimeMillis()
        if (deadTM < nowTM) {
            ToastUtil.toast("订单已过期")
            finish()
            return
        }
        val total = deadTM - nowTM

        // Emits one value per second, starting at once, `total / 1000` times. For example, an
        // order made 10 minutes ago leaves 1,200,000 ms, which is 1200 ticks. With under one
        // second left the count is 0, so the flow completes and the screen closes at once.
        disposable = Flowable.intervalRange(0, total / 1000, 0, 1, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext { aLong ->
                    val total1 = (total / 1000 - aLong) / 60
                    // For tick 65 of 1200, 1135 seconds remain, which shows "18:55"; tick 0 shows
                    // "20:00".
                    val total2 = (total / 1000 - aLong) % 60

                    val content = String.format("支付剩余时间 %02d:%02d", total1, total2);
                    timeLabel.text = content;
                }
                .doOnComplete {
                    // The screen closes as soon as the last tick has been shown.
                    finish()
                }.subscribe()
    }

    override fun initData() {}

    override fun initListener() {}


    /**
     * These values are what the launching intent must put in its "type" extra.
     */
    companion object {
        const val typePhoneChargePay = 0//电话费
        const val typeOilChargePay = 1//充值
        const val typeGoodsPay = 2//购买商品
        const val typeCarServicePay = 3//车服
    }
}
