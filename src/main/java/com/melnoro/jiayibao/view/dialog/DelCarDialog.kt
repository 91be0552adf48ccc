/*
 * A confirmation dialog that spans the screen width near the bottom edge. show(callback) stores
 * the caller's CallBack and then displays the dialog. The submit button reports to that CallBack,
 * and the cancel button only dismisses.
 */
package com.melnoro.jiayibao.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R
import com.melnoro.jiayibao.listener.CallBack

class DelCarDialog : Dialog {
    var callback:CallBack<Int>? = null
    constructor(context : Context):super(context, R.style.BottomDialog){
        setContentView(R.layout.dialog_delcar)
        findViewById<SuperTextView>(R.id.submitBtn).setOnClickListener {
            // Submit does not dismiss. The callback gets false and 1, and the dialog stays open
            // unless the callback closes it.
            callback?.run(false,1)
        }
        findViewById<SuperTextView>(R.id.cancelBtn).setOnClickListener {
            dismiss()
        }
        window!!.apply {
            setWindowAnimations(R.style.mystyle)
            this.attributes.apply {
                x = 0 // 新位置X坐标
                // y is the display height minus 100; on a 1920-pixel-high display it is 1820.
                y = this@DelCarDialog.context.resources.displayMetrics.heightPixels - 100// 新位置Y坐标
                width = WindowManager.LayoutParams.MATCH_PARENT // 宽度
                height = WindowManager.LayoutParams.WRAP_CONTENT
                this@DelCarDialog.onWindowAttributesChanged(this)
            }
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }

    }
    /**
     * The callback is stored before showing and replaces any earlier one, so the next submit tap
     * reaches this caller.
     */
    fun show(callback:CallBack<Int>) {
        this.callback = callback
        this.show()
    }
}
