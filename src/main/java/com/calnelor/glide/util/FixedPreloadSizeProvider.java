package com.calnelor.glide.util;

import com.bumptech.glide.ListPreloader;

import java.util.Arrays;

/**
 * A default implementation of {@link ListPreloader.PreloadSizeProvider} that returns a fixed targetPreloadWidth and height.
 */
public class FixedPreloadSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T> {
    private final int[] size;

    public FixedPreloadSizeProvider(int width, int height) {
        size = new int[] { width, height };
    }

    @Override
    public int[] getPreloadSize(T item, int adapterPosition, int itemPosition) {
        // Returns a copy, so a caller can change the array without changing the size that later
        // items get.
        return Arrays.copyOf(size, size.length);
    }
}
