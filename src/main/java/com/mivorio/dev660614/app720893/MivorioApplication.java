/*
 * Keeps the running Application in a static field, set in onCreate, so helpers without a context
 * of their own can reach a package manager; getInstance returns null until then.
 */
package com.mivorio.dev660614.app720893;

import android.app.Application;

/**
 * The manifest's application; code without a context of its own reaches the app through it.
 */
public class MivorioApplication extends Application {
  private static MivorioApplication instance;

  public static MivorioApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
  }
}
