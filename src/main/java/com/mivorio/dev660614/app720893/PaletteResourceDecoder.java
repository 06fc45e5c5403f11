/*
 * Decodes a Palette from a stream holding either image data or a stored palette, chosen by the
 * first byte. Image data goes through the wrapped bitmap decoder and a palette is generated from
 * the bitmap; a leading zero byte, as PaletteBitmapEncoder writes, is consumed and the rest goes
 * to the wrapped palette decoder.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteResourceDecoder implements ResourceDecoder<InputStream, Palette> {
  private final ResourceDecoder<InputStream, Palette> paletteDecoder;
  private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

  public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
      ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
    this.paletteDecoder = paletteDecoder;
    this.bitmapDecoder = bitmapDecoder;
  }

  private Resource<Palette> decodePalette(InputStream source,
      int width, int height) throws IOException {
    InputStream is = source;
    // Peeking needs mark and reset, so a stream without them is buffered, and the buffered stream
    // is what either decoder then reads.
    if (!is.markSupported()) {
      is = new BufferedInputStream(source);
    }

    if (!is.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }

    // A read limit of 1 covers the single peeked byte; reset returns to it, so the bitmap decoder
    // sees every byte.
    is.mark(1);
    // An empty stream reads -1, which is not zero, so it takes the bitmap path.
    int peek = is.read();
    // A leading zero byte marks a cached palette, anything else is image data
    boolean isBitmap = peek != 0x00;
    is.reset();

    Resource<Palette> result;
    if (isBitmap) {
      final Resource<Bitmap> bitmapResource = bitmapDecoder.decode(is, width, height);
      try {
        // clearTargets drops the builder's default targets, so the palette is scored only against
        // the eight custom ones.
        Palette palette = new Palette.Builder(bitmapResource.get()).clearTargets().addTarget(CustomTargets.VERY_VIBRANT).
            addTarget(CustomTargets.STRONG_VIBRANT).
            addTarget(CustomTargets.MUTED).
            addTarget(CustomTargets.FULLY_MUTED).
            addTarget(CustomTargets.BRIGHT_MUTED).
            addTarget(CustomTargets.DARK_MUTED).
            addTarget(CustomTargets.STRONG_MUTED).
            addTarget(CustomTargets.VERY_MUTED).generate();

        // When the filters keep no swatch, the palette is rebuilt after the builder's filters are cleared.
        if (palette.getSwatches().isEmpty()) {
          Palette.Builder builder = new Palette.Builder(bitmapResource.get()).clearTargets().addTarget(CustomTargets.VERY_VIBRANT).
              addTarget(CustomTargets.STRONG_VIBRANT).
              addTarget(CustomTargets.MUTED).
              addTarget(CustomTargets.FULLY_MUTED).
              addTarget(CustomTargets.BRIGHT_MUTED).
              addTarget(CustomTargets.DARK_MUTED).
              addTarget(CustomTargets.STRONG_MUTED).
              addTarget(CustomTargets.VERY_MUTED);
          builder.clearFilters();
          palette = builder.generate();
        }
        result = new SimpleResource<>(palette);
      } finally {
        // The bitmap is released in finally, including when palette generation throws.
        bitmapResource.recycle();
      }
    } else {
      // Re-reads the marker byte after the reset, so paletteDecoder starts at the byte after it.
      peek = is.read();
      if (peek != 0x00) {
        throw new IOException("Cannot read palette magic.");
      }
      result = paletteDecoder.decode(is, width, height);
    }
    return result;
  }

  @Override
  public final Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
    return decodePalette(source, width, height);
  }

  @Override
  public final String getId() {
    return PaletteResourceDecoder.class.getSimpleName();
  }
}
