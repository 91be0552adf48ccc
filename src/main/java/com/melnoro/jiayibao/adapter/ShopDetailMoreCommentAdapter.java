/*
 * Renders shop comments in a RecyclerView: onCreateViewHolder inflates a row whose holder finds
 * its own views, and onBindViewHolder fills the avatar, nickname, time, text and up to three
 * thumbnails from a ShopCommentBean. Tapping a thumbnail goes through photoPreviewWrapper, which
 * opens the preview when storage write permission is held and otherwise requests it through
 * EasyPermissions. This class has no permission callbacks of its own.
 */
package com.melnoro.jiayibao.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.melnoro.jiayibao.R;
import com.melnoro.jiayibao.base.BaseRecycleAdapter;
import com.melnoro.jiayibao.bean.ShopCommentBean;
import com.melnoro.jiayibao.util.DisplayUtil;
import com.melnoro.jiayibao.view.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShopDetailMoreCommentAdapter extends BaseRecycleAdapter<ShopCommentBean> {
    /**
     * Request code for the storage permission request and its AfterPermissionGranted annotation;
     * both uses must keep the same value.
     */
    private final int PRC_PHOTO_PREVIEW = 1;

    public ShopDetailMoreCommentAdapter(Context context){
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses parent only for layout parameters; the
        // RecyclerView adds the row itself.
        return new ViewHolder(mInflater.inflate(R.layout.shop_more_coment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class bind runs first, before this row's fields are set.
        super.onBindViewHolder(holder, position);

        ViewHolder holder1 = (ViewHolder) holder;
        final ShopCommentBean data = getList().get(position);

        ImageLoader.getInstance().displayImage(data.getHeadimgurl(), holder1.commentHeadImg, DisplayUtil.getDisplayImageOptions(R.mipmap.default_head_icon));
        holder1.nickName.setText(data.getNickname());
        holder1.commentTime.setText(data.getCreateTime());

        holder1.commentContent.setText(data.getContent());

        // Images load before visibility is set, and a slot with a null or empty URL is then
        // hidden; setting visibility on every bind keeps a reused holder from showing a previous
        // comment's slot.
        ImageLoader.getInstance().displayImage(data.getImg1(), holder1.commentImg1);
        ImageLoader.getInstance().displayImage(data.getImg2(), holder1.commentImg2);
        ImageLoader.getInstance().displayImage(data.getImg3(), holder1.commentImg3);

        holder1.commentImg1.setVisibility((data.getImg1() != null && !data.getImg1().equals("")) ? View.VISIBLE : View.GONE);
        holder1.commentImg2.setVisibility((data.getImg2() != null && !data.getImg2().equals("")) ? View.VISIBLE : View.GONE);
        holder1.commentImg3.setVisibility((data.getImg3() != null && !data.getImg3().equals("")) ? View.VISIBLE : View.GONE);

        // Listeners are replaced on each bind so a reused holder previews its current comment;
        // each passes its slot position, 0 to 2, within getImgs().
        holder1.commentImg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 0);
            }
        });

        holder1.commentImg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 1);
            }
        });

        holder1.commentImg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPreviewWrapper(data.getImgs(), 2);
            }
        });
    }

    // 有存储权限时打开图片预览，否则先申请权限
    @AfterPermissionGranted(PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper(ArrayList<String> imgList, int curImg) {

        // imgList must be non-null. One image is previewed alone and curImg is ignored; several
        // open at curImg, e.g. a tap on the second of two gives position 1; an empty list starts
        // the preview with only the save directory set. Without permission, ctx must be an
        // Activity for the cast in the request.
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
     * Private holder that looks up its eight views with findViewById in the constructor, so a
     * missing id leaves that field null instead of failing at creation.
     */
    private class ViewHolder extends  RecyclerView.ViewHolder{
        private CircleImageView commentHeadImg;
        private TextView nickName;
        private TextView commentTime;

        private TextView commentLabelContent;
        private TextView commentContent;

        private ImageView commentImg1;
        private ImageView commentImg2;
        private ImageView commentImg3;

        public ViewHolder(View view) {
            super(view);

            nickName = (TextView) view.findViewById(R.id.nickName);
            commentTime = (TextView) view.findViewById(R.id.commentTime);

            commentLabelContent = (TextView) view.findViewById(R.id.commentLabelContent);
            commentContent = (TextView) view.findViewById(R.id.commentContent);

            commentHeadImg = (CircleImageView) view.findViewById(R.id.commentHeadImg);
            commentImg1 = (ImageView) view.findViewById(R.id.commentImg1);
            commentImg2 = (ImageView) view.findViewById(R.id.commentImg2);
            commentImg3 = (ImageView) view.findViewById(R.id.commentImg3);
        }
    }
}
