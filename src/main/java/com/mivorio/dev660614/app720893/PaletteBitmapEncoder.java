package com.mivorio.dev660614.app720893;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteBitmapEncoder implements com.bumptech.glide.load.f {
  private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

  public PaletteBitmapEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
    this.paletteEncoder = paletteEncoder;
  }

  private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> source, OutputStream os) {
    boolean result = false;
    try {
      // The zero byte tells PaletteResourceDecoder that serialized palette data follows, not image
      // bytes. Write failures return false.
      os.write(0x00);
      result = paletteEncoder.a(source, os);
    } catch (IOException e) {
      result = false;
    }
    return result;
  }

  @Override
  public final String a() {
    return PaletteBitmapEncoder.class.getSimpleName();
  }

  @Override
  public final boolean a(Object o, OutputStream os) {
    return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) o, os);
  }

}
