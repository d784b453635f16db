package com.dravibex.doublekill.model;

import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * An app by package name, label and icon; as a residue row also its folder, that folder's size
 * and whether the row is checked.
 */
public class AppFileModel {
    public final String packageName;
    public final String label;
    public final Drawable icon;
    public File file;
    public long size;
    public boolean checked = true;

    public AppFileModel(String packageName, String label, Drawable icon) {
        this.packageName = packageName;
        this.label = label;
        this.icon = icon;
    }
}
