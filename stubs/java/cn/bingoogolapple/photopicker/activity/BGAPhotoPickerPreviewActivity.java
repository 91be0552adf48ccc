// Stand-in for BGAPhotoPicker (not served): BGAPhotoPickerPreviewActivity previews photos with a check box per photo and returns the checked ones; the members the app calls.
package cn.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends BGAPhotoPreviewActivity {
    private ArrayList<String> selected;
    private CheckBox checkBox;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return BGAPhotoPickerActivity.getSelectedPhotos(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> initial = getSelectedPhotos(getIntent());
        selected = initial == null ? new ArrayList<>() : new ArrayList<>(initial);
        int max = getIntent().getIntExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, 1);
        checkBox = new CheckBox(this);
        checkBox.setText("选择");
        checkBox.setOnClickListener(v -> {
            String photo = photos.get(position);
            if (!checkBox.isChecked()) {
                selected.remove(photo);
            } else if (selected.size() < max) {
                selected.add(photo);
            } else {
                // At the limit the stub silently unchecks the box, while the library also shows a
                // toast naming the maximum count.
                checkBox.setChecked(false);
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selected));
        });
        root.addView(checkBox);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selected));
    }

    @Override
    void showPhoto() {
        super.showPhoto();
        checkBox.setEnabled(position < photos.size());
        checkBox.setChecked(position < photos.size() && selected.contains(photos.get(position)));
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(BGAPhotoPickerActivity.EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(BGAPhotoPickerActivity.EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            // Stored but never read by this stub.
            intent.putExtra("is_from_take_photo", isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
