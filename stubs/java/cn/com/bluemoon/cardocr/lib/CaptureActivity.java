// Stand-in for the bank-card OCR library (not served): CaptureActivity opens no camera; the card number and bank are typed in and returned as the "bean" extra.
package cn.com.bluemoon.cardocr.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.bluemoon.cardocr.lib.bean.BankInfo;

public class CaptureActivity extends Activity {

    public static void startAction(Activity activity, int cardType, int requestCode) {
        // cardType is ignored by this stub.
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText cardNumber = new EditText(this);
        cardNumber.setHint("银行卡号");
        cardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        EditText bankName = new EditText(this);
        bankName.setHint("开户银行");
        Button confirm = new Button(this);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            BankInfo info = new BankInfo(cardNumber.getText().toString().trim(), bankName.getText().toString().trim());
            setResult(RESULT_OK, new Intent().putExtra("bean", info));
            finish();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(cardNumber);
        root.addView(bankName);
        root.addView(confirm);
        setContentView(root);
    }
}
