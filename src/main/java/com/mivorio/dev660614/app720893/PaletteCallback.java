/*
 * Receives the Palette that PaletteTarget delivers when a load succeeds.
 */
package com.mivorio.dev660614.app720893;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
  void onPaletteLoaded(Palette palette);
}
