/*
 * Lets the user request a withdrawal from the wallet balance to a bank card. On each resume
 * getUserPayData fetches the wallet info, stores the pay-password flag and balance through
 * UserUtil, and fills the card fields when a card is on file. The amount watcher compares typed
 * input against that stored balance. The withdraw button checks the form and posts it to
 * /wallet/applyValidate; on success the password screen opens for a result. onActivityResult then
 * opens the result screen as success or failure, or fills the card fields from the card scanner.
 */
package com.melnoro.jiayibao.activity.me;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.bluemoon.cardocr.lib.CaptureActivity;
import cn.com.bluemoon.cardocr.lib.bean.BankInfo;
import cn.com.bluemoon.cardocr.lib.common.CardType;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.UserInfoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;

import java.text.ParseException;

/**
 * 提现
 */
public class MyWithDrawActivity extends BaseActivity {

    /**
     * Request code for the password screen. onActivityResult uses it to tell that result apart
     * from RECOGNITION_BANK_CODE (125).
     */
    private static final int WITH_DRAW_CODE = 123;

    TextView withDrawRecordText;
    Button withDrawBtn;
    EditText bankUserName;
    EditText bankUserBankName;
    EditText bankUserBankCard;
    EditText bankAmount;
    ImageView recognitionBankCardBtn;
    EditText idCardNumber;
    /**
     * Request code passed to CaptureActivity for bank card scanning.
     */
    private static final int RECOGNITION_BANK_CODE = 125;

    @Override
    protected void initView() {
        setTitle("提现");
        setRighText("提现记录");
        MyTools.setTextUndeline(withDrawRecordText);
        // The title bar's right text and withDrawRecordText both open the withdrawal record list.
        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ctx, MyWithDrawRecordDetailActivity.class));
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_withdraw_layout;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // These three clicks are handled by this activity's onClick.
        withDrawBtn.setOnClickListener(this);
        withDrawRecordText.setOnClickListener(this);
        recognitionBankCardBtn.setOnClickListener(this);
        bankAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //判读提现金额是否大于用户余额
                try {
                    // The balance is the one UserUtil stored from getUserPayData. When the amount
                    // exceeds it, the last character is removed and a toast is shown. setText
                    // calls this watcher again, so the check repeats until the amount fits. With a
                    // balance of 100, 5000 becomes 500 and then 50, with one toast for each
                    // removal.
                    if (bankAmount.getEditableText().toString().trim() != null && !bankAmount.getEditableText().toString().trim().equals("") && Double.parseDouble(bankAmount.getEditableText().toString().trim()) > UserUtil.getRemainTotal(ctx)) {
                        bankAmount.setText(bankAmount.getEditableText().toString().trim().substring(0, bankAmount.getEditableText().toString().toCharArray().length - 1));
                        MyToast("提现金额不能大于用户余额");
                    }
                } catch (NumberFormatException e) {
                    // Partial input such as "." or "-" is not a number yet.
                }
            }
        });
    }

    /**
     * Checks run in this order: name, ID card, bank, card number, amount. The first failure shows
     * a toast and stops. An ID whose date can't be read fails the ID check.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recognitionBankCardBtn://识别银行卡号
                // The scan result comes back to onActivityResult under RECOGNITION_BANK_CODE.
                CaptureActivity.startAction(this, CardType.TYPE_BANK, RECOGNITION_BANK_CODE);
                break;
            case R.id.withDrawBtn:
                if (bankUserName.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写持卡人姓名");
                    return;
                }
                try {
                    if (!MyTools.IDCardValidate(idCardNumber.getEditableText().toString().trim())) {
                        MyToast("请正确填写身份证号");
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    MyToast("请正确填写身份证号");
                    return;
                }
                if (bankUserBankName.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写开户行");
                    return;
                }
                // The card number needs at least 16 characters after trimming, so a 15-digit
                // number is rejected.
                if (bankUserBankCard.getEditableText().toString().trim().equals("") || bankUserBankCard.getEditableText().toString().trim().length() < 16) {
                    MyToast("请正确填写正确的银行卡账号");
                    return;
                }
                // Here the amount is only checked for being non-empty. The text watcher already
                // keeps it at or below the stored balance.
                if (bankAmount.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写提现金额");
                    return;
                }
                // Reached only when every check above has passed.
                submitWithDrawData();
                break;
            case R.id.withDrawRecordText:
                startActivity(new Intent(ctx, MyWithDrawRecordDetailActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume keeps the stored balance current for the amount watcher, also
        // when the user comes back from another screen.
        getUserPayData();
    }

    private void getUserPayData() {
        ApiParams params = new ApiParams();
        // Posts to /wallet/cash with no parameters and shows progress while it waits.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wallet/cash", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObj = JSON.parseObject(result.getAllResult());
                    // The user data is under the response's uservo key.
                    String userInfoStr = jsonObj.getString("uservo");
                    UserInfoBean userInfoBean = JSON.parseObject(userInfoStr, UserInfoBean.class);
                    // Stored through UserUtil, where the amount watcher reads the balance.
                    UserUtil.setPayPass(ctx, userInfoBean.isHavePayPass());
                    UserUtil.setRemainTotal(ctx, userInfoBean.getRemainTotal());
                    // A non-empty bankcards value means a card is on file, and its holder, ID,
                    // bank and number fill the form. Otherwise the four inputs and the scan button
                    // are enabled so the user can enter them.
                    if (userInfoBean.getBankcards() != null && !userInfoBean.getBankcards().equals("")) {
                        bankUserName.setText(userInfoBean.getRealName());
                        idCardNumber.setText(userInfoBean.getIdcard());
                        bankUserBankName.setText(userInfoBean.getOpeningBank());
                        bankUserBankCard.setText(userInfoBean.getBankcards());
                    } else {
                        bankUserName.setEnabled(true);
                        idCardNumber.setEnabled(true);
                        bankUserBankName.setEnabled(true);
                        bankUserBankCard.setEnabled(true);
                        recognitionBankCardBtn.setEnabled(true);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    private void submitWithDrawData() {
        ApiParams params = new ApiParams();
        // The values are sent trimmed, just as onClick checked them.
        params.put("bankUserName", bankUserName.getEditableText().toString().trim());
        params.put("bankName", bankUserBankName.getEditableText().toString().trim());
        params.put("bankCard", bankUserBankCard.getEditableText().toString().trim());
        params.put("amount", bankAmount.getEditableText().toString().trim());
        params.put("idcard", idCardNumber.getEditableText().toString().trim());
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/wallet/applyValidate", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObj = JSON.parseObject(result.getAllResult());
                    // The password screen reports back to onActivityResult under WITH_DRAW_CODE.
                    startActivityForResult(new Intent(ctx, MyWithDrawInputPasswordActivity.class), WITH_DRAW_CODE);
                } else {
                    result.toast(ctx);
                    // Result code 3 also opens the pay-password screen, after the toast.
                    if (result.getResultCode() == 3) {
                        startActivity(new Intent(ctx, MyPayPassInputPasswordActivity.class));
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case WITH_DRAW_CODE:
                // On success the result screen is shown and this form is closed.
                if (resultCode == RESULT_OK) {
                    Intent submitIntent = new Intent(ctx, MyWithDrawApplySubmitActivity.class);
                    // Bank name with the card number's last five characters in full-width
                    // brackets. Card numbers of 5 characters or fewer are shown whole.
                    submitIntent.putExtra("bankName", bankUserBankName.getEditableText().toString().trim() + "（" + (bankUserBankCard.getEditableText().toString().trim().length() > 5 ? bankUserBankCard.getEditableText().toString().trim().substring(bankUserBankCard.getEditableText().toString().trim().length() - 5, bankUserBankCard.getEditableText().toString().trim().length()) : bankUserBankCard.getEditableText().toString().trim()) + "）");
                    submitIntent.putExtra("bankAmount", bankAmount.getEditableText().toString().trim());
                    submitIntent.putExtra("isSuccess", true);
                    startActivity(submitIntent);
                    finish();
                } else {
                    // Any other result, including leaving the password screen with Back
                    // (RESULT_CANCELED), shows the failure screen but keeps this form open.
                    Intent submitIntent = new Intent(ctx, MyWithDrawApplySubmitActivity.class);
                    submitIntent.putExtra("bankName", bankUserBankName.getEditableText().toString().trim() + "（" + (bankUserBankCard.getEditableText().toString().trim().length() > 5 ? bankUserBankCard.getEditableText().toString().trim().substring(bankUserBankCard.getEditableText().toString().trim().length() - 5, bankUserBankCard.getEditableText().toString().trim().length()) : bankUserBankCard.getEditableText().toString().trim()) + "）");
                    submitIntent.putExtra("bankAmount", bankAmount.getEditableText().toString().trim());
                    submitIntent.putExtra("isSuccess", false);
                    startActivity(submitIntent);
                }
                break;
            case RECOGNITION_BANK_CODE:
                if (resultCode == RESULT_OK) {
                    // The scanner returns a BankInfo under the bean extra. It overwrites both the
                    // card number and the bank name fields.
                    BankInfo bankInfo = (BankInfo) data.getSerializableExtra("bean");
                    bankUserBankCard.setText(bankInfo.getCardNumber());
                    bankUserBankName.setText(bankInfo.getBankName());
                }
                break;
        }


    }
}
