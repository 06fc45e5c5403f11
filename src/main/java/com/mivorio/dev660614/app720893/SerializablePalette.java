package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializablePalette implements Serializable {
  /**
   * Keys built from each Target constant and custom filter map back to that shared instance. Entries
   * with equal field values collide, and the later put wins.
   */
  private static final Map<String, Target> swatchLookup = new HashMap<>();
  Palette palette;

  static {
    swatchLookup.put(createSwatchKey(Target.VIBRANT), Target.VIBRANT);
    swatchLookup.put(createSwatchKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    swatchLookup.put(createSwatchKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    swatchLookup.put(createSwatchKey(Target.MUTED), Target.MUTED);
    swatchLookup.put(createSwatchKey(Target.DARK_MUTED), Target.DARK_MUTED);
    swatchLookup.put(createSwatchKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT), AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_VIBRANT);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT), AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_VIBRANT);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_FULLY_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_BRIGHT_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_DARK_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_STRONG_MUTED);
    swatchLookup.put(createSwatchKey(AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED), AoutoHelper.CUSTOM_SVATCH_FILTER_VERY_MUTED);
  }

  public SerializablePalette(Palette palette) {
    this.palette = palette;
  }

  /**
   * A Palette is not Serializable: its swatches are written by colour and population, its targets
   * by their keys.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    List<Palette.Swatch> swatches = palette.getSwatches();
    out.writeInt(swatches.size());
    for (Palette.Swatch swatch : swatches) {
      out.writeInt(swatch.getRgb());
      out.writeInt(swatch.getPopulation());
    }
    List<Target> targets = palette.getTargets();
    out.writeInt(targets.size());
    for (Target target : targets) {
      out.writeUTF(createSwatchKey(target));
    }
  }

  /**
   * Rebuilds the palette from the written swatches, with the targets looked up by their keys.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    int swatchCount = in.readInt();
    List<Palette.Swatch> swatches = new ArrayList<>(swatchCount);
    for (int i = 0; i < swatchCount; i++) {
      swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
    }
    Palette.Builder builder = new Palette.Builder(swatches);
    int targetCount = in.readInt();
    for (int i = 0; i < targetCount; i++) {
      builder.addTarget(swatchLookup.get(in.readUTF()));
    }
    palette = builder.generate();
  }

  /**
   * Joins ten fields with underscores in the order exclusive, population and lightness weights,
   * lightness min/target/max, saturation weight, saturation min/target/max. Changing the order
   * changes every key.
   */
  private static String createSwatchKey(Target swatch) {
    StringBuilder sb = new StringBuilder();
    sb.append(swatch.isExclusive());
    sb.append("_").append(swatch.getPopulationWeight());
    sb.append("_").append(swatch.getLightnessWeight());
    sb.append("_").append(swatch.getMinimumLightness());
    sb.append("_").append(swatch.getTargetLightness());
    sb.append("_").append(swatch.getMaximumLightness());
    sb.append("_").append(swatch.getSaturationWeight());
    sb.append("_").append(swatch.getMinimumSaturation());
    sb.append("_").append(swatch.getTargetSaturation());
    sb.append("_").append(swatch.getMaximumSaturation());
    return sb.toString();
  }
}
