// Stand-in for ZoomPreviewPicture (not served): shows the pictures full screen, one per page.
package com.previewlibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public class GPreviewBuilder {
    private final FragmentActivity activity;
    private final Bundle args = new Bundle();

    private GPreviewBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(FragmentActivity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<? extends IThumbViewInfo> data) {
        args.putParcelableArrayList("data", new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        args.putInt("index", index);
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        args.putBoolean("singleFling", singleFling);
        return this;
    }

    /**
     * Ignored in this stub; in ZoomPreviewPicture it enables dragging a picture down to close the
     * preview.
     */
    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    /**
     * Also ignored: this stub draws no page indicator, where the library shows dots or a number of
     * this type.
     */
    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        PreviewDialog dialog = new PreviewDialog();
        dialog.setArguments(args);
        dialog.show(activity.getSupportFragmentManager(), "GPreview");
    }

    public enum IndicatorType {
        Dot, Number
    }

    public static class PreviewDialog extends DialogFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            List<IThumbViewInfo> data = requireArguments().getParcelableArrayList("data");
            boolean singleFling = requireArguments().getBoolean("singleFling");
            ViewPager pager = new ViewPager(requireContext());
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return data.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup parent, int position) {
                    // A plain ImageView, so pictures here cannot be pinch-zoomed as they can in
                    // the library's preview.
                    ImageView image = new ImageView(parent.getContext());
                    ZoomMediaLoader.getInstance().getLoader().displayImage(PreviewDialog.this, data.get(position).getUrl(), image, () -> { });
                    if (singleFling) {
                        image.setOnClickListener(v -> dismiss());
                    }
                    parent.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup parent, int position, Object object) {
                    parent.removeView((View) object);
                }
            });
            pager.setCurrentItem(requireArguments().getInt("index"));
            return pager;
        }
    }
}
