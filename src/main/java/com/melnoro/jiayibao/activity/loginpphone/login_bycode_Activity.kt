/*
 * Runs a login screen where the user signs in with an SMS code sent to their phone. The send
 * button posts a code request and, once the server accepts it, starts a Timer whose task counts
 * timeSeconds down and reports each tick to a main-thread Handler that relabels the button. The
 * login button needs the agreement toggle to be selected, verifies the code with the server, and
 * only then calls phoneLogin. phoneLogin stores the returned user, broadcasts refresh events and
 * returns to MainActivity. The back key and onDestroy both stop the countdown.
 */
package com.melnoro.jiayibao.activity.loginpphone

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.KeyEvent

import com.alibaba.fastjson.JSON
import com.melnoro.jiayibao.MainActivity
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.WebViewActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.UserInfoBean
import com.melnoro.jiayibao.bean.UserInfoCarvoBean
import com.melnoro.jiayibao.data.ApiCallBack
import com.melnoro.jiayibao.data.ApiHelper
import com.melnoro.jiayibao.data.ApiParams
import com.melnoro.jiayibao.data.Result
import com.melnoro.jiayibao.event.EventMessage
import com.melnoro.jiayibao.event.MainHomeRefreshEvent
import com.melnoro.jiayibao.event.MainOrderRefreshEvent
import com.melnoro.jiayibao.util.ToastUtil
import com.melnoro.jiayibao.util.UserUtil

import java.util.Timer
import java.util.TimerTask

import kotlinx.android.synthetic.main.activity_login_bycode_.*
import org.greenrobot.eventbus.EventBus

class login_bycode_Activity : BaseActivity() {

    /**
     * Message codes shared by MySecondsTask, which sends them, and handler, which acts on them.
     */
    private val MSG_GET_TIME = 1001
    private val MSG_STOP_TIME = 1002
    private val DEFAULTTIME = 60
    /**
     * Counts down from DEFAULTTIME while a code is pending and is reset by stopSecond.
     */
    private var timeSeconds = DEFAULTTIME
    private var timer: Timer? = null
    private var mTimerTask: MySecondsTask? = null

    /**
     * Handler() binds to the looper of the thread that builds it, here the main thread, so the
     * Timer thread can change the views only by sending messages here.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_GET_TIME -> {
                    button7.setText("(${timeSeconds}s)")
                }
                MSG_STOP_TIME -> {
                    stopSecond()
                }
            }
        }
    }

    override fun getContentView() = R.layout.activity_login_bycode_

    override fun initView() {
        setTitle("")
        // Opens registration with request code 99, which onActivityResult matches.
        button10.setOnClickListener {
            var intent = Intent(ctx, Register_byphone_Activity::class.java)
            startActivityForResult(intent, 99)
        }
        button7.setOnClickListener {
            sendmsg()
        }
        pwdLoginBtn.setOnClickListener {
            finish()
        }
        argreeBtn.setOnClickListener {
            // checkCode reads this selected state as consent to the agreement and policy.
            it.isSelected = !it.isSelected
        }
        button11.setOnClickListener {
            checkCode()
        }
        userPatrol.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("isUrl", true)
            intent.putExtra("webcontent", Constants.User_Agreement_patrol)
            startActivity(intent)
        }
        userSecret.setOnClickListener {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title", "隐私政策")
            intent.putExtra("isUrl", true)
            intent.putExtra("webcontent", Constants.User_Privacy_Policy)
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no data is ignored even if it is RESULT_OK.
        if (data == null) return
        when (requestCode) {
            99 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Passes this activity's own launch intent back, not the intent returned by
                    // registration, and then closes this screen too.
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    private fun sendmsg() {
        var phone = editText3.text.toString()
        // Only the length is checked, so any 11 characters pass; an empty string fails the length
        // test as well.
        if (phone == "" || phone.length != 11) {
            MyToast("请检查手机号码是否正确")
            return
        }
        var parmas = ApiParams()
        parmas.put("phone", phone)
        parmas.put("type", "LOGIN_REGISTER")
        ApiHelper.post(ctx, javaClass.simpleName, parmas, String.format("%s%s", Constants.URL_NEW, "/third/smscode/sendSms/not"), true, object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess) {
                    // The countdown starts only after the server accepts the request, so a failed
                    // send leaves the button enabled.
                    startSecond()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

    /**
     * Sends only the phone number and is called only from checkCode after the code is verified.
     */
    fun phoneLogin() {
        var phone = editText3.text.toString()
        var parmas = ApiParams()
        parmas.put("phone", phone)
        ApiHelper.post(ctx, localClassName, parmas, String.format("%s/customer/user/loginPhone", Constants.URL_NEW), true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    var jsonObject = JSON.parseObject(result.allResult)
                    // The user object is read from the response's data field; no car info is
                    // available here, so null is passed.
                    var userbean = JSON.parseObject(jsonObject.getString("data"), UserInfoBean::class.java)
                    UserUtil.setUserInfo(ctx, userbean, null)
                    EventBus.getDefault().post(MainOrderRefreshEvent())
                    EventBus.getDefault().post(MainHomeRefreshEvent(true))
                    setResult(Activity.RESULT_OK)
                    EventBus.getDefault().post(EventMessage(101, ""))
                    var intent = Intent(ctx, MainActivity::class.java)
                    // CLEAR_TOP removes the activities above an existing MainActivity, this one
                    // included.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    //FLAG_ACTIVITY_SINGLE_TOP 不重新启动后面会加一个mainActivity
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

    fun checkCode() {
        // Consent is checked first, so no request is sent until the toggle is selected.
        if (!argreeBtn.isSelected) {
            ToastUtil.toast("请先阅读并同意用户协议和隐私政策")
            return
        }
        var phone = editText3.text.toString()
        // Neither value is length-checked here; the server decides whether the code is valid.
        var code = editText5.text.toString()
        var parmas = ApiParams()
        parmas.put("phone", phone)
        parmas.put("code", code)
        parmas.put("type", "LOGIN_REGISTER")
        ApiHelper.post(ctx, localClassName, parmas, String.format("%s%s", Constants.URL_NEW, "/third/smscode/checkedSms/not"), true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    phoneLogin()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

    /**
     * Checks for an 11-character phone and a 4-character code, then posts to a relative path and
     * reads the user from userpo and the car data from carvo.
     */
    private fun loginbyphone() {
        var phone = editText3.text.toString()
        var code = editText5.text.toString()
        if (phone == "" || phone.length != 11) {
            MyToast("请检查手机号码是否正确")
            return
        }
        if (code == "" || code.length != 4) {
            MyToast("请检查验证码是否正确")
            return
        }
        var parmas = ApiParams()
        parmas.add("phone", "" + phone)
        parmas.add("code", "" + code)
        ApiHelper.post(ctx, javaClass.simpleName, parmas, "/userapp/login", true, object : ApiCallBack {
            override fun receive(result: Result) {
                dismissProgress()
                if (result.isSuccess) {
                    var jsonObject = JSON.parseObject(result.allResult)
                    var userbean = JSON.parseObject(jsonObject.getString("userpo"), UserInfoBean::class.java)
                    var userCarBean = JSON.parseObject(jsonObject.getString("carvo"), UserInfoCarvoBean::class.java)

                    EventBus.getDefault().post(MainOrderRefreshEvent())
                    EventBus.getDefault().post(MainHomeRefreshEvent(true))
                    // Stores these fields from userbean one by one before saving the full user and
                    // car info.
                    UserUtil.setUnionId(ctx, userbean.unionId)
                    UserUtil.setOpenId(ctx, userbean.openid)
                    UserUtil.setWXHeaderImg(ctx, userbean.headimgurl)
                    UserUtil.setWXNickName(ctx, userbean.nickname)
                    UserUtil.setUserInfo(ctx, userbean, userCarBean)
                    EventBus.getDefault().post(EventMessage(101, ""))
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

    override fun initData() {

    }

    override fun initListener() {

    }

    /**
     * 开启一个线程，用来计算60秒的时间
     */
    private inner class MySecondsTask : TimerTask() {
        /**
         * Runs on the Timer's background thread, so it only changes the counter and sends a
         * message.
         */
        override fun run() {
            timeSeconds--
            val message = handler.obtainMessage()
            // Starting from 60, ticks one to 59 show 59s down to 1s, and tick 60 reaches 0 and
            // sends a stop, about 60 seconds in all.
            if (timeSeconds != 0)
                message.what = MSG_GET_TIME
            else
                message.what = MSG_STOP_TIME
            handler.sendMessage(message)
        }
    }

    private fun startSecond() {
        // Disabling the button stops repeat sends while the countdown runs.
        button7.setEnabled(false)
        //开启定时器
        timer = Timer()
        mTimerTask = MySecondsTask()
        // The first run comes after 1000 ms and then repeats every 1000 ms.
        timer!!.schedule(mTimerTask, 1000, 1000)
    }

    private fun stopSecond() {
        //验证码倒数结束
        if (timer != null && mTimerTask != null)
            // Cancel stops any further runs, but a message that was already sent can still reach
            // the handler.
            timer!!.cancel()
        button7.setText("重新获取")
        button7.setEnabled(true)
        // Resetting here makes the next countdown start again from DEFAULTTIME.
        timeSeconds = DEFAULTTIME
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops the timer before the screen closes so the task stops updating the button.
            stopSecond()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Stopping the countdown here covers every way the activity can be destroyed, not only the
        // back key.
        stopSecond()
        super.onDestroy()
    }
}
