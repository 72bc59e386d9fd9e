/*
 * Static helpers for a short "no network" toast and for hiding the soft keyboard.
 */
package com.example.waheguru.vacantlanddda.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class Utils {

    public static void showNetworkNotAvailToast(Context context) {
        Toast.makeText(context, "Network not available", Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard closes whichever view has focus;
        // flag 0 sets no options.
        manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
