/*
 * Glide target that hands a loaded Palette to a PaletteCallback. It asks for the original size on
 * both sides, so getSize reports that size at once; clearing and failure go only to BaseTarget and
 * never reach the callback.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget<Palette> {
  /**
   * Not final and visible in the package; while it is null, a finished palette is dropped.
   */
  PaletteCallback callback;
  private final int width, height;

  public PaletteTarget(PaletteCallback callback) {
    // SIZE_ORIGINAL for both sides requests the original size, which the size check accepts.
    this(callback, SIZE_ORIGINAL, SIZE_ORIGINAL);
  }

  private PaletteTarget(PaletteCallback callback, int width, int height) {
    this.callback = callback;
    this.width = width;
    this.height = height;
  }

  @Override
  public void onResourceReady(Palette loadedPalette, GlideAnimation<? super Palette> transition) {
    if (callback != null) {
      callback.onPaletteLoaded(loadedPalette);
    }
  }

  @Override
  public void getSize(SizeReadyCallback cb) {
    // SIZE_ORIGINAL from the public constructor passes this check; any other value would have to
    // be positive on both sides.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width
              + " and height: " + height + ", either provide dimensions in the constructor"
              + " or call override()");
    }
    cb.onSizeReady(width, height);
  }

  @Override
  public void onLoadCleared(Drawable drawable) {
    super.onLoadCleared(drawable);
  }

  @Override
  public void onLoadFailed(Exception e, Drawable errorDrawable) {
    super.onLoadFailed(e, errorDrawable);
  }
}
