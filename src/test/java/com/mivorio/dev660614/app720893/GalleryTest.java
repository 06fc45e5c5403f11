/*
 * Robolectric tests with native graphics, so decoded JPEGs hold real pixels. They cover the index
 * grid showing three placeholder photos, a thumbnail tap that opens the photo screen whose Up
 * returns, and the options menu with its About dialog. Images load on ImageLoader's threads and
 * reach views through main-looper posts, so awaitImages drives that looper until the callbacks
 * have run.
 */
package com.mivorio.dev660614.app720893;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * The photo index, the photo view and the options menu, driven as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
  /** The colour of each placeholder photo's shape, which covers its middle. */
  private static final int[] PHOTO_COLOURS = {0xd32f2f, 0x1976d2, 0x388e3c};

  /** Runs the main looper until the loader has given every view its image. */
  static void awaitImages(ImageView... views) throws InterruptedException {
    // Polls every 10 ms for at most 10 s; a timeout returns quietly, and the later cast of a null
    // drawable fails instead.
    for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(10)) {
      // The test thread plays the main looper, so posted image callbacks run only when it is idled
      // here.
      shadowOf(Looper.getMainLooper()).idle();
      boolean all = true;
      for (ImageView view : views) {
        // &= keeps all false once any view still lacks a drawable.
        all &= view.getDrawable() != null;
      }
      if (all) {
        return;
      }
    }
  }

  /** Asserts that the view shows the placeholder photo of that index, at the JPEG's own size. */
  private static void assertShowsPhoto(int index, ImageView view) {
    Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
    // 320×240 is the JPEG's own size, so the bitmap was not decoded at a reduced sample size.
    assertEquals(320, bitmap.getWidth());
    assertEquals(240, bitmap.getHeight());
    // Samples (160, 140), just below the centre of the 320×240 photo, where the shape lies; JPEG
    // compression shifts channels slightly, hence the tolerance of 24 per channel.
    int pixel = bitmap.getPixel(160, 140);
    int expected = PHOTO_COLOURS[index];
    assertEquals(Color.red(expected), Color.red(pixel), 24);
    assertEquals(Color.green(expected), Color.green(pixel), 24);
    assertEquals(Color.blue(expected), Color.blue(pixel), 24);
  }

  @Test
  public void indexShowsEachPhotoInTheGrid() throws Exception {
    // setup() runs the whole start-up, so the RecyclerView has laid out its children before they
    // are counted.
    Gallery118981 index = Robolectric.buildActivity(Gallery118981.class).setup().get();
    RecyclerView grid = index.findViewById(R.id.recycler);
    assertEquals("Photo Gallery", index.getTitle().toString());
    assertEquals(3, grid.getAdapter().getItemCount());
    // All three items fit on screen, so the child count equals the item count.
    assertEquals(3, grid.getChildCount());
    ImageView[] thumbnails = new ImageView[3];
    for (int i = 0; i < 3; i++) {
      // Looks up by adapter position, so thumbnail i is checked against photo i whatever the child
      // order.
      thumbnails[i] = grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.thumbnail);
    }
    awaitImages(thumbnails);
    for (int i = 0; i < 3; i++) {
      assertShowsPhoto(i, thumbnails[i]);
    }
    // No ad handler is enabled, so the ad container stays empty.
    assertEquals(0, ((ViewGroup) index.findViewById(R.id.contentAdLayout)).getChildCount());
  }

  @Test
  public void tapOnThumbnailOpensThatPhotoAndUpReturns() throws Exception {
    Gallery118981 index = Robolectric.buildActivity(Gallery118981.class).setup().get();
    RecyclerView grid = index.findViewById(R.id.recycler);
    // Clicks the second thumbnail, adapter position 1.
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    // Robolectric records the started intent rather than launching it, so the photo screen is
    // built from that intent by hand.
    Intent open = shadowOf(index).getNextStartedActivity();
    assertEquals(Gallery118981_Content.class.getName(), open.getComponent().getClassName());
    assertEquals(1, open.getIntExtra("index_position", -1));

    Gallery118981_Content content = Robolectric.buildActivity(Gallery118981_Content.class, open).setup().get();
    ImageView photo = content.findViewById(R.id.photo);
    awaitImages(photo);
    assertShowsPhoto(1, photo);
    // setupNavigation enabled Up because the manifest gives the photo screen a parent.
    assertTrue((content.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

    // android.R.id.home is Up: it is handled, starts the index and finishes the photo screen.
    assertTrue(content.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    Intent up = shadowOf(content).getNextStartedActivity();
    assertEquals(Gallery118981.class.getName(), up.getComponent().getClassName());
    assertTrue(content.isFinishing());
  }

  @Test
  public void optionsMenuShowsAboutAndLeavesOtherItemsToTheDefault() {
    Gallery118981 index = Robolectric.buildActivity(Gallery118981.class).setup().get();
    RoboMenu menu = new RoboMenu(index);
    assertTrue(index.onCreateOptionsMenu(menu));
    // The About item counts as handled and shows the dialog.
    assertTrue(index.onOptionsItemSelected(menu.findItem(R.id.about)));
    AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(about.isShowing());
    // The message is about_version with the app's versionName filled in, and the title is the
    // application label.
    assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
    assertEquals("Photo Gallery", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());

    // The index has no parent: Up, like any other item, falls through to the default handling.
    assertFalse(index.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    // android.R.id.copy is an item that nothing in the app handles.
    assertFalse(index.onOptionsItemSelected(new RoboMenuItem(android.R.id.copy)));
    assertFalse(index.isFinishing());
  }
}
