/*
 * Null-tolerant helpers over java.io.File that make directories, test whether a path exists and
 * delete single files, each reporting the outcome as a boolean rather than throwing.
 */
package com.obterel.compiler.utils;

import java.io.File;

/**
 * 文件与目录
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 目录已存在返回 true；不存在则创建，创建成功返回 true
     */
    public static boolean createOrExistsDir(String dirPath) {
        File dir = new File(dirPath);
        // An existing path counts only if it is a directory, so a plain file at dirPath yields
        // false and is left in place.
        return dir.exists() ? dir.isDirectory() : dir.mkdirs();
    }

    public static boolean mkdirs(String dirPath) {
        return createOrExistsDir(dirPath);
    }

    public static boolean exists(String filePath) {
        return filePath != null && new File(filePath).exists();
    }

    public static boolean isFileExists(String filePath) {
        return exists(filePath);
    }

    public static boolean deleteFile(String filePath) {
        if (filePath == null) {
            return false;
        }
        File file = new File(filePath);
        // A path that does not exist counts as deleted; a directory is never removed here and
        // gives false.
        return !file.exists() || (file.isFile() && file.delete());
    }
}
