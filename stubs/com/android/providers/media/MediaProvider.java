// Stand-in for the device's media provider (authority "media"), which Robolectric lacks. On each
// query it indexes the image and video files then on external storage, as the device's media
// scanner would have, into an SQLite table, and answers with real SQL. Rows stay until delete()
// removes them. Tests and the start register it; the manifest does not.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

public class MediaProvider extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT UNIQUE, _display_name TEXT,"
                + " bucket_id INTEGER, bucket_display_name TEXT, media_type INTEGER)");
        return true;
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            int type = name.endsWith(".mp4") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    : name.matches(".*\\.(jpg|jpeg|png)") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE : 0;
            if (file.isDirectory()) {
                scan(file);
            } else if (type != 0) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("_display_name", name);
                values.put("bucket_id", dir.getAbsolutePath().toLowerCase().hashCode());
                values.put("bucket_display_name", dir.getName());
                values.put("media_type", type);
                db.insertWithOnConflict("files", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    // external/images/media and external/video/media hold one media type; external/file all.
    private static String where(Uri uri, String selection) {
        String path = uri.getPath();
        String type = path.contains("/images/") ? "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : path.contains("/video/") ? "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : "1";
        return selection == null ? type : type + " AND (" + selection + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        scan(Environment.getExternalStorageDirectory());
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("The app adds no media rows");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app changes no media rows");
    }
}
