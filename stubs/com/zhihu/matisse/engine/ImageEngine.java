// Stand-in for the Matisse image picker library: the engine that would draw the picker's thumbnails (the system picker draws its own).
package com.zhihu.matisse.engine;

/**
 * This stub is empty, while Matisse's ImageEngine declares the thumbnail and image loading
 * methods.
 */
public interface ImageEngine {
}
