/*
 * ActivityViewHandler whose every override refuses: it reports itself disabled, gives layout
 * resource 0, and returns false from prepareView and insertInto without touching its arguments.
 */
package com.mivorio.dev660614.app720893;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpHandlerC extends ActivityViewHandler {
  @Override
  protected boolean isEnabled() {
    return false;
  }

  @Override
  protected boolean prepareView(Activity activity, View view) {
    return false;
  }

  @Override
  protected int getLayoutResId() {
    return 0;
  }

  @Override
  public boolean insertInto(Activity activity, ViewGroup container, int position) {
    return false;
  }
}
