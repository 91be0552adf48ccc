// Stand-in for Matisse (not served): the image loader the app hands in; the system picker here draws its own thumbnails.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
