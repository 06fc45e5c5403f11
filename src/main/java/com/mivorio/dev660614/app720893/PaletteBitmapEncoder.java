/*
 * Palette encoder that writes one zero byte and then lets the wrapped encoder write the rest;
 * PaletteResourceDecoder reads that leading zero as the sign of a stored palette rather than image
 * data.
 */
package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements ResourceEncoder<Palette> {
  private final ResourceEncoder<Palette> paletteEncoder;

  public PaletteBitmapEncoder(ResourceEncoder<Palette> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  private boolean encodePalette(Resource<Palette> source, OutputStream os) {
    boolean result = false;
    try {
      os.write(0x00);
      result = paletteEncoder.encode(source, os);
    } catch (IOException e) {
      result = false;
    }
    return result;
  }

  @Override
  public final String getId() {
    return PaletteBitmapEncoder.class.getSimpleName();
  }

  @Override
  public final boolean encode(Resource<Palette> o, OutputStream os) {
    return encodePalette(o, os);
  }

}
