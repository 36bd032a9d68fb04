/*
 * Downloads the whole resource at the URL into memory and decodes it twice: first for its bounds
 * only, then for its pixels. The second decode uses the largest power-of-two sample size that
 * keeps both sides at or above the requested ones. Read failures are thrown from call, and data
 * that BitmapFactory cannot decode gives null.
 */
package com.callevex.nativead.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;

/** Loads the picture at a URL, decoded down-sampled by powers of two to no less than about width x height. */
public class ImageCallable implements Callable<Bitmap> {

    private final String url;
    private final int width;
    private final int height;

    public ImageCallable(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }

    @Override
    public Bitmap call() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        byte[] data = bytes.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int sample = 1;
        // Example: a 1920x1080 picture asked for at 640x360 tries 960x540, which is big enough, so
        // sample becomes 2. It then tries 480x270, which is too small, so it decodes at 960x540.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }
}
