package com.mivorio.dev660614.app720893;

import android.graphics.drawable.Drawable;

/**
 * Glide target that hands a loaded palette to a callback; it is bound to no view.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
  PaletteCallback callback;
  private final int width, height;

  public PaletteTarget(PaletteCallback callback) {
    // MIN_VALUE for both sides requests the original size, which the size check accepts.
    this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  private PaletteTarget(PaletteCallback callback, int width, int height) {
    this.callback = callback;
    this.width = width;
    this.height = height;
  }

  @Override
  public void a(Object resource, com.bumptech.glide.f.a.c transition) {
    android.support.v7.d.b loadedPalette = (android.support.v7.d.b) resource;
    // A null callback drops the palette.
    if (callback != null) {
      callback.onPaletteLoaded(loadedPalette);
    }
  }

  @Override
  public void a(com.bumptech.glide.f.b.g cb) {
    // A size the check rejects throws here instead of reaching cb.
    if (!com.bumptech.glide.h.h.a(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width
              + " and height: " + height + ", either provide dimensions in the constructor"
              + " or call override()");
    }
    cb.a(width, height);
  }

  @Override
  public void a(Drawable drawable) {
    super.a(drawable);
  }

  @Override
  public void a(Exception e, Drawable errorDrawable) {
    super.a(e, errorDrawable);
  }
}
