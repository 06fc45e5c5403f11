/*
 * Helpers shared by activities: one finds the calling context's class in the activity_000_classes
 * array, the other sends menu selections to NavigationHelper.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/* package */ final class ActivityHelper {
  /**
   * Entries are relative to the package name: for package p, entry Foo matches class p.Foo; no
   * match gives -1.
   */
  static int getActivityIndex(Context context) {
    String[] array = context.getResources().getStringArray(R.array.activity_000_classes);
    String own = context.getClass().getName();
    String base = context.getPackageName() + ".";
    for (int i = 0, length = array.length; i < length; i++)
      if (own.equals(base + array[i]))
        return i;
    return -1;
  }

  static boolean handleOptionsItemSelected(AppCompatActivity activity, MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        return NavigationHelper.navigateUp(activity);
      case R.id.about:
        return NavigationHelper.showAbout(activity);
      default:
        return false;
    }
  }
}
