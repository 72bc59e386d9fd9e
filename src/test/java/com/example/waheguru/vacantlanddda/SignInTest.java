package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.DemoClass;
import com.example.waheguru.vacantlanddda.ui.login;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SignInTest extends AppTest {

    @Test
    public void startsOnSignIn() {
        assertNotNull(shown(login.class));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void rightPairOpensChoiceAndKeepsName() throws Exception {
        signIn("inspector", "secret1");
        assertEquals("inspector", DemoClass.uname);
        assertEquals("inspector", activity.createdby);
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()));
        // the stub speaks only TLS; the pair travels in the body, not the URL
        assertTrue(stub.requests().contains("POST /service/Vls.asmx/GetUsernamePassword"));
        assertFalse(stub.requests().toString().contains("secret1"));
        launch();
        EditText name = view(waitFor(login.class), R.id.txt_user_name);
        assertEquals("inspector", name.getText().toString());
    }

    @Test
    public void emptyFieldsGetErrorsAndSendNothing() {
        Fragment login = shown(login.class);
        EditText name = view(login, R.id.txt_user_name);
        EditText password = view(login, R.id.txt_password);
        click(view(login, R.id.btn_login));
        assertNotNull(name.getError());
        type(name, "inspector");
        click(view(login, R.id.btn_login));
        assertNotNull(password.getError());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPairShowsErrorAndStays() throws Exception {
        Fragment login = shown(login.class);
        type(view(login, R.id.txt_user_name), "inspector");
        type(view(login, R.id.txt_password), "wrong");
        click(view(login, R.id.btn_login));
        waitForAlert("Error");
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
        assertNotNull(shown(login.class));
    }

    @Test
    public void noNetworkShowsRetryThatRepeatsTheCheck() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        Fragment login = shown(login.class);
        type(view(login, R.id.txt_user_name), "inspector");
        type(view(login, R.id.txt_password), "secret1");
        click(view(login, R.id.btn_login));
        assertEquals("network not found!", waitForAlert("Network Error!").getContentText());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
        shadowOf(manager).setActiveNetworkInfo(network);
        confirm(alert());
        waitFor(ChoiceFragment.class);
    }
}
