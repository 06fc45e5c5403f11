package com.mivorio.dev660614.app720893;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements com.bumptech.glide.load.ResourceEncoder {
  private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

  public PaletteBitmapEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> source, OutputStream os) {
    boolean result = false;
    try {
      // The zero byte tells PaletteResourceDecoder that serialized palette data follows, not image
      // bytes. Write failures return false.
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
  public final boolean encode(Object o, OutputStream os) {
    return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) o, os);
  }

}
