/*
 * Reads order details from the launching intent, shows them on a poster view, and lets the user
 * share a bitmap of that poster through either of two share buttons. The imageLoadFinish flag
 * gates both buttons so the poster is not captured before its image has settled. The flag is set
 * right away for the bundled car-service image, or by Glide's listener once a remote load succeeds
 * or fails. A successful share marks the result OK and closes the screen one second later.
 */
package com.melnoro.jiayibao.activity.order

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.util.MyTools
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil
import com.melnoro.jiayibao.util.Utils
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_share_dialog.*
import java.util.concurrent.TimeUnit

class ShareOrderActivity : BaseActivity() {
    var goodsName = ""
    var goodsNum = ""
    var phone = ""
    var price = ""
    var date = ""
    var goodsImageUrl = ""
    var isCarService = false
    /**
     * Becomes true once the poster image has loaded or failed to load; until then both share
     * buttons only show a toast.
     */
    var imageLoadFinish = false
    override fun getContentView(): Int = R.layout.activity_share_dialog
    override fun initView() {
        toolBar.visibility = View.GONE
        isCarService = intent.getBooleanExtra("isCarService", false)
        goodsName = intent.getStringExtra("goodsName")
        goodsNum = intent.getStringExtra("goodsNum")
        phone = intent.getStringExtra("phone")
        price = intent.getStringExtra("price")
        date = intent.getStringExtra("date")
        goodsImageUrl = intent.getStringExtra("goodsImageUrl")

        if (isCarService) {
            // The bundled drawable needs no wait, so the flag is set before the load is even
            // started.
            imageLoadFinish = true
            Glide.with(self).load(R.mipmap.share_order_default_carservices).into(goodsImageview)
        } else {
            // The listener only records that loading ended; both callbacks return false so Glide
            // still handles the target itself, showing the drawable or its failure state.
            Glide.with(self).load(goodsImageUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    imageLoadFinish = true
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    imageLoadFinish = true
                    return false
                }
            }).into(goodsImageview)
        }
        nameLabel.text = goodsName
        // For example, goodsNum "2" is shown as "x2".
        numLabel.text = String.format("x%s", goodsNum)
        phoneLabel.text = MyTools.getFormatMobile(phone)
        priceLabel.text = String.format("¥%s", price)
        dateLabel.text = date


        // Stretches the window to fill the screen and centres its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.CENTER)

        // 微信
        wxBtn.setOnClickListener {
            if (!imageLoadFinish) {
                ToastUtil.toast("请等待图片加载完成")
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK)

            UserUtil.reportShare(3)
            // The poster view is captured at click time, so the bitmap holds whatever image it
            // shows then; the timeline button below differs only by passing 1 here.
            Utils.shareBitmapToWX(self, 0, Utils.convertViewToBitmap(posterView))
            // Closing is delayed by one second instead of happening immediately after the share
            // call.
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe { finish() }

        }

        // 朋友圈
        wxTimeLineBtn.setOnClickListener {

            if (!imageLoadFinish) {
                ToastUtil.toast("请等待图片加载完成")
                return@setOnClickListener
            }
            setResult(Activity.RESULT_OK)

            UserUtil.reportShare(3)
            Utils.shareBitmapToWX(self, 1, Utils.convertViewToBitmap(posterView))
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribe { finish() }
        }

        // Closing this way never calls setResult, so the caller receives the platform default
        // RESULT_CANCELED.
        closeBtn.setOnClickListener { finish() }
    }

    override fun initListener() {
    }

    override fun initData() {
    }

}
