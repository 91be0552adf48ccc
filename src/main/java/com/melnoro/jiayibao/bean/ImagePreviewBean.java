/*
 * Image or video preview item passed to the preview library through its IThumbViewInfo interface.
 * It carries an image URL, an optional video URL and optional on-screen bounds used for the
 * transition animation. It is parcelled by hand: writeToParcel and the Parcel constructor must
 * handle url, bounds and videoUrl in the same order, and CREATOR rebuilds instances from a Parcel.
 */
package com.melnoro.jiayibao.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ImagePreviewBean implements IThumbViewInfo{
    public ImagePreviewBean(String url) {
        this.url = url;
    }
    /**
     * The video URL comes first and the image URL second; passing them in the other order silently
     * swaps the two.
     */
    public ImagePreviewBean(String videoUrl,String url) {
        this.url = url;
        this.videoUrl=videoUrl;
    }

    private String videoUrl;
    private String url;

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Rect mBounds; //动画效果使用到的

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // writeParcelable also accepts a null Rect, so an item whose bounds were never set still
        // parcels and reads back with null bounds.
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    /**
     * The reads must mirror writeToParcel exactly; reordering either side would put the URL into
     * the wrong field.
     */
    protected ImagePreviewBean(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<ImagePreviewBean> CREATOR = new Parcelable.Creator<ImagePreviewBean>() {
        @Override
        public ImagePreviewBean createFromParcel(Parcel source) {
            return new ImagePreviewBean(source);
        }

        @Override
        public ImagePreviewBean[] newArray(int size) {
            return new ImagePreviewBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
