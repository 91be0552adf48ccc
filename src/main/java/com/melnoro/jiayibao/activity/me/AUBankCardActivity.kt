/*
 * Adds a new bank card or edits an existing one, depending on whether a Bank arrived in the intent
 * under "bank". initView reads that extra, prefills the fields through fill when it is present,
 * and wires the submit button. The button checks the three fields, builds a JSON body and posts
 * it, and on success returns RESULT_OK to the caller and closes.
 */
package com.melnoro.jiayibao.activity.me

import android.app.Activity
import android.widget.EditText
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.Bank
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil
import org.json.JSONObject

class AUBankCardActivity:BaseActivity() {

    /**
     * Null means add mode; a value switches the title, the prefilled fields and the endpoint to
     * edit mode.
     */
    var bank:Bank? = null

    override fun getContentView(): Int = R.layout.activity_aubankcard
    override fun initView() {
        // This must run before fill and before any click, since both read bank.
        this.bank = intent.getParcelableExtra("bank")
        this.setTitle("新增银行卡")

        if (bank != null) {
            // fill replaces the add title set just above, so it must come after that call.
            this.fill()
        }

        this.findViewById<SuperTextView>(R.id.submitBtn).setOnClickListener {
            val name = this.findViewById<EditText>(R.id.nameField).text
            val number = this.findViewById<EditText>(R.id.numberField).text
            val address = this.findViewById<EditText>(R.id.addressField).text

            // Checks run in field order and stop at the first empty field, so each tap shows one
            // toast; text of only spaces counts as filled.
            if (name.isEmpty()) {
                ToastUtil.toast(this.ctx, "请输入姓名")
                return@setOnClickListener
            }

            if (number.isEmpty()) {
                ToastUtil.toast(this.ctx, "请输入银行卡号")
                return@setOnClickListener
            }

            if (address.isEmpty()) {
                ToastUtil.toast(this.ctx, "请输入开户行")
                return@setOnClickListener
            }

            var json = JSONObject()
            json.put("realName", name)
            json.put("bankCardNumber", number)
            json.put("openBank", address)
            json.put("userType", "0")
            json.put("userId", UserUtil.getUserId(this.ctx))
            var url = String.format("%s/customer/app/bank/insert", Constants.URL_NEW)
            // An existing card is edited through the update endpoint
            if (bank != null) {
                url = String.format("%s/customer/app/bank/updateBank", Constants.URL_NEW)
                // bankId names the record to update; insert requests carry no id.
                json.put("id", bank!!.bankId)
            }
            ApiHelper.postJSON(this.ctx, localClassName, json, url, true, object : ApiCallBack {
                override fun receive(result: Result) {
                    // On failure the server message is shown and the progress indicator is
                    // dismissed, and the screen stays open for another try.
                    if (result.isSuccess) {
                        setResult(Activity.RESULT_OK)
                        ToastUtil.toast(ctx, "操作成功")
                        finish()
                    } else {
                        result.toast(ctx)
                        dismissProgress()
                    }
                }
            })
        }
    }

    /**
     * Expects bank to be non-null; otherwise the !! calls throw.
     */
    fun fill() {
        this.setTitle("修改银行卡")

        val nameField = this.findViewById<EditText>(R.id.nameField)
        nameField.setText(bank!!.realName)
        val numberField = this.findViewById<EditText>(R.id.numberField)
        numberField.setText(bank!!.bankCardNumber)
        val addressField = this.findViewById<EditText>(R.id.addressField)
        addressField.setText(bank!!.openBank)

    }

    /**
     * All listeners are set in initView, so this hook stays empty.
     */
    override fun initListener() {
    }

    override fun initData() {
    }
}
