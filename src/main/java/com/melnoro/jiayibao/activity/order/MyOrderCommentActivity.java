/*
 * Collects a rating, optional preset tags, free text and photos for an order, and submits them as
 * a comment. initData reads the order's ids and commentType from the Intent and loads the tag
 * list. A commentType of 1 switches both the tag call and the submit call to the property
 * endpoints. On submit, the photos are compressed and uploaded one at a time through uploaHandler,
 * with each success queuing the next. Only after the last upload does submitCommentData post the
 * comment with the returned file names, and a success posts MainOrderRefreshEvent and closes the
 * screen.
 */
package com.melnoro.jiayibao.activity.order;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cn.rendara.galleryfinal.permission.AfterPermissionGranted;
import com.cn.rendara.galleryfinal.permission.EasyPermissions;
import com.hedgehog.ratingbar.RatingBar;
import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseActivity;
import com.melnoro.jiayibao.data.ApiCallBack;
import com.melnoro.jiayibao.data.ApiHelper;
import com.melnoro.jiayibao.data.ApiParams;
import com.melnoro.jiayibao.data.Result;
import com.melnoro.jiayibao.event.MainOrderRefreshEvent;
import com.melnoro.jiayibao.util.MLog;
import com.melnoro.jiayibao.util.MyTools;
import com.melnoro.jiayibao.util.ToastUtil;
import com.melnoro.jiayibao.view.dialog.UploadProgressDialog;
import com.melnoro.jiayibao.view.flowtag.FlowTagLayout;
import com.melnoro.jiayibao.view.flowtag.OnTagSelectListener;
import com.melnoro.jiayibao.view.flowtag.TagAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单评论
 */
public class MyOrderCommentActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,BGASortableNinePhotoLayout.Delegate {


    FlowTagLayout flowLayout;
    BGASortableNinePhotoLayout mPhotosSnpl;
    Button submitComentBtn;
    RatingBar ratingbar;
    EditText commentContent;


    private static final int RC_CHOOSE_PHOTO = 1;
    private static final int RC_PHOTO_PREVIEW = 2;
    private final static int PRC_PHOTO_PICKER = 1;

    /**
     * Runs the one-at-a-time upload loop. DownLoadNext uploads the next photo and DownloadComplete
     * submits the comment.
     */
    private uploaHandler downHandler;
    private final static int DownloadComplete = 1;
    private final static int DownLoadNext = 2;
    /**
     * Index into mPhotosSnpl's data of the next photo to upload, reset to 0 on each submit.
     */
    private int downloadIndex = 0;

    private UploadProgressDialog uploadDialog = null;

    /**
     * Server file names returned for the uploaded photos, in upload order. They are sent as img1,
     * img2 and so on.
     */
    private List<String> uploadImages = new ArrayList<>();
    private String sellerId = "";
    private String suiteId = "";
    private String orderId = "";
    private String categoryId = "";
    /**
     * Texts of the selected tags, each followed by two spaces, or empty when no tag is selected.
     */
    private String flowData = "";

    /**
     * Latest value from the rating bar. It stays 0 if the user never touches the bar.
     */
    private float ratingbarCount = 0;

    private TagAdapter tagAdapter;
    /**
     * 为 1 时使用 property 评价接口，否则使用普通评价接口
     */
    private int commentType = 0;

    @Override
    protected void initView() {
        setTitle("评价");
        // The no-argument Handler binds to the Looper of the thread running initView, so upload
        // steps are handled on that thread.
        downHandler = new uploaHandler();
        uploadDialog = new UploadProgressDialog(ctx);

        tagAdapter = new TagAdapter(this);
        flowLayout.setTagCheckedMode(2);
        flowLayout.setAdapter(tagAdapter);
        flowLayout.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // Rebuilt from scratch on every selection change, so deselected tags drop out.
                // Selected positions index the adapter's data: with data [A, B, C] and selection
                // [0, 2] the result is "A  C  ".
                flowData = "";
                if(selectedList != null && selectedList.size() > 0){
                    for(int i=0;i<selectedList.size();i++){
                        flowData = flowData+ tagAdapter.getmDataList().get(selectedList.get(i))+"  ";
                    }
                }
            }
        });
    }

    @Override
    protected void initListener() {

        mPhotosSnpl.setDelegate(this);

        submitComentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires at least one tag or some non-blank text. A rating or photos alone are
                // not enough.
                if(flowData.equals("") && commentContent.getEditableText().toString().trim().equals("")){
                    MyToast("请选择标签或填写评价！");
                    return;
                }else{
                    if(mPhotosSnpl.getData().size() <= 0){
                        // Cleared on both paths so file names from an earlier attempt are not sent
                        // again.
                        uploadImages.clear();
                        submitCommentData();
                    }else{
                        uploadImages.clear();
                        uploadDialog.show();
                        // Starts the upload loop at the first photo. The dialog stays up until
                        // every photo is done or one upload fails.
                        downloadIndex = 0;
                        downHandler.sendEmptyMessage(DownLoadNext);
                    }

                }
            }
        });

        ratingbar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbarCount = RatingCount;
            }
        });
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("orderId");
        sellerId = getIntent().getStringExtra("sellerId");
        suiteId = getIntent().getStringExtra("suiteId");
        categoryId = getIntent().getStringExtra("categoryId");
        commentType = getIntent().getIntExtra("commentType",0);

        initCommentTagData();
    }

    private void initCommentTagData(){
        ApiParams params = new ApiParams();
        // categoryId is sent only when it is present, since getStringExtra may have given null.
        if(categoryId != null && !categoryId.equals("")){
            params.put("categoryId",categoryId);
        }
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, commentType == 1 ? "/comment/propertycommentLable":"/comment/commentLable", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    // Tags arrive as a string array under commentlable. An empty or missing list
                    // hides the layout with INVISIBLE, which keeps its space.
                    JSONObject object = JSON.parseObject(result.getAllResult());
                    List<String> tagList = JSON.parseArray(object.getString("commentlable"),String.class);
                    if(tagList != null && tagList.size() > 0){
                        flowLayout.setVisibility(View.VISIBLE);
                        tagAdapter.onlyAddAll(tagList);
                    }else{
                        flowLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    result.toast(ctx);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.my_order_comment_layout;
    }


    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        choicePhotoWrapper();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        mPhotosSnpl.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(models) // 当前预览的图片路径集合
                .selectedPhotos(models) // 当前已选中的图片路径集合
                .maxChooseCount(mPhotosSnpl.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(position) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(),RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {
        Toast.makeText(this, "排序发生变化", Toast.LENGTH_SHORT).show();
    }

    /**
     * 拍照或者从相册选择图片
     */
    @AfterPermissionGranted(RC_CHOOSE_PHOTO)
    private void choicePhotoWrapper() {
        // The permission request and the annotation share RC_CHOOSE_PHOTO, which ties the grant
        // result back to this method.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerTakePhoto");

            // The picker starts with the current photos and caps the selection at three. Its
            // result replaces the grid's data in onActivityResult.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录
                    .maxChooseCount(3) // 图片选择张数的最大值
                    .selectedPhotos(mPhotosSnpl.getData()) // 当前已选中的图片路径集合
                    .pauseOnScroll(true) // 滚动列表时是否暂停加载图片
                    .build(), RC_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", RC_CHOOSE_PHOTO, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding lets EasyPermissions match the result to onPermissionsGranted or
        // onPermissionsDenied and to the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results apply only on RESULT_OK, while preview results are applied whatever the
        // result code is.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            mPhotosSnpl.setData(BGAPhotoPickerActivity.getSelectedPhotos(data));
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            mPhotosSnpl.setData(BGAPhotoPickerPreviewActivity.getSelectedPhotos(data));
        }
    }


    private void submitCommentData(){

        ApiParams params = new ApiParams();
        params.put("orderId",orderId);
        params.put("content",flowData+commentContent.getEditableText().toString().trim());
        // The star count is the rating truncated to an int; for example, 3.5 is sent as 3.
        params.put("star",(int)ratingbarCount);
        params.put("sellerId",sellerId);
        params.put("suiteId",suiteId);
        // Uploaded names become img1, img2 and so on, in upload order, which follows the grid's
        // order.
        for(int i=0;i<uploadImages.size();i++){
            params.put("img"+(i+1),uploadImages.get(i));
        }
        ApiHelper.post(ctx, this.getClass().getSimpleName(), params, commentType == 1 ? "/comment/propertyAdd":"/comment/addCommentApp", true, new ApiCallBack() {
            @Override
            public void receive(Result result) {
                if (result.isSuccess()) {
                    JSONObject object = JSON.parseObject(result.getAllResult());
                    MyToast("评价成功");
                    // Posting the event lets subscribers refresh order data before this screen
                    // closes.
                    EventBus.getDefault().post(new MainOrderRefreshEvent());
                    finish();
                } else {
                    result.toast(ctx);
                }
            }
        });
    }


    private class uploaHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reached only after every photo's upload has succeeded, so uploadImages holds one
                // name per photo.
                case DownloadComplete:
                    uploadDialog.dismiss();
                    submitCommentData();
                    break;
                case DownLoadNext:// 上传下一张
                    // Each DownLoadNext uploads the photo at downloadIndex and advances the index.
                    // Once the index reaches the photo count, it sends DownloadComplete. With two
                    // photos, for example, it uploads index 0, then index 1, then 2 equals the
                    // size and the comment is submitted.
                    if (downloadIndex<mPhotosSnpl.getData().size()) {
                        UploadImage(ctx, mPhotosSnpl.getData().get(downloadIndex++));
                    } else {
                        //全部上传完成
                        downHandler.sendEmptyMessage(DownloadComplete);
                    }
                    break;
            }
        }
    }

    /**
     * 压缩完成后上传图片
     */
    public void UploadImage(final Context context, String images) {
        MLog.e("sdfxgsds","========"+images);
        File file = new File(images);
        // Luban writes the compressed copy into the original's directory, and only that copy is
        // encoded and uploaded.
        Luban.with(this).load(images).setTargetDir(file.getParent()).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                try {
                    ApiParams params = new ApiParams();
                    // The compressed file is sent as Base64 text under base64Data.
                    params.put("base64Data", MyTools.fileBitmapBase64String(file.getPath()));

                    ApiHelper.uploadFile(context, ctx.getClass().getSimpleName(), "/comment/imgupload", params, false, new ApiCallBack() {
                        @Override
                        public void receive(Result result) {
                            dismissProgress();
                            if (result.isSuccess()) {
                                JSONObject object = JSON.parseObject(result.getAllResult());
                                // A response with filename records the name and queues the next
                                // photo. That message is what keeps the loop going.
                                if (object.containsKey("filename")) {
                                    String fileName = object.getString("filename");
                                    uploadImages.add(fileName);
                                    downHandler.sendEmptyMessage(DownLoadNext);
                                } else {
                                    // Any failure dismisses the dialog and sends no further
                                    // message, so the loop stops and the comment is not submitted.
                                    // Tapping submit again restarts from the first photo.
                                    uploadDialog.dismiss();
                                    ToastUtil.toast(context, "上传图片失败,请重新上传");
                                }
                            } else {
                                uploadDialog.dismiss();
                                ToastUtil.toast(context, result.getObj().toString());
                            }
                        }
                    });
                } catch (Exception e) {
                    // Errors while encoding the file or building the request end the loop the same
                    // way a failed response does.
                    e.printStackTrace();
                    uploadDialog.dismiss();
                    ToastUtil.toast(context, "上传图片失败,请重新上传");
                }
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure also stops the loop without submitting.
                dismissProgress();
                uploadDialog.dismiss();
                ToastUtil.toast(context, "上传图片失败,请重新上传");
            }
        }).launch();
    }
}
