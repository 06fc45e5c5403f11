package com.mivorio.dev660614.app720893;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
  private static boolean serializePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source, OutputStream os) {
    boolean result = false;
    SerializablePalette srlzPalette = new SerializablePalette(source.get());
    try {
      ObjectOutputStream oos = new ObjectOutputStream(os);
      oos.writeObject(srlzPalette);
      // Pushes buffered object data into os; os is left open for the caller. A write failure
      // returns false.
      oos.flush();
      result = true;
    } catch (IOException e) {
      result = false;
    }
    return result;
  }

  @Override
  public final boolean encode(Object o, OutputStream os) {
    return serializePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) o, os);
  }

  @Override
  public final String getId() {
    return SerializedPaletteEncoder.class.getSimpleName();
  }
}
