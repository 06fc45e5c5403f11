/*
 * Tests Set as wallpaper from a thumbnail's context menu. Without the storage permission, the
 * index requests it with code 2. Once it is granted, the index copies the photo into the public
 * Pictures directory, inserts it into MediaStore and offers it through an ACTION_ATTACH_DATA
 * chooser. Other tests cover the rationale dialog, setting the wallpaper directly when no app
 * resolves the chooser, and a photo array whose first entry is empty. Each test starts from a
 * freshly built index.
 */
package com.mivorio.dev660614.app720893;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Set as wallpaper from a thumbnail's context menu: the permission, the copy, the chooser and the
 * direct fallback.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private Application app;
  private Gallery118981 index;

  @Before
  public void startIndex() {
    app = RuntimeEnvironment.getApplication();
    // Built before each test, so every test gets a new index on Robolectric's freshly reset
    // application.
    index = Robolectric.buildActivity(Gallery118981.class).setup().get();
  }

  /** Long press on a thumbnail: the item of its context menu in that group. */
  static MenuItem contextMenuItem(Gallery118981 index, int position, int group) {
    RecyclerView grid = index.findViewById(R.id.recycler);
    // Creating the context menu on the item view fills this builder through the same listener a
    // long press would use.
    ContextMenuBuilder menu = new ContextMenuBuilder(index);
    grid.findViewHolderForAdapterPosition(position).itemView.createContextMenu(menu);
    for (int i = 0; i < menu.size(); i++) {
      // Items are picked by group, not by id or position: group 1 is Set as wallpaper and group 3
      // is Share in these tests.
      if (menu.getItem(i).getGroupId() == group) {
        return menu.getItem(i);
      }
    }
    // Fails the test when the menu has no item in that group.
    throw new AssertionError("no item in group " + group);
  }

  /** The photo array as resources may hand it, with an empty first entry that is not the literal. */
  public static class EmptyFirstPhoto extends Gallery118981 {
    private Resources resources;

    @Override
    public Resources getResources() {
      // Created once and reused, so every getResources call on this activity sees the same
      // override.
      if (resources == null) {
        Resources base = super.getResources();
        resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
          @Override
          public String[] getStringArray(int id) {
            String[] array = super.getStringArray(id);
            if (id == R.array.Gallery118981_photo_files) {
              // new String() gives an empty entry that is a different object from the literal, so
              // only a content check, not a reference comparison, finds it empty.
              array[0] = new String();
            }
            return array;
          }
        };
      }
      return resources;
    }
  }

  /**
   * Where the copy is expected: a folder of the app's own under the public Pictures directory.
   */
  private static File saved(String name) {
    return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
        "Sasuke Uchiha Wallpaper/" + name);
  }

  private byte[] asset(String name) throws Exception {
    try (InputStream in = app.getAssets().open("Gallery118981/gallery_720893_660614_118981/" + name)) {
      return in.readAllBytes();
    }
  }

  @Test
  public void grantedPermissionCopiesThePhotoAndOffersIt() throws Exception {
    MenuItem wallpaper = contextMenuItem(index, 0, 1);
    assertTrue(index.onContextItemSelected(wallpaper));
    ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
    // Code 2 identifies the wallpaper request; the result below must be delivered with the same
    // code.
    assertEquals(2, request.requestCode);
    assertArrayEquals(new String[] {STORAGE}, request.requestedPermissions);
    // Robolectric records the permission request as a started activity; consuming it here leaves
    // the chooser as the next started intent.
    assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(index).getNextStartedActivity().getAction());

    shadowOf(app).grantPermissions(STORAGE);
    // Robolectric does not deliver permission results by itself, so the test grants the permission
    // and calls the callback by hand.
    index.onRequestPermissionsResult(2, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
    // The first copy is wallpaper.jpg, byte for byte the asset.
    assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(saved("wallpaper.jpg").toPath()));
    Intent chooser = shadowOf(index).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    assertEquals("image/*", attach.getType());
    // The first recorded MediaStore insert stores the copy's absolute path in DATA, and the attach
    // URI lies under the external images content URI.
    assertEquals(saved("wallpaper.jpg").getAbsolutePath(), shadowOf(app.getContentResolver())
        .getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.DATA));
    assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));

    // The permission is granted by now, so the copy happens at once; since wallpaper.jpg exists,
    // the new file is wallpaper1.jpg.
    index.onContextItemSelected(wallpaper);
    assertArrayEquals(asset("photo_1.jpg"), Files.readAllBytes(saved("wallpaper1.jpg").toPath()));
  }

  @Test
  public void rationaleDialogAsksOnlyOnItsPositiveButton() {
    // With a rationale due, the index shows the explanation dialog before requesting anything.
    shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
    MenuItem wallpaper = contextMenuItem(index, 0, 1);

    index.onContextItemSelected(wallpaper);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(app.getString(R.string.file_save_permission_request),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // The negative button dismisses the dialog; idling runs its queued click handling, and no
    // request follows.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(shadowOf(index).getLastRequestedPermission());

    index.onContextItemSelected(wallpaper);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button leads to a request with the same code 2.
    assertEquals(2, shadowOf(index).getLastRequestedPermission().requestCode);
  }

  @Test
  public void withoutAnAppForTheChooserTheWallpaperIsSetDirectly() {
    shadowOf(app).grantPermissions(STORAGE);
    // checkActivities(true) makes startActivity fail when nothing resolves the intent; the test
    // expects the index to set the wallpaper itself.
    shadowOf(app).checkActivities(true);
    index.onContextItemSelected(contextMenuItem(index, 2, 1));
    // A width of 320, the third photo's own size, shows the bitmap reached WallpaperManager
    // unscaled.
    assertEquals(320, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());

    // The WALLPAPER_CHANGED broadcast triggers the success toast.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.wallpaper_set_successfully), ShadowToast.getTextOfLatestToast());
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    // After a second broadcast there is still only one toast, so the confirmation shows once per
    // set.
    assertEquals(1, ShadowToast.shownToastCount());
  }

  @Test
  public void anEmptyPhotoEntryIsNoPhotoToSetOrShare() {
    shadowOf(app).grantPermissions(STORAGE);
    Gallery118981 empty = Robolectric.buildActivity(EmptyFirstPhoto.class).setup().get();
    // Both Set as wallpaper (group 1) and Share (group 3) report handled for the empty entry, yet
    // neither starts any activity.
    assertTrue(empty.onContextItemSelected(contextMenuItem(empty, 0, 1)));
    assertTrue(empty.onContextItemSelected(contextMenuItem(empty, 0, 3)));
    assertNull(shadowOf(empty).getNextStartedActivity());
  }
}
