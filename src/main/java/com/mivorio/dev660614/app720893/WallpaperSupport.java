/*
 * On API 24 and later, asks WallpaperManager whether wallpapers are supported and allowed; older
 * systems count as allowed.
 */
package com.mivorio.dev660614.app720893;

import android.app.WallpaperManager;
import android.os.Build;

/* package */ final class WallpaperSupport {
  /**
   * True only where the system does not support or allow setting a wallpaper; before API 24 it
   * cannot say, and the action stays offered.
   */
  static boolean isDisabled() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      return false;
    }
    WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
    // Either refusal is enough: false from either check makes this return true.
    return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
  }
}
