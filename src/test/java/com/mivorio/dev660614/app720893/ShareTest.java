/*
 * Drives the Share item of the third thumbnail's context menu and checks that the chooser wraps an
 * ACTION_SEND of image/jpeg. Its stream is a content URI built from the asset path. The test then
 * reads that URI back through the content resolver: a metadata query, the type, and two ways of
 * opening the bytes. A second test covers a path with no asset behind it.
 */
package com.mivorio.dev660614.app720893;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share from a thumbnail's context menu, and the shared photo read back as the receiving app
 * would, through the FileAssetProvider that the manifest registers.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
  private static final String PATH = "Gallery118981/gallery_720893_660614_118981/photo_3.jpg";

  private static byte[] read(InputStream in) throws Exception {
    // Takes ownership of the stream and closes it even if reading fails.
    try (InputStream stream = in) {
      return stream.readAllBytes();
    }
  }

  @Test
  public void sharedPhotoIsServedToTheReceivingApp() throws Exception {
    Gallery118981 index = Robolectric.buildActivity(Gallery118981.class).setup().get();
    // Position 2 is the third thumbnail, photo_3.jpg; group 3 picks its Share item.
    assertTrue(index.onContextItemSelected(WallpaperTest.contextMenuItem(index, 2, 3)));
    Intent chooser = shadowOf(index).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
    // The URI's authority names the provider class, and its path is the asset path unchanged.
    assertEquals("content://com.mivorio.dev660614.app720893.provider.FileAssetProvider/" + PATH, uri.toString());

    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    // The asset read directly serves as the reference that every provider answer is compared with.
    byte[] photo = read(index.getAssets().open(PATH));
    try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
      assertTrue(cursor.moveToFirst());
      // The display name is the last path segment, and the size equals the asset's byte length.
      assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(photo.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
      assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
    }
    assertEquals("image/jpeg", resolver.getType(uri));
    try (AssetFileDescriptor file = resolver.openAssetFileDescriptor(uri, "r")) {
      assertArrayEquals(photo, read(file.createInputStream()));
    }
    try (AssetFileDescriptor file = resolver.openTypedAssetFileDescriptor(uri, "image/*", null)) {
      assertArrayEquals(photo, read(file.createInputStream()));
    }
  }

  @Test
  public void missingAssetIsNotFoundAndHasNoSize() throws Exception {
    ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    Uri uri = Uri.parse("content://com.mivorio.dev660614.app720893.provider.FileAssetProvider/none.jpg");
    try {
      resolver.openAssetFileDescriptor(uri, "r");
      fail();
    } catch (FileNotFoundException expected) {
      // The message is "Unable to open file: " followed by the URI.
      assertEquals("Unable to open file: " + uri, expected.getMessage());
    }
    try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
      // For a missing asset the cursor has no SIZE column at all, rather than a zero or null
      // value.
      assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
    }
  }
}
