/*
 * Process-wide loader. getInstance keeps one object per application context, and load answers from
 * an LruCache measured in bitmap bytes or queues a BitmapLoader on a two-thread pool. deliver,
 * called from those threads, stores the result and posts the callback to the main looper. The
 * cache and the pool live as long as the instance.
 */
package com.mivorio.dev660614.app720893;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One per application: loads asset images and keeps them in a memory cache.
 */
public final class ImageLoader {
  private static ImageLoader instance;

  final Context context;
  private final Handler mainHandler = new Handler(Looper.getMainLooper());
  private final ExecutorService executor = Executors.newFixedThreadPool(2);
  /**
   * The budget is one eighth of the VM's maximum heap, in bytes: a 256 MB heap gives 32 MB. sizeOf
   * charges each bitmap's byte count against it, so a 320×240 ARGB_8888 bitmap costs 320 × 240 × 4
   * = 307200.
   */
  private final LruCache<String, BitmapDrawable> cache =
      new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, BitmapDrawable value) {
          return value.getBitmap().getByteCount();
        }
      };

  private ImageLoader(Context context) {
    this.context = context;
  }

  public static synchronized ImageLoader getInstance(Context context) {
    Context application = context.getApplicationContext();
    // A new application context, such as each Robolectric test gets, replaces the instance, which
    // then starts with an empty cache.
    if (instance == null || instance.context != application) {
      instance = new ImageLoader(application);
    }
    return instance;
  }

  /**
   * @return the cached drawable of the asset at path, or null while it is loaded off the main
   * thread for the callback
   */
  public BitmapDrawable load(String path, BitmapLoader.Callback callback) {
    BitmapDrawable cached = cache.get(path);
    if (cached == null) {
      // Two loads of the same uncached path made before the first decode finishes queue two
      // decodes; both deliver, and the later put replaces the earlier entry.
      executor.execute(new BitmapLoader(this, path, callback));
    }
    return cached;
  }

  void deliver(final String path, final BitmapDrawable drawable, final BitmapLoader.Callback callback) {
    cache.put(path, drawable);
    // Posting runs the callback on the main thread, where it may touch views; the cache already
    // holds the entry by the time it runs.
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        callback.onBitmapLoaded(drawable);
      }
    });
  }
}
