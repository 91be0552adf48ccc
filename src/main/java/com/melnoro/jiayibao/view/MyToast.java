/*
 * Builds and immediately shows a long toast whose view is inflated from my_toast_layout, with the
 * message in its content text. The static show factories are the only way to create one, and they
 * return the already shown instance, which can be shown again or repositioned.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melnoro.jiayibao.R;

public class MyToast {
    private Toast mToast;
    
    private MyToast(Context context,String message) {
        // With a null parent, the root layout parameters from the layout file are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.my_toast_layout, null);
        TextView tvContent = v.findViewById(R.id.content);
        tvContent.setText(message);
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(v);
        show();
    }
    
    private MyToast(Context context,String message,int gravity) {
        View v = LayoutInflater.from(context).inflate(R.layout.my_toast_layout, null);
        TextView tvContent = v.findViewById(R.id.content);
        tvContent.setText(message);
        mToast = new Toast(context);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setView(v);
        // Gravity is set before show() here, with zero x and y offsets.
        mToast.setGravity(gravity, 0, 0);
        show();
    }

    public static MyToast show(Context context,String message1) {
        return new MyToast(context,message1);
    }
    public static MyToast show(Context context,String message1,int gravity) {
        return new MyToast(context,message1,gravity);
    }
    
    public void show() {
        if (mToast != null) {
            mToast.show();
        }
    }
    public void setGravity(int gravity, int xOffset, int yOffset){
        if (mToast != null) {
            mToast.setGravity(gravity, xOffset, yOffset);
        }
    }

}
