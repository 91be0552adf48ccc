// Stand-in for ZoomPreviewPicture (not served): told when a preview picture is ready.
package com.previewlibrary.loader;

public interface MySimpleTarget {
    void onResourceReady();
}
