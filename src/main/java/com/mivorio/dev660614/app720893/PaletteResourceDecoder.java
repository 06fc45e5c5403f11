package com.mivorio.dev660614.app720893;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads either a palette cached behind a leading zero byte by PaletteBitmapEncoder, or image data
 * to build a palette from.
 */
public class PaletteResourceDecoder implements com.bumptech.glide.load.ResourceDecoder {
  private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
  private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteResourceDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
      com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source,
      int width, int height) throws IOException {
    InputStream is = source;
    // Peeking needs mark and reset, so unmarkable streams are wrapped in a buffered one.
    if (!is.markSupported()) {
      is = new BufferedInputStream(source);
    }

    if (!is.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }

    // A one-byte limit is enough because only one byte is read before reset. An empty stream reads
    // -1 and takes the bitmap path.
    is.mark(1);
    int peek = is.read();
    // A leading zero byte marks a cached palette, anything else is image data
    boolean isBitmap = peek != 0x00;
    // Rewinds so either decoder starts at the first byte.
    is.reset();

    com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result;
    if (isBitmap) {
      final com.bumptech.glide.load.engine.Resource<Bitmap> bitmapResource = bitmapDecoder.decode(is, width, height);
      try {
        android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmapResource.get()).clearTargets().addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED).
            addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED).generate();

        // When the filters keep no swatch, the palette is rebuilt after the builder's filters are cleared.
        if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
          android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmapResource.get()).clearTargets().addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED).
              addTarget(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED);
          builder.clearFilters();
          palette = builder.generate();
        }
        result = new SimpleResource<>(palette);
      } finally {
        // The bitmap is released once the palette exists, and also when building it throws.
        bitmapResource.recycle();
      }
    } else {
      // Consumes the zero marker so paletteDecoder starts at the serialized data.
      peek = is.read();
      if (peek != 0x00) {
        throw new IOException("Cannot read palette magic.");
      }
      result = paletteDecoder.decode(is, width, height);
    }
    return result;
  }

  @Override
  public final com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
    return decodePalette((InputStream) source, width, height);
  }

  @Override
  public final String getId() {
    return PaletteResourceDecoder.class.getSimpleName();
  }
}
