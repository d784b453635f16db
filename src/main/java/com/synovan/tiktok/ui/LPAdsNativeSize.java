/*
 * Names native ad sizes as width and height pairs in layout-parameter units; its one size lets
 * both dimensions wrap their content.
 */
package com.synovan.tiktok.ui;

import android.view.ViewGroup;

public enum LPAdsNativeSize {
    WRAP_CONTENT(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final int width;
    private final int height;

    LPAdsNativeSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
