package com.dorlanex.handyNote_reader;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShotScreenUtil{

    /**
     * Writes the bitmap to handyNote/shotscreen under external storage and returns that path.
     * Returns null if the bitmap is null, if building the path or directory throws, or if the
     * write fails.
     */
    public static String saveShotScreenBitmap(
            String fileName,
            Bitmap bitmap,
            Bitmap.CompressFormat fmt,
            boolean needClose) {
        String path = null;
        if (bitmap == null) {
            return path;
        }
        try {
            String root_path = Environment.getExternalStorageDirectory() + "/handyNote/shotscreen";
            path = root_path + "/" + fileName;
            File dir = new File(root_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            path = saveBitmap(path,bitmap,fmt,needClose);
        } catch (Exception ee) {
            ee.printStackTrace();
            path = null;
        }
        return path;
    }

    /**
     * Same as saveShotScreenBitmap, but writes into handyNote/reader_snapshot.
     */
    public static String saveReaderSnapShot(String fileName, Bitmap bitmap, Bitmap.CompressFormat fmt,
            boolean needClose) {
        String path = null;
        if (bitmap == null) {
            return path;
        }
        try {
            String root_path = Environment.getExternalStorageDirectory() + "/handyNote/reader_snapshot";
            path = root_path + "/" + fileName;
            File dir = new File(root_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            path = saveBitmap(path, bitmap, fmt, needClose);
        } catch (Exception ee) {
            ee.printStackTrace();
            path = null;
        }
        return path;
    }

    /**
     * Quality 85 applies only to lossy formats; PNG ignores it. With needClose the bitmap is
     * recycled even when writing failed, so callers must not draw it afterwards. Returns null when
     * either argument is null or the write fails.
     */
    public static String saveBitmap(String s_file, Bitmap bitmap, Bitmap.CompressFormat fmt, boolean needClose) {
        if (bitmap == null || s_file == null) {
            return null;
        }
        try {
            File file = new File(s_file);
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
                if (!bitmap.compress(fmt, 85, bos))
                    s_file = null;
                bos.flush();
            } catch (Exception e) {
                e.printStackTrace();
                s_file = null;
            }
            if (needClose) {
                bitmap.recycle();
            }
        } catch (Exception ee) {
            s_file = null;
        }
        return s_file;
    }
}
