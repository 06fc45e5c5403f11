/*
 * Builds a vertical gradient from one colour, transparent at the top and at the colour's full
 * alpha at the bottom, and caches it so later calls get the same Drawable instance.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables {
  private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);

  public static Drawable getPlaceholderDrawable() {
    final int cacheKey = -1526726204;
    final int color = 0xE5000000;
    Drawable drawable = cache.get(cacheKey);
    if (drawable == null) {
      final int minCount = 2;
      final int maxCount = 12;
      // stepCount is 12, giving twelve evenly spaced colour stops.
      final int stepCount = Math.max(maxCount, minCount);
      final float x0 = 0.0f, y0 = 0.0f, x1 = 0.0f, y1 = 1.0f;
      int[] colors = new int[stepCount];
      int red = Color.red(color);
      int green = Color.green(color);
      int blue = Color.blue(color);
      int alpha = Color.alpha(color);
      for (int i = 0; i < stepCount; i++) {
        float input = (i * 1.0f) / (stepCount - 1);
        // Cubing keeps the top faint: stop 0 gets alpha 0, stop 5 about 0.094 of full alpha,
        // (5/11)^3, stop 11 full alpha; the clamp holds 0 to 1.
        float output = Math.max(0, Math.min(1, (float) Math.pow(input, 3)));
        colors[i] = Color.argb((int) (alpha * output), red, green, blue);
      }

      drawable = new PaintDrawable();
      PaintDrawable paintDrawable = ((PaintDrawable) drawable);

      paintDrawable.setShape(new RectShape());

      paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
        @Override
        public Shader resize(int width, int height) {
          // x0 and x1 are both 0, so the gradient runs straight down from the top edge to the
          // bottom edge at whatever size the drawable gets.
          return new LinearGradient(
              width * x0, height * y0, width * x1, height * y1, colors, null, Shader.TileMode.CLAMP);
        }
      });
      cache.put(cacheKey, drawable);
    }
    return drawable;
  }
}
