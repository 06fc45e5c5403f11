/*
 * Tints a menu item's icon in place; a null item or an item without an icon is left unchanged.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
  public static void tintMenuIcon(MenuItem item, int color) {
    if (item != null) {
      Drawable normalDrawable = item.getIcon();
      if (normalDrawable != null) {
        Drawable wrapDrawable = DrawableCompat.wrap(normalDrawable);
        // mutate() keeps the tint from reaching other drawables that share the icon's constant
        // state.
        DrawableCompat.setTint(wrapDrawable.mutate(), color);
        item.setIcon(wrapDrawable);
      }
    }
  }
}
