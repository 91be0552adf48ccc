/*
 * Lets a user add a vehicle, or resubmit one passed in as the "old" extra, by photographing the
 * driving licence and filling brand, owner, plate, city and insurance expiry. A chosen photo is
 * compressed with Luban and uploaded through OssManager. The returned URL in image goes to an OCR
 * endpoint, whose first card prefills the three text fields. The city tree is fetched at start
 * into cityList for a two-level picker, and the time picker writes date. confirmUploadInfo
 * validates the form and posts JSON to the insert or reLaunch endpoint depending on old, finishing
 * with RESULT_OK on success.
 */
package com.melnoro.jiayibao.activity.me;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.coorchice.library.SuperTextView;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.base.Constants;
import com.melnoro.jiayibao.bean.CarpoListBean;
import com.melnoro.jiayibao.bean.CityBean;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.listener.CallBack;
import com.melnoro.jiayibao.util.DateUtil;
import com.melnoro.jiayibao.util.OssManager;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.util.UserUtil;
import com.melnoro.jiayibao.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Both permission callbacks are empty, so once permission is granted the user taps the photo area
 * again to open the picker.
 */
public class UploadNewDriverLicenseActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    ImageView driverCardImg;
    RelativeLayout addDriverCardLayout;
    EditText brandField;
    EditText personField;
    EditText cardNumber;
    TextView cityLabel;
    SuperTextView confirmBtn;
    TextView dateLabel;
    /**
     * Local path of the last chosen photo, kept only for display and compression; only image is
     * checked and sent on confirm.
     */
    private String picPath = "";
    private String carId = "";
    /**
     * Vehicle passed in for editing; when non-null, initView prefills the form and
     * confirmUploadInfo sends its id to the reLaunch URL.
     */
    CarpoListBean old;
    /**
     * Held as yyyy-MM-dd text and sent as it is; stays empty when no expiry is set or chosen.
     */
    String date = ""; //保险到期日
    /**
     * After a picker choice this holds the full label text, the parent and child names joined by a
     * space.
     */
    String cityName; //地级市
    String cityId; //地级市id
    /**
     * Null until loadCity's response arrives; while it is null, showCityPicker starts another load
     * instead of opening.
     */
    List<CityBean> cityList;
    /**
     * Built once in initView and reused on every tap of dateLabel.
     */
    TimePickerView selectEndTimePickView;

    @Override
    protected int getContentView() {
        return R.layout.upload_new_driver_license_layout;
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {
    }


    @Override
    protected void initView() {

        hideToolbarLine();
        // Only the Serializable extra "old" signals edit mode; without it the form starts empty
        // with its hints.
        old = (CarpoListBean) getIntent().getSerializableExtra("old");

        if (old != null) {
            cityId = old.getCity_id();
            // An expiry of 0 means none is stored, so the hint stays and date remains empty.
            // Otherwise the millisecond timestamp is formatted as yyyy-MM-dd into both date and
            // the label.
            if (old.getInsurance_expires_time() == 0) {
                dateLabel.setText("请选择您的保险到期日");
            } else {
                date = DateUtil.date2String(new Date(old.getInsurance_expires_time()), "yyyy-MM-dd");
                dateLabel.setText(date);
                dateLabel.setTextColor(Color.BLACK);
            }
            cityName = old.getCity_name();
            cityLabel.setTextColor(Color.BLACK);
            cityLabel.setText(cityName);

            brandField.setText(old.getBrand_model());
            // Seeds image with the stored photo URL, so confirm passes its photo check without a
            // new upload.
            image = (old.getDriving_license_photo());
            Glide.with(this).load(image).into(driverCardImg);
            personField.setText(old.getOwner_name());
            cardNumber.setText(old.getLicense_plate_number());
        }
        setTitle("添加车辆");

        cityLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCityPicker();
            }
        });

        // The custom layout's finish button calls returnData, which fires onTimeSelect here;
        // cancel only dismisses. Only the year, month and day columns are shown.
        selectEndTimePickView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String str = new SimpleDateFormat("yyyy-MM-dd").format(date);

                // Qualified with the outer class because the callback parameter named date shadows
                // the field.
                UploadNewDriverLicenseActivity.this.date = str;
                dateLabel.setTextColor(Color.BLACK);
                dateLabel.setText(str);
            }
        })

                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectEndTimePickView.returnData();
                                selectEndTimePickView.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectEndTimePickView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.BLACK)
                .build();


    }

    @Override
    protected void initData() {
        if (getIntent().getStringExtra("carId") != null && !getIntent().getStringExtra("carId").equals("")) {
            carId = getIntent().getStringExtra("carId");
        }
        // Loading the city tree here, before any tap, fills cityList ahead of the first picker
        // open.
        loadCity();
    }

    /**
     * Request code passed to EasyPermissions when asking for storage and camera access.
     */
    private static final int PRC_PHOTO_PICKER = 1;
    /**
     * Request code that onActivityResult matches to recognise the photo picker's result.
     */
    private static final int RC_CHOOSE_PHOTO = 12;
    private ProgressDialog mDialog;

    @Override
    protected void initListener() {
        // Both views route to onClick below, which dispatches on view id.
        addDriverCardLayout.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        dateLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectEndTimePickView.show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.addDriverCardLayout:
                // Storage and camera are both required. If either is missing, this tap only
                // requests them and does not open the picker.
                String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // 拍照后照片的存放目录
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

                    // The picker allows one photo with none preselected. Camera shots are saved in
                    // the directory under external storage created above.
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(this)
                            .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                            .maxChooseCount(1) // 图片选择张数的最大值
                            .selectedPhotos(new ArrayList<String>()) // 当前已选中的图片路径集合
                            .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                } else {
                    EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", PRC_PHOTO_PICKER, perms);
                }
                break;
            case R.id.confirmBtn:
                confirmUploadInfo();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty return can carry null data, and returning early keeps the later
        // reads off it.
        if (data == null) {
            return;
        }
        if (requestCode == RC_CHOOSE_PHOTO) {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is used, and an empty path is ignored.
                if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0) {
                    String photoUrl = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
                    if (photoUrl.equals("")) {
                        return;
                    } else {
                        showYourPic(data);
                    }
                }
            }
        }
    }

    /**
     * Re-reads the first photo path, shows it at once, then compresses it. On success the
     * compressed file is uploaded, and its URL feeds OCR.
     */
    private void showYourPic(Intent data) {
        String photoPath;
        if (data != null && BGAPhotoPickerActivity.getSelectedPhotos(data) != null && BGAPhotoPickerActivity.getSelectedPhotos(data).size() > 0) {
            photoPath = BGAPhotoPickerActivity.getSelectedPhotos(data).get(0);
        } else {
            return;
        }
        if (photoPath.equals("")) {
            return;
        }
        picPath = photoPath;
        Glide.with(this).load(picPath).into(driverCardImg);
        driverCardImg.setVisibility(View.VISIBLE);
        File file = new File(picPath);
        // setTargetDir(file.getParent()) makes Luban write the compressed copy beside the
        // original. The file in onSuccess, which shadows this one, is that compressed copy.
        Luban.with(this).load(picPath).setTargetDir(file.getParent()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                OssManager ossManager = new OssManager();
                // View work and dismissProgress are posted with runOnUiThread, so they run on the
                // UI thread whatever thread the callback arrives on.
                ossManager.upload(file.getPath(), new CallBack<String>() {
                    @Override
                    public void run(boolean isError, String url) {
                        if (isError) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissProgress();
                                }
                            });
                            return;
                        }
                        // image must be set before plainImage runs, because the OCR request reads
                        // it.
                        image = url;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                plainImage();
                                dismissProgress();
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                dismissProgress();
            }
        }).launch();
    }

    /**
     * Remote URL of the licence photo, either uploaded here or taken from old; confirmUploadInfo
     * rejects it when null or empty.
     */
    private String image;

    //图片解析
    void plainImage() {
        // Posts the uploaded URL with type DRIVING_LICENSE to the OCR endpoint. On success, the
        // first element of data.cards fills brand from model, owner from owner and plate from
        // plate_no.
        ApiParams params = new ApiParams();
        params.put("imageUrl", image);
        params.put("type", "DRIVING_LICENSE");
        ApiHelper.post(ctx, getLocalClassName(), params, String.format("%s/third/ocr/ocrDistinguish", Constants.URL_NEW), true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    try {
                        // Parse errors, including a missing data object, are caught below and
                        // leave the form as it was.
                        JSONObject jsonObject = new JSONObject(result.getAllResult());

                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray cards = data.optJSONArray("cards");

                        // With no cards the fields keep what the user typed. optString returns an
                        // empty string for a missing key, which clears that field.
                        if (cards != null && cards.length() > 0) {
                            JSONObject card = cards.optJSONObject(0);
                            brandField.setText(card.optString("model"));
                            personField.setText(card.optString("owner"));
                            cardNumber.setText(card.optString("plate_no"));
                        }
                    } catch (Exception ignored) {
                        Log.e("", "");

                    }


                } else {
                    // On failure the server's message is shown through Result.
                    result.toast(ctx);
                }

            }
        });
    }

    /**
     * Checks run in the order photo, brand, owner, plate, city, and stop at the first gap with a
     * prompt. The insurance date is not required and is sent empty when unset.
     */
    private void confirmUploadInfo() {
        if (image == null || image.equals("")) {
            MyToast("请选择行驶证正副页照片");
            return;
        }
        String brandString = brandField.getText().toString();
        String personString = personField.getText().toString();
        String carNumberString = cardNumber.getText().toString();
        if (TextUtils.isEmpty(brandString)) {
            Utils.toast("请输入品牌型号");
            return;
        }
        if (TextUtils.isEmpty(personString)) {
            Utils.toast("请输入所有人");
            return;
        }
        if (TextUtils.isEmpty(carNumberString)) {
            Utils.toast("请填写车牌号");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            Utils.toast("请选择行驶城市");
            return;
        }
        JSONObject params = new JSONObject();
        try {
            // VIN, engine number and both registration dates are sent as empty strings; only
            // fields present on this form carry values.
            params.put("vin", "");
            params.put("engineNumber", "");
            params.put("registerTime", "");
            params.put("issuingTime", "");
            params.put("userId", UserUtil.getUserId(ctx));
            params.put("ownerName", personString);
            params.put("licensePlateNumber", carNumberString);
            params.put("drivingLicensePhoto", image);
            params.put("brandModel", brandString);
            params.put("cityId", cityId);
            params.put("cityName", cityName);
            params.put("insuranceExpiresTime",
                    date);

            // id is sent only when editing, in step with the switch to the reLaunch URL below.
            if (old != null) {
                params.put("id", old.getId());
            }
        } catch (Exception ignored) {

        }
        String addUrl = String.format("%s/customer/app/VehicleInfo/insertVehicleInfo", Constants.URL_NEW);
        String updateUrl = String.format("%s/customer/app/VehicleInfo/reLaunch", Constants.URL_NEW);
        String url_ = addUrl;
        if (old != null) {
            url_ = updateUrl;
        }

        // On success the screen finishes with RESULT_OK for the caller; on failure it stays open
        // with the form intact.
        ApiHelper.postJSON(ctx, getLocalClassName(), params, url_, true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    ToastUtil.toast(ctx, "上传成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    /**
     * If the tree has not arrived, the tap only starts another load, so a second tap is needed to
     * open the picker.
     */
    void showCityPicker() {
        if (cityList == null) {
            loadCity();
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes a top-level entry and options2 one of its children. With a
                // valid child, the child's id replaces the parent's: choosing parent P and child C
                // stores C's id and shows "P C".
                String cityName_ = cityList.get(options1).getGeoName();
                String cityId_ = cityList.get(options1).getId();
                if (cityList.get(options1).getChildren() != null) {
                    List<CityBean.ChildrenBean> children = cityList.get(options1).getChildren();
                    String sub = "";
                    // options2 is checked against the child count because a parent's child column
                    // can be empty. In that case the parent id is kept and the label ends in a
                    // space.
                    if (options2 < children.size()) {
                        sub = children.get(options2).getGeoName();
                        cityId_ = children.get(options2).getId();
                    }
                    cityId = cityId_;
                    cityLabel.setText(cityName_ + " " + sub);
                } else {

                    cityId = cityId_;
                    cityLabel.setText(cityName_ + " ");
                }
                // cityName copies the displayed label, so it holds both names joined by a space.
                cityName = cityLabel.getText().toString();
                cityLabel.setTextColor(Color.BLACK);
            }
        }).build();


        // datas2 holds one name per top-level entry, and datas4 holds a parallel list of child
        // names at the same index, which is how the picker links its two columns. A null children
        // list becomes an empty list.
        List<String> datas2 = new ArrayList<>();
        List<List<String>> datas4 = new ArrayList<>();
        for (
                CityBean city : cityList) {
            List<String> list = new ArrayList<>();
            if (city.getChildren() != null) {
                for (CityBean.ChildrenBean c : city.getChildren()) {
                    list.add(c.getGeoName());
                }
            }
            datas2.add(city.getGeoName());
            datas4.add(list);
        }
        pvOptions.setPicker(datas2, datas4);
        pvOptions.show();
    }

    void loadCity() {
        ApiParams params = new ApiParams();
        // On success, fastjson parses the response's data array into CityBean objects, replacing
        // cityList.
        ApiHelper.get(ctx, getLocalClassName(), params, String.format("%s/customer/geo/getGeoTree/not", Constants.URL_NEW), false, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    com.alibaba.fastjson.JSONArray jsonArray = JSON.parseObject(result.getAllResult()).getJSONArray("data");
                    cityList = JSON.parseArray(jsonArray.toJSONString(), CityBean.class);
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

}
