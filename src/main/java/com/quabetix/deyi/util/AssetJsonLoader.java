/*
 * Reads a whole file from the application's assets as UTF-8 text and parses it into a JSONObject,
 * returning null when opening, reading or parsing throws.
 */
package com.quabetix.deyi.util;

import android.content.res.AssetManager;

import java.io.InputStream;

import org.json.JSONObject;

import com.belraria.framework.ApplicationHolder;

public class AssetJsonLoader {

    public static JSONObject loadJsonAsset(String assetName) {
        JSONObject ret = null;
        try {
            InputStream is;
            AssetManager am = ApplicationHolder.getApplication().getAssets();
            is = am.open(assetName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String result = new String(buffer, "utf-8");
            is.close();
            ret = new JSONObject(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
