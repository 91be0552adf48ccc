/*
 * Shows a centred, full-width update prompt. showWithInfo fills in the version and tip text and,
 * for a forced update, locks the dialog. It then shows the dialog and attaches the caller's
 * handler to the update button.
 */
package com.melnoro.jiayibao.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.melnoro.jiayibao.R

class UpdateDialog : Dialog {
    constructor(context : Context):super(context,R.style.NormalDialogTheme){
        setContentView(R.layout.dialog_update)
        window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.CENTER)
        findViewById<ImageView>(R.id.closeBtn).setOnClickListener {
            this.dismiss()
        }
    }

    fun showWithInfo(version:String,tip:String,isForse:Boolean,updateClick:View.OnClickListener){
        findViewById<SuperTextView>(R.id.versonLabel).setText(version)
        findViewById<TextView>(R.id.updateTipLabel).setText(tip)
        // A forced update turns off cancelling and hides the close button. Nothing here turns them
        // back on, so an instance reused after a forced prompt stays locked.
        if(isForse){
            setCancelable(false)
            findViewById<ImageView>(R.id.closeBtn).visibility = View.GONE
        }
        this.show()
        // The handler comes from the caller and is replaced on each call, and this dialog does not
        // dismiss itself on that tap.
        findViewById<SuperTextView>(R.id.updatetBtn).setOnClickListener(updateClick)
    }

}
