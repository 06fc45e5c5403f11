/*
 * Serves files packed in the app's assets to other apps through content URIs. The URI path,
 * without its leading slash, is the asset path. Both open methods turn that path into an
 * AssetManager file descriptor. query builds a one-row cursor with the display name, the MIME type
 * and, when the asset's length can be read, its size. Only reading is supported: insert, update,
 * delete and openFile return 0 or null.
 */
package com.mivorio.dev660614.app720893;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * FileAssetProvider implements a ContentProvider which allows access to assets as file descriptors
 */
public class FileAssetProvider extends ContentProvider {
    /**
     * Set in onCreate from the provider's context, and used by every open and query call.
     */
    private AssetManager assetManager;

    /**
     * Builds the localized message for each FileNotFoundException this provider throws, with the
     * requested URI filled into the string resource.
     */
    private static String buildOpenError(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the asset's real format.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Drops the leading slash, so the URI path "/dir/a.jpg" opens the asset "dir/a.jpg".
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildOpenError(uri));
        }
        try {
            // openFd works only for assets stored uncompressed in the package; a compressed asset
            // throws IOException, which is rethrown below as FileNotFoundException.
            return assetManager.openFd(path);
        } catch (IOException ex) {
            // ContentResolver clients expect FileNotFoundException from a provider open, so the
            // IOException is converted with the same message.
            throw new FileNotFoundException(buildOpenError(uri));
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mode, Bundle opts) throws FileNotFoundException {
        // Uses the same path mapping as openAssetFile; the requested MIME type filter and the
        // options bundle are not consulted.
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(buildOpenError(uri));
        }
        try {
            return assetManager.openFd(path);
        } catch (IOException ex) {
            throw new FileNotFoundException(buildOpenError(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String path = uri.getPath().substring(1);
        // Stays 0 when the asset cannot be opened, and the IOException is swallowed, so an
        // unreadable asset still yields a row.
        long length = 0;
        if (path != null) {
            AssetFileDescriptor assetFd;
            try {
                assetFd = assetManager.openFd(path);
                if (assetFd != null) {
                    length = assetFd.getLength();
                    // The descriptor is opened only to read its length and is closed right away.
                    assetFd.close();
                } else {
                    length = 0;
                }
            } catch (IOException ex) {
            }
        }

        String[] columns;
        // A zero length drops the SIZE column completely, so a client looking up SIZE by name
        // finds no column rather than a size of 0.
        if (length == 0) {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        } else {
            columns = new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (length == 0) {
            // The last path segment serves as both the display name and the DATA value.
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            matrixCursor.addRow(new Object[]{uri.getLastPathSegment(), length, "image/jpeg", uri.getLastPathSegment()});
        }
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
