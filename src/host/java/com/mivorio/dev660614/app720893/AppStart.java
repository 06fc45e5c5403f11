/*
 * Starts the activity that the package manager gives as the app's launch entry, then drives the
 * main looper until every visible grid cell shows a thumbnail drawable or ten seconds pass. It
 * prints the title and the counts, then draws the window's decor view into a PNG under target. The
 * wait loop has to idle the main looper itself, because thumbnails arrive as callbacks that
 * ImageLoader posts to that looper from its worker threads.
 */
package com.mivorio.dev660614.app720893;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, with Robolectric as the Android host: it launches the manifest's MAIN/LAUNCHER
 * activity as a launcher would, lets the thumbnails load, prints what the screen shows and saves a
 * picture of it as target/start-screen.png. No test: surefire runs it only when named
 * (README: mvn -q test -Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
  @Test
  public void start() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry of the manifest; without one it
    // returns null and the next line throws.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() runs create, start, resume and visible, so the grid is laid out and its first
    // thumbnail loads are queued before the wait loop begins.
    Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

    RecyclerView grid = activity.findViewById(R.id.recycler);
    int loaded = 0;
    // Polls every 20 ms for at most 10 s; a timeout just ends the loop, and the printed counts
    // show how far loading got.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
      // Reset on each pass, since every pass recounts all visible cells from scratch.
      loaded = 0;
      for (int i = 0; i < grid.getChildCount(); i++) {
        ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
        loaded += thumbnail.getDrawable() != null ? 1 : 0;
      }
      // Compares against every adapter item, so the loop ends early only when all items are on
      // screen; with more items than visible cells it runs to the timeout.
      if (loaded == grid.getAdapter().getItemCount()) {
        break;
      }
    }
    System.out.println("Started " + launcher.getSimpleName() + ": \"" + activity.getTitle() + "\"");
    System.out.println("Grid: " + grid.getAdapter().getItemCount() + " photos, "
        + grid.getChildCount() + " shown, " + loaded + " with their image");

    View screen = activity.getWindow().getDecorView();
    // Uses the decor view's laid-out size; a width or height of zero would make createBitmap
    // throw.
    Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(picture));
    // The relative path resolves against the working directory, which must already contain a
    // target directory.
    File file = new File("target/start-screen.png");
    try (OutputStream out = new FileOutputStream(file)) {
      picture.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen picture: " + file.getAbsolutePath());
  }
}
