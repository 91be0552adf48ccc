/*
 * Renders shop comments in a list row: avatar, nickname, time, text and up to three thumbnails,
 * each shown only when its URL is non-empty. Tapping a thumbnail calls photoPreviewWrapper, which
 * opens a full-screen preview once external-storage write permission is held and otherwise asks
 * for it through EasyPermissions. Permission results must be passed into
 * onRequestPermissionsResult, which hands them to EasyPermissions so that the denied callback here
 * can show a toast.
 */
package com.melnoro.jiayibao.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseListAdapter;
import com.melnoro.jiayibao.base.BaseViewHolder;
import com.melnoro.jiayibao.bean.ShopCommentBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.melnoro.jiayibao.view.MyToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShopCommentAdapter extends BaseListAdapter<ShopCommentBean> implements EasyPermissions.PermissionCallbacks{
    /**
     * Request code shared by the permission request, the AfterPermissionGranted annotation and the
     * denied check; all three uses must keep the same value.
     */
    private final int PRC_PHOTO_PREVIEW = 1;

    public ShopCommentAdapter(Context context){
        super(context);
    }

    @Override
    public int getContentView() {
        return R.layout.shop_coment_item;
    }


    @Override
    public BaseViewHolder getViewHolder(View layoutView) {
        return new ViewHolder(layoutView);
    }

    @Override
    public void setView(int position, final ShopCommentBean data, BaseViewHolder viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ImageLoader.getInstance().displayImage(data.getHeadimgurl(), holder.commentHeadImg, DisplayUtil.getDisplayImageOptions(R.mipmap.default_head_icon));
        holder.nickName.setText(data.getNickname());
        holder.commentTime.setText(data.getCreateTime());

        holder.commentContent.setText(data.getContent());

        // Each slot sets visibility in both branches because list rows are reused; a null or empty
        // URL hides the slot and skips loading.
        if(data.getImg1() != null && !data.getImg1().equals("")){
            holder.commentImg1.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getImg1(), holder.commentImg1);
        }else{
            holder.commentImg1.setVisibility(View.GONE);
        }

        if(data.getImg2() != null && !data.getImg2().equals("")){
            holder.commentImg2.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getImg2(), holder.commentImg2);
        }else{
            holder.commentImg2.setVisibility(View.GONE);
        }

        if(data.getImg3() != null && !data.getImg3().equals("")){
            holder.commentImg3.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getImg3(), holder.commentImg3);
        }else{
            holder.commentImg3.setVisibility(View.GONE);
        }

        // Listeners are reset on each bind so a reused row previews its current comment; each
        // passes the slot's position, 0 to 2, within getImgs().
        holder.commentImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 0);
            }
        });

        holder.commentImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 1);
            }
        });

        holder.commentImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 2);
            }
        });
    }

    // 有存储权限时打开图片预览，否则先申请权限
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper(ArrayList<String> imgList, int curImg) {

        // imgList must be non-null. With one image, curImg is ignored and that image alone is
        // previewed; with more, the preview opens at curImg, e.g. three images and a tap on the
        // third slot open at position 2; an empty list starts the preview with only the save
        // directory set. Without permission, ctx must be an Activity for the request cast to
        // succeed.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(ctx, perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(ctx)
                    // 保存图片的目录
                    .saveImgDir(downloadDir);
            // 阅读单张图片
            if (imgList.size() == 1) {
                photoPreviewIntentBuilder.previewPhoto(imgList.get(0));
            } else if (imgList.size() > 1) {
                photoPreviewIntentBuilder.previewPhotos(imgList);
                photoPreviewIntentBuilder.currentPosition(curImg);
            }
            ctx.startActivity(photoPreviewIntentBuilder.build());
        } else {
            EasyPermissions.requestPermissions((Activity) ctx, "图片预览需要以下权限:\n\n1.访问设备上的照片",
                    PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * A grant needs no handling here; a later tap finds the permission held and opens the preview.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the preview request code shows the denial toast; other codes are ignored.
        if (requestCode == PRC_PHOTO_PREVIEW) {
            MyToast.show(ctx, "您拒绝了【图片浏览】所需要的相关权限！").show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions dispatches these results to this adapter's granted or denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public class ViewHolder extends BaseViewHolder {
        CircleImageView commentHeadImg;
        TextView nickName;
        TextView commentTime;

        TextView commentLabelContent;
        TextView commentContent;

        ImageView commentImg1;
        ImageView commentImg2;
        ImageView commentImg3;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
