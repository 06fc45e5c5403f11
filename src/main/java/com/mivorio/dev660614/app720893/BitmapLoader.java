/*
 * Runs on ImageLoader's worker pool for each cache miss. It opens the asset by path, decodes it
 * through BitmapDecoder, and passes a non-null result back to ImageLoader.deliver, which caches it
 * and posts the callback.
 */
package com.mivorio.dev660614.app720893;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes one asset off the main thread; ImageLoader caches the result and hands it to the
 * Callback on the main thread.
 */
public final class BitmapLoader implements Runnable {
  public interface Callback {
    void onBitmapLoaded(BitmapDrawable drawable);
  }

  private final ImageLoader imageLoader;
  private final String path;
  private final Callback callback;

  BitmapLoader(ImageLoader imageLoader, String path, Callback callback) {
    this.imageLoader = imageLoader;
    this.path = path;
    this.callback = callback;
  }

  @Override
  public void run() {
    // Reads ImageLoader's context field, which getInstance fills with the application context, so
    // the resources do not depend on any one screen.
    Resources resources = imageLoader.context.getResources();
    AssetManager assets = resources.getAssets();
    try (InputStream stream = assets.open(path)) {
      Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(stream);
      // A null decode leads to no delivery: the callback never fires and nothing is cached, so a
      // later load of the same path queues a fresh decode.
      if (bitmap != null) {
        imageLoader.deliver(path, new BitmapDrawable(resources, bitmap), callback);
      }
    } catch (IOException ignore) {
      // A missing or unreadable asset leaves the view as it is.
    }
  }
}
