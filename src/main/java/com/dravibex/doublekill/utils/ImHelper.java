package com.dravibex.doublekill.utils;

import java.io.File;
import java.util.List;

public class ImHelper {
    /**
     * The sum of the files' lengths; a file that no longer exists counts 0.
     */
    public static long getFileListSize(List<File> files) {
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        return size;
    }
}
