/*
 * Runs a sign-in screen that takes a phone number and a password. initView wires the buttons.
 * Registration opens with request code 99 so that onActivityResult can close this screen when
 * registration succeeds; the other buttons are plain launches. loginNew checks the agreement
 * toggle and both fields, posts the credentials, stores the returned user, broadcasts refresh
 * events and finishes with RESULT_OK. A Timer-driven countdown passes each tick to a Handler as a
 * message, and stopSecond cancels it and resets the counter both on back and on destroy.
 */
package com.melnoro.jiayibao.activity.loginpphone

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.WebViewActivity
import com.melnoro.jiayibao.activity.me.ForgetPwdActivity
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

import org.greenrobot.eventbus.EventBus

class login_byphone_Activity : BaseActivity() {
    override fun getContentView(): Int {

        return R.layout.activity_login_byphone_
    }

    override fun initView() {
        setTitle("")


        //《注册》
        findViewById<TextView>(R.id.button10).setOnClickListener {
            var intent = Intent(ctx, Register_byphone_Activity::class.java)
            // Request code 99 is the one onActivityResult checks. Using startActivityForResult
            // here is what lets a successful registration also close this login screen.
            startActivityForResult(intent, 99)
        }
        //《忘记密码》
        findViewById<TextView>(R.id.button7).setOnClickListener {

            var intent = Intent(ctx, ForgetPwdActivity::class.java)
            startActivity(intent)
        }

        //《验证码登录》
        findViewById<TextView>(R.id.codeLoginBtn).setOnClickListener {
            startActivity(Intent(self, login_bycode_Activity::class.java))
        }
        //《勾的选择》
        findViewById<ImageView>(R.id.argreeBtn).setOnClickListener {
            // The view's selected state is the only record of agreement. Each tap flips it, and
            // loginNew refuses to continue while it is false.
            it.isSelected = !it.isSelected
        }
        //登录
        findViewById<SuperTextView>(R.id.button11).setOnClickListener {
            loginNew()

        }
        //用户协议
        findViewById<TextView>(R.id.userPatrol).setOnClickListener {
            var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title","用户协议")
            intent.putExtra("isUrl",true)
            // The two legal pages differ only in their title and in the Constants entry passed as
            // webcontent.
            intent.putExtra("webcontent",Constants.User_Agreement_patrol)
            startActivity(intent)


        }

        //隐私政策
        findViewById<TextView>(R.id.userSecret).setOnClickListener {
            var intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("title","隐私政策")
            intent.putExtra("isUrl",true)
            intent.putExtra("webcontent",Constants.User_Privacy_Policy)
            startActivity(intent)
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no Intent returns early, so a registration that sets RESULT_OK without
        // data leaves this screen open.
        if (data==null){
            return
        }
        if (requestCode == 99 && resultCode == RESULT_OK) {    //注册
            // Here intent is the Intent that started this activity, not the registration's data,
            // so the caller gets its own launch intent back.
            setResult(RESULT_OK, intent)
            finish()
        }
   }
    /**
     * Checks run in a fixed order: agreement, then phone, then password. Each failure shows a
     * toast and returns before any request is sent.
     */
    private fun loginNew(){
        if (!findViewById<ImageView>(R.id.argreeBtn).isSelected) {
            ToastUtil.toast("请先阅读并同意用户协议和隐私政策")
            return
        }

        val phone = findViewById<EditText>(R.id.editText3).getText().toString()
        // Only input exactly 11 characters long passes, and the characters are not checked to be
        // digits. For example, a 10-character entry is rejected here.
        if (phone == "" || phone.length != 11) {
            MyToast("请检查手机号码是否正确")
            return
        }
        val pwd = findViewById<EditText>(R.id.editText5).getText().toString()

        // Only emptiness is checked, so a password made only of spaces is still sent.
        if (pwd.isEmpty()) {
            ToastUtil.toast("请输入密码")
            return
        }
        val params = ApiParams()
        // The server username is the phone number with a prefix. Entering 11 digits sends
        // "CUSTOMER-" followed by those same 11 digits.
        params.put("username", String.format("%s%s","CUSTOMER-",phone))
        params.put("password", pwd)
        ApiHelper.post(ctx, javaClass.simpleName, params, String.format("%s%s", Constants.URL_NEW, "/customer/user/login"), true, object : ApiCallBack {
            override fun receive(result: Result) {
                if (result.isSuccess) {
                    // The response body is parsed twice: first to pull out the "data" field as a
                    // string, then to turn that string into a UserInfoBean.
                    var json = JSON.parseObject(result.allResult).getString("data")
                    var userInfo = JSON.parseObject(json, UserInfoBean::class.java)
                    // The second argument is null because this endpoint's response is not parsed
                    // for any car data.
                    UserUtil.setUserInfo(ctx, userInfo, null)
                    // The events are posted before finish() so that subscribers refresh with the
                    // newly stored user.
                    EventBus.getDefault().post(MainOrderRefreshEvent())
                    EventBus.getDefault().post(MainHomeRefreshEvent(true))
                    EventBus.getDefault().post(EventMessage(101, ""))
                    setResult(RESULT_OK, intent)
                    finish()
                } else {
                    // On failure the screen stays open so the user can correct the input and try
                    // again.
                    result.toast(ctx)
                }
            }
        })
    }

    private fun loginbyphone() {

        var phone = findViewById<EditText>(R.id.editText3).getText().toString()
        var yzm = findViewById<EditText>(R.id.editText5).getText().toString()
        if (phone != "" && phone.length == 11) {

            if (yzm != "" && yzm.length == 4) {

                val params = ApiParams()
                params.add("phone", "" + phone)
                params.add("code", "" + yzm)
                ApiHelper.post(ctx, javaClass.simpleName, params, "/userapp/login", true, object : ApiCallBack {
                    override fun receive(result: Result) {
                        dismissProgress()
                        if (result.isSuccess) {
                            val jsonObject = JSON.parseObject(result.allResult)
                            val userInfoBean: UserInfoBean = JSON.parseObject(jsonObject.getString("userpo"), UserInfoBean::class.java)
                            val userInfoCarvoBean: UserInfoCarvoBean? = JSON.parseObject(jsonObject.getString("carvo"), UserInfoCarvoBean::class.java)
                            EventBus.getDefault().post(MainOrderRefreshEvent())
                            EventBus.getDefault().post(MainHomeRefreshEvent(true))
                            UserUtil.setUnionId(ctx, userInfoBean.unionId)
                            UserUtil.setOpenId(ctx, userInfoBean.openid)
                            UserUtil.setWXHeaderImg(ctx, userInfoBean.headimgurl)
                            UserUtil.setWXNickName(ctx, userInfoBean.nickname)
                            UserUtil.setUserInfo(ctx, userInfoBean, userInfoCarvoBean)
                            EventBus.getDefault().post(EventMessage(101, ""))
                            setResult(RESULT_OK, intent)
                            finish()
                        } else {
                            result.toast(ctx)
                        }
                    }
                })
            } else {
                MyToast("请检查验证码是否正确")
            }
        } else {
            MyToast("请检查手机号码是否正确")
        }
    }

    private val MSG_GET_TIME = 1001
    private val MSG_STOP_TIME = 1002
    /**
     * The countdown runs from this value down to zero, one step per second.
     */
    private val DEFAULTTIME = 60

    private var timer: Timer ? = null
    private var mTimerTask: MySecondsTask ? = null
    private var timeSeconds = DEFAULTTIME

    /**
     * run() executes on the Timer's background thread, so it never touches views. It only sends
     * messages for the handler to apply.
     */
    private inner class MySecondsTask : TimerTask() {
        override fun run() {
            timeSeconds--
            val msg = handler.obtainMessage()
            // Starting from 60, the first tick leaves 59 and sends MSG_GET_TIME, which shows
            // "(59s)". The sixtieth tick reaches 0 and sends MSG_STOP_TIME instead.
            if (timeSeconds != 0) {
                msg.what = MSG_GET_TIME
            } else {
                msg.what = MSG_STOP_TIME
            }
            handler.sendMessage(msg)
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. The activity is
     * constructed on the main thread, so handleMessage runs there and may update views.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_GET_TIME) {
                findViewById<TextView>(R.id.button7).setText("(" + timeSeconds + "s)")
            } else if (msg.what == MSG_STOP_TIME) {
                stopSecond()
            }
        }
    }

    /**
     * A new Timer is created on each start because a cancelled Timer cannot schedule tasks again.
     * The first tick comes one second after the call.
     */
    private fun startSecond() {

        findViewById<TextView>(R.id.button7).setEnabled(false)
        timer = Timer()
        mTimerTask = MySecondsTask()
        timer!!.schedule(mTimerTask, 1000, 1000)
    }

    private fun stopSecond() {
        // Cancelling only happens when a countdown was started. The label and counter lines below
        // still run either way, so this method is also callable when no countdown exists.
        if (timer != null && mTimerTask != null) {
            timer!!.cancel()
        }
        findViewById<TextView>(R.id.button7).setText("重新获取")
        findViewById<TextView>(R.id.button7).setEnabled(true)
        // Resetting the counter lets the next startSecond count a full 60 seconds.
        timeSeconds = DEFAULTTIME
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key stops the countdown and closes the screen; super still handles the key
        // afterwards.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            stopSecond()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Cancelling here stops the Timer thread from scheduling further ticks once the activity
        // goes away.
        stopSecond()
        super.onDestroy()
    }


    override fun initListener() {
    }

    override fun initData() {
    }

}
