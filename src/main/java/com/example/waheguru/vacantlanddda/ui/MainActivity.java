/*
 * Hosts every screen as a fragment and keeps the choices those screens make in public fields that
 * later fragments read back. onCreate adds the sign-in fragment only on a fresh start and asks for
 * location permission when fine location is not yet granted. fetchinglocation registers the
 * activity as a listener on each enabled provider, and onLocationChanged then overwrites lati and
 * longi with every new fix, so those two fields hold whichever fix came last.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.base_classes.BaseActivity;

/**
 * The only activity. Screens are fragments in R.id.container, starting with the sign-in screen;
 * the selections made on them are kept here.
 */
public class MainActivity extends BaseActivity implements LocationListener {

    /** List position of the chosen department in deptList. */
    public int selectedDept;
    /** SR_NO of the chosen checkpoint. */
    public Integer selectedChecked;
    /**
     * Set by the screens that make these choices; each stays null until its screen has stored a
     * value.
     */
    public String selectedZone;
    public String selectedDivision;
    public String selectedLocality;
    public String createdby;
    /**
     * Both are 0.0 until the first fix after fetchinglocation reaches onLocationChanged.
     */
    public double lati;
    public double longi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        progressBar = findViewById(R.id.progress_bar);
        barProgressDialog = new ProgressDialog(this);
        // A recreated activity gets its fragments back from the saved state, so adding the sign-in
        // screen again would stack a second copy on top.
        if (savedInstanceState == null) {
            replaceFragment(login.class.getName(), null, false, null);
        }
        // Request code 1; nothing is requested when fine location is already granted, as in the
        // tests, which grant it before launch.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the change_password item is handled here; every other item falls through to the
        // superclass.
        if (item.getItemId() == R.id.change_password) {
            replaceFragmentwithAnimmationLeft(ChangePassFragment.class.getName(), null, false, null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Listens to the device's GPS and network fixes; each fix is kept in lati and longi.
     */
    public void fetchinglocation() {
        // Without the permission nothing is registered, so lati and longi keep their earlier
        // values, 0.0 if no fix ever arrived.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) returns enabled providers only; each is asked for updates at most
        // every 1000 ms with a 0 m minimum distance, so a still device keeps reporting.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 1000, 0, this);
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        lati = location.getLatitude();
        longi = location.getLongitude();
    }

    /**
     * Required by LocationListener; provider status and on/off changes need no action here.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
