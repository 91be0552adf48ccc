/*
 * Runs the licence binding screen. The user supplies a licence photo either from the photo picker
 * or from a scan activity opened by the toolbar's right text; the image is uploaded as base64, and
 * the car fields the server returns fill an editable form. Confirming the form posts it to one of
 * two endpoints chosen by uploadStatus, which records which route produced the photo, and the scan
 * route then asks for a back-side photo. getCarInfo ends each route by reading the car's status
 * and switching the visible controls, or by opening BindXiaojiaCakeActivity on status 1. carId,
 * carvos, brandData and carTypeData carry state between these requests.
 */
package com.melnoro.jiayibao.activity.me;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.bean.SelectCarBrandBean;
import com.melnoro.jiayibao.bean.UserInfoCarvoBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.DialogIndexSelectCarListener;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.view.dialog.SelectCarBrandDialog;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadDriverLicenseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    ImageView driverCardImg;
    LinearLayout addDriverCardLayout;
    Button uploadImageBtn;
    //返回首页
    Button backToBtn;

    Button reUploadImageBtn;
    //确认上传
    Button confirmBtn;

    TextView statusText;
    TextView statusDesText;
    TextView reloadStatusText;

    LinearLayout uploadLayout;

    LinearLayout carDetailLayout;

    //车牌号
    EditText carPlateNumber;
    //车主
    EditText carUserName;
    //车辆类型
    EditText carType;
    //品牌型号
    EditText carBrandName;
    //注册日期
    EditText carRegDate;
    //发证日期
    EditText issueCarDate;
    //车辆识别码
    TextView identificId;
    //地址
    EditText userCarAddress;
    //使用性质
    EditText usageCategory;
    //发动机型号
    EditText engineNo;
    //排量
    EditText outputVolume;

    TextView selectBrandName;
    TextView selectCarType;

    LinearLayout uploadBackImageBtnLayout;

    Button uploadBackImageBtn;
    /**
     * Path of the last photo picked through the picker; empty until then. Only showYourPic sets
     * it, so the scan route leaves it untouched.
     */
    private String picPath = "";

    /**
     * Serves both as the permission request code and as the activity request code for the
     * front-photo picker; onActivityResult treats a result under it as a front photo.
     */
    private static final int PRC_PHOTO_PICKER = 1;

    private static final int RECOGNITION_DRIVER_CAR_CODE = 125;

    /**
     * Request code for ScanCameraViewActivity, whose result carries the scanned image path in the
     * "path" extra.
     */
    private static final int SCAN_XINSHIZHENG_CODE = 126;

    /**
     * Car record parsed from the last successful UploadImage response; null until then, and
     * confirmUploadInfo does nothing while it is null.
     */
    UserInfoCarvoBean carvos;

    /**
     * Server id of the car; starts from the launching intent's "carId" extra and is replaced by
     * the id returned from each upload, then sent with later uploads and detail requests.
     */
    private String carId = "";

    /**
     * Brand picked in the brand dialog; its id is sent as brandId. Picking a new brand clears
     * carTypeData.
     */
    private SelectCarBrandBean brandData = null;

    private SelectCarBrandBean carTypeData = null;

    private SelectCarBrandDialog selectCarBrandDialog;

    private SelectCarBrandDialog selectCarTypeDialog;

    /**
     * -1 before any photo, 0 after a picker photo, 2 after a scan. It is sent as the upload's
     * status value and selects endpoints: 0 uses /car/add and /car/addcar, while any other value
     * uses /car/uploadLicense and /car/addcarautoNew plus the back-photo step.
     */
    private int uploadStatus = -1;//0 相册选图上传 2 扫描上传

    /**
     * Sets the starting state, with the upload layout shown and the form, confirm and re-upload
     * controls hidden. Each dialog is built behind a null check, so a repeat call keeps the
     * existing dialogs and their loaded lists.
     */
    protected void initView() {
        hideToolbarLine();
        setTitle("绑定行驶证");
        setRighText("快速扫描"); //设置右边的字
        uploadLayout.setVisibility(View.VISIBLE); //默认上传照片布局显示
        carDetailLayout.setVisibility(View.GONE);
        reUploadImageBtn.setVisibility(View.GONE); //重新上传隐藏
        confirmBtn.setVisibility(View.GONE);
        if (selectCarBrandDialog == null) {
            selectCarBrandDialog = new SelectCarBrandDialog(ctx);
            selectCarBrandDialog.setDialogTitle("选择品牌");
            selectCarBrandDialog.setDialogIndexListener(new DialogIndexSelectCarListener() {
                @Override
                public void onChlidViewClick(SelectCarBrandBean s) {


                    selectBrandName.setText(s.getName());
                    // The model list depends on the brand, so the earlier model's label and
                    // carTypeData are cleared before models for the new brand are requested.
                    selectCarType.setText("");

                    brandData = s;

                    carTypeData = null;

                    //请求车型
                    getCarTypeData(brandData.getId());


                }
            });
        }

        if (selectCarTypeDialog == null) {
            selectCarTypeDialog = new SelectCarBrandDialog(ctx);
            selectCarTypeDialog.setDialogTitle("选择车型");
            selectCarTypeDialog.setDialogIndexListener(new DialogIndexSelectCarListener() {
                @Override
                public void onChlidViewClick(SelectCarBrandBean s) {

                    selectCarType.setText(s.getName());
                    // carTypeData's id is later sent as brandModelId by confirmUploadInfo and
                    // UploadBackImage.
                    carTypeData = s;

                }
            });
        }

    }

    @Override
    protected int getContentView() {
        return R.layout.upload_driver_license_layout;
    }

    /**
     * Fetches the brand list from /car/brandIdList into the brand dialog without showing it. On
     * failure, the server message is shown through result.toast.
     */
    private void getBrandData() {
        ApiParams params = new ApiParams();

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/brandIdList", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {

                    JSONObject allResult = JSON.parseObject(result.getAllResult());

                    // The list is a JSON string under "brandIdList" in the full response body, so
                    // the body is parsed as an object and that field parsed again as an array of
                    // SelectCarBrandBean.
                    List<SelectCarBrandBean> items = JSON.parseArray(allResult.getString("brandIdList"), SelectCarBrandBean.class);

                    selectCarBrandDialog.setData(items);


                } else {
                    result.toast(ctx);
                }
            }
        });


    }

    /**
     * Loads the models for one brand id from /car/productIdList into the model dialog, replacing
     * whatever list it held for the previous brand.
     */
    private void getCarTypeData(String value) {

        ApiParams params = new ApiParams();

        params.put("brandId", value);

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/productIdList", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {

                    JSONObject allResult = JSON.parseObject(result.getAllResult());

                    List<SelectCarBrandBean> items = JSON.parseArray(allResult.getString("productIdList"), SelectCarBrandBean.class);

                    selectCarTypeDialog.setData(items);


                } else {
                    result.toast(ctx);
                }
            }
        });

    }


    /**
     * Fetches the car detail, sending carId only when it is non-empty, and stores the returned id
     * and status through UserUtil before choosing the UI from them.
     */
    private void getCarInfo() {

        ApiParams params = new ApiParams();

        if (carId != null && !carId.equals("")) {
            params.put("carId", carId);
        }

        ApiHelper.post(ctx, getClass().getSimpleName(), params, "/car/cardetail", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();
                if (result.isSuccess()) {
                    JSONObject allResult = JSON.parseObject(result.getAllResult());

                    UserInfoCarvoBean carvo = JSON.parseObject(allResult.getString("carvo"), UserInfoCarvoBean.class);

                    // The stored values are updated only when the response carries them, so the
                    // branch below falls back to whatever UserUtil held before when carvo or its
                    // fields are missing.
                    if (carvo != null && carvo.getId() != null) {
                        UserUtil.setCarId(ctx, carvo.getId());
                    }

                    if (carvo != null && carvo.getStatus() != null) {
                        UserUtil.setCarStatus(ctx, carvo.getStatus());
                    }

                    // No stored car id: show the blank upload prompt with the add and upload
                    // controls.
                    if (UserUtil.getCarId(ctx).equals("")) {
                        statusText.setText("请上传行驶证正副照片");
                        statusDesText.setText(ctx.getResources().getString(R.string.upload_toast_str));
                        reloadStatusText.setVisibility(View.GONE);
                        carDetailLayout.setVisibility(View.GONE);
                        backToBtn.setVisibility(View.GONE);
                        reUploadImageBtn.setVisibility(View.GONE);
                        uploadImageBtn.setVisibility(View.VISIBLE);
                        addDriverCardLayout.setVisibility(View.VISIBLE);

                    } else {

                        // Status 0 shows the submitted image with only the back button; 1 toasts
                        // success, opens BindXiaojiaCakeActivity with carId and finishes this
                        // screen; 2 shows the image, the server's reason and the re-upload button.
                        // Any other value changes nothing here.
                        switch (UserUtil.getCarStatus(ctx)) {
                            case 0:
                                statusText.setText("车辆审核中，请耐心等待");
                                statusDesText.setText("我们的工作人员正在加急审核中，请耐心等待");
                                backToBtn.setVisibility(View.VISIBLE);
                                reUploadImageBtn.setVisibility(View.GONE);
                                uploadImageBtn.setVisibility(View.GONE);
                                addDriverCardLayout.setVisibility(View.GONE);
                                reloadStatusText.setVisibility(View.GONE);
                                uploadLayout.setVisibility(View.VISIBLE);
                                carDetailLayout.setVisibility(View.GONE);
                                confirmBtn.setVisibility(View.GONE);
                                ImageLoader.getInstance().displayImage(carvo.getLicenseImage(), driverCardImg);
                                break;
                            case 1:
                                statusText.setText("请上传行驶证正副照片");
                                statusDesText.setText(ctx.getResources().getString(R.string.upload_toast_str));
                                backToBtn.setVisibility(View.GONE);
                                reUploadImageBtn.setVisibility(View.GONE);
                                uploadImageBtn.setVisibility(View.VISIBLE);
                                carDetailLayout.setVisibility(View.GONE);
                                addDriverCardLayout.setVisibility(View.VISIBLE);
                                reloadStatusText.setVisibility(View.GONE);
                                MyToast("车辆上传成功");

                                Intent intent = new Intent(ctx, BindXiaojiaCakeActivity.class);
                                intent.putExtra("carId", carId);
                                ctx.startActivity(intent);

                                finish();

                                break;
                            case 2:
                                statusText.setText("车辆审核失败，请重新上传");
                                reloadStatusText.setText(carvo.getReason());
                                statusDesText.setText(ctx.getResources().getString(R.string.upload_toast_str));
                                backToBtn.setVisibility(View.GONE);
                                reUploadImageBtn.setVisibility(View.VISIBLE);
                                uploadImageBtn.setVisibility(View.GONE);
                                carDetailLayout.setVisibility(View.GONE);
                                addDriverCardLayout.setVisibility(View.GONE);
                                reloadStatusText.setVisibility(View.VISIBLE);
                                uploadLayout.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().displayImage(carvo.getLicenseImage(), driverCardImg);
                                break;

                        }

                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * Validates and posts the edited form to the endpoint matching uploadStatus, then continues
     * according to the route.
     */
    private void confirmUploadInfo() {

        // carvos is set only by a successful UploadImage, so tapping confirm before that returns
        // without a message.
        if (carvos == null) {
            return;
        }
        if (carPlateNumber.getEditableText().toString().trim().equals("")) {
            MyToast("请填写车牌照号");
            return;
        }
        // Displacement is mandatory only off the picker route; with uploadStatus 0 an empty value
        // is accepted and sent as an empty string.
        if (uploadStatus != 0 && outputVolume.getEditableText().toString().trim().equals("")) {
            MyToast("请填写车辆排量");
            return;
        }


        ApiParams params = new ApiParams();

        params.put("id", carvos.getId());
        params.put("plateNumber", carPlateNumber.getEditableText().toString().trim());
        params.put("owner", carUserName.getEditableText().toString().trim());
        params.put("address", userCarAddress.getEditableText().toString().trim());
        params.put("type", carType.getEditableText().toString().trim());
        params.put("registTime", carRegDate.getEditableText().toString().trim());
        params.put("engineType", engineNo.getEditableText().toString().trim());
        params.put("useProperty", usageCategory.getEditableText().toString().trim());
        params.put("idCode", identificId.getEditableText().toString().trim());
        params.put("brandModel", carBrandName.getEditableText().toString().trim());
        params.put("issuingTime", issueCarDate.getEditableText().toString().trim());
        params.put("displacement", outputVolume.getEditableText().toString().trim());

        // brandId and brandModelId are sent only when a dialog selection carries a non-empty id;
        // otherwise the server gets just the brandModel text.
        if (brandData != null && brandData.getId() != null && !brandData.getId().equals("")) {
            params.put("brandId", brandData.getId());
        }
        if (carTypeData != null && carTypeData.getId() != null && !carTypeData.getId().equals("")) {
            params.put("brandModelId", carTypeData.getId());
        }
        // The licence image and default-car flag from carvos are sent only on the non-0 route.
        if (uploadStatus != 0) {
            params.put("licenseImage", carvos.getLicenseImage());
            params.put("defaultcar", carvos.getDefaultcar());
        }

        String url;

        if (uploadStatus == 0) {
            url = "/car/addcar";
        } else {
            url = "/car/addcarautoNew";
        }

        ApiHelper.post(ctx, getClass().getSimpleName(), params, url, true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                dismissProgress();

                if (result.isSuccess()) {

                    JSONObject allResult = JSON.parseObject(result.getAllResult());

                    // The picker route ends by refreshing status through getCarInfo. The scan
                    // route instead reveals the back-photo controls and disables the right text,
                    // so a new scan can't start until UploadBackImage succeeds and re-enables it.
                    if (uploadStatus == 0) {
                        getCarInfo();
                    } else {
                        //显示上传背面照
                        uploadBackImageBtnLayout.setVisibility(View.VISIBLE);

                        setRighTextEnable(false);

                    }


                } else {
                    result.toast(ctx);
                }
            }
        });


    }

    @Override
    protected void initListener() {

        // Nine views route their clicks to onClick in this class; the right text gets its own
        // listener below.
        uploadImageBtn.setOnClickListener(this);
        reUploadImageBtn.setOnClickListener(this);
        addDriverCardLayout.setOnClickListener(this);
        backToBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        selectBrandName.setOnClickListener(this);
        selectCarType.setOnClickListener(this);
        uploadBackImageBtn.setOnClickListener(this);
        uploadBackImageBtnLayout.setOnClickListener(this);


        setOnRightBarListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

                // Opens the scanner only when storage and camera permissions are both held;
                // otherwise it requests them under PRC_PHOTO_PICKER, and the user must tap again
                // after granting, since the permission callbacks do nothing.
                if (EasyPermissions.hasPermissions(ctx, perms)) {

                    startActivityForResult(new Intent(ctx, ScanCameraViewActivity.class), SCAN_XINSHIZHENG_CODE);
                } else {
                    EasyPermissions.requestPermissions(UploadDriverLicenseActivity.this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }

            }
        });


    }


    /**
     * Dispatches by view id after the base class has handled the click. Both back-photo controls
     * open the picker for a single photo under request code 12, and the add and re-upload controls
     * open it under PRC_PHOTO_PICKER.
     */
    public void onClick(View v) {
        super.onClick(v);

        String[] perms;
        File takePhotoDir;

        switch (v.getId()) {

            case R.id.confirmBtn:
                //确认上传信息
                confirmUploadInfo();
                break;
            case R.id.uploadBackImageBtn:
                //上传背面照
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // Photos taken with the camera inside the picker are written to this folder in
                    // external storage.
                    takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build(), 12);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }

                break;
            case R.id.uploadBackImageBtnLayout:
                //上传背面照
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build(), 12);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }


                break;
            case R.id.selectBrandName:


                // With no brand list yet, the tap fetches it instead of opening the dialog;
                // getBrandData fills the dialog but does not show it, so a second tap opens it.
                if (selectCarBrandDialog.getData() == null || selectCarBrandDialog.getData().size() == 0) {
                    getBrandData();

                } else {
                    selectCarBrandDialog.show();
                }
                break;
            case R.id.selectCarType:
                // Opens without checking for data; until a brand is picked, this class has given
                // the model dialog no list.
                selectCarTypeDialog.show();
                break;

            case R.id.backToBtn:
                finish();
                break;
            case R.id.reUploadImageBtn:
            case R.id.addDriverCardLayout:
                perms = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");
                    startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(new ArrayList<String>())
                            .pauseOnScroll(true)
                            .build(), PRC_PHOTO_PICKER);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }
                break;
            case R.id.uploadImageBtn:

                // picPath is set only by the picker route, so after a scan alone this button
                // reports that no image is chosen.
                if (picPath.length() <= 0) {
                    MyToast("请选择图片！");
                    return;
                }
                File imageFile = new File(picPath);

                if (imageFile.exists() && imageFile.isFile()) {


                    // The limit is 1024 * 1024 * 10 = 10,485,760 bytes. The check runs only when
                    // the path is an existing regular file; otherwise the upload is still
                    // attempted.
                    if (imageFile.length() > 1024 * 1024 * 10) {

                        MyToast("图片大小超过10M");
                        return;
                    }

                }

                UploadImage(ctx, picPath);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result without an Intent is ignored, whatever its request code.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case PRC_PHOTO_PICKER:
                if (resultCode == Activity.RESULT_OK) {
                    // uploadStatus is set before showYourPic because the upload it starts reads
                    // the value to pick the endpoint and status.
                    uploadStatus = 0;
                    showYourPic(data);
                }
                break;

            case 12:
                //上传背面照
                if (resultCode == Activity.RESULT_OK) {

                    if (data == null) {
                        return;
                    }
                    if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null) {
                        return;
                    }
                    if (BGAPhotoPickerActivity.getSelectedPhotos(data).size() <= 0) {
                        return;
                    }

                    // Only the first selection is used, matching the picker's limit of one photo.
                    String path = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);

                    if (path.equals("")) {
                        return;
                    }

                    UploadBackImage(ctx, path);
                }

                break;

            case SCAN_XINSHIZHENG_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Set before showScanPathPic, whose upload reads it to pick
                    // /car/uploadLicense.
                    uploadStatus = 2;
                    showScanPathPic(data.getStringExtra("path"));
                }
                break;
            case RECOGNITION_DRIVER_CAR_CODE:

                break;
        }
    }

    /**
     * Takes the first picked path, records it in picPath, shows a downscaled preview and uploads
     * the original file at once. The preview is decoded twice: the first pass reads only the
     * dimensions, then inSampleSize is set to width / 300, truncated.
     */
    private void showYourPic(Intent data) {
        if (data == null) {
            return;
        }
        if (BGAPhotoPickerActivity.getSelectedPhotos(data) == null) {
            return;
        }
        if (BGAPhotoPickerActivity.getSelectedPhotos(data).size() <= 0) {
            return;
        }

        String path = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);

        if (path.equals("")) {
            return;
        }
        picPath = path;
        uploadImageBtn.setEnabled(true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        float maxSize = 300;
        // 缩放的比例
        int be = (int) (width / maxSize);
        // A width under 300 truncates to 0, and the -1 width left by an unreadable file also gives
        // 0, so the value is raised to 1.
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        // 将inJustDecodeBounds设置为false重新读取图片
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        driverCardImg.setImageBitmap(bitmap);
        driverCardImg.setVisibility(View.VISIBLE);
        UploadImage(ctx, picPath);
    }


    /**
     * Repeats the preview and upload steps of showYourPic for the scanner's path, but leaves
     * picPath unchanged. A null or empty path asks the user to scan again.
     */
    private void showScanPathPic(String path) {
        if (path == null || path.equals("")) {
            MyToast("请重新扫描行驶证！");//扫描通过但是仍然是没有路径
            return;
        }
        if (path.equals("")) {
            return;
        }

        uploadImageBtn.setEnabled(true);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // 设置为ture只获取图片大小
        opts.inJustDecodeBounds = true;
        // 返回为空
        BitmapFactory.decodeFile(path, opts);
        int width = opts.outWidth;
        float maxSize = 300;
        // 缩放的比例
        int be = (int) (width / maxSize);
        if (be <= 0) {
            be = 1;
        }
        opts.inSampleSize = be;
        // 将inJustDecodeBounds设置为false重新读取图片
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

        driverCardImg.setImageBitmap(bitmap);
        driverCardImg.setVisibility(View.VISIBLE);
        UploadImage(ctx, path);
    }

    /**
     * The car's current status is loaded only when the launching intent carries a non-empty carId.
     * The brand list is fetched in every case, so the brand dialog is ready.
     */
    @Override
    protected void initData() {

        if (getIntent().getStringExtra("carId") != null && !getIntent().getStringExtra("carId").equals("")) {

            carId = getIntent().getStringExtra("carId");

            getCarInfo();
        }

        getBrandData();


    }

    /**
     * 上传图片
     */
    private void UploadImage(Context mContext, String mAccessToken) {

        // Sends the image at the given path as base64 together with uploadStatus and, when known,
        // carId. The endpoint is /car/add for status 0 and /car/uploadLicense otherwise.
        showProgressDialog();

        try {

            RequestParams params = new RequestParams();
            // Encoding runs inside the try, so an exception here only prints a stack trace and no
            // request is sent.
            params.put("base64Data", MyTools.fileBitmapBase64String(mAccessToken));
            params.put("status", uploadStatus);

            if (carId != null && !carId.equals("")) {
                params.put("carId", carId);
            }

            String url;

            if (uploadStatus == 0) {
                url = "/car/add";
            } else {
                url = "/car/uploadLicense";
            }

            ApiHelper.uploadFile(mContext, getClass().getSimpleName(), url, params, false, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    closeProgressDialog();
                    if (result.isSuccess()) {

                        JSONObject allResult = JSON.parseObject(result.getAllResult());
                        // The returned carvo becomes the record that confirmUploadInfo and
                        // UploadBackImage read.
                        carvos = JSON.parseObject(allResult.getString("carvo"), UserInfoCarvoBean.class);

                        // Later uploads and detail requests now refer to this car.
                        carId = carvos.getId();

                        // Swaps the upload layout for the filled form and offers confirm and
                        // re-upload in place of the upload button.
                        uploadLayout.setVisibility(View.GONE);
                        carDetailLayout.setVisibility(View.VISIBLE);
                        reUploadImageBtn.setVisibility(View.VISIBLE);
                        uploadImageBtn.setVisibility(View.GONE);
                        confirmBtn.setVisibility(View.VISIBLE);


                        carPlateNumber.setText(carvos.getPlateNumber());
                        carUserName.setText(carvos.getOwner());
                        carType.setText(carvos.getType());
                        carBrandName.setText(carvos.getBrandModel());
                        carRegDate.setText(carvos.getRegistTime());
                        issueCarDate.setText(carvos.getIssuingTime());
                        identificId.setText(carvos.getIdCode());
                        userCarAddress.setText(carvos.getAddress());
                        usageCategory.setText(carvos.getUseProperty());
                        engineNo.setText(carvos.getEngineType());
                        outputVolume.setText(carvos.getDisplacement());


                    } else {
                        result.toast(mContext);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上传背面照
     */
    private void UploadBackImage(Context mContext, String mAccessToken) {

        // Uploads the back photo to /car/uploadLicenseBack together with every form field, the
        // dialog ids and carvos' licence image and default-car values. On success it hides the
        // back-photo controls, re-enables and relabels the right text, and refreshes status.
        showProgressDialog();

        try {

            RequestParams params = new RequestParams();
            params.put("base64Data", MyTools.fileBitmapBase64String(mAccessToken));
            params.put("status", uploadStatus);

            if (carId != null && !carId.equals("")) {
                params.put("carId", carId);
            }
            params.put("id", carvos.getId());
            params.put("plateNumber", carPlateNumber.getEditableText().toString().trim());
            params.put("owner", carUserName.getEditableText().toString().trim());
            params.put("address", userCarAddress.getEditableText().toString().trim());
            params.put("type", carType.getEditableText().toString().trim());
            params.put("registTime", carRegDate.getEditableText().toString().trim());
            params.put("engineType", engineNo.getEditableText().toString().trim());
            params.put("useProperty", usageCategory.getEditableText().toString().trim());
            params.put("idCode", identificId.getEditableText().toString().trim());
            params.put("brandModel", carBrandName.getEditableText().toString().trim());
            params.put("issuingTime", issueCarDate.getEditableText().toString().trim());
            params.put("displacement", outputVolume.getEditableText().toString().trim());

            if (brandData != null && brandData.getId() != null && !brandData.getId().equals("")) {
                params.put("brandId", brandData.getId());
            }
            if (carTypeData != null && carTypeData.getId() != null && !carTypeData.getId().equals("")) {
                params.put("brandModelId", carTypeData.getId());
            }

            params.put("licenseImage", carvos.getLicenseImage());

            params.put("defaultcar", carvos.getDefaultcar());

            String url;

            url = "/car/uploadLicenseBack";

            ApiHelper.uploadFile(mContext, getClass().getSimpleName(), url, params, false, new ApiCallBack() {
                @Override
                public void receive(Result result) {
                    dismissProgress();
                    closeProgressDialog();
                    if (result.isSuccess()) {
                        JSONObject allResult = JSON.parseObject(result.getAllResult());
                        UserInfoCarvoBean carvo = JSON.parseObject(allResult.getString("carvo"), UserInfoCarvoBean.class);

                        // carId comes from this response before getCarInfo runs, so the detail
                        // request asks for the same car.
                        carId = carvo.getId();

                        uploadBackImageBtnLayout.setVisibility(View.GONE);
                        setRighTextEnable(true);

                        setRighText("快速上传");
                        getCarInfo();
                    } else {
                        result.toast(mContext);
                    }

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Progress dialog shared by both uploads. It is reset to null whenever it is dismissed, so the
     * next showProgressDialog builds a new one.
     */
    private ProgressDialog mDialog;

    /**
     * Display a progress dialog
     */

    private void showProgressDialog() {
        // Built lazily. The user can cancel it with the back key but not by touching outside it.
        if (mDialog == null) {
            mDialog = new ProgressDialog(ctx);
            mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mDialog.setMessage("请等待...");
            mDialog.setIndeterminate(false);
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                public void onDismiss(DialogInterface arg0) {
                    mDialog = null;
                }
            });
        }
        mDialog.show();
    }

    private void closeProgressDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            // Nulling here as well as in the dismiss listener means later calls find no stale
            // dialog.
            mDialog = null;
        }

    }

    @Override
    public void onPermissionsGranted(List<String> list) {

    }

    @Override
    public void onPermissionsDenied(List<String> list) {

    }

}
