/*
 * Shows a grid of photos stored as app assets and lets the user set one as wallpaper or share it
 * from a long-press context menu. The grid takes its entries from one string array, while the menu
 * actions find each position's asset through getPhotoPath and a second array, under the same asset
 * folder. Setting a wallpaper needs write-storage permission. The menu handler saves the position
 * in selectedPosition and asks for permission when needed, and onRequestPermissionsResult resumes
 * with setWallpaper. setWallpaper copies the asset into the public Pictures folder, registers it
 * with the MediaStore and offers a chooser, falling back to WallpaperManager, whose change
 * broadcast WallpaperReceiver answers with a toast.
 */
package com.mivorio.dev660614.app720893;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery118981 extends MivorioActivity {
    /**
     * Static, so shared by all instances; its isEnabled result with the key "none" decides
     * isRatingPrompted.
     */
    private static MivorioActivity.ScreenSettings adHelper = new MivorioActivity.ScreenSettings();
    PhotoAdapter photoAdapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Request code given to requestPermissions; the menu handler sets it to 2, the case that
     * onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    /**
     * Holds the chosen position across the asynchronous permission request, so setWallpaper can
     * run on the right photo once the grant arrives.
     */
    private int selectedPosition;
    /**
     * -1 means not yet set; onCreate then fills it from ActivityHelper.getActivityIndex.
     */
    int galleryId = -1;
    private int pendingIndex = -1;
    /**
     * Read from WallpaperSupport once, when the activity is constructed. When false, no wallpaper
     * menu entry is added and setWallpaper does nothing.
     */
    private boolean canSetWallpaper = !WallpaperSupport.isDisabled();
    private boolean canShare = true;
    /**
     * Set to true just before a direct WallpaperManager call and cleared on IOException. The
     * receiver shows its toast only while it is true and then resets it, so a wallpaper change
     * made outside this screen shows no toast.
     */
    private boolean wallpaperSetSuccess = false;
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
    /**
     * Computed in onCreate before the adapter exists; every thumbnail view is made thumbSize by
     * thumbSize.
     */
    private int thumbSize = 0;
    private int columnCount = 0;
    /**
     * 0 gives a linear list and 1 a grid; any other value falls back to a linear list.
     */
    private int layoutType = 1;

    private Uri saveWallpaperFile(int selectedPosition, boolean canSetWallpaper) {
        String photoPath = this.getPhotoPath(selectedPosition);
        File file = null;
        if (!"".equals(photoPath)) {
            Uri uri = Uri.parse(photoPath);
            if (uri != null) {
                String assetName = uri.getLastPathSegment();
                // The extension keeps its dot: for "photo_3.jpg", lastIndexOf finds the dot and
                // the result is ".jpg".
                String extension = assetName.substring(assetName.lastIndexOf("."));
                String fileName;
                if (canSetWallpaper) {
                    fileName = "wallpaper";
                    if (assetName != null && !"".equals(assetName)) {
                        extension = assetName.substring(assetName.lastIndexOf("."));
                    } else {
                        extension = ".jpg";
                    }
                } else {
                    fileName = assetName;
                    if (assetName == null || "".equals(assetName)) {
                        fileName = "image";
                        extension = ".jpg";
                    }
                }

                final File saveFolder;
                // API 8 and later ask the platform for the public Pictures directory; older
                // versions build the same path by hand from the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    saveFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Sasuke Uchiha Wallpaper");
                } else {
                    saveFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Sasuke Uchiha Wallpaper");
                }

                if (!saveFolder.exists()) {
                    // The result of mkdirs is not checked; if the folder is still missing, opening
                    // the output file throws IOException and the catch below handles it.
                    saveFolder.mkdirs();
                }

                String path = saveFolder.getAbsolutePath();
                String uriString = null;
                if (path != null) {
                    // Picks a name not yet taken, such as wallpaper.jpg, or wallpaper1.jpg if that
                    // exists.
                    uriString = uniqueFilePath(path, fileName, extension);
                }
                if (uriString != null) {
                    uri = Uri.parse(uriString);
                } else {
                    uri = null;
                }
                if (uri != null) {
                    file = new File(uri.getPath());
                }
                if (file != null) {
                    AssetManager assetManager = this.getResources().getAssets();
                    try {
                        copyAsset(assetManager.openFd(photoPath), file);
                        // Asks the media scanner to index the new file so that gallery apps can
                        // list it.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        // Removes the partly written file so that no broken image is left in
                        // Pictures.
                        file.delete();
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
                // The planned file URI is returned whether or not the copy succeeded; a failed
                // copy leaves no file, and setWallpaper checks the MediaStore and the file itself
                // before using it.
                return uri;
            }
        }
        return null;
    }

    /**
     * Reads the file name at the position from the photo_files array and prefixes the gallery's
     * asset folder. An empty entry comes back as "", which every caller treats as "no photo". A
     * position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoPath(int selectedPosition) {
        Resources resources = this.getResources();
        int id = R.array.Gallery118981_photo_files;
        String[] photoFiles = resources.getStringArray(id);
        String photoPath = photoFiles[selectedPosition];
        if (!"".equals(photoPath)) {
            photoPath = "Gallery118981/gallery_720893_660614_118981/" + photoPath;
        }
        return photoPath;
    }

    private static String uniqueFilePath(String saveFolderPath, String fileName, String extension) {
        String name = fileName + extension;
        File file = new File(saveFolderPath, name);
        int i = 0; // the file (name) index
        for (; file.exists(); file = new File(saveFolderPath, name)) {
            i++;
            name = fileName + i + extension;
        }
        return "file://" + saveFolderPath + File.separator + name;
    }

    /**
     * Streams the asset into destFile in 8 KB chunks, creating the file or truncating an existing
     * one. IOExceptions are logged and rethrown to the caller, and the finally block closes both
     * streams.
     */
    private static void copyAsset(AssetFileDescriptor sourceFd, File destFile) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        BufferedInputStream input = null;
        BufferedOutputStream output = null;
        try {
            input = new BufferedInputStream(sourceFd.createInputStream());
            output = new BufferedOutputStream(new FileOutputStream(destFile));
            // read returns -1 at end of stream, and only the len bytes actually read are written
            // from each chunk.
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    // Closing the buffered output flushes its last bytes into the file.
                    output.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                throw ex;
            }
        }
    }

    /**
     * Does nothing unless wallpaper setting is enabled. Expects write-storage permission to be
     * granted already, since it saves a copy to external storage before offering it.
     */
    private void setWallpaper(int selectedPosition) {
        if (canSetWallpaper) {
            String photoPath;
            // From API 9 on, or when WallpaperCompat prefers it, the image is offered through a chooser;
            // otherwise the system wallpaper is set directly using a WallpaperManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperCompat.prefersChooser()) {
                if (canSetWallpaper) {
                    photoPath = this.getPhotoPath(selectedPosition);
                    Uri uri = null;
                    if (!"".equals(photoPath)) {
                        // The asset is copied here on every call, even when an earlier copy is
                        // already in the MediaStore, so repeated use adds files such as
                        // wallpaper1.jpg and wallpaper2.jpg.
                        uri = saveWallpaperFile(selectedPosition, canSetWallpaper);
                        File saveFile = new File(uri.getPath());
                        String absolutePath = saveFile.getAbsolutePath();
                        // Check if file is already in the mediastore
                        Cursor cursor = getContentResolver().query(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.Media._ID},
                                MediaStore.Images.Media.DATA + "=? ",
                                new String[]{absolutePath}, null);

                        Uri mediaUri = null;
                        if (cursor != null && cursor.moveToFirst()) {
                            // Reuses the row already indexed for this path; id 42, for example,
                            // gives the images content URI with "/42" appended.
                            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                            mediaUri = Uri.withAppendedPath(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
                        } else {
                            // Inserts a row only when the copy is really on disk; if the copy
                            // failed, mediaUri stays null and no chooser is shown.
                            if (saveFile.exists()) {
                                // Not in mediastore so add it
                                ContentValues values = new ContentValues();
                                values.put(MediaStore.Images.Media.DATA, absolutePath);
                                mediaUri = getContentResolver().insert(
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        if (mediaUri != null) {
                            // ACTION_ATTACH_DATA with an image type lets the user pick an app that
                            // takes the image, such as a wallpaper setter; the "mimeType" extra
                            // repeats the type for receivers that read it.
                            Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                            intent.setDataAndType(mediaUri, "image/*");
                            intent.putExtra("mimeType", "image/*");
                            Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                            // NEW_TASK lets the chosen app start in its own task.
                            chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                startActivity(chooserIntent);
                            } catch (ActivityNotFoundException ex) {
                                // No activity can handle the chooser: WallpaperCompat's own screen
                                // is used when it has one, otherwise the original asset is
                                // streamed straight into WallpaperManager.
                                if (WallpaperCompat.hasFallbackScreen()) {
                                    WallpaperCompat.showFallbackScreen(this);
                                } else {
                                    try {
                                        photoPath = this.getPhotoPath(selectedPosition);
                                        if (!"".equals(photoPath)) {
                                            try {
                                                // Set before setStream so that the WALLPAPER_CHANGED
                                                // broadcast finds it true; it is reset if the asset
                                                // cannot be read or set.
                                                wallpaperSetSuccess = true;
                                                AssetManager assetManager = this.getResources().getAssets();
                                                InputStream stream = assetManager.open(photoPath);
                                                try {
                                                    WallpaperManager.getInstance(this).setStream(stream);
                                                } finally {
                                                    // Closed in finally whether setStream succeeds or
                                                    // throws.
                                                    stream.close();
                                                }
                                            } catch (IOException ex2) {
                                                wallpaperSetSuccess = false;
                                                Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                                        Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    } catch (NullPointerException ex2) {
                                    }
                                }
                            }
                        }
                    }
                }
            } else { // On older devices, set the wallpaper directly
                // Streams the asset directly with no copy to storage; the success flag works as in
                // the fallback above.
                photoPath = this.getPhotoPath(selectedPosition);
                if (!"".equals(photoPath)) {
                    try {
                        wallpaperSetSuccess = true;
                        AssetManager assetManager = this.getResources().getAssets();
                        InputStream stream = assetManager.open(photoPath);
                        try {
                            WallpaperManager.getInstance(this).setStream(stream);
                        } finally {
                            stream.close();
                        }
                    } catch (IOException ex2) {
                        wallpaperSetSuccess = false;
                        Toast.makeText(this, R.string.failed_to_set_wallpaper,
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Returns whether the activity has navigation drawer or not. Override to disable drawer.
     *
     * @return true if drawer should be enabled. false otherwise
     */
    @Override
    protected final boolean isDrawerEnabled() {
        return false;
    }

    /**
     * Returns the names of the activity classes from the resources
     *
     * @return The names of activity classes
     */
    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    /**
     * Returns the screen name
     *
     * @return the screen name
     */
    @Override
    protected final String getScreenName() {
        return "Photo Index";
    }

    /**
     * Returns the activity title
     *
     * @return the title
     */
    @Override
    protected final String getActivityTitle() {
        return getString(R.string.Gallery118981_activity_title);
    }

    @Override
    protected final boolean isRatingPrompted() {
        // Delegates to the shared ScreenSettings with the key "none".
        return adHelper.isEnabled(this, "none");
    }

    @Override
    protected final void initLayout() {
        setContentView(R.layout.photo_index_main);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Handles the wallpaper and share entries of the photo context menu
     *
     * @param item the selected context menu item
     * @return True if the activity processed the item. False otherwise
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnValue = true;
        // The item id carries the adapter position, set by onCreateContextMenu, and the group id
        // picks the action: 1 for wallpaper, 3 for share.
        int position = item.getItemId();
        // -1 is the position getAdapterPosition reports for a holder that has none; such items go
        // to the superclass.
        if (position != -1) {
            String photoPath;
            switch (item.getGroupId()) {
                case 1: if (canSetWallpaper) {
                    // Code 2 is the case onRequestPermissionsResult handles, where it resumes with
                    // setWallpaper(selectedPosition).
                    permissionRequestCode = 2;
                    selectedPosition = position;
                    int hasPermission = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                        // If the user refused before, a dialog explains the need first, and the
                        // request is made only when OK is pressed; Cancel leaves the wallpaper
                        // unset.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            String message = getString(R.string.file_save_permission_request);
                            DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Gallery118981.this,
                                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    permissionRequestCode);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            };
                            new AlertDialog.Builder(this)
                                    .setMessage(message)
                                    .setPositiveButton(android.R.string.ok, dialogClickListener)
                                    .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                    .create()
                                    .show();
                        } else {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    } else {
                        // Permission is already granted, so the wallpaper is set right away.
                        setWallpaper(selectedPosition);
                    }
                }
                break;
                // Group 2 is consumed without action; onCreateContextMenu never adds an item to
                // it.
                case 2:
                    break;
                case 3: if (canShare) {
                    Intent shareIntent = null;
                    if (canShare) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        photoPath = this.getPhotoPath(position);
                        if (!"".equals(photoPath)) {
                            // Points at FileAssetProvider, which strips the leading slash and
                            // opens the rest as an asset path, so the receiving app reads the
                            // asset with no copy and no storage permission.
                            String contentUri = "content://com.mivorio.dev660614.app720893.provider.FileAssetProvider/" + photoPath;
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(contentUri));
                            shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }
                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                break;
                default:
                    returnValue = super.onContextItemSelected(item);
                    break;
            }
        } else {
            returnValue = super.onContextItemSelected(item);
        }
        return returnValue;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onDestroy, so the receiver only gets broadcasts
        // while the activity exists.
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        registerReceiver(wallpaperReceiver, filter);

        if (galleryId == -1) {
            galleryId = ActivityHelper.getActivityIndex(this);
        }
        setupNavigation();

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            // A thumbnail is first a third of the shorter screen side. The column count is the
            // width divided by that size, rounded up, and thumbSize is then recomputed so the
            // columns fill the width. Example for 1000x1920: min(333, 640) = 333; 1000/333 = 3,
            // and 3 < 3.003 so 4 columns; 1000/4 = 250. For 1080x1920: 360, exactly 3 columns,
            // 360.
            thumbSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbSize;
            if (columnCount < display.getWidth() / (double) thumbSize) {
                columnCount++;
            }
            thumbSize = display.getWidth() / columnCount;

            recyclerView.setHasFixedSize(true);
            switch (layoutType)
            {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);
            photoAdapter = new PhotoAdapter(this);
            // Spacing between cells is added only in grid mode.
            if (layoutType == 1) {
                RecyclerView.ItemDecoration decorator =
                        new SpacingItemDecoration(this);
                recyclerView.addItemDecoration(decorator);
            }

            recyclerView.setAdapter(photoAdapter);
        }
        ContentAds.attach(this, findViewById(R.id.contentAdLayout));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the registration in onCreate.
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Override the onPause() lifecycle method
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called from {@link ActivityCompat.OnRequestPermissionsResultCallback} to arrange permissions
     * @param requestCode the code used for the permission request
     *                    Used to identify the permission request for this activity
     * @param permissions array of permissions
     * @param grantResults array of permission grant results
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request 2 comes from the wallpaper menu entry, and selectedPosition still holds the
            // position saved there. A refusal does nothing.
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //The request was granted by the user
                    setWallpaper(selectedPosition);
                }
                break;
            }
            default:
                // Other request codes are passed on unchanged to the base activity.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Override the onStart() lifecycle method
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Override the onStop() lifecycle method
     */
    @Override
    protected void onStop() {
        super.onStop();
    }

    // Define a custom adapter for displaying our dataset
    public final class PhotoAdapter extends RecyclerView.Adapter {

        /**
         * Kept from the constructor but not used for view creation; onCreateViewHolder inflates
         * from the parent's context instead.
         */
        private final LayoutInflater inflater;
        private ImageLoader imageLoader = null;
        private Context context;
        /**
         * The grid shows the photo_index_files array, while the menu actions look up the same
         * position in photo_files through getPhotoPath.
         */
        int indexFilesId = R.array.Gallery118981_photo_index_files;
        Resources resources = getResources();
        /**
         * Field initializers run when the adapter is constructed, reading through the outer
         * activity's resources.
         */
        String[] photoFiles = resources.getStringArray(indexFilesId);

        public PhotoAdapter(Context applicationContext) {
            context = applicationContext;
            inflater =
                    LayoutInflater.from(context);
            imageLoader = ImageLoader.getInstance(applicationContext);
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder,
                                           int position) {
            // Every holder comes from onCreateViewHolder, so the cast always yields a
            // PhotoViewHolder.
            PhotoViewHolder thisHolder = (PhotoViewHolder) holder;
            if (thisHolder != null) {
                if (thisHolder.thumbnail != null) {
                    String thumbnailPath = "Gallery118981/gallery_720893_660614_118981/" + photoFiles[position];
                    ImageViewBitmapTarget target = new ImageViewBitmapTarget(thisHolder.thumbnail, thumbnailPath);
                    // Tags the view with the path it is now bound to before loading; a drawable
                    // returned at once is shown and the tag is cleared.
                    thisHolder.thumbnail.setTag(thumbnailPath);
                    BitmapDrawable thumbnailImage = imageLoader.load(thumbnailPath, target);
                    if (thumbnailImage != null) {
                        thisHolder.thumbnail.setImageDrawable(thumbnailImage);
                        thisHolder.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {

            // Passing the parent with attachToRoot false gives the entry RecyclerView layout
            // params while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view);
        }

        public final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            ImageView thumbnail = null;

            public PhotoViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                // The long-press menu is enabled only when at least one of its actions is
                // available.
                if (canSetWallpaper || canShare) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes every thumbnail a square of the size computed in onCreate, so the grid
                    // columns fill the screen width.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(thumbSize, thumbSize);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View v) {
                int position = getAdapterPosition();
                Class<?> subActivityClass = null;
                try {
                    // The detail activity is looked up by name at run time; if the class is
                    // absent, the click silently does nothing.
                    subActivityClass = Class.forName("com.mivorio.dev660614.app720893." + "Gallery118981_Content");
                    Intent subActivityIntent = new Intent(Gallery118981.this,
                            subActivityClass);
                    // CLEAR_TOP reuses an instance already in the task and removes any activities
                    // above it; the position goes along as "index_position".
                    subActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    subActivityIntent.putExtra("index_position", position);
                    NavigationHelper.open(Gallery118981.this, subActivityIntent);
                } catch (ClassNotFoundException ex) {
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);
                if (canSetWallpaper) {
                    // The item id is the adapter position; onContextItemSelected reads it back
                    // with getItemId.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (canShare) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    private final class WallpaperReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Only a wallpaper set directly through WallpaperManager shows the success toast, and
            // resetting the flag limits it to a single toast.
            if (wallpaperSetSuccess) {
                Toast.makeText(context, R.string.wallpaper_set_successfully,
                        Toast.LENGTH_LONG).show();
                wallpaperSetSuccess = false;
            }
        }
    }
}
