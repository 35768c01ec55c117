package com.zenbevio.udp.sdk.provider.uptodown;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps developer payloads across restarts in a private preferences file, keyed by order number.
 * Saving under the same order number again replaces the earlier payload.
 */
public class DevelopPayLoadCache {
    private static final String preference_file_key = "developPayLoad";
    private SharedPreferences sharedPreferences;

    public DevelopPayLoadCache( Context context) {
        sharedPreferences = context.getSharedPreferences(preference_file_key, Context.MODE_PRIVATE);
    }

    /**
     * Stores the developer payload for an order.
     * @param orderNo order number used as key
     * @param developPayload payload to store
     */
    public void saveDevelopPayLoad(String orderNo, String developPayload) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(orderNo, developPayload);
        // apply() writes to disk in the background, but a following getDevelopPayLoad already sees
        // the new value.
        editor.apply();
    }

    /**
     * Returns the developer payload stored for an order.
     * @param orderNo order number used as key
     * @return the stored payload, or an empty string if none
     */
    public String getDevelopPayLoad(String orderNo) {
        return sharedPreferences.getString(orderNo, "");
    }
}
