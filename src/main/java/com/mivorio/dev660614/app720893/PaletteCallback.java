package com.mivorio.dev660614.app720893;

public interface PaletteCallback {
  /**
   * Receives the palette once loading delivers it.
   */
  void onPaletteLoaded(android.support.v7.graphics.Palette palette);
}
