/*
 * Drives a phone screen that either registers a new account or, when the Intent asks for binding,
 * attaches a phone number to a login identified by the unionId and openId extras. The send button
 * requests an SMS code and, on success, starts a Timer whose task counts down on a background
 * thread and posts messages to a main-thread Handler that relabels the button and re-enables it at
 * zero. The confirm button first has the server verify the code, and only a successful check calls
 * submit. submit validates the fields and then either posts a registration or hands off to
 * bindPhone. Both server paths require the agreement toggle to be selected.
 */
package com.melnoro.jiayibao.activity.loginpphone

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import android.view.View

import com.alibaba.fastjson.JSON
import com.melnoro.jiayibao.MainActivity
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.activity.WebViewActivity
import com.melnoro.jiayibao.base.BaseActivity
import com.melnoro.jiayibao.base.Constants
import com.melnoro.jiayibao.bean.UserInfoBean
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

import kotlinx.android.synthetic.main.activity_register_byphone_.*

import org.greenrobot.eventbus.EventBus

class Register_byphone_Activity : BaseActivity() {
    private var mTimerTask: MySecondsTask? = null
    private var timer: Timer? = null
    /**
     * The two message codes tell the Handler whether a tick should update the label or end the
     * countdown; timeSeconds starts at 60 and stopSecond resets it to that value.
     */
    private val MSG_GET_TIME = 1001
    private val MSG_STOP_TIME = 1002
    private val DEFAULTTIME = 60
    private var timeSeconds = DEFAULTTIME
    /**
     * Set from the Intent in initView; it relabels the screen and makes submit call bindPhone
     * instead of registering.
     */
    var isBindPhone = false
    /**
     * Read from the Intent in initView, where getStringExtra yields null for a missing extra;
     * submit unwraps both with !!, so bind mode expects both extras.
     */
    var unionId: String? = "" //微信登陆用到
    var openId: String? = ""
    override fun getContentView(): Int {
        return R.layout.activity_register_byphone_
    }

    override fun initData() {
    }

    override fun initView() {
        setTitle("")
        isBindPhone = intent.getBooleanExtra("isBindPhone", false)
        unionId =intent.getStringExtra("unionId")
        openId =intent.getStringExtra("openId")
        if(isBindPhone){
            button12.text="绑定"
            titleLabel.text="绑定手机"
            protocolContainer.visibility=View.INVISIBLE
        }
        // The view's selected state is the agreement flag that sendmsg and checkCode read before
        // any request.
        agreeBtn.setOnClickListener {
            it.isSelected=!it.isSelected
        }
        //用户协议
        userPatrol.setOnClickListener {
            var intent = Intent(this@Register_byphone_Activity, WebViewActivity::class.java)
            intent.putExtra("title", "用户协议")
            intent.putExtra("isUrl", true)
            intent.putExtra("webcontent", Constants.User_Agreement_patrol)
            startActivity(intent)
        }
        //隐私政策
        userSecret.setOnClickListener {
            var intent1 =Intent(this@Register_byphone_Activity, WebViewActivity::class.java)
            intent1.putExtra("title", "隐私政策")
            intent1.putExtra("isUrl", true)
            intent1.putExtra("webcontent", Constants.User_Privacy_Policy)
            startActivity(intent1)

        }
        button14.setOnClickListener {
            sendmsg()
        }
        button12.setOnClickListener {
            checkCode()
        }
    }

    override fun initListener() {
    }
    //发送短信
    private fun sendmsg() {
        //判断是否已经同意用户协议和隐私政策
        if(!agreeBtn.isSelected){
            ToastUtil.toast("请先阅读并同意用户协议和隐私政策")
            return
        }
        //判断电话号码是否符合格式
        val phone = editText2.text.toString()
        // Only the length is checked, so exactly 11 characters are required: a 10-digit number is
        // rejected, while digits are not checked.
        if(phone == null || phone == ""||phone.length!=11){
            MyToast("请检查手机号码是否正确")
            return
        }
        //请求发送短信验证码
        var params = ApiParams()
        params.put("phone",phone)
        params.put("type", "LOGIN_REGISTER")
        ApiHelper.post(
            ctx,
            javaClass.simpleName, params, String.format(
                "%s%s", Constants.URL_NEW,
                "/third/smscode/sendSms/not"
            ), true,
            object : ApiCallBack {
                override fun receive(result: Result?) {
                    dismissProgress()
                    // On success the countdown starts and disables the send button, so no new code
                    // can be requested until it reaches zero.
                    if (result!!.isSuccess) {
                        //成功
                        startSecond()
                    } else {
                        result.toast(ctx)
                    }
                }

            })
    }

    //判断验证码是否正确
    fun checkCode() {
        //判断是否已经同意用户协议和隐私政策
        if(!agreeBtn.isSelected){
            ToastUtil.toast("请先阅读并同意用户协议和隐私政策")
            return
        }
        // The phone length is not checked here; submit checks it only after the server has
        // accepted the code.
        val phone = editText2.text.toString()
        //请求校验短信验证码
        var params = ApiParams()
        params.put("phone",phone)
        params.put("code", editText4.text.toString())
        params.put("type", "LOGIN_REGISTER")
        ApiHelper.post(
            ctx,
            localClassName, params, String.format(
                "%s%s", Constants.URL_NEW,
                "/third/smscode/checkedSms/not"
            ), true,
            object : ApiCallBack {
                override fun receive(result: Result?) {
                    // A successful code check is the only path into submit.
                    if (result!!.isSuccess) {
                        //成功
                        submit()
                    } else {
                        result.toast(ctx)
                    }
                }

            })
    }
    /**
    邀请/注册用户
     */
    fun submit(){
        val phone = editText2.text.toString()
        val refPhone = editText6.text.toString()
        val passWordString=pwdField.text.toString()
        // Only the password is trimmed, so "  abc12 " becomes "abc12", five characters, and is
        // rejected below.
        val passWord = passWordString.trim()
        var params = ApiParams()
        if(phone == null || phone == ""||phone.length!=11){
            MyToast("请检查手机号码是否正确")
            return
        }
        // The referrer is optional: an empty value or one of 1–2 characters passes, and any longer
        // value must be exactly 11. A value like "12" passes but is not sent, because registration
        // adds refPhone only when its length is 11.
        if(refPhone!=null&&refPhone!=""&&refPhone.length>2&&refPhone.length!=11){
            MyToast("请填写推荐人的正确号码")
            return
        }
        if(passWord==null|| passWord==""|| passWord.length<6){
            ToastUtil.toast("密码不能小于6位")
            return
        }
        if (isBindPhone) {//绑定手机操作
            // Bind mode returns before the registration params are built and sends refPhone as
            // typed, even when empty.
            bindPhone(phone, passWord, openId!!, unionId!!, refPhone)
            return
        }
        //注册操作
        if(refPhone.length==11){
            params.add("refPhone",""+refPhone)
            params.add("sourceType","INVITA_USERS")
        }
        params.add("phone", phone)
        params.add("password", passWord)
        ApiHelper.post(
            ctx,
            javaClass.simpleName, params, String.format(
                "%s%s", Constants.URL_NEW,
                "/customer/user/registerUser/not"
            ),
            true, object : ApiCallBack {
                override fun receive(result: Result?) {
                    dismissProgress()
                    if (result!!.isSuccess) {
                        //注册成功
                        ToastUtil.toast("注册成功")
                        // Registration only closes this screen; it stores no user info and starts
                        // no other screen.
                        finish()
                    } else {
                        result.toast(ctx)
                    }

                }

            })
    }
    //绑定手机接口
    fun bindPhone(phone:String,password:String,openId:String,unionId:String,refPhone:String){
        var params = ApiParams()
        params.put("passWord",password)
        params.put("openId",openId)
        params.put("phone",phone)
        params.put("unionId",unionId)
        params.put("refPhone",refPhone)
        // This call passes an empty tag and false where the other requests pass the class name and
        // true.
        ApiHelper.post(ctx,"",params,String.format("%s/customer/user/bindUserPhone/not", Constants.URL_NEW), false, object : ApiCallBack {
            override fun receive(result: Result?) {
                if (result!!.isSuccess) {
                    // The whole response body is parsed first, then its "data" field is parsed
                    // into a UserInfoBean and stored through UserUtil.
                    var obj = JSON.parseObject(result.getAllResult())
                    var bean = JSON.parseObject(obj.getString("data"), UserInfoBean::class.java)
                    UserUtil.setUserInfo(ctx, bean, null);
                    //更新首页数据
                    EventBus.getDefault().post(EventMessage(101, ""))
                    EventBus.getDefault().post(MainOrderRefreshEvent())
                    EventBus.getDefault().post(MainHomeRefreshEvent(true))
                    ToastUtil.toast("绑定成功")
                    var intent = Intent(ctx, MainActivity::class.java)
                    // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity, removes the
                    // activities above it and delivers the Intent to it rather than creating a new
                    // instance.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(intent)
                    finish()
                } else {
                    result.toast(ctx)
                }
            }
        })
    }

    private inner class MySecondsTask : TimerTask() {
        override fun run() {
            // Runs on the Timer's thread and changes timeSeconds, which the Handler reads on the
            // main thread. From 60, the first tick after one second gives 59, and the 60th tick
            // reaches 0 and sends the stop message.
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

    /**
     * A Handler built without a Looper binds to the creating thread, here the activity's main
     * thread, so handleMessage updates views on the UI thread.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_GET_TIME) {
                // For example, 42 seconds left shows "(42s)".
                button14.text = "(" + timeSeconds + "s)"
            } else if (msg.what == MSG_STOP_TIME) {
                stopSecond()
            }
        }
    }

    private fun startSecond() {
        button14.isEnabled = false
        timer = Timer()
        mTimerTask = MySecondsTask()
        // The first run comes after 1000 ms and then repeats every 1000 ms until the Timer is
        // cancelled.
        timer!!.schedule(mTimerTask, 1000, 1000)
    }

    private fun stopSecond() {
        if (timer != null && mTimerTask != null) {
            // A cancelled Timer cannot schedule again, which is why startSecond creates a new
            // Timer and task each time.
            timer!!.cancel()
        }
        button14.text = "重新获取"
        button14.isEnabled = true
        // The reset lets the next startSecond count down from 60 again.
        timeSeconds = DEFAULTTIME
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            // Only the back key stops the countdown and closes the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                this.stopSecond();
                this.finish()
            }
        }
        // The key still reaches the base class, so its default handling also runs.
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // The Timer is cancelled here so no further ticks post to the Handler after the screen is
        // gone.
        this.stopSecond();
        super.onDestroy()
    }


}
