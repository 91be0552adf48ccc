/*
 * Resets a forgotten password. The code button sends an SMS code to the phone. The submit button
 * first has the server verify that code, and only on success posts the phone and new password,
 * closing the screen once the reset succeeds. A successful send starts a countdown: a Timer runs
 * MySecondsTask each second on a background thread, which decrements the shared timeSeconds and
 * posts a message to the main-thread handler. The handler shows the remaining seconds on the code
 * button or, at zero, calls stopSecond to cancel the timer and re-enable the button.
 */
package com.melnoro.jiayibao.activity.me

import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.util.ToastUtil
import java.util.Timer
import java.util.TimerTask

class ForgetPwdActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_forgetpwd
    }


    override fun initListener() {

    }
    override fun initData() {
    }

    private var mTimerTask: MySecondsTask? = null
    private var timer: Timer? = null
    private val MSG_GET_TIME = 1001
    private val MSG_STOP_TIME = 1002
    private val DEFAULTTIME = 60
    /**
     * Decremented on the timer thread and read on the main thread in handleMessage.
     */
    private var timeSeconds = DEFAULTTIME
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so the view updates run there.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {

            if (msg.what == MSG_GET_TIME) {
                val btn = findViewById<View>(R.id.codeBtn) as TextView
                val sb = StringBuilder()
                sb.append("(").append(timeSeconds).append("s)")
                btn.text = sb.toString()
            } else if (msg.what == MSG_STOP_TIME) {
                stopSecond()

            }
        }
    }

    override fun initView() {
        title = ""
        findViewById<TextView>(R.id.codeBtn).setOnClickListener {
            sendmsg()
        }
        findViewById<SuperTextView>(R.id.submitBtn).setOnClickListener {
            checkCode()
        }
    }

    private fun sendmsg() {
        val phone = findViewById<EditText>(R.id.phoneField).text.toString()
        // Any 11-character input passes; the content is not checked for digits.
        if (phone == "" || phone.length != 11) {
            MyToast("请检查手机号码是否正确")
        } else {
            val params = ApiParams()
            params.put("phone", phone)
            params.put("type", "LOGIN_REGISTER")
            ApiHelper.post(ctx, javaClass.simpleName, params, java.lang.String.format("%s%s", Constants.URL_NEW, "/third/smscode/sendSms/not"), true, ApiCallBack { result ->
                dismissProgress()
                if (result.isSuccess) {
                    // Only a successful send disables the button and starts the countdown, so a
                    // failed send can be retried at once.
                    startSecond()
                } else {
                    result.toast(ctx)
                }
            })
        }
    }

    fun submit() {
        val phone = findViewById<EditText>(R.id.phoneField).text.toString().trim()
        val password = findViewById<EditText>(R.id.pwdField).text.toString().trim()
        val params = ApiParams()
        params.put("phone", phone)
        params.put("password", password)
        ApiHelper.post(ctx, localClassName, params, java.lang.String.format("%s%s", Constants.URL_NEW, "/customer/user/retrievePassword/not"), true, ApiCallBack { result ->
            if (result.isSuccess) {
                ToastUtil.toast("密码重置成功")
                finish()
            } else {
                result.toast(ctx)
            }
        })
    }

    fun checkCode() {
        val phone = findViewById<EditText>(R.id.phoneField).text.toString()
        val code = findViewById<EditText>(R.id.codeField).text.toString()
        val params = ApiParams()
        params.put("phone", phone)
        params.put("code", code)
        params.put("type", "LOGIN_REGISTER")

        ApiHelper.post(ctx, localClassName, params, java.lang.String.format("%s%s", Constants.URL_NEW, "/third/smscode/checkedSms/not"), true, ApiCallBack { result ->
            if (result.isSuccess) {
                // The new password is sent only after the server accepts the code.
                submit()
            } else {
                result.toast(ctx)
            }
        })
    }

    private fun startSecond() {
        findViewById<TextView>(R.id.codeBtn).isEnabled = false
        // A cancelled Timer cannot schedule again, so each countdown gets a new one; the disabled
        // button keeps a second countdown from starting while one runs.
        timer = Timer()
        mTimerTask = MySecondsTask()
        // The first tick comes after one second: 60 becomes 59 and shows "(59s)". The 60th tick
        // reaches 0 and sends MSG_STOP_TIME.
        timer!!.schedule(mTimerTask, 1000, 1000)
    }

    private fun stopSecond() {
        if (timer != null && mTimerTask != null) {
            timer!!.cancel()
        }
        findViewById<TextView>(R.id.codeBtn).text = "重新获取"
        findViewById<TextView>(R.id.codeBtn).isEnabled = true
        timeSeconds = DEFAULTTIME
    }

    override fun onDestroy() {
        timer?.cancel()
        // Cancelling the timer stops new ticks, and clearing the queue drops ticks already posted,
        // so they are not handled after destroy.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private inner class MySecondsTask : TimerTask() {
        override fun run() {
            timeSeconds--
            val msg = handler.obtainMessage()
            if (timeSeconds != 0) {
                msg.what = MSG_GET_TIME
            } else {
                msg.what = MSG_STOP_TIME
            }
            handler.sendMessage(msg)
        }
    }
}
