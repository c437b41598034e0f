/*
 * Takes one screen capture. saveScreenshot mirrors the display into an ImageReader on a background
 * thread, save turns the first frame into a JPEG at path, every capture resource is then released,
 * and the callback runs on the UI thread. resultCode and data must come from a granted
 * screen-capture request.
 */
package com.gtdev5.zgjt.suggest.photo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 用 MediaProjection 截取屏幕，保存为 JPEG，完成后在主线程回调
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenshotSaver {
    private final Activity activity;
    private final int resultCode;
    private final Intent data;
    private final String path;
    private MediaProjection projection;
    private VirtualDisplay display;

    public ScreenshotSaver(Activity activity, int resultCode, Intent data, String path) {
        this.activity = activity;
        this.resultCode = resultCode;
        this.data = data;
        this.path = path;
    }

    public void saveScreenshot(Callback callback) {
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        projection = manager.getMediaProjection(resultCode, data);
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so the shot covers the whole physical screen.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // RGBA_8888 matches the byte order save reads. One buffered image is enough, since only
        // one frame is kept.
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        // Frames and the virtual display are handled on this thread, off the UI thread.
        HandlerThread thread = new HandlerThread("screenshot");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        reader.setOnImageAvailableListener(r -> {
            Image image = r.acquireLatestImage();
            // No frame is ready yet; the listener stays in place and waits for the next call.
            if (image == null) {
                return;
            }
            // Detached first, so frames arriving while this one is saved do not start a second
            // save.
            r.setOnImageAvailableListener(null, null);
            Image.Plane plane = image.getPlanes()[0];
            // RGBA_8888 has only plane 0. Its row stride can be larger than width times pixel
            // stride because of padding.
            save(plane.getBuffer(), plane.getPixelStride(), plane.getRowStride(), width, height);
            // Once the pixels are copied out, resources are released in this order: the image, the
            // display feeding the reader, the projection, the reader, then the thread's looper.
            image.close();
            display.release();
            projection.stop();
            r.close();
            thread.quitSafely();
            // Runs even when the JPEG could not be written, because save only prints that error.
            activity.runOnUiThread(callback::onSaved);
        }, handler);
        // 在同一线程创建虚拟显示，图像回调必在 display 赋值之后
        handler.post(() -> display = projection.createVirtualDisplay("screenshot", width, height,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, handler));
    }

    /**
     * 把一帧 RGBA 像素（每行 rowStride 字节）写成 JPEG
     */
    public void save(ByteBuffer pixels, int pixelStride, int rowStride, int width, int height) {
        int[] colors = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Byte offset of pixel (x, y). With pixelStride 4 and rowStride 4352, pixel (2, 1)
                // starts at 4352 + 8 = 4360.
                int i = y * rowStride + x * pixelStride;
                // Reorders the bytes R, G, B, A into an ARGB int. Each byte is masked with 0xff so
                // sign extension cannot spill into the other channels.
                colors[y * width + x] = (pixels.get(i + 3) & 0xff) << 24 | (pixels.get(i) & 0xff) << 16
                        | (pixels.get(i + 1) & 0xff) << 8 | (pixels.get(i + 2) & 0xff);
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(path);
        // Creates any missing folders on the way to path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 gives the least lossy JPEG; the format drops the alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public interface Callback {
        void onSaved();
    }
}
