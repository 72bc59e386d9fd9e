/*
 * Reads the most recent stored fix on demand instead of listening for updates. Enabled providers
 * are tried in the order getProviders gives them and the first non-null last-known location wins.
 * Each getter queries again, so latitude and longitude can come from different fixes if one lands
 * between the two calls.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Reads the device's latest fix from the LocationManager; 0.0 until there is one.
 */
public class locationHelperClass {
    private final Context context;
    private final LocationManager locationManager;

    public locationHelperClass(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private Location lastFix() {
        // Without fine-location permission no provider is queried and both getters return 0.0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null) {
                    return location;
                }
            }
        }
        return null;
    }

    public double getLatitude() {
        Location location = lastFix();
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = lastFix();
        return location == null ? 0.0 : location.getLongitude();
    }
}
