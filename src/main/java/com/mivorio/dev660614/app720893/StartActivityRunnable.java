/*
 * Defers Context.startActivity for a fixed Intent until run() is called, using the Context given
 * at construction.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
  private final Context context;
  private final Intent intent;

  public StartActivityRunnable(Context context, Intent intent) {
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    context.startActivity(this.intent);
  }
}
