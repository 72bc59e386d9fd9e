/*
 * Keeps one string in the app's default SharedPreferences under the key held in username and reads
 * it back, returning the key string itself when nothing is stored.
 */
package com.example.waheguru.vacantlanddda.base_classes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveName {
    final String username="";

    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }
    // to set name

    public void setName(Context context, String text) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(username, text);
        // commit writes the value synchronously before returning.
        editor.commit();
    }

    // to get name
    public String getName(Context ctx) {
        return getSharedPreferences(ctx).getString(username, username);
    }

}
