/*
 * Builds eight Palette targets that share one scoring weighting and differ only in their
 * saturation and lightness windows.
 */
package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Target;

/**
 * The palette targets the app picks swatches with. Their weights add up to 1, so Palette's
 * normalisation leaves them, and SerializablePalette's keys, unchanged.
 */
/* package */ final class CustomTargets {
  /**
   * Arguments run min, target and max saturation, then min, target and max lightness; VERY_VIBRANT
   * accepts saturation from 0.75 to 1 aiming at 0.9, and lightness from 0.3 to 0.7 aiming at 0.5.
   */
  static final Target VERY_VIBRANT = build(0.75f, 0.9f, 1f, 0.3f, 0.5f, 0.7f);
  static final Target STRONG_VIBRANT = build(0.5f, 0.7f, 0.85f, 0.25f, 0.45f, 0.65f);
  static final Target MUTED = build(0f, 0.3f, 0.45f, 0.3f, 0.5f, 0.7f);
  static final Target FULLY_MUTED = build(0f, 0f, 0.1f, 0f, 0.5f, 1f);
  static final Target BRIGHT_MUTED = build(0f, 0.3f, 0.45f, 0.6f, 0.75f, 1f);
  static final Target DARK_MUTED = build(0f, 0.3f, 0.45f, 0f, 0.2f, 0.4f);
  static final Target STRONG_MUTED = build(0.3f, 0.4f, 0.5f, 0.2f, 0.5f, 0.8f);
  static final Target VERY_MUTED = build(0f, 0.15f, 0.25f, 0.2f, 0.5f, 0.8f);

  /**
   * Lightness counts twice as much as saturation or population when a swatch is scored (0.5
   * against 0.25 each).
   */
  private static Target build(float minSaturation, float saturation, float maxSaturation,
      float minLightness, float lightness, float maxLightness) {
    return new Target.Builder()
        .setMinimumSaturation(minSaturation).setTargetSaturation(saturation).setMaximumSaturation(maxSaturation)
        .setMinimumLightness(minLightness).setTargetLightness(lightness).setMaximumLightness(maxLightness)
        .setSaturationWeight(0.25f).setLightnessWeight(0.5f).setPopulationWeight(0.25f)
        .build();
  }
}
