/*
 * Static helpers behind the options menu actions: starting a screen, going Up to the parent
 * declared in the manifest, and showing the About dialog.
 */
package com.mivorio.dev660614.app720893;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/* package */ final class NavigationHelper {
  static void open(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }

  /**
   * Starts the screen's parent from the manifest and finishes this one; false where there is none.
   */
  static boolean navigateUp(Activity activity) {
    Intent upIntent = NavUtils.getParentActivityIntent(activity);
    if (upIntent == null) {
      return false;
    }
    // CLEAR_TOP reuses the parent if it is already in the task and removes the screens above it,
    // so Up does not stack a second copy.
    upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    activity.startActivity(upIntent);
    // Finishing removes this screen even when the parent was not in the back stack.
    activity.finish();
    return true;
  }

  /**
   * Shows the app's name and version in a dialog.
   */
  static boolean showAbout(Activity activity) {
    String version;
    try {
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // An unknown package leaves no version text, so the dialog still shows using the
      // about_version format.
      version = "";
    }
    new AlertDialog.Builder(activity)
        .setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()))
        .setMessage(activity.getString(R.string.about_version, version))
        .setPositiveButton(android.R.string.ok, null)
        .show();
    // Always true, so the menu item counts as handled.
    return true;
  }
}
