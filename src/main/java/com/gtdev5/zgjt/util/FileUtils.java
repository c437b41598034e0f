/*
 * Renders a view into a JPEG in a folder on external storage and returns its path, and lists or
 * deletes files through plain File calls. Nothing here checks the storage permission, so callers
 * need it granted first.
 */
package com.gtdev5.zgjt.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 保存、列出和删除拼图文件（外部存储 /任意截图/）
 */
public class FileUtils {

    /**
     * 把 view 按它的大小画成 JPEG（ScrollView 画出它的全部内容），返回文件路径，失败返回 null
     */
    public static String saveViewToFile(View view) {
        // A ScrollView is measured by its first child, so the bitmap also holds the content
        // scrolled out of sight; the view must be laid out with a non-zero size.
        int height = view instanceof ScrollView ? ((ScrollView) view).getChildAt(0).getHeight() : view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first because JPEG keeps no transparency.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File(Environment.getExternalStorageDirectory() + "/任意截图/");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<File> listFiles(String dir) {
        List<File> list = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        // listFiles gives null for a missing path or a non-directory, which ends as an empty list;
        // subfolders are skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file);
                }
            }
        }
        return list;
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
