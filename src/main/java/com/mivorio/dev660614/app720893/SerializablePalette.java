package com.mivorio.dev660614.app720893;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializablePalette implements Serializable {
  /**
   * Keys built from each c constant and custom filter map back to that shared instance. Entries
   * with equal field values collide, and the later put wins.
   */
  private static final Map<String, android.support.v7.d.c> swatchLookup = new HashMap<String, android.support.v7.d.c>();
  android.support.v7.d.b palette;

  static {
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
    swatchLookup.put(createSwatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT), AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT), AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED);
  }

  public SerializablePalette(android.support.v7.d.b palette) {
    this.palette = palette;
  }

  /**
   * Joins ten fields with underscores in the order j, i[2], i[1], h[0..2], i[0], g[0..2]. Changing
   * the order changes every key.
   */
  private static String createSwatchKey(android.support.v7.d.c swatch) {
    StringBuilder sb = new StringBuilder();
    sb.append(swatch.j);
    sb.append("_").append(swatch.i[2]);
    sb.append("_").append(swatch.i[1]);
    sb.append("_").append(swatch.h[0]);
    sb.append("_").append(swatch.h[1]);
    sb.append("_").append(swatch.h[2]);
    sb.append("_").append(swatch.i[0]);
    sb.append("_").append(swatch.g[0]);
    sb.append("_").append(swatch.g[1]);
    sb.append("_").append(swatch.g[2]);
    return sb.toString();
  }
}
