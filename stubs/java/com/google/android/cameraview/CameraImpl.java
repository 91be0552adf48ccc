// Stand-in for the CameraView library (not served): a camera device, which this build does not have.
package com.google.android.cameraview;

public abstract class CameraImpl {
    public abstract static class Callback {
        public void onCameraOpened(CameraImpl camera) {
        }

        public void onPictureTaken(CameraImpl camera, byte[] data) {
        }
    }
}
