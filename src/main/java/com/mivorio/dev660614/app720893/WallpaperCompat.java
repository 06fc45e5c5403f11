/*
 * Helpers that choose between the wallpaper chooser and the system's ACTION_SET_WALLPAPER screen;
 * the fallback intent is resolved through the application's package manager.
 */
package com.mivorio.dev660614.app720893;

import android.app.Activity;
import android.content.Intent;

/* package */ final class WallpaperCompat {
  /**
   * Before API 9 the wallpaper is set directly rather than offered through a chooser.
   */
  static boolean prefersChooser() {
    // Returns false on every call.
    return false;
  }

  /**
   * Whether the system has a screen that sets the wallpaper when no app answers the chooser.
   */
  static boolean hasFallbackScreen() {
    // resolveActivity returns null when no installed activity handles ACTION_SET_WALLPAPER.
    return fallbackIntent().resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
  }

  static void showFallbackScreen(Activity activity) {
    activity.startActivity(fallbackIntent());
  }

  private static Intent fallbackIntent() {
    return new Intent(Intent.ACTION_SET_WALLPAPER);
  }
}
