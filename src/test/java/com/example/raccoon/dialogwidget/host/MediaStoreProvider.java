/*
 * An in-memory ContentProvider that stands in for MediaStore under its authority. install creates
 * it through Robolectric and inserts one image row per file given. Queries are passed straight to
 * SQLite with the caller's arguments, and every write method changes nothing.
 */
package com.example.raccoon.dialogwidget.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The device's MediaStore for runs and tests under Robolectric: image rows (id, path, folder,
 * date) in an in-memory SQLite table, queried with the caller's projection, selection and order.
 */
public class MediaStoreProvider extends ContentProvider {
    /**
     * Opened in onCreate, which setupContentProvider calls, so install can insert rows as soon as
     * it has the provider.
     */
    private SQLiteDatabase db;

    /** Registers the provider under the "media" authority and adds one row per image file. */
    public static MediaStoreProvider install(File... images) {
        MediaStoreProvider provider = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // date_added counts up from 1 in argument order, so sorting by it newest first lists the
        // last file given first.
        long date = 1;
        for (File image : images) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
            // Files in the same folder share one bucket: a.png and b.png under one directory get
            // the same hash of that directory's path.
            values.put(MediaStore.Images.Media.BUCKET_ID, image.getParentFile().getAbsolutePath().hashCode());
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, image.getParentFile().getName());
            values.put(MediaStore.Images.Media.DATE_ADDED, date++);
            provider.db.insert("images", null, values);
        }
        return provider;
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, which is lost together with the provider.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The uri is ignored, so every MediaStore uri reads the same single table.
        return db.query("images", projection, selection, args, null, null, order);
    }

    @Override
    public String getType(Uri uri) {
        return "image/*";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
