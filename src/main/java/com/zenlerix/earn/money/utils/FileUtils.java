/*
 * Keeps the storage folder path from Constants.FILE_PATH, normalised through File. It also writes
 * a string to a path as UTF-8, printing and swallowing any failure.
 */
package com.zenlerix.earn.money.utils;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

    public static final String FILE_PATH = new File(Constants.FILE_PATH).getPath();

    public static void write(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes("utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
