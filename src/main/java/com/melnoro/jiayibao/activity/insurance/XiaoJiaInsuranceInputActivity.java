/*
 * Collects the policy holder's details for an insurance quote, for either a person or a company,
 * by hand entry or by uploaded images, and submits them to get a quote id. Two ints carry the
 * state: infoType picks person (0) or company (1), and inputType picks hand entry (0) or image
 * upload (1). Mode switches, text changes and upload callbacks each recompute from those two
 * values and the current inputs whether the next-step button is enabled. A picked image goes
 * through onActivityResult, is previewed and then uploaded, and the server's returned filename
 * replaces it in the image field. initData restores the last holder data from the server, the
 * next-step button submits through appOfferInfo, and a successful submit opens the selection
 * screen, whose OK result can finish this one.
 */
package com.melnoro.jiayibao.activity.insurance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.XiaoJiaInsuranceLastDataBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.view.dialog.BottomMenuDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class XiaoJiaInsuranceInputActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks{
    LinearLayout selectPersonLayout;
    ImageView selectPersonImg;
    TextView selectPersonText;
    LinearLayout selectCompanyLayout;
    ImageView selectCompanyImg;
    TextView selectCompanyText;
    LinearLayout companyLayout;
    LinearLayout personLayout;
    Button nextStepBtn;
    LinearLayout personHandLayout;
    EditText personHandInputName;
    EditText personHandInputIdCard;
    LinearLayout personUploadPicLayout;
    LinearLayout personUploadLayout;
    TextView personHandBtn;

    LinearLayout companyHandLayout;
    EditText companyHandText;
    LinearLayout companyUploadPicLayout;
    LinearLayout companyUploadLayout;
    ImageView companyUploadPicImg;
    TextView companyHandBtn;
    ImageView personFrontImageView;
    ImageView personBackImageView;
    /**
     * typeBtn offers the same person or company choice as the two select layouts, through a bottom
     * menu dialog.
     */
    RelativeLayout typeBtn;
    TextView typeLabel;

    private int infoType = 0;//0 代表个人 1代表公司
    private int inputType = 1 ;//0 表示手动填写 1表示上传图片
    /**
     * Read from the launching intent in initData, with -1 when the extra is absent, and passed
     * unchanged to the selection screen. Nothing in this class branches on it.
     */
    private int insuranceType = -1;

    /**
     * An empty string means no image yet. After a pick, each field is empty until the upload
     * callback sets it to the server's "filename". The button checks treat any non-empty value as
     * present.
     */
    private String personFrontImg = "";
    private String personBackImg = "";
    private String companyImg = "";
    /**
     * Both come from the launching intent and are only forwarded to the selection screen.
     * getStringExtra gives null for a missing extra, and that null is forwarded as is.
     */
    private String selectCompanyId = "";
    private String selectCompanyName = "";
    //拍照权限申请
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Request code for the selection screen. onActivityResult finishes this activity only when
     * that screen returns RESULT_OK with a null Intent. With data attached, the result reaches the
     * switch, which has no case for this code, so nothing happens.
     */
    private static final int SUBMIT_APPLY_INSURANCE_CODE=123;
    //图片选择请求码
    private static final int REQUEST_CODE_PERSON_FRONT = 11;
    private static final int REQUEST_CODE_PERSON_BACK = 12;
    private static final int REQUEST_CODE_COMPNAY = 13;
    @Override
    protected int getContentView() {
        return R.layout.xiaojia_insurance_input_layout;
    }

    @Override
    protected void initView() {
        setTitle("车险投保人信息");
    }

    @Override
    protected void initListener() {
        // All of these route to onClick. Note that companyUploadPicImg opens the photo picker,
        // while companyUploadPicLayout only switches the company form to upload mode.
        selectPersonLayout.setOnClickListener(this);
        selectCompanyLayout.setOnClickListener(this);
        personUploadPicLayout.setOnClickListener(this);
        personHandBtn.setOnClickListener(this);
        personFrontImageView.setOnClickListener(this);
        personBackImageView.setOnClickListener(this);
        companyUploadPicImg.setOnClickListener(this);
        nextStepBtn.setOnClickListener(this);
        companyUploadPicLayout.setOnClickListener(this);
        companyHandBtn.setOnClickListener(this);


        //个人姓名文本框
        personHandInputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only in person hand mode, with a non-empty trimmed name and a
                // trimmed ID of exactly 18 characters. For example, 17 characters or a blank name
                // disables it.
                if(inputType == 0 && infoType == 0 && personHandInputIdCard.getEditableText().toString().trim().length()==18 && !personHandInputName.getEditableText().toString().trim().equals("")){
                    nextStepBtn.setEnabled(true);
                }else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        //个人身份证文本框
        personHandInputIdCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, so the button follows whichever of the two fields
                // changed last. This is only a length test; the full ID check waits for
                // appOfferInfo.
                if(inputType == 0 && infoType == 0 && personHandInputName.getEditableText().toString().trim().equals("")==false && personHandInputIdCard.getEditableText().toString().trim().length()==18){
                    nextStepBtn.setEnabled(true);
                }else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });

        //公司代码
        companyHandText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Company hand mode needs at least 15 trimmed characters. For example, 14 disables
                // the button, while 15 or 18 enables it. No other check is made on the code before
                // it is sent.
                if(inputType == 0 && infoType == 1 && companyHandText.getEditableText().toString().trim().equals("")==false && companyHandText.getEditableText().toString().trim().length()>=15){
                    nextStepBtn.setEnabled(true);
                }else {
                    nextStepBtn.setEnabled(false);
                }
            }
        });
        typeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chooseType();
            }
        });
    }

    /**
     * 选择投保人信息类型
     */
    void chooseType()
    {
        // Index 0 means person and any other index means company. The list order must match the
        // branch below and the label lookup by index.
        final List<String> titles = new ArrayList<>();
        titles.add("个人保险");
        titles.add("公司保险");
        final BottomMenuDialog menuDialog = new BottomMenuDialog(this , titles);
        menuDialog.showWithCallback(new CallBack<Integer>() {
            @Override
            public void run(boolean isError, Integer result) {
                menuDialog.dismiss();
                if(result == 0){
                    choosePerson();
                }else{
                    chooseCompany();
                }
                // Set after the mode change. The two select layouts switch modes without touching
                // this label, so it shows only the last dialog choice or the restored type.
                typeLabel.setText(titles.get(result));
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data stop here. For the submit request, this is also
        // the only place where a RESULT_OK result finishes the activity.
        if (data == null || resultCode != RESULT_OK) {
            if(requestCode == SUBMIT_APPLY_INSURANCE_CODE && resultCode == RESULT_OK){
                finish();
            }
            return;
        }

        // Each image case takes the first selected path and returns when there is none or it is
        // empty. It reads only the bounds, decodes a sampled bitmap for the preview, clears the
        // field and starts the upload with the local path.
        int simpleScale = 1;
        switch (requestCode) {
            case REQUEST_CODE_PERSON_FRONT:
                if(BGAPhotoPickerActivity.getSelectedPhotos(data).size()==0){
                    return;
                }
                String personFrontImageViewImgPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                if(personFrontImageViewImgPath.equals("")){
                    return;
                }
                // The field holds the local path only long enough for the two decodes below; it is
                // cleared again before the upload starts.
                personFrontImg = personFrontImageViewImgPath;
                BitmapFactory.Options frontOpt = new BitmapFactory.Options();
                // The first pass reads only width and height and allocates no bitmap.
                frontOpt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(personFrontImg, frontOpt);

                // The sample size is the integer part of width divided by 300. A width of 1200
                // gives 4, and any width under 300 gives 0, which is replaced by 1 so the image
                // decodes at full size.
                simpleScale = (int)(frontOpt.outWidth/300f);
                frontOpt.inSampleSize = (simpleScale > 0 )?simpleScale:1;
                frontOpt.inJustDecodeBounds = false;
                Bitmap frontBitMap = BitmapFactory.decodeFile(personFrontImg,frontOpt);

                personFrontImageView.setImageBitmap(frontBitMap);
                personFrontImageView.setVisibility(View.VISIBLE);
                // The upload starts after the preview is set. Until its callback runs,
                // personFrontImg is empty, so the button stays disabled.
                personFrontImg = "";
                nextStepBtn.setEnabled(false);
                // The path is passed explicitly because the field was just cleared. The upload
                // callback fills the field with the server's filename.
                UploadPersonIdCardFrontImage(ctx,personFrontImageViewImgPath);
                break;
            // Same steps as the front case, for the back ID image and its own upload.
            case REQUEST_CODE_PERSON_BACK :
                if( BGAPhotoPickerActivity.getSelectedPhotos(data).size()==0){
                    return;
                }
                String personBackImageViewImgPath =  BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                if(personBackImageViewImgPath.equals("")){
                    return;
                }
                personBackImg = personBackImageViewImgPath;
                BitmapFactory.Options backOpt = new BitmapFactory.Options();
                backOpt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(personBackImg, backOpt);

                simpleScale = (int)(backOpt.outWidth/300f);
                backOpt.inSampleSize = (simpleScale > 0 )?simpleScale:1;
                backOpt.inJustDecodeBounds = false;
                Bitmap backBitmap = BitmapFactory.decodeFile(personBackImg,backOpt);
                personBackImageView.setImageBitmap(backBitmap);
                personBackImageView.setVisibility(View.VISIBLE);
                // Clearing the field here also drops any back image restored from earlier data. A
                // new pick keeps the button off until this upload succeeds.
                personBackImg = "";
                nextStepBtn.setEnabled(false);
                UploadPersonIdCardBackImage(ctx , personBackImageViewImgPath);
                break;
            // Same steps for the company image. Only companyImg gates the button in company upload
            // mode.
            case REQUEST_CODE_COMPNAY:
                if(BGAPhotoPickerActivity.getSelectedPhotos(data).size()==0){
                    return ;
                }
                String companyUploadPicImgPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                if(companyUploadPicImgPath.equals("")){
                    return;
                }
                companyImg = companyUploadPicImgPath;
                BitmapFactory.Options companyOpt = new BitmapFactory.Options();
                companyOpt.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(companyImg, companyOpt);
                simpleScale = (int)(companyOpt.outWidth/300f);
                companyOpt.inSampleSize = (simpleScale > 0 )?simpleScale:1;
                companyOpt.inJustDecodeBounds = false;
                Bitmap companyBitmap = BitmapFactory.decodeFile(companyImg,companyOpt);
                companyUploadPicImg.setImageBitmap(companyBitmap);
                companyUploadPicImg.setVisibility(View.VISIBLE);
                companyImg = "";
                nextStepBtn.setEnabled(false);
                UploadCompanyImage(ctx , companyUploadPicImgPath);
                break;
        }
    }

    /**
     * 车险投保人信息填写
     */
    private void appOfferInfo()
    {
        // insurePeopleType is always sent. The other keys depend on the mode pair: person hand
        // entry sends the name and ID, person upload sends the two image names, company hand entry
        // sends the code, and company upload sends the license image name.
        ApiParams p = new ApiParams();
        p.put("insurePeopleType" , infoType);
        switch (infoType)
        {
            case 0:
                switch (inputType){
                    case 0:
                        try{
                            // Only person hand entry is validated here. An invalid ID, or one whose
                            // date can't be read, shows a toast and sends nothing.
                            if(!MyTools.IDCardValidate(personHandInputIdCard.getEditableText().toString().trim())){
                                MyToast("请输入正确的身份证号！");
                                return;
                            }
                        }catch (ParseException ex){
                            ex.printStackTrace();
                            MyToast("请输入正确的身份证号！");
                            return;
                        }

                        p.put("insurePeopleName" , personHandInputName.getEditableText().toString().trim());
                        p.put("insurePeopleCard" , personHandInputIdCard.getEditableText().toString().trim());
                        break;
                    case 1:
                        // Upload modes send the fields as they stand, with no check here. The
                        // front field goes under the Negative key and the back field under the
                        // Positive key.
                        p.put("insurePeopleNegativeImg" , personFrontImg);
                        p.put("insurePeoplePositiveImg" , personBackImg);
                        break;
                }
                break;
            case 1:
                switch (inputType){
                    case 0:
                        p.put("organizationCode" , companyHandText.getEditableText().toString().trim());
                        break;
                    case 1:
                        p.put("businessLicense" , companyImg);
                        break;
                }
                break;
        }
        // On success, the response's quoteId, infoType as a string, insuranceType and the two
        // company extras go to the selection screen. It is started with
        // SUBMIT_APPLY_INSURANCE_CODE so that its OK result can finish this activity. On failure,
        // the result shows its own message and the user stays on this form.
        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/insurance/insurepeopleinfo", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    String quteoId = com.alibaba.fastjson.JSON.parseObject(result.getAllResult()).getString("quoteId");
                    Intent intent = new Intent(ctx , XiaoJiaInsuranceSelectActivity.class);
                    intent.putExtra("quoteId" , quteoId);
                    intent.putExtra("infoType" , String.valueOf(infoType));
                    intent.putExtra("insuranceType" , insuranceType);
                    intent.putExtra("selectCompanyId" , selectCompanyId);
                    intent.putExtra("selectCompanyName" , selectCompanyName);
                    startActivityForResult(intent , SUBMIT_APPLY_INSURANCE_CODE);
                    return;
                }else{
                    result.toast(ctx);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Mode toggles set inputType and recompute the button for the form now shown. The image
        // views open the picker, and next-step submits.
        switch (view.getId()){
            case R.id.selectPersonLayout:
                choosePerson();
                break;
            case R.id.selectCompanyLayout:
                chooseCompany();
                break;
            // Switching the person form to upload mode. The button turns on only if both image
            // names are already set, for example after both uploads succeeded or from restored
            // data.
            case R.id.personUploadPicLayout:
                personHandLayout.setVisibility(View.GONE);
                personUploadLayout.setVisibility(View.VISIBLE);
                inputType = 1;
                nextStepBtn.setEnabled(false);
                if(infoType == 0 && inputType == 1 && !personFrontImg.equals("") && !personBackImg.equals("")){
                    nextStepBtn.setEnabled(true);
                }else {
                    nextStepBtn.setEnabled(false);
                }
                break;
            // Switching back to hand entry keeps the typed name and ID, so the button can turn on
            // at once if they still pass the length rules.
            case R.id.personHandBtn:
                personHandLayout.setVisibility(View.VISIBLE);
                personUploadLayout.setVisibility(View.GONE);
                inputType = 0;
                if(inputType == 0 && infoType == 0 && !personHandInputName.getEditableText().toString().trim().equals("") && personHandInputIdCard.getEditableText().toString().trim().length()==18){
                    nextStepBtn.setEnabled(true);
                }else{
                    nextStepBtn.setEnabled(false);
                }
                break;
            // Same for the company form. The typed code is kept while hidden, so returning to hand
            // entry can enable the button immediately.
            case R.id.companyHandBtn:
                companyUploadLayout.setVisibility(View.GONE);
                companyHandLayout.setVisibility(View.VISIBLE);
                inputType = 0;
                if(inputType == 0 && infoType == 1 && !companyHandText.getEditableText().toString().trim().equals("") && companyHandText.getEditableText().toString().trim().length()>=15){
                    nextStepBtn.setEnabled(true);
                }else{
                    nextStepBtn.setEnabled(false);
                }
                break;
            case R.id.personFrontImageView:
                // The picker opens only when both storage-write and camera permissions are already
                // held. Otherwise the permissions are requested, and because onPermissionsGranted
                // is empty, the user has to tap the image again afterwards.
                String[] frontPerms =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, frontPerms)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照存放路径
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<>()) // 当前已选中的图片路径集合
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build();
                    // Only one photo can be chosen and none is preselected, so each pick replaces
                    // the earlier one. The request code decides which slot onActivityResult fills.
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_PERSON_FRONT);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照"
                            , PRC_PHOTO_PICKER, frontPerms);
                }

                break;
            case R.id.personBackImageView:
                // Same as the front case, except for the request code.
                String[] backPerms =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, backPerms)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照存放路径
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<>()) // 当前已选中的图片路径集合
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build();
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_PERSON_BACK);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照"
                            , PRC_PHOTO_PICKER, backPerms);
                }
                break;
            case R.id.companyUploadPicImg:
                // Same permission check and picker setup, with the company request code.
                String[] photoPickerPerms =  new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, photoPickerPerms)) {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照存放路径
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<>()) // 当前已选中的图片路径集合
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build();
                    startActivityForResult(photoPickerIntent, REQUEST_CODE_COMPNAY);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照"
                            , PRC_PHOTO_PICKER, photoPickerPerms);
                }

                break;
            // Switching the company form to upload mode. Here only companyImg has to be non-empty.
            case R.id.companyUploadPicLayout:
                companyUploadLayout.setVisibility(View.VISIBLE);
                companyHandLayout.setVisibility(View.GONE);
                inputType = 1;
                nextStepBtn.setEnabled(false);
                if(infoType == 1 && inputType == 1 && !companyImg.equals("")){
                    nextStepBtn.setEnabled(true);
                }else{
                    nextStepBtn.setEnabled(false);
                }
                break;
            case R.id.nextStepBtn:
                // appOfferInfo validates only the person ID. The other modes rely on the button
                // rules that enabled this button.
                appOfferInfo();
                break;
        }
    }

    /**
     * 选择个人投保
     */
    void choosePerson()
    {
        // Highlights the person tile, greys the company tile, then shows the person form and hides
        // the company form.
        selectPersonLayout.setBackgroundResource(R.drawable.blue_corner_shape);
        selectPersonImg.setImageResource(R.mipmap.xiaojia_insurance_person_selected_icon);
        selectPersonText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));
        selectCompanyLayout.setBackgroundResource(R.drawable.gray_corner_shape);
        selectCompanyImg.setImageResource(R.mipmap.xiaojia_insurance_company_normal_icon);
        selectCompanyText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
        personLayout.setVisibility(View.VISIBLE);
        companyLayout.setVisibility(View.GONE);
        infoType = 0;
        // inputType is shared by both forms, so it is rebuilt from whichever person sub-layout is
        // visible. Leaving for the company form and coming back therefore restores the person
        // form's last mode.
        if(personHandLayout.getVisibility() == View.VISIBLE){
            inputType = 0;
            if(inputType == 0 && infoType == 0 && personHandInputName.getEditableText().toString().trim().equals("")==false && personHandInputIdCard.getEditableText().toString().trim().length()==18){
                nextStepBtn.setEnabled(true);
            }else {
                nextStepBtn.setEnabled(false);
            }
        }else {
            inputType = 1;
            if(infoType == 0 && inputType == 1 && !personFrontImg.equals("") && !personBackImg.equals("")){
                nextStepBtn.setEnabled(true);
            }else {
                nextStepBtn.setEnabled(false);
            }
        }
    }

    /**
     * 选择公司投保
     */
    void chooseCompany()
    {
        selectPersonLayout.setBackgroundResource(R.drawable.gray_corner_shape);
        selectPersonImg.setImageResource(R.mipmap.xiaojia_insurance_person_normal_icon);
        selectPersonText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
        selectCompanyLayout.setBackgroundResource(R.drawable.blue_corner_shape);
        selectCompanyImg.setImageResource(R.mipmap.xiaojia_insurance_company_selected_icon);
        selectCompanyText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

        personLayout.setVisibility(View.GONE);
        companyLayout.setVisibility(View.VISIBLE);
        infoType = 1;
        // As in choosePerson, inputType is rebuilt from whichever company sub-layout is visible,
        // because the person form may have changed the shared field.
        if(companyHandLayout.getVisibility() == View.VISIBLE){
            inputType = 0;
            if(inputType == 0 && infoType == 1 && !companyHandText.getEditableText().toString().trim().equals("") && companyHandText.getEditableText().toString().trim().length()>=15){
                nextStepBtn.setEnabled(true);
            }else {
                nextStepBtn.setEnabled(false);
            }
        }else {
            inputType = 1;
            if(infoType == 1 && inputType == 1 && !companyImg.equals("")){
                nextStepBtn.setEnabled(true);
            }else {
                nextStepBtn.setEnabled(false);
            }
        }
    }

    @Override
    protected void initData() {
        insuranceType = getIntent().getIntExtra("insuranceType" , -1);
        selectCompanyId = getIntent().getStringExtra("selectCompanyId");
        selectCompanyName = getIntent().getStringExtra("selectCompanyName");

        // Starts on the person form. The company form stays hidden until the user chooses it or
        // restored data selects it.
        companyLayout.setVisibility(View.GONE);
        // The restore request runs after the intent extras are read.
        getLastInsuraceInfo();
    }

    /**
     * 获取上次填写的投保人信息
     */
    private void getLastInsuraceInfo()
    {
        // The request sends no parameters. The response's quotepo object holds the holder data
        // from the last submission.
        ApiParams p = new ApiParams();

        ApiHelper.post(ctx, getClass().getSimpleName(), p, "/insurance/quoteImageData", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getAllResult());

                    XiaoJiaInsuranceLastDataBean bean =JSON.parseObject(object.getString("quotepo") , XiaoJiaInsuranceLastDataBean.class);
                    // A null bean or a type of -1 means there is no earlier data, so the form
                    // keeps its defaults. Types other than 0 and 1 also leave it unchanged.
                    if(bean == null || bean.getInsurePeopleType() == -1){
                        return;
                    }

                    switch (bean.getInsurePeopleType()){
                        case 0:
                            typeLabel.setText("个人保险");
                            selectPersonLayout.setBackgroundResource(R.drawable.blue_corner_shape);
                            selectPersonImg.setImageResource(R.mipmap.xiaojia_insurance_person_selected_icon);
                            selectPersonText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

                            selectCompanyLayout.setBackgroundResource(R.drawable.gray_corner_shape);
                            selectCompanyImg.setImageResource(R.mipmap.xiaojia_insurance_company_normal_icon);
                            selectCompanyText.setTextColor(ctx.getResources().getColor(R.color.color_gray));

                            personLayout.setVisibility(View.VISIBLE);
                            companyLayout.setVisibility(View.GONE);
                            infoType = 0;


                            // The stored image values are shown through the image loader and
                            // copied into the image fields. If the user keeps them, appOfferInfo
                            // can send them without a new upload.
                            ImageLoader.getInstance().displayImage(bean.getInsurePeopleNegativeImg() , personFrontImageView , DisplayUtil.getDisplayImageOptions(R.mipmap.upload_top_id_card_bg));

                            ImageLoader.getInstance().displayImage(bean.getInsurePeoplePositiveImg() , personBackImageView , DisplayUtil.getDisplayImageOptions(R.mipmap.upload_id_card_bottom_bg));

                            personFrontImg = bean.getInsurePeopleNegativeImg();
                            personBackImg = bean.getInsurePeoplePositiveImg();

                            // Only images are restored; the name and ID fields are not filled. In
                            // hand mode, the button therefore follows whatever is typed.
                            if(personHandLayout.getVisibility() == View.VISIBLE){
                                inputType = 0;
                                if(inputType == 0 && infoType == 0 && personHandInputName.getEditableText().toString().trim().equals("")==false && personHandInputIdCard.getEditableText().toString().trim().length()==18){
                                    nextStepBtn.setEnabled(true);
                                }else {
                                    nextStepBtn.setEnabled(false);
                                }
                            }else {
                                inputType = 1;
                                if(infoType == 0 && inputType == 1 && !personFrontImg.equals("") && !personBackImg.equals("")){
                                    nextStepBtn.setEnabled(true);
                                }else {
                                    nextStepBtn.setEnabled(false);
                                }
                            }
                            break;
                        case 1:
                            typeLabel.setText("公司保险");
                            selectPersonLayout.setBackgroundResource(R.drawable.gray_corner_shape);
                            selectPersonImg.setImageResource(R.mipmap.xiaojia_insurance_person_normal_icon);
                            selectPersonText.setTextColor(ctx.getResources().getColor(R.color.color_gray));
                            selectCompanyLayout.setBackgroundResource(R.drawable.blue_corner_shape);
                            selectCompanyImg.setImageResource(R.mipmap.xiaojia_insurance_company_selected_icon);
                            selectCompanyText.setTextColor(ctx.getResources().getColor(R.color.colorPrimary));

                            personLayout.setVisibility(View.GONE);
                            companyLayout.setVisibility(View.VISIBLE);
                            infoType = 1;

                            // For a company, only the license image is restored. The organization
                            // code field stays as typed.
                            ImageLoader.getInstance().displayImage(bean.getBusinessLicense() , companyUploadPicImg , DisplayUtil.getDisplayImageOptions(R.mipmap.upload_insurance_company_bg));
                            companyImg = bean.getBusinessLicense();

                            if(companyHandLayout.getVisibility() == View.VISIBLE){
                                inputType = 0;
                                if(inputType == 0 && infoType == 1 && !companyHandText.getEditableText().toString().trim().equals("") && companyHandText.getEditableText().toString().trim().length()>=15){
                                    nextStepBtn.setEnabled(true);
                                }else {
                                    nextStepBtn.setEnabled(false);
                                }
                            }else {
                                inputType = 1;
                                if(infoType == 1 && inputType == 1 && !companyImg.equals("")){
                                    nextStepBtn.setEnabled(true);
                                }else {
                                    nextStepBtn.setEnabled(false);
                                }
                            }
                            break;
                    }

                } else {
                    // On failure, the result shows its own message and the form keeps its
                    // defaults.
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * 个人保险图片上传（身份证正面）
     */
    private void UploadPersonIdCardFrontImage(Context ctx , String fileName)
    {
        try {
            ApiParams p = new ApiParams();
            // The file is read and base64-encoded into "base64Data". Any exception is printed,
            // nothing is uploaded, and personFrontImg stays empty.
            p.put("base64Data" , MyTools.fileBitmapBase64String(fileName));
            // The callback checks the modes current when the response arrives. An upload that
            // finishes after the user switched forms leaves the button matching the form now
            // shown.
            ApiHelper.uploadFile(ctx , getClass().getSimpleName(), "/insurance/imgupload",  p, true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    // A failed request shows the result's message and leaves personFrontImg empty,
                    // so the button stays off.
                    if(result.isSuccess()){
                        JSONObject object = JSON.parseObject(result.getAllResult());
                        // If "filename" is missing, the field stays empty and the user is asked to
                        // upload again.
                        if(object.containsKey("filename")){
                            personFrontImg =  object.getString("filename");
                            if(infoType ==0 && inputType == 1 && !personFrontImg.equals("") && !personBackImg.equals("")){
                                nextStepBtn.setEnabled(true);
                            }else {
                                nextStepBtn.setEnabled(false);
                            }
                        }else{
                            MyToast("上传图片失败，请重新上传");
                        }
                    }else{
                        result.toast(ctx);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 个人保险图片上传（身份证反面）
     */
    private void UploadPersonIdCardBackImage(final Context ctx , String fileName){
        // Same flow as the front upload, but it builds the library's RequestParams instead of
        // ApiParams. A success fills personBackImg.
        try {
            com.loopj.android.http.RequestParams p = new RequestParams();
            p.put("base64Data" , MyTools.fileBitmapBase64String(fileName));
            ApiHelper.uploadFile(ctx , getClass().getSimpleName() , "/insurance/imgupload" , p, true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    if(result.isSuccess()){
                        JSONObject object = JSON.parseObject(result.getAllResult());
                        if(object.containsKey("filename")){
                            personBackImg = object.getString("filename");

                            // Both names are required, so whichever of the two ID uploads finishes
                            // second is the one that can enable the button.
                            if(infoType ==0 && inputType == 1 && !personFrontImg.equals("") && !personBackImg.equals("")){
                                nextStepBtn.setEnabled(true);
                            }else {
                                nextStepBtn.setEnabled(false);
                            }
                        }else{
                            MyToast("上传图片失败，请重新上传");
                        }
                    }else{
                        result.toast(ctx);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 公司保险图片上传
     */
    private void UploadCompanyImage(final Context ctx , String fileName)
    {
        // Same flow for the company image. A success needs only companyImg to enable the button in
        // company upload mode.
        try {
            com.loopj.android.http.RequestParams p = new RequestParams();
            p.put("base64Data" , MyTools.fileBitmapBase64String(fileName));
            ApiHelper.uploadFile(ctx , getClass().getSimpleName(), "/insurance/imgupload", p, true, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    if(result.isSuccess()){
                        JSONObject object = JSON.parseObject(result.getAllResult());
                        if(object.containsKey("filename")){
                            companyImg = object.getString("filename");
                            // infoType and inputType are read when the response arrives, not when
                            // the upload started.
                            if(infoType ==1 && inputType == 1 && !companyImg.equals("")){
                                nextStepBtn.setEnabled(true);
                            }else {
                                nextStepBtn.setEnabled(false);
                            }
                        }else{
                            MyToast("上传图片失败，请重新上传");
                        }
                    }else{
                        result.toast(ctx);
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Left empty, so granting permission does not open the picker; the user has to tap the image
     * again.
     */
    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    /**
     * Left empty, so a denial shows nothing further, and later taps request the permissions again.
     */
    @Override
    public void onPermissionsDenied(List<String> perms) {

    }
}
