/*
 * Converts dp to pixels with the display density, rounded to the nearest whole pixel: at density
 * 1.5, 5 dp gives 7.5, which rounds to 8.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;

/* package */ final class DensityUtils {
  static int dpToPx(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
