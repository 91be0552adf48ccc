/*
 * Shows the user agreement as a static layout titled "用户协议", with no listeners set and no data
 * loaded.
 */
package com.melnoro.jiayibao.activity.me

import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity

class ProtocolActivity : BaseActivity() {
    override fun getContentView(): Int {
        return R.layout.activity_whatsjb
    }

    override fun initView() {
        title = "用户协议"
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
