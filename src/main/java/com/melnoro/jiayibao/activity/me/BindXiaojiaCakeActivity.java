/*
 * Shows an info screen for the box with three actions: open a tutorial page in WebViewActivity,
 * open a goods detail page, or start ScanCakeActivity to bind the box to a car. The bind action is
 * offered only when the launching intent carries a non-empty carId. That carId is read in onResume
 * and passed on to the scan screen.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.WebViewActivity;
import com.melnoro.jiayibao.activity.car.ScanCakeActivity;
import com.melnoro.jiayibao.activity.shoppingmall.GoodsDetailActivity;
import com.melnoro.jiayibao.base.BaseActivity;

public class BindXiaojiaCakeActivity extends BaseActivity {

    TextView installationTutorialsBtn;

    Button buyBtn;

    Button bindBtn;

    /**
     * Replaced from the intent in onResume; a missing extra makes it null, which hides the bind
     * button.
     */
    private String carId = "";

    @Override
    protected int getContentView() {
        return R.layout.bind_xiaojia_cake_layout;
    }

    @Override
    protected void onResume(){
        super.onResume();
        // Read again on each resume, so the button follows the current intent. For example, a
        // carId of "" or no extra at all gives GONE.
        carId = getIntent().getStringExtra("carId");
        if(null!=carId&&!carId.equals("")){
            bindBtn.setVisibility(View.VISIBLE);
        }else{
            bindBtn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        setTitle("小加盒子");
    }

    @Override
    protected void initListener() {
        bindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, ScanCakeActivity.class);
                intent.putExtra("carId",carId);
                startActivity(intent);
            }
        });

        installationTutorialsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("title", "小加盒子介绍");
                intent.putExtra("isUrl", true);
                intent.putExtra("webcontent", "https://api.vendor.example/teach.html");
                startActivity(intent);
            }
        });

        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods page is opened for a fixed giftId, passed as a string extra.
                Intent intent = new Intent(ctx, GoodsDetailActivity.class);
                intent.putExtra("giftId", "144");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {

    }


}
