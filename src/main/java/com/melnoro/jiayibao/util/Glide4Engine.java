package com.melnoro.jiayibao.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine handed to Matisse. The picker in use draws its own thumbnails, so it asks this
 * engine for nothing.
 */
public class Glide4Engine implements ImageEngine {
}
