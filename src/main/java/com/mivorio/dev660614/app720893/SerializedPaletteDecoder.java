/*
 * Reads a Palette back from a Java serialization stream holding a SerializablePalette, whose
 * readObject rebuilds it from stored swatches and target keys; width and height are ignored.
 */
package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder<InputStream, Palette> {
  private static Resource<Palette> deserializePalette(InputStream source) throws IOException {
    try {
      ObjectInputStream ois = new ObjectInputStream(source);
      SerializablePalette srlzPalette = (SerializablePalette) ois.readObject();
      return new SimpleResource<>(srlzPalette.palette);
    } catch (Exception e) {
      throw new IOException("Cannot read palette", e);
    }
  }

  @Override
  public Resource<Palette> decode(InputStream source, int width, int height) throws IOException {
    return deserializePalette(source);
  }

  @Override
  public final String getId() {
    return SerializedPaletteDecoder.class.getSimpleName();
  }
}
