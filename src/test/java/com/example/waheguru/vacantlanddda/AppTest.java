/*
 * Base for the app's Robolectric tests: each test starts a fresh ServiceStub on a per-test
 * temporary folder, grants location permissions and launches MainActivity, then stops the stub
 * afterwards. The main looper is paused, so helpers run it in small steps with idle and poll with
 * waitUntil while the stub answers on other threads. Screens are found by fragment tag and list
 * rows by their text, and the navigation helpers build on one another: signIn, then departments,
 * locations and openParcel walk the screens in the app's order. takePhoto stands in for the camera
 * by writing a JPEG to the URI the app hands over.
 */
package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.DeptList;
import com.example.waheguru.vacantlanddda.ui.DetailUser;
import com.example.waheguru.vacantlanddda.ui.DivisionListScreen;
import com.example.waheguru.vacantlanddda.ui.LocationScreen;
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.ui.MainFrag;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.ServiceStub;

/**
 * Runs the app from MainActivity against a fresh service stub for each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    /** The form's five Y/N spinners, in the order the upload checks them. */
    protected static final int[] SPINNERS = {R.id.spBoundary, R.id.spFencing, R.id.spDDABoard, R.id.spSecurityGuard, R.id.spEncroachment};
    /**
     * Order matches the texts given to assertLockedParcel.
     */
    private static final int[] PARCEL_FIELDS = {R.id.text_unique, R.id.txt_username, R.id.txt_useraddress, R.id.txt_usermobile};

    /**
     * A new folder per test, removed afterwards, so stored pictures never leak between tests.
     */
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();
    protected ServiceStub stub;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        // Started before the activity, so the app's first request already finds it.
        stub = ServiceStub.startAsProxy(photos.getRoot().toPath());
        // Granted before launch, so onCreate makes no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
    }

    protected void launch() {
        // setup drives the activity through create, start and resume; the idle then lets the
        // sign-in fragment's transaction run.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Lets the app's main thread run, with its clock a little on. */
    protected static void idle() {
        // Advances the paused looper's clock by 50 ms and runs what falls due, so a task posted
        // with a 30 ms delay runs too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main thread until the condition holds, while the app's requests are answered. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit; each round drains the main thread before testing, and the 10 ms
        // sleep gives network threads time to answer.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected <T extends Fragment> T shown(Class<T> type) {
        // Fragments are looked up with their class name as tag; null when absent or not visible,
        // so waitFor keeps polling.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible() ? type.cast(fragment) : null;
    }

    protected <T extends Fragment> T waitFor(Class<T> type) throws InterruptedException {
        waitUntil(() -> shown(type) != null);
        return shown(type);
    }

    protected <T extends View> T view(Fragment fragment, int id) {
        // Null until the fragment's view has been created.
        return fragment.getView().findViewById(id);
    }

    protected static void type(TextView field, String text) {
        // Sets the text directly, with no key events.
        field.setText(text);
    }

    protected static void click(View view) {
        // performClick runs the listener at once; the idle lets work it posted run.
        view.performClick();
        idle();
    }

    protected void signIn(String user, String password) throws InterruptedException {
        // Returns only once ChoiceFragment shows, so this user and password must pass both the
        // version check and the sign-in.
        Fragment login = waitFor(com.example.waheguru.vacantlanddda.ui.login.class);
        type(view(login, R.id.txt_user_name), user);
        type(view(login, R.id.txt_password), password);
        click(view(login, R.id.btn_login));
        waitFor(ChoiceFragment.class);
    }

    /** The rows' texts once the list is filled. */
    protected static String rows(RecyclerView list) {
        // Joins child texts with commas, e.g. rows "Mayur Vihar" and "Dwarka" give "Mayur
        // Vihar,Dwarka"; each child must be a TextView.
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(texts.length() == 0 ? "" : ",").append(((TextView) list.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    /** Taps the row with this text in a list that list() has seen filled. */
    protected static void tapRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                click(row);
                return;
            }
        }
        // Fails listing the rows that were there.
        throw new AssertionError(text + " not in " + rows(list));
    }

    protected RecyclerView list(Class<? extends Fragment> screen, int id) throws Exception {
        RecyclerView list = view(waitFor(screen), id);
        // Filled means an adapter is set and each of its items has a laid-out child, e.g. 3 items
        // and 3 children.
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        return list;
    }

    protected RecyclerView departments() throws Exception {
        // The inspector account; btn_2 on the choice screen leads to the department list.
        signIn("inspector", "secret1");
        click(view(shown(ChoiceFragment.class), R.id.btn_2));
        return list(DeptList.class, R.id.recycler_view_dept);
    }

    protected RecyclerView locations(String department, String zone, String division) throws Exception {
        // Each step taps a row, then waits for the next screen's list to fill before tapping on
        // it.
        tapRow(departments(), department);
        tapRow(list(MainFrag.class, R.id.recycler_view_zone), zone);
        tapRow(list(DivisionListScreen.class, R.id.recycler_view_div), division);
        return list(LocationScreen.class, R.id.recycler_view1);
    }

    protected DetailUser openParcel(String department, String zone, String division, String location) throws Exception {
        tapRow(locations(department, zone, division), location);
        DetailUser form = waitFor(DetailUser.class);
        // The form is ready once its unique-id field has text.
        waitUntil(() -> ((EditText) view(form, R.id.text_unique)).length() > 0);
        return form;
    }

    /** The form's unique id, locality, address and land use fields hold these texts, locked. */
    protected void assertLockedParcel(Fragment form, String... texts) {
        // texts needs at least as many entries as PARCEL_FIELDS; each field must match and be
        // disabled.
        for (int i = 0; i < PARCEL_FIELDS.length; i++) {
            EditText field = view(form, PARCEL_FIELDS[i]);
            assertEquals(texts[i], field.getText().toString());
            assertFalse(field.isEnabled());
        }
    }

    /** Plays the camera's part: writes a picture of the given size to the file the app hands over. */
    protected void takePhoto(Fragment form, int width, int height) throws Exception {
        // On a device the public Pictures folder lies in external storage; Robolectric keeps them
        // apart, and FileProvider's roots are cached across tests: line both up as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reads FileProvider's private static cache by field name and empties it, so roots are
        // built again from the new directory.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Registers the provider under the app's authority, resolved from its manifest, so the
        // content URI it hands the camera can be opened.
        Robolectric.buildContentProvider(FileProvider.class).create(activity.getPackageManager()
                .resolveContentProvider("com.example.waheguru.vacantlanddda.android.fileprovider", 0));
        click(view(form, R.id.camera_btn));
        // Takes the next activity started for result, which must be the camera intent.
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap picture = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The colour depends on width, e.g. 320 gives 40 + 120 = 160, so rgb(160, 120, 60);
        // different sizes give different pictures.
        picture.eraseColor(Color.rgb(40 + width % 200, 120, 60));
        // JPEG at quality 90 into the EXTRA_OUTPUT URI; the stream is closed before the result is
        // delivered.
        try (OutputStream out = activity.getContentResolver().openOutputStream((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The data intent is null, so the app must read the picture from the file it handed over.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        idle();
    }

    /** The action bar's menu as the activity and its fragments fill it. */
    protected Menu optionsMenu() {
        Menu menu = new MenuBuilder(activity);
        // onCreatePanelMenu lets the activity and its fragments add their items, as when the bar's
        // menu is built on a device.
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    protected static SweetAlertDialog alert() {
        // Only the latest dialog is checked; null when it is not a showing SweetAlertDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    /** Waits for an alert with this title or text. */
    protected static SweetAlertDialog waitForAlert(String text) throws InterruptedException {
        // Matches either the title or the content, e.g. "Error" matches the wrong-password alert's
        // title.
        waitUntil(() -> alert() != null && (text.equals(alert().getTitleText()) || text.equals(alert().getContentText())));
        return alert();
    }

    protected static void confirm(SweetAlertDialog alert) {
        // Finds the button by the library's own resource id.
        click(alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }
}
