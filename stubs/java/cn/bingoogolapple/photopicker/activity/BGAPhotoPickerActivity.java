// Stand-in for BGAPhotoPicker (not served): BGAPhotoPickerActivity picks images through the system picker and returns them as files; the members the app calls.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class BGAPhotoPickerActivity extends Activity {
    static final String EXTRA_SELECTED_PHOTOS = "selected_photos";
    static final String EXTRA_MAX_CHOOSE_COUNT = "max_choose_count";

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent == null ? null : intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Hands the choice to the system ACTION_GET_CONTENT image picker instead of the
            // library's own album grid with folders and a camera cell; the max count only decides
            // whether multiple selection is allowed, and the system picker does not cap it.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1) > 1);
            startActivityForResult(pick, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                uris.add(data.getData());
            }
            ArrayList<String> selected = getSelectedPhotos(getIntent());
            if (selected == null) {
                selected = new ArrayList<>();
            }
            int max = getIntent().getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1);
            File dir = new File(getCacheDir(), "photopicker");
            dir.mkdirs();
            // The cap is applied after picking: URIs beyond max minus the already selected count
            // are dropped, and each kept image is copied into the cache folder, so returned paths
            // name copies and not the originals.
            for (int i = 0; i < uris.size() && selected.size() < max; i++) {
                File file = new File(dir, System.currentTimeMillis() + "_" + i + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uris.get(i)); OutputStream out = new FileOutputStream(file)) {
                    if (in == null) {
                        throw new IOException("no stream for " + uris.get(i));
                    }
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    selected.add(file.getAbsolutePath());
                } catch (IOException e) {
                    file.delete();
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected));
        }
        finish();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerActivity.class);
        }

        public IntentBuilder cameraFileDir(File cameraFileDir) {
            // Stored but never read by this stub; in the library a non-null directory turns on
            // taking a photo with the camera.
            intent.putExtra("camera_file_dir", cameraFileDir);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder pauseOnScroll(boolean pauseOnScroll) {
            intent.putExtra("pause_on_scroll", pauseOnScroll);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
