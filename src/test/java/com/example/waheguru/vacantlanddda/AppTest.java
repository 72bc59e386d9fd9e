package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.MainActivity;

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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.ServiceStub;

/**
 * Runs the app from MainActivity against a fresh service stub for each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    @Rule
    public TemporaryFolder photos = new TemporaryFolder();
    protected ServiceStub stub;
    protected MainActivity activity;

    @Before
    public void startApp() throws Exception {
        stub = ServiceStub.startAsProxy(photos.getRoot().toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        launch();
    }

    protected void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Lets the app's main thread run, with its clock a little on. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main thread until the condition holds, while the app's requests are answered. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    protected <T extends Fragment> T shown(Class<T> type) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(type.getName());
        return fragment != null && fragment.isVisible() ? type.cast(fragment) : null;
    }

    protected <T extends Fragment> T waitFor(Class<T> type) throws InterruptedException {
        waitUntil(() -> shown(type) != null);
        return shown(type);
    }

    protected <T extends View> T view(Fragment fragment, int id) {
        return fragment.getView().findViewById(id);
    }

    protected static void type(TextView field, String text) {
        field.setText(text);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected void signIn(String user, String password) throws InterruptedException {
        Fragment login = waitFor(com.example.waheguru.vacantlanddda.ui.login.class);
        type(view(login, R.id.txt_user_name), user);
        type(view(login, R.id.txt_password), password);
        click(view(login, R.id.btn_login));
        waitFor(ChoiceFragment.class);
    }

    /** The rows' texts once the list is filled. */
    protected static String rows(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.append(texts.length() == 0 ? "" : ",").append(((TextView) list.getChildAt(i)).getText());
        }
        return texts.toString();
    }

    protected static void tapRow(RecyclerView list, String text) throws InterruptedException {
        waitUntil(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                click(row);
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** The action bar's menu as the activity and its fragments fill it. */
    protected Menu optionsMenu() {
        Menu menu = new MenuBuilder(activity);
        activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
        return menu;
    }

    protected static SweetAlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof SweetAlertDialog && dialog.isShowing() ? (SweetAlertDialog) dialog : null;
    }

    protected static SweetAlertDialog waitForAlert(String title) throws InterruptedException {
        waitUntil(() -> alert() != null && title.equals(alert().getTitleText()));
        return alert();
    }

    protected static void confirm(SweetAlertDialog alert) {
        click(alert.findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }
}
