/*
 * Puts a loaded bitmap into a PhotoView, held softly, only if the view still exists and its String
 * tag equals the expected tag, ignoring case, so a view re-tagged meanwhile keeps its image.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewBitmapTarget implements BitmapLoader.Callback {
  private final SoftReference<PhotoView> photoViewRef;
  private final String expectedTag;

  public PhotoViewBitmapTarget(PhotoView photoView, String expectedTag) {
    this.photoViewRef = new SoftReference<>(photoView);
    this.expectedTag = expectedTag;
  }

  @Override
  public void onBitmapLoaded(BitmapDrawable drawable) {
    final PhotoView photoView = photoViewRef.get();
    if (photoView != null) {
      Object tagObj = photoView.getTag();
      if (tagObj != null && tagObj instanceof String) {
        String currentTag = (String) tagObj;
        if ((currentTag == null) || currentTag.equalsIgnoreCase(expectedTag)) {
          photoView.setImageDrawable(drawable);
          // The tag is cleared after use, so a repeat delivery with the same tag no longer
          // matches.
          photoView.setTag(null);
        }
      }
    }
  }
}
