/*
 * Tests the Glide 3 palette pipeline. PaletteResourceDecoder turns either image bytes or a cached
 * palette into a Palette, and PaletteBitmapEncoder writes a palette for the cache. PaletteTarget
 * hands a ready palette to its callback. The round trip checks that re-reading the cached bytes
 * gives the same swatches and the same swatch for each target as decoding the photo did.
 */
package com.mivorio.dev660614.app720893;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The palette as Glide 3 makes, caches and hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
  /**
   * Pairs the serialized-palette decoder with a stream bitmap decoder, so one decoder accepts both
   * cached palettes and image bytes; the pool adapter keeps no bitmaps for reuse.
   */
  private final PaletteResourceDecoder decoder = new PaletteResourceDecoder(new SerializedPaletteDecoder(),
      new StreamBitmapDecoder(new BitmapPoolAdapter(), DecodeFormat.DEFAULT));

  private Palette decode(byte[] bytes) throws IOException {
    // 100×100 is the requested size; get() unwraps the palette from Glide's resource.
    return decoder.decode(new ByteArrayInputStream(bytes), 100, 100).get();
  }

  private static byte[] photo() throws IOException {
    try (InputStream in = RuntimeEnvironment.getApplication().getAssets()
        .open("Gallery118981/gallery_720893_660614_118981/photo_1.jpg")) {
      return in.readAllBytes();
    }
  }

  @Test
  public void photoPaletteSurvivesTheCacheRoundTrip() throws Exception {
    Palette palette = decode(photo());
    // The palette carries the app's eight targets in this order, showing decoding used
    // CustomTargets rather than Palette's defaults.
    assertEquals(Arrays.asList(CustomTargets.VERY_VIBRANT, CustomTargets.STRONG_VIBRANT,
        CustomTargets.MUTED, CustomTargets.FULLY_MUTED,
        CustomTargets.BRIGHT_MUTED, CustomTargets.DARK_MUTED,
        CustomTargets.STRONG_MUTED, CustomTargets.VERY_MUTED), palette.getTargets());
    // This photo yields a swatch for STRONG_VIBRANT.
    assertNotNull(palette.getSwatchForTarget(CustomTargets.STRONG_VIBRANT));

    ByteArrayOutputStream cache = new ByteArrayOutputStream();
    assertTrue(new PaletteBitmapEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), cache));
    // The cached form starts with a 0 byte; the same decoder must still read it back as a palette.
    assertEquals(0, cache.toByteArray()[0]);
    Palette read = decode(cache.toByteArray());
    // Swatch equality compares colour and population, so every swatch survives the cache
    // unchanged.
    assertEquals(palette.getSwatches(), read.getSwatches());
    assertEquals(palette.getTargets(), read.getTargets());
    for (Target target : palette.getTargets()) {
      assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
    }
  }

  @Test
  public void blackAndWhiteImageStillGivesSwatches() throws Exception {
    // Left half white, right half black: an image with no saturation at either lightness extreme,
    // which must still give at least one swatch.
    Bitmap image = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
    image.eraseColor(Color.BLACK);
    for (int x = 0; x < 32; x++) {
      for (int y = 0; y < 64; y++) {
        image.setPixel(x, y, Color.WHITE);
      }
    }
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // Encoding as PNG feeds the decoder image bytes, as the photo test does.
    image.compress(Bitmap.CompressFormat.PNG, 100, png);
    assertFalse(decode(png.toByteArray()).getSwatches().isEmpty());
  }

  @Test
  public void bytesThatAreNeitherImageNorPaletteFail() {
    try {
      // Four bytes that are neither an image nor a palette must raise IOException rather than
      // return a result.
      decode(new byte[] {0, 1, 2, 3});
      fail();
    } catch (IOException expected) {
    }
  }

  @Test
  public void targetHandsThePaletteToItsCallbackAtTheOriginalSize() throws Exception {
    // A one-swatch palette built directly, with no image involved.
    Palette palette = Palette.from(Arrays.asList(new Palette.Swatch(Color.RED, 10)));
    Palette[] received = new Palette[1];
    int[] size = new int[2];
    // The callback stores into an array because a lambda cannot assign a local variable.
    PaletteTarget target = new PaletteTarget(p -> received[0] = p);
    target.onResourceReady(palette, null);
    assertSame(palette, received[0]);
    target.getSize((width, height) -> {
      size[0] = width;
      size[1] = height;
    });
    // SIZE_ORIGINAL in both dimensions asks Glide to load the source unscaled.
    assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[0]);
    assertEquals(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, size[1]);
  }
}
