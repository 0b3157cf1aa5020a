package com.miberen.pro;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** Plain file helpers for the daily marker files. */
public class FileUtils {
    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** Writes content to path, creating the parent folders; false when that fails. */
    public static boolean createFile(String path, String content) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
