/*
 * Static helpers: a connectivity check through ConnectivityManager and a one-call SweetAlert
 * dialog with title and message.
 */
package com.example.waheguru.vacantlanddda.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Utility {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null; a network that exists but is not connected also counts as
        // unavailable.
        return info != null && info.isConnected();
    }

    /**
     * type is a SweetAlertDialog type, such as ERROR_TYPE or SUCCESS_TYPE.
     */
    public static void showAlertDialog(Context context, int type, String title, String message) {
        new SweetAlertDialog(context, type)
                .setTitleText(title)
                .setContentText(message)
                .show();
    }
}
