package com.miberen.pro;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads the app's own assets. */
public class FileUtilss {
    /** The whole asset as UTF-8 text; "" when it can't be read. */
    public static String readFileFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            Log.e("FileUtilss", "读取 assets 文件失败：" + fileName, e);
            return "";
        }
    }
}
