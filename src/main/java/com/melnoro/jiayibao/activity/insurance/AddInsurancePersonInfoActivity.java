/*
 * Collects the ID-card or business-licence photos for the policyholder and the insured party, plus
 * a mailing name, phone and address, and saves them to the server before opening the payment
 * screen. initData reads the quote IDs and the policyholder type from the intent, shows the
 * matching photo area, selects the first radio button and fetches stored mailing details to
 * prefill the form. Each photo view opens a single-photo picker under its own request code, and
 * onActivityResult previews a downsampled bitmap and then uploads it as base64. The upload
 * callback writes the returned filename into one of six string fields, and the confirm button
 * validates those same fields before submitOfferData maps them onto request parameters. Uploads
 * finish asynchronously, so confirm sees whatever filename the last completed upload stored.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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

//被保人和邮寄信息上传页
public class AddInsurancePersonInfoActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    //业务类型:0个人投保人1公司投保人
    private int insurePeopleType = -1;
    /**
     * When true, initData passes the intent's existing image strings to ImageLoader so previously
     * supplied photos show immediately.
     */
    private boolean isHaveImg = false;

    /**
     * initData replaces this empty default with the intent extra, which is null when absent, so
     * validation checks for both null and an empty string; a later upload overwrites it with the
     * server filename.
     */
    private String businessLicense = "";//公司投保人营业执照
    /**
     * These three stay empty until the matching upload callback stores a server filename, which
     * confirm then requires depending on the selected radio button.
     */
    private String recognizeePersonFrontImgStr = "";//被保人身份证正面
    private String recognizeePersonBackImgStr = "";//被保人身份证反面
    private String recognizeeCompanyImgStr = "";//被保人公司营业执照

    /**
     * Starts as the intent value shown through ImageLoader and is replaced by the server filename
     * after a new upload; both are sent as-is.
     */
    private String insurePeoplePositiveImg;//投保人身份证正面
    private String insurePeopleNegativeImg;//投保人身份证反面
    /**
     * quoteId comes from the intent and is overwritten by getOfferUserData on success;
     * quoteResultId is used both as the lookup key and in the payment intent.
     */
    private String quoteId = "";
    private String quoteResultId = "";
    /**
     * initData defaults this to 1, not -1, when the extra is missing; it is forwarded unchanged to
     * the save request and the payment screen.
     */
    private int type = -1;
    /**
     * Sent to the server as 1 for true and 0 for false.
     */
    private boolean deductionjiabi = false;
    private boolean deductionobd = false;
    private boolean deductionbalance = false;

    //LinearLayout
    LinearLayout personIdLayout;
    //ImageView
    ImageView personFrontImageView;
    ImageView personBackImageView;
    /**
     * Visible only for a company policyholder; personIdLayout holds the two ID views for a
     * personal one.
     */
    ImageView companyImageView;

    //RadioGroup
    RadioGroup insuranceInfoRadioGroup;

    //LinearLayout
    LinearLayout recognizeePersonLayout;
    //ImageView
    ImageView recognizeePersonFrontImg;
    ImageView recognizeePersonBackImg;
    /**
     * Shown only while the third radio button is checked, and recognizeePersonLayout only while
     * the second is.
     */
    ImageView recognizeeCompanyImg;

    //EditText
    EditText recognizeePersonName;
    EditText recognizeePersonPhone;
    EditText recognizeePersonAddress;
    //Button
    Button confirmBtn;

    RadioButton firstRadioBtn;

    /**
     * Sets only the title; the views themselves come from the injector and the layout returned by
     * getContentView.
     */
    @Override
    protected void initView() {
        setTitle("车险被保人和邮寄信息上传");
    }

    /**
     * Routes all seven photo and confirm clicks to this activity's onClick, and makes the radio
     * group switch which insured-party upload area is visible.
     */
    @Override
    protected void initListener() {
        insuranceInfoRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // First button: insured party is the policyholder, so no extra photos are needed.
                // Second: a person, showing two ID views. Third: a company, showing the licence
                // view. Any other ID leaves visibility unchanged.
                switch (checkedId) {
                    case R.id.firstRadioBtn:
                        recognizeePersonLayout.setVisibility(View.GONE);
                        recognizeeCompanyImg.setVisibility(View.GONE);
                        break;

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

        recognizeePersonFrontImg.setOnClickListener(this);
        recognizeePersonBackImg.setOnClickListener(this);
        recognizeeCompanyImg.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        personFrontImageView.setOnClickListener(this);
        personBackImageView.setOnClickListener(this);
        companyImageView.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.add_insurance_person_info_layout;
    }

    /**
     * super.onClick runs first for any shared handling, then the view ID selects either validation
     * and submit or one of six photo pickers.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            // Checks in a fixed order and stops at the first gap with a toast: policyholder
            // photos, insured-party photos, then name, phone and address; submitOfferData runs
            // only if all of them pass.
            case R.id.confirmBtn:
                // With insurePeopleType still -1 neither branch runs, so no policyholder photo is
                // required.
                if (insurePeopleType == 0) {
                    if (insurePeoplePositiveImg == null || insurePeoplePositiveImg.equals("")) {
                        MyToast("请上传投保人身份证正面图片！");
                        return;
                    }

                    if (insurePeopleNegativeImg == null || insurePeopleNegativeImg.equals("")) {
                        MyToast("请上传投保人身份证反面图片！");
                        return;
                    }
                } else if (insurePeopleType == 1) {
                    if (businessLicense == null || businessLicense.equals("")) {
                        MyToast("请上传企业投保人营业执照图片");
                        return;
                    }
                }

                // The first radio button needs no insured-party photos, since the policyholder's
                // images are reused in submitOfferData.
                if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.secondRadioBtn) {
                    if (recognizeePersonFrontImgStr == null || recognizeePersonFrontImgStr.equals("")) {
                        MyToast("请上传车主身份证正面图片！");
                        return;
                    }

                    if (recognizeePersonBackImgStr == null || recognizeePersonBackImgStr.equals("")) {
                        MyToast("请上传车主身份证反面图片！");
                        return;
                    }
                } else if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.thirdRadioBtn) {
                    if (recognizeeCompanyImgStr == null || recognizeeCompanyImgStr.equals("")) {
                        MyToast("请上传企业被保人营业执照图片!");
                        return;
                    }
                }

                if (recognizeePersonName.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写邮寄人姓名！");
                    return;
                }

                // The trimmed phone must pass MyTools.verify with mode 0; empty or failing input
                // shows the toast.
                if (!MyTools.verify(recognizeePersonPhone.getEditableText().toString().trim(), 0)) {
                    MyToast("请正确填写邮寄人联系电话！");
                    return;
                }

                if (recognizeePersonAddress.getEditableText().toString().trim().equals("")) {
                    MyToast("请填写邮寄人收获地址！");
                    return;
                }

                submitOfferData(true);
                break;
            // Each photo view repeats this flow with its own request code. With both permissions
            // it opens the picker, and otherwise it only asks for them under request code 200. The
            // permission callbacks are empty, so after granting the user has to tap again.
            case R.id.personFrontImageView://投保人身份证正面
                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms)) {
                    // Photos taken with the camera are written into this directory on external
                    // storage, which is why write permission is requested together with camera.
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    // maxChooseCount(1) limits the picker to one photo, which is why
                    // onActivityResult reads only index 0 of the returned list.
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 14 leads to the policyholder front-ID branch in
                    // onActivityResult and to upload index 3.
                    startActivityForResult(photoPickerIntent, 14);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms);
                }

                break;
            case R.id.personBackImageView://投保人身份证反面
                String[] perms1 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms1)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 15 maps to the policyholder back ID and upload index 4.
                    startActivityForResult(photoPickerIntent, 15);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms1);
                }
                break;
            case R.id.companyImageView://公司投保人的营业执照图片
                String[] perms2 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms2)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 16 maps to the company policyholder licence and upload index 5.
                    startActivityForResult(photoPickerIntent, 16);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms2);
                }
                break;

            // Braces give each case its own scope, so the next two cases can declare perms3 again.
            case R.id.recognizeePersonFrontImg: {//被保人身份证正面
                String[] perms3 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms3)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 11 maps to the insured person's front ID and upload index 0.
                    startActivityForResult(photoPickerIntent, 11);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms3);
                }
            }
            break;

            case R.id.recognizeePersonBackImg: {//被保人身份证反面
                String[] perms3 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms3)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 12 maps to the insured person's back ID and upload index 1.
                    startActivityForResult(photoPickerIntent, 12);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms3);
                }
            }
            break;

            case R.id.recognizeeCompanyImg: {//被保人公司营业执照图片
                String[] perms3 = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                if (EasyPermissions.hasPermissions(this, perms3)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build();
                    // Request code 13 maps to the insured company's licence and upload index 2.
                    startActivityForResult(photoPickerIntent, 13);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", 200, perms3);
                }
            }
            break;
        }
    }

    /**
     * Sends the quote identifiers, the trimmed mailing fields and the two deduction flags, plus
     * image filenames chosen by policyholder type and radio selection. show is passed to ApiHelper
     * and kept for the retry path.
     */
    private void submitOfferData(boolean show) {
        ApiParams params = new ApiParams();
        params.put("carId", UserUtil.getCarId(ctx));
        params.put("quoteId", quoteId);
        params.put("quoteResultId", quoteResultId);
        params.put("type", type);
        params.put("userName", recognizeePersonName.getEditableText().toString().trim());
        params.put("userPhone", recognizeePersonPhone.getEditableText().toString().trim());
        params.put("userAddress", recognizeePersonAddress.getEditableText().toString().trim());
        params.put("deductionjiabi", deductionjiabi ? 1 : 0);
        params.put("deductionobd", deductionobd ? 1 : 0);

        // For example, with a personal policyholder and the first radio checked, codePositiveImg
        // and insurePeoplePositiveImg both get the policyholder's front image. With the second
        // radio checked, code* carries the insured person's images instead. When insurePeopleType
        // is -1, no image parameter is added at all.
        if (insurePeopleType == 0) {//个人投保人
            if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.firstRadioBtn) {//投保人也是被保人
                params.put("codePositiveImg", insurePeoplePositiveImg);
                params.put("codeNegativeImg", insurePeopleNegativeImg);

                params.put("insurePeoplePositiveImg", insurePeoplePositiveImg);
                params.put("insurePeopleNegativeImg", insurePeopleNegativeImg);
            } else {
                //被保人身份证图片
                params.put("codePositiveImg", recognizeePersonFrontImgStr);
                params.put("codeNegativeImg", recognizeePersonBackImgStr);

                //投保人个人身份证图片
                params.put("insurePeoplePositiveImg", insurePeoplePositiveImg);
                params.put("insurePeopleNegativeImg", insurePeopleNegativeImg);
            }
        } else if (insurePeopleType == 1) {//公司投保人
            // businessLicense always carries the policyholder's licence; businessLicenseImg
            // carries either that same licence or the insured company's licence.
            if (insuranceInfoRadioGroup.getCheckedRadioButtonId() == R.id.firstRadioBtn) {//投保人跟被保人为同一个
                //投保人是公司
                params.put("businessLicenseImg", businessLicense);
                params.put("businessLicense", businessLicense);
            } else {
                //被保人是公司营业执照
                params.put("businessLicenseImg", recognizeeCompanyImgStr);
                //投保人营业执照
                params.put("businessLicense", businessLicense);
            }
        }

        // On success the response's orderId, together with quoteResultId and type, is passed to
        // XiaoJiaInsurancePayActivity. This activity is not finished, so back navigation returns
        // here.
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/insuranceUserDataSave", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                // Closes the progress indicator before either branch runs, on success and on
                // failure alike.
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject jsonObject = JSON.parseObject(result.getAllResult());

                    Intent intent = new Intent(ctx, XiaoJiaInsurancePayActivity.class);
                    intent.putExtra("resultId", quoteResultId);
                    intent.putExtra("orderId", jsonObject.getString("orderId"));
                    intent.putExtra("type", type);
                    startActivity(intent);
                } else {
                    // After the error toast, ErrorHappen receives a retry callback that posts the
                    // same request again with the current form values.
                    result.toast(ctx);
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            submitOfferData(show);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns early when the picker was cancelled or sent no data. Otherwise the request code
     * selects which view gets the preview, and which upload index decides the field that receives
     * the server filename.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null || resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 11) {//被保人身份证正面
            // An empty or null selection list, or an empty path, leaves the view and the field
            // untouched.
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes twice: the first pass reads only the dimensions, so the subsampling factor
            // is known before any pixels are loaded.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // The factor is width divided by 300, truncated. For example, 1200 px wide gives 4 and
            // decodes at about 300 px, while 299 px gives 0, which falls back to 1. The decoder
            // may round the factor down to a power of two.
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be > 0 ? be : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            // The preview appears before the upload finishes, so a failed upload still shows the
            // picture while the field keeps its old value.
            recognizeePersonFrontImg.setImageBitmap(bitmap);
            recognizeePersonFrontImg.setVisibility(View.VISIBLE);

            //上传身份证图片
            UploadInsuranceInfoImage(ctx, filePath, 0);
        } else if (requestCode == 12) {//被保人身份证反面
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be > 0 ? be : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            recognizeePersonBackImg.setImageBitmap(bitmap);
            recognizeePersonBackImg.setVisibility(View.VISIBLE);

            //上传身份证图片
            UploadInsuranceInfoImage(ctx, filePath, 1);
        } else if (requestCode == 13) {//被保人公司营业执照
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be > 0 ? be : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            recognizeeCompanyImg.setImageBitmap(bitmap);
            recognizeeCompanyImg.setVisibility(View.VISIBLE);

            //上传营业执照图片
            UploadInsuranceInfoImage(ctx, filePath, 2);
        } else if (requestCode == 14) {//投保人身份证正面
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be > 0 ? be : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            personFrontImageView.setImageBitmap(bitmap);
            personFrontImageView.setVisibility(View.VISIBLE);

            //上传身份证图片
            UploadInsuranceInfoImage(ctx, filePath, 3);
        } else if (requestCode == 15) {//投保人身份证反面
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            personBackImageView.setImageBitmap(bitmap);
            personBackImageView.setVisibility(View.VISIBLE);

            //上传身份证图片
            UploadInsuranceInfoImage(ctx, filePath, 4);
        } else if (requestCode == 16) {//企业投保人营业执照图片
            if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null || BGAPhotoPickerActivity.getSelectedPhotos(data).size() == 0) {
                return;
            }

            String filePath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
            if (filePath.equals("")) {
                return;
            }

            //bitmap
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            int be = (int) (options.outWidth / (float) 300);
            options.inSampleSize = be > 0 ? be : 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);

            companyImageView.setImageBitmap(bitmap);
            companyImageView.setVisibility(View.VISIBLE);

            //上传营业执照图片
            UploadInsuranceInfoImage(ctx, filePath, 5);
        }
    }


    /**
     * Reads every intent extra first, then sets which policyholder area is visible, resets the
     * insured-party selection and finally requests the stored mailing details.
     */
    @Override
    protected void initData() {
        deductionjiabi = getIntent().getBooleanExtra("deductionjiabi", false);
        deductionobd = getIntent().getBooleanExtra("deductionobd", false);
        deductionbalance = getIntent().getBooleanExtra("deductionbalance", false);
        type = getIntent().getIntExtra("type", 1);
        quoteId = getIntent().getStringExtra("quoteId");
        quoteResultId = getIntent().getStringExtra("quoteResultId");

        insurePeopleType = getIntent().getIntExtra("insurePeopleType", -1);
        isHaveImg = getIntent().getBooleanExtra("isHaveImg", false);
        insurePeoplePositiveImg = getIntent().getStringExtra("insurePeoplePositiveImg");
        insurePeopleNegativeImg = getIntent().getStringExtra("insurePeopleNegativeImg");
        //公司投保人营业执照图片
        businessLicense = getIntent().getStringExtra("businessLicense");

        // Type 0 shows the two ID views and hides the licence, type 1 does the reverse, and any
        // other value changes neither.
        if (insurePeopleType == 0) {//个人投保人
            personIdLayout.setVisibility(View.VISIBLE);
            companyImageView.setVisibility(View.GONE);

            if (isHaveImg) {
                ImageLoader.getInstance().displayImage(insurePeoplePositiveImg, personFrontImageView);
                ImageLoader.getInstance().displayImage(insurePeopleNegativeImg, personBackImageView);
            }
        } else if (insurePeopleType == 1) {//公司投保人
            personIdLayout.setVisibility(View.GONE);
            companyImageView.setVisibility(View.VISIBLE);

            if (isHaveImg) {
                ImageLoader.getInstance().displayImage(businessLicense, companyImageView);
            }
        }

        // Checking the first button may also fire the change listener; the next two lines set the
        // same hidden state either way.
        insuranceInfoRadioGroup.check(R.id.firstRadioBtn);

        recognizeePersonLayout.setVisibility(View.GONE);
        recognizeeCompanyImg.setVisibility(View.GONE);

        getOfferUserData(true);
    }

    /**
     * Posts quoteResultId with a fixed type of 1, independent of the type field. On success it
     * prefills the mailing fields that are non-null and replaces quoteId with the server's value.
     */
    private void getOfferUserData(boolean show) {
        ApiParams params = new ApiParams();
        params.put("resultId", quoteResultId);
        params.put("type", 1);
        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/insurance/insuredpeople", show, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject resultObject = JSON.parseObject(result.getAllResult());
                    // The response holds two JSON strings, insuranceResultDetail and
                    // insuranceordervo, each parsed into its bean.
                    MyQuotationDetailBean quotationDetailBean = JSON.parseObject(resultObject.getString("insuranceResultDetail"), MyQuotationDetailBean.class);
                    InsuranceordervoBean insuranceordervoBean = JSON.parseObject(resultObject.getString("insuranceordervo"), InsuranceordervoBean.class);
                    // Null mailing values leave whatever the user has already typed in place.
                    if (insuranceordervoBean != null && insuranceordervoBean.getUserName() != null) {
                        recognizeePersonName.setText(insuranceordervoBean.getUserName());
                    }
                    if (insuranceordervoBean != null && insuranceordervoBean.getUserPhone() != null) {
                        recognizeePersonPhone.setText(insuranceordervoBean.getUserPhone());
                    }
                    if (insuranceordervoBean != null && insuranceordervoBean.getUserAddress() != null) {
                        recognizeePersonAddress.setText(insuranceordervoBean.getUserAddress());
                    }

                    quoteId = quotationDetailBean.getQuoteId();
                } else {
                    result.toast(ctx);
                    ErrorHappen(result.getCode(), new DataErrorCallBack() {
                        @Override
                        public void onRetry() {
                            getOfferUserData(show);
                        }
                    });
                    // Besides the error handling above, a result code of 7 opens
                    // OrderPayedActivity and closes this screen.
                    if (result.getResultCode() == 7) {
                        startActivity(new Intent(ctx, OrderPayedActivity.class));
                        finish();
                    }
                }
            }
        });
    }

    //上传投保资料图片
    private void UploadInsuranceInfoImage(Context ctx, String imagePath, final int imageTypeIndex) {
        // Encodes the file as base64 and posts it. The server's filename is stored into one of six
        // fields by imageTypeIndex: 0 to 2 are the insured person's front ID, back ID and company
        // licence, and 3 to 5 are the policyholder's front ID, back ID and licence.
        try {
            RequestParams params = new RequestParams();
            //图片转为base64字符串
            String imgStr = MyTools.fileBitmapBase64String(imagePath);
            params.put("base64Data", imgStr);
            // The callback runs after this method returns, so the field changes only once the
            // server responds.
            ApiHelper.uploadFile(ctx, this.getClass().getSimpleName(), "/insurance/imgupload", params, true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    if (result.isSuccess()) {
                        JSONObject jsonObject = JSON.parseObject(result.getAllResult());
                        // A successful response without a filename key stores nothing and asks the
                        // user to upload again.
                        if (jsonObject.containsKey("filename")) {
                            switch (imageTypeIndex) {
                                case 0:
                                    //被保人身份证正面
                                    recognizeePersonFrontImgStr = jsonObject.getString("filename");
                                    break;
                                case 1:
                                    //被保人身份证反面
                                    recognizeePersonBackImgStr = jsonObject.getString("filename");
                                    break;
                                case 2:
                                    //被保人公司营业执照图片
                                    recognizeeCompanyImgStr = jsonObject.getString("filename");
                                    break;
                                case 3:
                                    //投保人身份证正面
                                    insurePeoplePositiveImg = jsonObject.getString("filename");
                                    break;
                                case 4:
                                    //投保人身份证反面
                                    insurePeopleNegativeImg = jsonObject.getString("filename");
                                    break;
                                case 5:
                                    //投保公司营业执照图片
                                    businessLicense = jsonObject.getString("filename");
                                    break;
                            }
                        } else {
                            MyToast("上传图片失败，请重新上传");
                        }
                    } else {
                        result.toast(ctx);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Left empty: granting permission does not reopen the picker.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    /**
     * Left empty: a denial just leaves the photo view inactive until it is tapped again.
     */
    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

}
