/*
 * SQLite-backed cache of image bytes keyed by URL, stored in a database named "uskitchen". The
 * constructor opens the database and brings its tables up to schema version 2. putImage stores
 * bytes. getBitmap and getFullBitmap find the newest row for a URL through getCachedBytes, which
 * also updates that row's lasttime, then decode the bytes subsampled or at full size. If the
 * database cannot be opened, every lookup returns null and putImage returns -1.
 */
package com.evdalix.uskitchen;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;

final class ImageCache
{
    private Context context;
    private SQLiteDatabase database;
    private Bitmap bitmap;
    private byte[] bytes;

    ImageCache(Context appContext)
    {
        context = appContext;
        try{
            // Mode 0 is MODE_PRIVATE. If opening fails, database stays null and the schema steps
            // are skipped.
            database = appContext.openOrCreateDatabase("uskitchen", 0, null);
        }catch (SQLiteException e){
            database = null;
            return;
        }

        try
        {
            int version = database.getVersion();
            // A new database (version 0) gets both tables, version 1 gets only key_value_cache,
            // and then the version is set to 2.
            if (version != 2)
            {
                if (version <= 0)
                    database.execSQL("create table if not exists image_cache (id integer primary key autoincrement, url text default '', image blob, lasttime integer default 0);");
                if (version < 2)
                    database.execSQL("create table if not exists key_value_cache (key varchar(30) primary key, value blob, lasttime integer default 0, expire integer default 0);");
                database.setVersion(2);
            }
        }  catch (SQLException e)  {
            e.printStackTrace();
        }
    }

    // Loads the newest cached image for the url and refreshes its last access time
    private byte[] getCachedBytes(String url){
        byte[] imageBytes = null;
        if(database != null){
            // The single column string "image, id" yields two columns: image at index 0 and id at
            // index 1. Ordering by "id desc" makes the latest insert for a repeated URL win.
            Cursor cursor = database.query("image_cache", new String[] { "image, id" }, "url=?", new String[] { url }, null, null, "id desc");
            int count = cursor.getCount();
            int id;
            if(count > 0){
                cursor.moveToFirst();
                // For a null blob, id stays 0, so no timestamp is written and null is returned.
                if(cursor.isNull(0)){
                    id = 0;
                }
                else{
                    imageBytes = cursor.getBlob(0);
                    id = cursor.getInt(1);
                }
                cursor.close();
                if(id > 0){
                    ContentValues values = new ContentValues();
                    // Times are stored in epoch seconds, the same unit the purge in putImage
                    // compares against.
                    Long now = Long.valueOf(System.currentTimeMillis() / 1000L);
                    values.put("lasttime", now);
                    SQLiteDatabase db = database;
                    String[] whereArgs = new String[1];
                    whereArgs[0] = String.valueOf(id);
                    db.update("image_cache", values, "id=?", whereArgs);
                }
            }
            else{
                cursor.close();
            }
        }
        return imageBytes;
    }

    private static Bitmap decodeSampledBitmap(byte[] data)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 divides each side by 8, so an 800x640 image decodes as 100x80.
        options.inSampleSize = 8;
        ByteArrayInputStream stream = new ByteArrayInputStream(data);
        // decodeStream gives null for undecodable bytes, and the method then returns null.
        SoftReference reference = new SoftReference(BitmapFactory.decodeStream(stream, null, options));
        Bitmap result = (Bitmap)reference.get();
        try
        {
            stream.close();
        }catch (IOException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    final long putImage(String url, byte[] data)
    {
        long rowId;
        // 2097152 bytes is 2 MiB; data at or above that size is refused with -1.
        if (data.length >= 2097152)
        {
            Log.w("addImageCache", "Image Large than 2097152");
            rowId = -1L;
        }
        else if (database == null)
        {
            rowId = -1L;
        }
        else
        {
            ContentValues values = new ContentValues();
            values.put("url", url);
            values.put("image", data);
            values.put("lasttime",Long.valueOf(System.currentTimeMillis() / 1000L));
            // insert returns -1 on failure, and -1 % 50 is -1, so a failed insert never purges.
            // The purge is keyed to the row id, so ids 50, 100 and so on trigger it.
            rowId = database.insert("image_cache", null, values);
            // Every 50 inserts, purge entries not used for 10 days
            if (rowId % 50L == 0)
                    database.delete("image_cache", "lasttime<" + (System.currentTimeMillis() / 1000L - 864000L), null);
        }
        return rowId;
    }

    final Bitmap getBitmap(String url)
    {
        Bitmap result;
        // The bytes and bitmap fields are overwritten on every lookup and hold only the most
        // recent one.
        bytes = getCachedBytes(url);
        if (bytes != null){
            bitmap = decodeSampledBitmap(bytes);
            result = bitmap;
        }
        else
            result = null;

        return result;
    }

    final Bitmap getFullBitmap(String url)
    {
        Bitmap result;
        bytes = getCachedBytes(url);
        if (bytes != null){
            // The image is decoded at full resolution, with no sampling.
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            result = bitmap;
        }else{
            result = null;
        }
        return result;
    }
}
