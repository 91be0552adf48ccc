/*
 * Collects the insured party's documents and mailing details for a car insurance quote, saves them
 * to the server, then opens payment. initData reads resultId, firstPayScale and stage from the
 * intent and fetches any saved data, which prefills the image names, the mailing fields and
 * quoteId. A radio group chooses between a person, who needs front and back ID images, and a
 * company, which needs a business licence image. Tapping an image opens a one-photo picker; the
 * chosen photo is previewed and uploaded, and the server's filename is kept in a String field. The
 * confirm button checks those names, the mailing fields and the agreement checkbox, then posts
 * everything and opens DevideInsurancePayActivity with the returned orderId.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.activity.order.OrderPayedActivity;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.InsuranceordervoBean;
import com.melnoro.jiayibao.bean.MyQuotationDetailBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.DataErrorCallBack;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加车险被保人和邮寄信息
 */

public class AddDevideInsurancePersonInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{

    /**
     * The generated injector assigns these views; no code in this class creates them.
     */
    RadioGroup insuranceInfoRadioGroup;
    LinearLayout recognizeePersonLayout;
    ImageView recognizeePersonFrontImg;
    ImageView recognizeePersonBackImg;
    ImageView recognizeeCompanyImg;
    EditText recognizeePersonName;
    EditText recognizeePersonPhone;
    EditText recognizeePersonAddress;
    Button confirmBtn;
    CheckBox userPetrolCheck;
    TextView insuranceCompanyName;
    TextView userPetrolText;
    /**
     * Server-side names of the three images. Each stays empty until an upload succeeds or the
     * fetch returns a non-empty saved value, and the confirm check treats empty as not uploaded.
     */
    private String recognizeePersonFrontImgStr = "";
    private String recognizeePersonBackImgStr = "";
    private String recognizeeCompanyImgStr = "";
    /**
     * resultId comes from the intent and keys both the fetch and the save. quoteId is filled only
     * by a successful fetch and is sent with the save.
     */
    private String resultId = "";
    private String quoteId = "";
    /**
     * The caller passes these in, and the save sends them back unchanged. getStringExtra replaces
     * the empty default with null when an extra is absent.
     */
    private String firstPayScale = "";
    private String stage = "";

    @Override
    protected int getContentView() {
        return R.layout.add_devide_insurance_person_info_layout;
    }
    @Override
    protected void initView() {
        setTitle("车险被保人和邮寄信息上传");
        // The agreement text is styled through MyTools here and made clickable in initListener,
        // where a tap fetches and shows the agreement.
        MyTools.setTextUndeline(userPetrolText, ctx.getResources().getColor(R.color.color_black));
    }

    @Override
    protected void initListener() {
        // Switching the insured type swaps which upload views are visible: the person layout
        // holding both ID images, or the single licence image. Any other id leaves visibility as
        // it is. Image names already stored are kept either way; only the save decides which
        // type's names are sent.
        insuranceInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
                switch (radioButtonId) {
                    case R.id.secondRadioBtn:
                        recognizeePersonLayout.setVisibility(View.VISIBLE);
                        recognizeeCompanyImg.setVisibility(View.GONE);
                        break;
                    case R.id.thirdRadioBtn:
                        recognizeePersonLayout.setVisibility(View.GONE);
                        recognizeeCompanyImg.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        // All five views go to this activity's onClick, which dispatches on the view id.
        recognizeePersonFrontImg.setOnClickListener(this);
        recognizeePersonBackImg.setOnClickListener(this);
        recognizeeCompanyImg.setOnClickListener(this);
        userPetrolText.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
    }


    /**
     * 拉起用户服务协议界面
     */
    private void getUserPetrol(){
        // Requests the agreement HTML with no parameters. The callback hides the progress
        // indicator and passes the raw response body to the dialog as the page content.
        ApiParams params = new ApiParams();
        ApiHelper.get(ctx , getClass().getSimpleName(), params, "/insurance/userinsureprotocol", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                initPetrolDialog(result.getAllResult());
            }
        });
    }
    /**
     * 显示用户服务协议界面
     */
    private AlertDialog petrolDialog;
    /**
     * Builds a new dialog on every call, loads the HTML into its WebView and stretches the window
     * to full width, centred. The window attributes are changed after show() so that they replace
     * the layout the dialog applied when shown. The dialog cannot be cancelled by the back key or
     * an outside touch, so the read button is the only way out here. That button also ticks the
     * agreement checkbox, which confirm requires.
     */
    private void initPetrolDialog(String htmlValue){
        petrolDialog = new AlertDialog.Builder(this).create();
        View nextCardnoView = getLayoutInflater().inflate(R.layout.devide_buy_petrol_layout, null);
        Button nextStepBtn = (Button) nextCardnoView.findViewById(R.id.nextStepBtn);
        WebView wb = (WebView) nextCardnoView.findViewById(R.id.petrolWebView);
        // With a null base URL, relative links in the HTML resolve against about:blank. Mime type
        // and encoding are fixed to HTML in UTF-8.
        wb.loadDataWithBaseURL(null, htmlValue, "text/html" , "utf-8", null);
        petrolDialog.setView(nextCardnoView, 0, 0, 0, 0);
        petrolDialog.show();
        getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams params = petrolDialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽
        params.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置高
        params.gravity = Gravity.CENTER;
        petrolDialog.getWindow().setAttributes(params);
        petrolDialog.setCancelable(false);
        petrolDialog.setCanceledOnTouchOutside(false);

        //设置支持javascript脚本
        wb.getSettings().setJavaScriptEnabled(true);
        wb.getSettings().setUseWideViewPort(false);
        wb.getSettings().setLoadsImagesAutomatically(true);//支持自动加载图片
        wb.getSettings().setDomStorageEnabled(true);
        wb.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        wb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // No cache, plus clearing any existing cache and history, means each opening shows only
        // the freshly fetched terms.
        wb.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE) ;
        wb.clearCache(true);
        wb.clearHistory();
        wb.setWebChromeClient(new WebChromeClient());
        wb.setWebViewClient(new WebViewClient() {
            // 重写shouldOverrideUrlLoading()方法，使得打开网页时不调用系统浏览器，
            // 而是在本WebView中显示
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
            }
        });
        // 已阅读
        nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userPetrolCheck.setChecked(true);
                petrolDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch below then handles this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()){
            case R.id.recognizeePersonFrontImg:
                // Each image case checks storage and camera permission, then opens the picker
                // limited to one photo under request code 11, 12 or 13; onActivityResult maps
                // these to front ID, back ID and licence. Without permission it asks for both
                // under request code 1 instead, and this tap does not open the picker.
                String[] perms0 = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms0)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<String>()) // 当前已选中的图片路径集合，可以为null
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build(), 11);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms0);
                }
                break;
            case R.id.recognizeePersonBackImg:
                String[] perms1 = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms1)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<String>()) // 当前已选中的图片路径集合，可以为null
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build(), 12);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms1);
                }
                break;
            case R.id.recognizeeCompanyImg:
                String[] perms2 = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms2)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，如果不传递该参数的话就没有拍照功能
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<String>()) // 当前已选中的图片路径集合，可以为null
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build(), 13);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 1, perms2);
                }
                break;
            case R.id.userPetrolText:
                getUserPetrol();
                break;
            // 确认购买
            case R.id.confirmBtn:
                // Which images are required depends on the checked type: a person needs both ID
                // images, a company needs the licence. If neither button is checked, no image is
                // required.
                if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.secondRadioBtn) {
                    if (recognizeePersonFrontImgStr == null || recognizeePersonFrontImgStr.equals("")){
                        MyToast("请上传车主身份证正面图片！");
                        return;
                    }else if (recognizeePersonBackImgStr == null || recognizeePersonBackImgStr.equals("")){
                        MyToast("请上传车主身份证反面图片！");
                        return;
                    }
                }else if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.thirdRadioBtn){
                    if (recognizeeCompanyImgStr == null || recognizeeCompanyImgStr.equals("")){
                        MyToast("请上传企业被保人营业执照图片!");
                        return;
                    }
                }
                if (recognizeePersonName.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写邮寄人姓名！");
                    return;
                }
                // The phone number must pass MyTools.verify with mode 0. Name and address only
                // need to be non-blank after trimming.
                if (!MyTools.verify(recognizeePersonPhone.getEditableText().toString().trim(), 0)) {
                    MyToast("请正确填写邮寄人联系电话！");
                    return;
                }
                if (recognizeePersonAddress.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写邮寄人收获地址！");
                    return;
                }
                if (!userPetrolCheck.isChecked()) {
                    MyToast("请同意用户服务协议！");
                    return;
                }
                // Reached only when every check above passes; each failed check shows a toast and
                // returns without sending.
                submitOfferData(true);
                break;
        }
    }

    /**
     * 保存用户投保信息
     * @param showDialog 是否显示加载框
     */
    private void submitOfferData(final boolean showDialog){
        // Sends the trimmed mailing fields, the intent values and quoteId, plus only the image
        // names that match the checked insured type; names picked under the other type are left
        // out. The fetch also sends type 2, and the same value goes to the pay screen.
        ApiParams params = new ApiParams();
        params.put("carId", UserUtil.getCarId(ctx));
        params.put("quoteId",quoteId);
        params.put("quoteResultId", resultId);
        params.put("type", 2);
        params.put("userName", recognizeePersonName.getEditableText().toString().trim());
        params.put("userPhone", recognizeePersonPhone.getEditableText().toString().trim());
        params.put("userAddress", recognizeePersonAddress.getEditableText().toString().trim());
        params.put("firstPayScale", firstPayScale);
        params.put("stage", stage);
        if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.secondRadioBtn) {
            params.put("codePositiveImg", recognizeePersonFrontImgStr);
            params.put("codeNegativeImg", recognizeePersonBackImgStr);
        }else if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.thirdRadioBtn){
            params.put("businessLicenseImg", recognizeeCompanyImgStr);
        }
        ApiHelper.post(ctx , getClass().getSimpleName(), params, "/insurance/insuranceUserDataSave",
                showDialog, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        // On success the response body must be a JSON object holding orderId,
                        // which the pay screen receives along with resultId. This activity is not
                        // finished, so it stays beneath the pay screen. On failure the error is
                        // shown, and ErrorHappen gets an onRetry that repeats the same save with
                        // the same dialog flag.
                        if (result.isSuccess()) {
                            JSONObject object = JSON.parseObject(result.getAllResult());
                            Intent intent = new Intent(ctx, DevideInsurancePayActivity.class);
                            intent.putExtra("resultId",resultId);
                            intent.putExtra("orderId",object.getString("orderId"));
                            intent.putExtra("type",2);
                            startActivity(intent);
                        } else {
                            result.toast(ctx);
                            ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                @Override
                                public void onRetry() {
                                    submitOfferData(showDialog);
                                }
                            });
                        }
                    }
                });
    }
    /**
     * 获取用户投保信息
     * @param showDialog 是否显示加载框
     */
    private void getOfferUserData(final boolean showDialog){
        // Fetches the saved insured-person data for resultId and copies it into the form and the
        // stored image names.
        ApiParams params = new ApiParams();
        params.put("resultId", resultId);
        params.put("type", 2);
        ApiHelper.post(ctx , getClass().getSimpleName(), params, "/insurance/insuredpeople",
                showDialog, new ApiCallBack() {
                    @Override
                    public void receive(Result result) {
                        dismissProgress();
                        if (result.isSuccess()) {
                            JSONObject object = JSON.parseObject(result.getAllResult());
                            // The response carries two nested JSON strings: insuranceResultDetail,
                            // parsed as the quote detail, and insuranceordervo, parsed as the
                            // saved order.
                            MyQuotationDetailBean quotationBean = JSON.parseObject(object.getString("insuranceResultDetail"),MyQuotationDetailBean.class);
                            InsuranceordervoBean orderVo = JSON.parseObject(object.getString("insuranceordervo"),InsuranceordervoBean.class);
                            // A saved image is displayed from its value, and that value becomes
                            // the stored name, so confirm passes without a new upload. A null or
                            // empty value leaves the placeholder and the empty name untouched. The
                            // text fields below accept any non-null value, including an empty one.
                            if (orderVo != null && orderVo.getCodePositiveImg() != null && !orderVo.getCodePositiveImg().equals("")){
                                ImageLoader.getInstance().displayImage(orderVo.getCodePositiveImg(), recognizeePersonFrontImg);
                                recognizeePersonFrontImgStr = orderVo.getCodePositiveImg();
                            }
                            if (orderVo != null && orderVo.getCodeNegativeImg() != null && !orderVo.getCodeNegativeImg().equals("")){
                                ImageLoader.getInstance().displayImage(orderVo.getCodeNegativeImg(), recognizeePersonBackImg);
                                recognizeePersonBackImgStr = orderVo.getCodeNegativeImg();
                            }
                            if (orderVo != null && orderVo.getBusinessLicenseImg() != null && !orderVo.getBusinessLicenseImg().equals("")){
                                ImageLoader.getInstance().displayImage(orderVo.getBusinessLicenseImg(), recognizeeCompanyImg);
                                recognizeeCompanyImgStr = orderVo.getBusinessLicenseImg();
                            }
                            if (orderVo != null && orderVo.getUserName() != null){
                                recognizeePersonName.setText(orderVo.getUserName());
                            }
                            if (orderVo != null && orderVo.getUserPhone() != null){
                                recognizeePersonPhone.setText(orderVo.getUserPhone());
                            }
                            if (orderVo != null && orderVo.getUserAddress() != null){
                                recognizeePersonAddress.setText(orderVo.getUserAddress());
                            }
                            // The only place quoteId is set; the save sends this value.
                            quoteId = quotationBean.getQuoteId();
                        } else {
                            if (result.getResultCode() == 7){
                                // 结果码 7 时跳转到订单已支付页面
                                Intent intentOp = new Intent(ctx , OrderPayedActivity.class);
                                startActivity(intentOp);
                                // Finishing removes this form, so going back from the paid page
                                // does not return to it.
                                finish();
                            }else {
                                result.toast(ctx);
                                ErrorHappen(result.getCode(), new DataErrorCallBack() {
                                    @Override
                                    public void onRetry() {
                                        getOfferUserData(showDialog);
                                    }
                                });
                            }
                        }
                    }
                });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a completed pick that returns data is handled. Cancelling leaves the preview and
        // the stored name unchanged.
        if(data != null && resultCode == RESULT_OK){
            BitmapFactory.Options options = null;
            Bitmap bitmapCompress = null;
            String faceImgPath = null;
            float widthOptions = 300.0f, dimensionalRatio = 0.0f;
            // Request codes 11, 12 and 13 map to the front ID, back ID and licence views, and to
            // upload types 0, 1 and 2.
            switch (requestCode){
                case 11:
                    if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0){
                        faceImgPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                        if (faceImgPath.equals("")){
                            return;
                        }
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;//加载元数据
                        // With inJustDecodeBounds set, this decode returns no bitmap and only
                        // fills in the size fields of options.
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        // The sample size scales the width toward 300 px. A 1200 px wide photo
                        // gives 1200 / 300 = 4.0, so the decode keeps about a quarter of the
                        // width, roughly 300 px. A 200 px photo gives 0.67, which truncates to 0
                        // and is raised to 1, full size.
                        dimensionalRatio = (options.outWidth / widthOptions);
                        options.inSampleSize = (int) dimensionalRatio <= 0 ? 1 : (int) dimensionalRatio; //缩放比
                        options.inJustDecodeBounds = false;
                        // The sampled bitmap is only the on-screen preview; the upload reads the
                        // original file again from its path.
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        recognizeePersonFrontImg.setImageBitmap(bitmapCompress);
                        recognizeePersonFrontImg.setVisibility(View.VISIBLE);
                        // Type 0 stores the returned name as the front ID image.
                        UploadInsuranceInfoImage(ctx, faceImgPath, 0);
                    }
                    break;
                case 12:
                    if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0){
                        faceImgPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                        if (faceImgPath.equals("")){
                            return;
                        }
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;//加载元数据
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        dimensionalRatio = (options.outWidth / widthOptions);
                        options.inSampleSize = (int) dimensionalRatio <= 0 ? 1 : (int) dimensionalRatio; //缩放比
                        options.inJustDecodeBounds = false;
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        recognizeePersonBackImg.setImageBitmap(bitmapCompress);
                        recognizeePersonBackImg.setVisibility(View.VISIBLE);
                        // Type 1 stores the returned name as the back ID image.
                        UploadInsuranceInfoImage(ctx, faceImgPath, 1);
                    }
                    break;
                case 13:
                    if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0){
                        faceImgPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                        if (faceImgPath.equals("")){
                            return;
                        }
                        options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;//加载元数据
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        dimensionalRatio = (options.outWidth / widthOptions);
                        options.inSampleSize = (int) dimensionalRatio <= 0 ? 1 : (int) dimensionalRatio; //缩放比
                        options.inJustDecodeBounds = false;
                        bitmapCompress = BitmapFactory.decodeFile(faceImgPath, options);
                        recognizeeCompanyImg.setImageBitmap(bitmapCompress);
                        recognizeeCompanyImg.setVisibility(View.VISIBLE);
                        // Type 2 stores the returned name as the licence image.
                        UploadInsuranceInfoImage(ctx, faceImgPath, 2);
                    }
                    break;
                default:break;
            }
        }
    }


    @Override
    protected void initData() {
        firstPayScale = getIntent().getStringExtra("firstPayScale");
        stage = getIntent().getStringExtra("stage");
        resultId = getIntent().getStringExtra("resultId");
        // Person is the starting type; the visibility is also set directly, matching what the
        // radio listener does for that button.
        insuranceInfoRadioGroup.check(R.id.secondRadioBtn);
        recognizeePersonLayout.setVisibility(View.VISIBLE);
        recognizeeCompanyImg.setVisibility(View.GONE);
        // Prefills the form from the server with the loading dialog shown.
        getOfferUserData(true);
    }

    /**
     * 上传图片
     * @param path 图片路径
     * @param imgType 0 身份证正面，1 身份证反面，2 营业执照
     */
    private void UploadInsuranceInfoImage(final Context con, String path, final int imgType) {
        // The file is read and Base64 encoded before the request. If anything here throws, the
        // exception is printed and nothing is sent, so the stored name stays as it was.
        try {
            RequestParams params = new RequestParams();
            params.put("base64Data", MyTools.fileBitmapBase64String(path));
            ApiHelper.uploadFile(con , getClass().getSimpleName(), "/insurance/imgupload", params, true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    // A name is stored only when the response contains a filename key. Otherwise a
                    // toast asks for a new upload. An error result shows its own message. In both
                    // cases the preview already set in onActivityResult remains, and the stored
                    // name stays as it was.
                    if (result.isSuccess()) {
                        JSONObject object = JSON.parseObject(result.getAllResult());
                        if (object.containsKey("filename")) {
                            switch (imgType){
                                case 0:
                                    recognizeePersonFrontImgStr = object.getString("filename");
                                    break;
                                case 1:
                                    recognizeePersonBackImgStr = object.getString("filename");
                                    break;
                                case 2:
                                    recognizeeCompanyImgStr = object.getString("filename");
                                    break;
                            }
                        }else {
                            MyToast("上传图片失败，请重新上传");
                        }
                    } else {
                        result.toast(con);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Neither permission callback acts, so after granting, the user taps the image again to open
     * the picker.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
