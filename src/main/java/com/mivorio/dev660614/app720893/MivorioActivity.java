/*
 * Base activity that fixes the creation order: layout first, then title, with subclasses supplying
 * both through abstract methods. Screens that want an Up arrow call setupNavigation after
 * super.onCreate. Menu inflation is shared, and item handling asks ActivityHelper before falling
 * back to the framework default.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: lays the screen out through initLayout(), titles it, and handles the
 * options menu through ActivityHelper.
 */
public abstract class MivorioActivity extends AppCompatActivity {

  /**
   * Boolean settings of a screen, read from the default shared preferences.
   */
  public static class ScreenSettings {
    /**
     * @return the setting stored under key, false when unset
     */
    public boolean isEnabled(Context context, String key) {
      return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set right after super.onCreate, so a subclass can look up views only after its
    // own call to super.onCreate.
    initLayout();
    setTitle(getActivityTitle());
  }

  /**
   * Sets the screen's content view.
   */
  protected abstract void initLayout();

  protected abstract String getActivityTitle();

  /**
   * Defaults to the simple class name, for example Gallery118981_Content.
   */
  protected String getScreenName() {
    return getClass().getSimpleName();
  }

  protected boolean isDrawerEnabled() {
    return false;
  }

  protected boolean isRatingPrompted() {
    return false;
  }

  public String[] getActivityClasses() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  /**
   * Shows the action bar's Up arrow on a screen that the manifest gives a parent.
   */
  protected void setupNavigation() {
    ActionBar actionBar = getSupportActionBar();
    // Both must hold: a support action bar exists (a theme without an action bar gives null), and
    // the manifest declares a parent for this activity.
    if (actionBar != null && NavUtils.getParentActivityName(this) != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.main_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // When ActivityHelper returns false, the framework default decides; GalleryTest expects false
    // for Up on the index and for items nothing handles.
    return ActivityHelper.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
  }
}
