/*
 * Photo screen: the base class sets the layout and title, and onCreate builds the asset path from
 * the index_position extra and the photo file array. It then asks the shared ImageLoader for the
 * image. A cached drawable is shown at once; otherwise the PhotoViewBitmapTarget receives it later
 * on the main thread.
 */
package com.mivorio.dev660614.app720893;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Shows the photo at the index_position extra, loaded the way the index loads a thumbnail.
 */
public class Gallery118981_Content extends MivorioActivity {
    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery118981_activity_title);
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.photo_content_main);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupNavigation();

        // A missing extra gives 0, the first photo; a position past the end of the array throws
        // ArrayIndexOutOfBoundsException on the next line.
        int position = getIntent().getIntExtra("index_position", 0);
        String path = "Gallery118981/gallery_720893_660614_118981/"
                + getResources().getStringArray(R.array.Gallery118981_photo_files)[position];
        PhotoView photoView = findViewById(R.id.photo);
        // The view is tagged with the awaited path before the load starts and untagged when a
        // cached drawable is set directly, so the tag stays only when the image comes later.
        photoView.setTag(path);
        BitmapDrawable photo = ImageLoader.getInstance(this).load(path, new PhotoViewBitmapTarget(photoView, path));
        if (photo != null) {
            photoView.setImageDrawable(photo);
            photoView.setTag(null);
        }
    }
}
