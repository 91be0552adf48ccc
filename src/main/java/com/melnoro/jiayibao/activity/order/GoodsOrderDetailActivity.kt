/*
 * Shows one mall order in detail, starting from the OrderBean passed in the "order" extra.
 * initView sets up the buttons from that bean's status and calls refresh, which posts the order id
 * and parses the reply's "data" field into a MallOrderDetail that fill renders. An unpaid order
 * gets a one-second countdown that ends 30 minutes after creation and then shows the closed state
 * through orderClose. Sharing opens ShareOrderActivity with request code 300, and a RESULT_OK from
 * it reports the share to the server and hides the share button. onDestroy disposes the countdown
 * timer.
 */
package com.melnoro.jiayibao.activity.order

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View

import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.MallOrderDetail
import com.melnoro.jiayibao.bean.OrderBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.DateUtil
import com.melnoro.jiayibao.util.Utils

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_goods_orderdetail.*

import java.util.Date
import java.util.concurrent.TimeUnit

class GoodsOrderDetailActivity : BaseActivity() {


    /**
     * Read from the intent in initView; later code dereferences it with !!, so the screen needs
     * this extra to be present.
     */
    var order: OrderBean? = null
    /**
     * Stays null until refresh succeeds; fill returns early while it is null.
     */
    var orderDetail: MallOrderDetail? = null
    /**
     * Only set when startCountDown actually starts a timer.
     */
    var disposable: Disposable? = null
    /**
     * True means the coin and balance deduction rows are hidden; it starts true, so they start
     * collapsed.
     */
    var dkIsExpand = true


    override fun getContentView(): Int {
        return R.layout.activity_goods_orderdetail
    }

    override fun initView() {
        title = ""

        // Only three statuses react: WAIT_PAY opens the pay-way chooser with type 2 and the
        // order's number, amount and creation time, while ORDER_CLOSE or ALREADY_PAY reopens the
        // goods page by goodsId to buy again. Either way this screen finishes, and any other
        // status does nothing.
        statusBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (order?.status == "WAIT_PAY") {
                    Intent(this@GoodsOrderDetailActivity, ChoosePayWayActivity::class.java).apply {
                        putExtra("type", 2)
                        putExtra("isToBag", false)
                        putExtra("orderId", order?.orderNumber)
                        putExtra("price", order?.userPayAmount)
                        putExtra("createdStamp", order?.createdStamp)
                        startActivity(this)
                        finish()
                    }
                } else if (order?.status == "ORDER_CLOSE" || order?.status == "ALREADY_PAY") {
                    Intent(self, GoodsDetailActivity::class.java).apply {
                        putExtra("giftId", order?.goodsId)
                        startActivity(this)
                    }
                    finish()
                }
            }

        })


        // The click listener above reads order only when clicked, so assigning it after the
        // listener is set is fine.
        order = intent.getSerializableExtra("order") as OrderBean?

        statusBtn.visibility = View.INVISIBLE
        if (order?.status == "WAIT_PAY") {
            statusBtn.visibility = View.VISIBLE
        } else if (order?.status == "ORDER_CLOSE" || order?.status == "ALREADY_PAY") {
            statusBtn.visibility = View.VISIBLE
            statusBtn.text = "再次购买"
        }

        toolBar.visibility = View.GONE

        backBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                finish()
            }
        })

        // Share is offered only for paid orders whose isnoRunOrder is 0; a missing order extra
        // throws here.
        if (order!!.status == "ALREADY_PAY") {
            if (order!!.isnoRunOrder == 0)
                shareOrderBtn.visibility = View.VISIBLE
            else
                shareOrderBtn.visibility = View.INVISIBLE
        } else {
            shareOrderBtn.visibility = View.INVISIBLE
        }


        // The request is asynchronous, so the listeners below are in place before fill runs.
        refresh()

        expandBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // After the flip, true collapses the rows and shows the ui5_zk icon, and false
                // expands them with ui5_sq; fill reads the same flag, so a re-render keeps the
                // current state.
                dkIsExpand = !dkIsExpand
                if (dkIsExpand) {
                    jbContainer.visibility = View.GONE
                    balanceContainer.visibility = View.GONE
                    expandBtn.setImageResource(R.mipmap.ui5_zk)
                } else {
                    expandBtn.setImageResource(R.mipmap.ui5_sq)
                    jbContainer.visibility = View.VISIBLE
                    balanceContainer.visibility = View.VISIBLE
                }
            }
        })

        copyBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Nothing is copied before the detail has filled in the order number.
                if (orderIdLabel.text.length == 0)
                    return
                Utils.copyStr(orderIdLabel.text.toString())
            }
        })

        shareOrderBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                shareOrder(true)
            }

        })

    }

    override fun initData() {
    }

    override fun initListener() {
    }

    /**
     * Builds the share extras from the OrderBean, not the fetched detail; passing false does
     * nothing. The price is formatted to two decimals, e.g. 12.5 becomes "12.50".
     */
    fun shareOrder(showShare: Boolean) {
        val order = order!!

        if (showShare) {
            val s = "yyyy/MM/dd HH:mm:ss"
            val value = DateUtil.date2String(Date(order.createdStamp), s)

            val intent = Intent(self, ShareOrderActivity::class.java)
            intent.putExtra("goodsName", order.goodsName)
            intent.putExtra("goodsNum", order.goodsNumber)
            intent.putExtra("phone", order.phone)
            val price = String.format("%.2f", order.presentPrice)
            intent.putExtra("price", price)
            intent.putExtra("date", value)
            intent.putExtra("goodsImageUrl", order.goodsImage)
            intent.putExtra("isCarService", false)
            startActivityForResult(intent, 300)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            // returned from ShareOrderActivity
            300 -> {
                // Any other result code leaves the button and this activity's result unchanged; on
                // OK the caller receives RESULT_OK when this screen closes.
                if (resultCode == Activity.RESULT_OK) {
                    refreshOrderShareStatus()
                    shareOrderBtn.visibility = View.INVISIBLE

                    setResult(Activity.RESULT_OK)
                }
            }
        }
    }


    /**
     * Renders orderDetail into the views. Fields are first given defaults, and then the delivery
     * mode and status branches show or overwrite only what they need.
     */
    fun fill() {
        val orderDetail = this.orderDetail
        if (null == orderDetail)
            return


        numberLabel.text = "x" + orderDetail.goodsNumber
        nameLabel.text = orderDetail.goodsName
        phoneLabel.text = orderDetail.contactPhone
        peopleNameLabel.text = orderDetail.userName

        // Falls back to the account phone when no contact phone was given; the SMS and phone modes
        // below reuse this text.
        if (TextUtils.isEmpty(orderDetail.contactPhone))
            phoneLabel1.text = orderDetail.phone
        else
            phoneLabel1.text = orderDetail.contactPhone

        addressLabel.text = orderDetail.address

        Glide.with(this).load(orderDetail.goodsImage).into(goodsImageView)
        val priceStr = orderDetail.presentPrice
        var orignPriceStr = orderDetail.originalPrice
        // Deduction amounts are inserted as received, only prefixed with a minus sign.
        jbDecutationLabel.text = String.format("-%s", orderDetail.jybCurrency)
        balanceDeducationLabel.text = String.format("-¥%s", orderDetail.balance)
        balanceContainer.setVisibility(if (dkIsExpand) View.GONE else View.VISIBLE);
        jbContainer.setVisibility(if (dkIsExpand) View.GONE else View.VISIBLE);

        paymoneyLabel.text = String.format("¥%.2f", orderDetail.userPayAmount)

        //商品价格

        var priceStr1 = "¥ " + priceStr
        // Only the first character, the "¥", is made black and 0.8 size, so for "¥ 99.00" the
        // digits keep the label's style.
        val builder = SpannableString(priceStr1)
        //设置颜色
        builder.setSpan(ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //设置字体大小
        builder.setSpan(RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        priceLabel.text = builder

        //订单价格
        orderPriceLabel.text = String.format("¥%.2f", orderDetail.totalOrderAmount)


        // Hidden by default; only delivery mode 2 shows them again.
        fareContaienr.visibility = View.GONE
        addressLabel.visibility = View.GONE
        peopleNameLabel.visibility = View.GONE

        createDateLabel.text = DateUtil.date2String(Date(orderDetail.createdStamp!!), "yyyy/MM/dd HH:mm:ss")
        // Defaults to the creation time; modes 1 and 3 replace it with the phone text.
        expressDateLabel.text = DateUtil.date2String(Date(orderDetail.createdStamp!!), "yyyy/MM/dd HH:mm:ss")
        // Mode 1 is SMS, 2 is mail delivery with freight, 3 is phone contact; any other value just
        // blanks the delivery label.
        when (orderDetail.installationMode) {
            1 -> {
                expressWayLabel.text = "短信推送"
                contactContainer.visibility = View.GONE
                expressImageView.setImageResource(R.mipmap.ui5_sms)

                expressDateLabel.text = phoneLabel1.text
            }
            2 -> {
                peopleNameLabel.visibility = View.VISIBLE
                addressLabel.visibility = View.VISIBLE
                expressWayLabel.text = "快递邮寄"


                var orderDetail = this.orderDetail!!
                val freightAmount = orderDetail.freightAmount
                fareContaienr.visibility = View.VISIBLE
                // Only an exact 0 reads as free shipping; otherwise, e.g. 8.0 shows "运费:8.00".
                if (freightAmount == 0f) {
                    fareLabel.text = "免运费"
                } else {
                    fareLabel.text = String.format("运费:%.2f", freightAmount)
                }


                contactContainer.visibility = View.VISIBLE
            }
            3 -> {
                expressWayLabel.text = "电话联系"
                expressImageView.setImageResource(R.mipmap.ui5_phone)
                contactContainer.visibility = View.GONE
                expressDateLabel.text = phoneLabel1.text
            }
            else -> {
                expressWayLabel.text = ""
            }
        }
        //订单编号
        orderIdLabel.text = orderDetail.orderNumber

        // Both start hidden; the ORDER_CLOSE and ALREADY_PAY branches re-show the one they use.
        cancelContainer.visibility = View.GONE
        payWayContainer.visibility = View.GONE

        when (orderDetail.status) {
            "WAIT_PAY" -> {
                statusLabel.text = "订单待支付"
                statusImageView.setImageResource(R.mipmap.ui5_orderstatus_waitpay)
                // The countdown uses the OrderBean's createdStamp, not the detail's.
                startCountDown()
            }
            "ORDER_CLOSE" -> orderClose()
            "ALREADY_PAY" -> {
                statusImageView.setImageResource(R.mipmap.ui5_orderstatus_finish)
                payWayContainer.visibility = View.VISIBLE
                payWayLabel.text = orderDetail.payType
                // A paid order must carry payTime, or the !! throws; pay and completion time show
                // the same value.
                payDateLabel.text = DateUtil.date2String(Date(orderDetail.payTime!!), "yyyy/MM/dd HH:mm:ss")
                completeDateLabel.text = DateUtil.date2String(Date(orderDetail.payTime!!), "yyyy/MM/dd HH:mm:ss")
                reasonTipLAbel.text = ""
                reasonLAbel.text = ""

                statusLabel.text = "订单已完成"
                statusDescLabel.text = "感谢您使用加一宝平台"
            }
        }

    }


    /**
     * Shared by the ORDER_CLOSE status and by an expired countdown; remarks fill the reason, or an
     * empty string if they are absent.
     */
    fun orderClose() {
        cancelContainer.visibility = View.VISIBLE
        completeDateTipLabel.text = "取消时间"
        reasonLAbel.text = orderDetail?.remarks ?: ""
        statusLabel.text = "订单已关闭"
        statusDescLabel.text = "订单已经关闭，请您重新购买"
        statusImageView.setImageResource(R.mipmap.ui5_orderstatus_clos)
    }

    /**
     * The deadline is creation time plus 1,800,000 ms, i.e. 30 minutes.
     */
    fun startCountDown() {
        val l = order?.createdStamp!!

        val orderTime = l + 1000 * 60 * 30
        val now = System.currentTimeMillis()
        // An unpaid order already past its deadline is shown as closed at once and no timer
        // starts.
        if (orderTime < now) {
            orderClose()
            return
        }

        val delta = (orderTime - now)

        // intervalRange emits t = 0 up to count-1, where count is the whole seconds left, the
        // first at once and then one per second; remaining = delta/1000 - t. E.g. delta 125,400 ms
        // gives count 125, so it shows 02:05 first and 00:01 last. With under one second left,
        // count is 0 and it completes right away.
        disposable = Flowable.intervalRange(0, delta / 1000, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(object : Consumer<Long> {
                    override fun accept(t: Long) {
                        val minute = ((delta / 1000 - t) / 60).toInt()
                        val second = ((delta / 1000 - t) % 60).toInt()
                        val text = String.format("订单将在 %02d:%02d 后自动关闭", minute, second)

                        // Indices 4 to 10 cover the space plus the "mm:ss" digits; minutes never
                        // exceed 30 here, so the digits stay two wide and the span stays aligned.
                        val builder = SpannableString(text)

                        //设置字体颜色
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#4086FF")),
                                4, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

                        statusDescLabel.text = builder
                    }

                }).doOnComplete(object : Action {
                    override fun run() {
                        // Runs after the last tick, switching the screen to the closed view.
                        orderClose()
                    }
                }).subscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no ticks reach views of a destroyed activity.
        disposable?.dispose()
    }


    /**
     * Posts the order id to the share-status endpoint; the callback does nothing with the reply.
     */
    fun refreshOrderShareStatus() {
        val params = ApiParams()
        params.put("orderId", order!!.id)

        val url = String.format("%s/order/app/order/modfiyRunOrder", Constants.URL_NEW)
        ApiHelper.post(self, "p", params, url, false, object : ApiCallBack {
            override fun receive(result: Result?) {

            }

        })
    }

    /**
     * Loads the full detail by order id. The progress indicator is dismissed first in both cases;
     * on success the reply's "data" string is deserialized into MallOrderDetail and rendered, and
     * on failure the result shows its own toast.
     */
    fun refresh() {
        val params = ApiParams()
        params.put("orderId", order!!.id)

        val url = String.format("%s/order/app/order/getOrderInfoDetails/not", Constants.URL_NEW)
        ApiHelper.post(this.ctx, this.localClassName, params, url, true, object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess()) {
                    val json = JSON.parseObject(result.allResult)
                    orderDetail = JSON.parseObject(json.getString("data"), MallOrderDetail::class.java)
                    fill()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

}
