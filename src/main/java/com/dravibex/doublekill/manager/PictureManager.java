/*
 * Keeps one shared set of picture lists, filled by executeScan. The returned Observable runs on an
 * io thread: it clears the lists, then walks the app cache folders, both screenshot folders and
 * the thumbnail folder. After each picture it emits a growing running-size text, formatted with
 * the context given to init. Starting a new scan replaces the token, so an older scan still
 * running stops at its next entry; release and disposing the subscription stop a scan too. The
 * getters return the live lists, which the scan thread writes.
 */
package com.dravibex.doublekill.manager;

import android.content.Context;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.AbsoluteSizeSpan;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * Finds picture files on external storage. The lists hold the last scan's result until the next
 * scan starts.
 */
public class PictureManager {
    private static final PictureManager INSTANCE = new PictureManager();
    /**
     * Matches whole names that end in one of these extensions, in any case: "IMG.JPG" and "a.jpeg"
     * match, "a.jpg.tmp" does not.
     */
    private static final Pattern IMAGE = Pattern.compile("(?i).+\\.(jpe?g|png|gif|webp|bmp)");
    private final LinkedList<File> dataPics = new LinkedList<>();
    private final LinkedList<File> dcimScreens = new LinkedList<>();
    private final LinkedList<File> picturesScreens = new LinkedList<>();
    private final LinkedList<File> thumbnailPics = new LinkedList<>();
    private Context context;
    /**
     * The running scan's token; release clears it, which stops that scan.
     */
    private volatile Object scan;
    /**
     * Running byte total of every picture the current scan found, across all four lists; reset
     * when a scan starts.
     */
    private long scannedSize;

    public static PictureManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public LinkedList<File> getDataPics() {
        return dataPics;
    }

    public LinkedList<File> getDcimScreens() {
        return dcimScreens;
    }

    public LinkedList<File> getPicturesScreens() {
        return picturesScreens;
    }

    public LinkedList<File> getThumbnailPics() {
        return thumbnailPics;
    }

    /**
     * Scans on an IO thread, emitting the size found so far as "已扫描出…图片" after each picture.
     */
    public Observable<SpannableStringBuilder> executeScan() {
        return Observable.<SpannableStringBuilder>create(emitter -> {
            Object token = new Object();
            // The token is claimed before clearing, so a scan started earlier sees scan != its
            // token and stops walking.
            scan = token;
            dataPics.clear();
            dcimScreens.clear();
            picturesScreens.clear();
            thumbnailPics.clear();
            scannedSize = 0;
            File root = Environment.getExternalStorageDirectory();
            // Only each package folder's cache subfolder is searched. listFiles gives null when
            // Android/data is missing or unreadable, and that case searches nothing there.
            File[] apps = new File(root, "Android/data").listFiles();
            if (apps != null) {
                for (File app : apps) {
                    walk(new File(app, "cache"), dataPics, emitter, token);
                }
            }
            walk(new File(root, "DCIM/Screenshots"), dcimScreens, emitter, token);
            walk(new File(root, "Pictures/Screenshots"), picturesScreens, emitter, token);
            walk(new File(root, "DCIM/.thumbnails"), thumbnailPics, emitter, token);
            // A stopped or replaced scan never completes; its observer just gets no more items.
            if (scan == token) {
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    private void walk(File dir, LinkedList<File> pictures, ObservableEmitter<SpannableStringBuilder> emitter, Object token) {
        File[] files = dir.listFiles();
        // A missing or unreadable folder gives null and ends this branch.
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Checked before every entry, so a stop takes effect within one file even deep in the
            // tree.
            if (scan != token || emitter.isDisposed()) {
                return;
            }
            if (file.isDirectory()) {
                walk(file, pictures, emitter, token);
            } else if (IMAGE.matcher(file.getName()).matches()) {
                pictures.add(file);
                scannedSize += file.length();
                String size = Formatter.formatShortFileSize(context, scannedSize).toUpperCase();
                SpannableStringBuilder text = new SpannableStringBuilder("已扫描出").append(size).append("图片");
                // The 72 px span enlarges only the size: 4 is the length of the leading "已扫描出", so
                // for the size "12 MB" it covers characters 4 to 9.
                text.setSpan(new AbsoluteSizeSpan(72), 4, 4 + size.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                emitter.onNext(text);
            }
        }
    }

    /**
     * Stops a scan still running; the lists keep what it found.
     */
    public void release() {
        scan = null;
    }
}
