package com.mivorio.dev660614.app720893;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapDecoder {
  private static final int DEFAULT_WIDTH = 1024;
  private static final int DEFAULT_HEIGHT = 1024;

  /**
   * Zero or less means the 1024 default; a set value only applies when it is below 1024.
   */
  static int maxWidth = 0;
  static int maxHeight = 0;

  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    final int widthLimit = maxWidth > 0 ? maxWidth : DEFAULT_WIDTH;
    final int heightLimit = maxHeight > 0 ? maxHeight : DEFAULT_HEIGHT;
    int inSampleSize = 1;

    // Configured limits only lower the requested size
    if (widthLimit < DEFAULT_WIDTH) reqWidth = widthLimit;
    if (heightLimit < DEFAULT_HEIGHT) reqHeight = heightLimit;

    // The factor doubles until both sides fit. For example, 3000x2000 with 1024 limits goes 1, 2,
    // 4 and decodes at 750x500.
    while ((height / inSampleSize) > reqHeight || (width / inSampleSize) > reqWidth) {
      inSampleSize *= 2;
    }
    return inSampleSize;
  }

  public static Bitmap decodeSampledBitmap(InputStream stream) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The start is marked so that the second pass can reset to it; a stream without marks is
    // buffered first.
    if (!stream.markSupported()) {
      stream = new BufferedInputStream(stream);
    }
    stream.mark(Integer.MAX_VALUE);
    options.inJustDecodeBounds = true;
    // The first pass fills in only outWidth and outHeight; no pixels are allocated.
    BitmapFactory.decodeStream(stream, null, options);
    options.inSampleSize = calculateInSampleSize(options, DEFAULT_WIDTH, DEFAULT_HEIGHT);
    options.inJustDecodeBounds = false;
    try {
      // The second pass needs the stream back at its start.
      stream.reset();
    } catch (IOException ignore) { }
    return BitmapFactory.decodeStream(stream, null, options);
  }
}
