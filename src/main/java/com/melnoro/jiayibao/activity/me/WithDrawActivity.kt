/*
 * Lets the user request a withdrawal to a chosen bank card. The user picks a card in
 * BankCardListActivity; it returns through onActivityResult with request code 100 and is stored in
 * bank, and its number fills cardNumberLabel. On submit, the typed amount and that label are
 * checked, then a JSON body goes to the withdrawals endpoint. A successful response closes the
 * screen; a failed one shows the result's own message.
 */
package com.melnoro.jiayibao.activity.me

import android.content.Intent

import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.Bank
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil

import kotlinx.android.synthetic.main.activity_withdraw.*

import org.json.JSONObject

class WithDrawActivity : BaseActivity() {

    /**
     * Null until a card is chosen; submit treats a non-empty cardNumberLabel as meaning a card was
     * picked before it dereferences this.
     */
    var bank: Bank? = null

    override fun initData() {

    }

    override fun getContentView(): Int {
        return R.layout.activity_withdraw
    }

    override fun initView() {
        setTitle("提现")

        submitBtn.setOnClickListener {
            val amount = bankAmount.text.toString()

            val bankNumber = cardNumberLabel.text.toString()

            // The empty check runs first. An amount that is not a number, zero or a negative
            // amount is also rejected.
            if (amount.length == 0 || (amount.toDoubleOrNull() ?: 0.0) <= 0) {
                ToastUtil.toast(ctx, "请输入提现金额")
                return@setOnClickListener
            }

            // An empty card label means no card has come back from the chooser yet.
            if (bankNumber.length == 0) {
                ToastUtil.toast(ctx, "请选择银行卡")
                return@setOnClickListener
            }

            // The amount is sent as the typed string; applyPhone and merchantName both carry the
            // user's mobile, and userType is "0".
            var params = JSONObject()
            params.put("amount", amount)
            params.put("bankId", bank!!.bankId)
            params.put("applyPhone", UserUtil.getUserMobile(ctx))
            params.put("merchantName", UserUtil.getUserMobile(ctx))
            params.put("userType", "0")
            params.put("userId", UserUtil.getUserId(ctx))

            ApiHelper.postJSON(
                    ctx,
                    localClassName,
                    params,
                    String.format("%s/customer/app/withdrawals/insertUserWithdrawals", Constants.URL_NEW),
                    true,
                    object : ApiCallBack {
                        override fun receive(result: Result) {
                            if (result.isSuccess) {
                                ToastUtil.toast(ctx, "提现申请已提交")
                                // The screen closes only on success; on failure it stays open so
                                // the user can resubmit.
                                finish()
                            } else {
                                result.toast(ctx)
                            }
                        }
                    }
            )
        }

        // Opens the card list in choose mode; request code 100 must match the check in
        // onActivityResult.
        chooseBtn.setOnClickListener {
            var intent = Intent(this, BankCardListActivity::class.java)
            intent.putExtra("isChoose", true)
            startActivityForResult(intent, 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results, other request codes and a null Intent are ignored, so bank keeps its
        // previous value.
        if(resultCode == RESULT_OK && requestCode == 100 && data != null) {
            bank = data.getParcelableExtra("bank")
            cardNumberLabel.text = bank!!.bankCardNumber
        }
    }

    override fun initListener() {

    }
}
