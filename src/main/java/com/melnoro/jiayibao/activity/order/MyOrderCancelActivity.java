/*
 * Lets a user cancel an order by picking a preset reason, typing a remark, or both, and then posts
 * them to /order/cancelorderApp. initData reads the order id and list position from the launching
 * Intent. initListener wires the remark watcher and the radio group so they enable the submit
 * button and record the chosen reason in rearkContent. The click handler sends the request, and on
 * success it returns RESULT_OK with the same position to the caller before closing.
 */
package com.melnoro.jiayibao.activity.order;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

/**
 * 取消订单
 */
public class MyOrderCancelActivity extends BaseActivity{

    private String orderId = "";
    RadioGroup radioGroup;
    EditText reMarkText;
    Button submitBtn;

    /**
     * List position of the order as given by the caller, or -1 when the Intent carries none. It is
     * sent back unchanged on success.
     */
    private int position = -1;

    /**
     * Preset reason text for the checked radio button, or empty when none is checked. On submit it
     * goes in front of the typed remark.
     */
    String rearkContent = "";

    @Override
    protected void initView() {
        setTitle("取消订单");
    }

    @Override
    protected void initListener() {
        reMarkText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit when a reason is checked or when the trimmed remark is non-empty.
                // With no reason checked the left clause needs text, and with one checked the
                // right clause holds alone. For example, blank text with no reason gives false, so
                // the button is disabled.
                if(reMarkText.getEditableText().toString().trim().length() > 0 && radioGroup.getCheckedRadioButtonId() == -1 || (radioGroup.getCheckedRadioButtonId() != -1)){
                    submitBtn.setEnabled(true);
                }else{
                    submitBtn.setEnabled(false);
                }
            }
        });

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Applies the same enable rule as the remark watcher, checked again here because
                // selecting a reason changes it without any text edit.
                if(reMarkText.getEditableText().toString().trim().length() > 0 && radioGroup.getCheckedRadioButtonId() == -1 || (radioGroup.getCheckedRadioButtonId() != -1)){
                    submitBtn.setEnabled(true);
                }else{
                    submitBtn.setEnabled(false);
                }

                // Maps the checked button id to its reason text. Any other id, including -1 when
                // the check is cleared, resets the reason to empty.
                switch (checkedId){
                    case R.id.firstRadioBtn:{
                        rearkContent = "行程有变";
                        break;
                    }
                    case R.id.secondRadioBtn:{
                        rearkContent = "商家长时间未处理";
                        break;
                    }
                    case R.id.thirdRadioBtn:{
                        rearkContent = "联系不了商家";
                        break;
                    }
                    case R.id.fourthRadioBtn:{
                        rearkContent = "下单错误";
                        break;
                    }
                    case R.id.fivethRadioBtn:{
                        rearkContent = "其他";
                        break;
                    }
                    default:{
                        rearkContent = "";
                        break;
                    }
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrderApi(orderId,position);
            }
        });
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the extra is absent, and that null replaces the empty
        // default.
        orderId = getIntent().getStringExtra("orderId");
        position = getIntent().getIntExtra("position",-1);
    }

    private void cancelOrderApi(String orderId,final int position){

        ApiParams params = new ApiParams();
        params.put("orderId",orderId);
        // The remark is the preset reason, two spaces, then the trimmed typed text. For example,
        // reason "其他" and text "late" give "其他  late". Either part may be empty.
        params.put("remark",rearkContent+"  "+reMarkText.getEditableText().toString().trim());
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/order/cancelorderApp", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // On success the position goes back in the result Intent so the caller can tell
                // which entry was cancelled. On failure the server's message is shown and the
                // screen stays open.
                if (result.isSuccess()) {
                    Intent intent = new Intent();
                    intent.putExtra("position",position);
                    setResult(RESULT_OK,intent);
                    MyToast("谢谢您提供的意见，取消订单成功！");
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_order_cancel_layout;
    }
}
