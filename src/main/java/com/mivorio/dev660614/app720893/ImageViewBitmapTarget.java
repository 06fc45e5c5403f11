/*
 * Puts a loaded bitmap into an ImageView only if the view still exists through its SoftReference
 * and its String tag equals the constructor's tag, ignoring case, so a view re-tagged for another
 * image keeps its own.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewBitmapTarget implements BitmapLoader.Callback {
  private final SoftReference<ImageView> imageViewRef;
  private final String expectedTag;

  public ImageViewBitmapTarget(ImageView imageView, String expectedTag) {
    this.imageViewRef = new SoftReference<>(imageView);
    this.expectedTag = expectedTag;
  }

  @Override
  public void onBitmapLoaded(BitmapDrawable drawable) {
    final ImageView imageView = imageViewRef.get();
    if (imageView != null) {
      Object tagObj = imageView.getTag();
      if (tagObj != null && tagObj instanceof String) {
        String currentTag = (String) tagObj;
        if ((currentTag == null) || currentTag.equalsIgnoreCase(expectedTag)) {
          imageView.setImageDrawable(drawable);
          // Clearing the tag makes a second delivery for the same tag no longer match.
          imageView.setTag(null);
        }
      }
    }
  }
}
