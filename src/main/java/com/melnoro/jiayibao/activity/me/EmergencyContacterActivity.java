/*
 * Edits up to three emergency contact phones for a car. initData fills the three fields from the
 * comma-separated urgentPhone extra. The confirm button joins the trimmed fields back into one
 * comma-separated string and posts it with the carId from the intent. On success the joined string
 * is returned to the caller as the "phone" extra with RESULT_OK, and the screen closes.
 */
package com.melnoro.jiayibao.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;

public class EmergencyContacterActivity extends BaseActivity {
    EditText firstPhoneNumber;

    EditText secondPhoneNumber;

    EditText thirdPhoneNumber;

    Button confirmBtn;

    private String carId = "";
    private String urgentPhone = "";

    @Override
    protected int getContentView() {
        return R.layout.emergency_contacter_layout;
    }

    @Override
    protected void initView() {
        setTitle("报警设置");
    }

    @Override
    protected void initListener() {
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty fields keep their slot, so positions survive the round trip: filling only
                // the second field with 123 gives ",123,".
                final String phoneNums = firstPhoneNumber.getEditableText().toString().trim() + "," +secondPhoneNumber.getEditableText().toString().trim()+","+thirdPhoneNumber.getEditableText().toString().trim();
                setEmergencyContactPhone(phoneNums);
            }
        });
    }

    @Override
    protected void initData() {
        carId = getIntent().getStringExtra("carId");
        urgentPhone = getIntent().getStringExtra("urgentPhone");
        if(null!=urgentPhone&&!urgentPhone.equals("")){
            // String.split drops trailing empty strings, so ",123," splits to ["", "123"]. The
            // empty first slot is skipped, and only the second field is filled.
            String[] phones = urgentPhone.split(",");
            if(phones!=null&&phones.length>=1&&phones[0]!=null&&!phones[0].equals("")){
                firstPhoneNumber.setText(phones[0]);
            }
            if(phones!=null&&phones.length>=2&&phones[1]!=null&&!phones[1].equals("")){
                secondPhoneNumber.setText(phones[1]);
            }
            if(phones!=null&&phones.length>=3&&phones[1]!=null&&!phones[2].equals("")){
                thirdPhoneNumber.setText(phones[2]);
            }
        }


    }

    private void setEmergencyContactPhone(final String phone) {
        ApiParams params = new ApiParams();
        params.put("phone", phone);
        params.put("carId", carId);
        // This call asks ApiHelper to show progress, which dismissProgress closes in the callback.
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, "/userapp/setcontacts", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject obj = JSON.parseObject(result.getAllResult());
                    MyToast("联系人设置成功");
                    // The result carries the exact joined string that was posted.
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }
}
