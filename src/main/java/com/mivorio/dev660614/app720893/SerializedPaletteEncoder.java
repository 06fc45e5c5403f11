/*
 * Writes a Palette as a Java-serialized SerializablePalette, the form SerializedPaletteDecoder
 * reads back.
 */
package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder<Palette> {
  private static boolean serializePalette(Resource<Palette> source, OutputStream os) {
    boolean result = false;
    SerializablePalette srlzPalette = new SerializablePalette(source.get());
    try {
      ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeObject(srlzPalette);
      // flush pushes ObjectOutputStream's buffered bytes into os; os is not closed and stays with
      // the caller.
      oos.flush();
      result = true;
    } catch (IOException e) {
      // An IOException yields false instead of propagating.
      result = false;
    }
    return result;
  }

  @Override
  public final boolean encode(Resource<Palette> o, OutputStream os) {
    return serializePalette(o, os);
  }

  @Override
  public final String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }
}
