/*
 * Declares what each inserter supplies: whether it is on, a layout resource, a preparation step
 * for a view, and the insertion itself, which ContentAds calls only after isEnabled returns true.
 */
package com.mivorio.dev660614.app720893;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a view of its own into a screen's container when enabled.
 */
public abstract class ActivityViewHandler {
  protected abstract boolean isEnabled();

  protected abstract boolean prepareView(Activity activity, View view);

  protected abstract int getLayoutResId();

  /**
   * @return true when a view was put into the container at the position
   */
  public abstract boolean insertInto(Activity activity, ViewGroup container, int position);
}
