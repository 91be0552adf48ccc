/*
 * Static information screen that shows the activity_whatsjb layout under a title, with no data
 * loading and no listeners.
 */
package com.melnoro.jiayibao.activity.me

import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.base.BaseActivity

class WhatsJBActivity : BaseActivity() {

    override fun initData() {

    }

    override fun getContentView(): Int {
        return R.layout.activity_whatsjb
    }

    override fun initView() {

        setTitle("什么是加币")
    }

    override fun initListener() {

    }
}
