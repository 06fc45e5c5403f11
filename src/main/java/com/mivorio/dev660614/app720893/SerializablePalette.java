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
   * Keys built from each Target constant and custom target map back to that shared instance. Entries
   * with equal field values collide, and the later put wins.
   */
  private static final Map<String, Target> targetLookup = new HashMap<>();
  Palette palette;

  static {
    targetLookup.put(createTargetKey(Target.VIBRANT), Target.VIBRANT);
    targetLookup.put(createTargetKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);
    targetLookup.put(createTargetKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);
    targetLookup.put(createTargetKey(Target.MUTED), Target.MUTED);
    targetLookup.put(createTargetKey(Target.DARK_MUTED), Target.DARK_MUTED);
    targetLookup.put(createTargetKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

    targetLookup.put(createTargetKey(CustomTargets.VERY_VIBRANT), CustomTargets.VERY_VIBRANT);
    targetLookup.put(createTargetKey(CustomTargets.STRONG_VIBRANT), CustomTargets.STRONG_VIBRANT);
    targetLookup.put(createTargetKey(CustomTargets.MUTED), CustomTargets.MUTED);
    targetLookup.put(createTargetKey(CustomTargets.FULLY_MUTED), CustomTargets.FULLY_MUTED);
    targetLookup.put(createTargetKey(CustomTargets.BRIGHT_MUTED), CustomTargets.BRIGHT_MUTED);
    targetLookup.put(createTargetKey(CustomTargets.DARK_MUTED), CustomTargets.DARK_MUTED);
    targetLookup.put(createTargetKey(CustomTargets.STRONG_MUTED), CustomTargets.STRONG_MUTED);
    targetLookup.put(createTargetKey(CustomTargets.VERY_MUTED), CustomTargets.VERY_MUTED);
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
      out.writeUTF(createTargetKey(target));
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
      builder.addTarget(targetLookup.get(in.readUTF()));
    }
    palette = builder.generate();
  }

  /**
   * Joins ten fields with underscores in the order exclusive, population and lightness weights,
   * lightness min/target/max, saturation weight, saturation min/target/max. Changing the order
   * changes every key.
   */
  private static String createTargetKey(Target target) {
    StringBuilder sb = new StringBuilder();
    sb.append(target.isExclusive());
    sb.append("_").append(target.getPopulationWeight());
    sb.append("_").append(target.getLightnessWeight());
    sb.append("_").append(target.getMinimumLightness());
    sb.append("_").append(target.getTargetLightness());
    sb.append("_").append(target.getMaximumLightness());
    sb.append("_").append(target.getSaturationWeight());
    sb.append("_").append(target.getMinimumSaturation());
    sb.append("_").append(target.getTargetSaturation());
    sb.append("_").append(target.getMaximumSaturation());
    return sb.toString();
  }
}
