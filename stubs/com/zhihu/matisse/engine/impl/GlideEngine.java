// Stand-in for the Matisse image picker library: the Glide engine, chosen by the callers.
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * This stub is empty, while Matisse's GlideEngine loads the picker's images with Glide.
 */
public class GlideEngine implements ImageEngine {
}
