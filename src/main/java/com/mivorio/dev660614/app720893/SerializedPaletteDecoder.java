package com.mivorio.dev660614.app720893;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
  private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> deserializePalette(InputStream source) throws IOException {
    // The stream must hold a SerializablePalette as written by SerializedPaletteEncoder. Any
    // failure, including a wrong class, surfaces as IOException.
    try {
      ObjectInputStream ois = new ObjectInputStream(source);
      SerializablePalette srlzPalette = (SerializablePalette) ois.readObject();
      return new SimpleResource<>(srlzPalette.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }
  }

  @Override
  public com.bumptech.glide.load.engine.Resource decode(Object source, int width, int height) throws IOException {
    return deserializePalette((InputStream) source);
  }

  @Override
  public final String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
