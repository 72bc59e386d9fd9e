/*
 * Tests the change-password screen, opened from the options menu on the department list after
 * signing in. One test checks that the new password signs in, the old one fails, the service's
 * changepassword endpoint was called and neither password appears in the stub's recorded request
 * lines; the others check the wrong-old-password alert and the errors on empty fields.
 */
package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.example.waheguru.vacantlanddda.ui.ChangePassFragment;
import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.DeptList;
import com.example.waheguru.vacantlanddda.ui.login;

import org.junit.Test;

public class ChangePasswordTest extends AppTest {

    private Fragment openChangePassword() throws Exception {
        signIn("inspector", "secret1");
        click(view(shown(ChoiceFragment.class), R.id.btn_2));
        waitFor(DeptList.class);
        // Calls the handler directly with the item from the built menu instead of tapping the bar.
        activity.onOptionsItemSelected(optionsMenu().findItem(R.id.change_password));
        return waitFor(ChangePassFragment.class);
    }

    private void submit(Fragment screen, String old, String new1) {
        type(view(screen, R.id.txt_old_password), old);
        type(view(screen, R.id.txt_new_password), new1);
        click(view(screen, R.id.btn_submit));
    }

    @Test
    public void changedPasswordSignsInAndOldOneNoLonger() throws Exception {
        submit(openChangePassword(), "secret1", "fresh9");
        assertEquals("Password Changed", waitForAlert("Done").getContentText());
        waitFor(ChoiceFragment.class);
        // A fresh activity starts back at the sign-in screen.
        launch();
        signIn("inspector", "fresh9");
        launch();
        // The name field is pre-filled from the earlier sign-in, so only the password is typed.
        Fragment signIn = waitFor(login.class);
        type(view(signIn, R.id.txt_password), "secret1");
        click(view(signIn, R.id.btn_login));
        waitForAlert("Error");
        assertTrue(stub.requests().contains("POST /service/Vls.asmx/changepassword"));
        // The recorded request lines must not contain either password.
        assertFalse(stub.requests().toString().matches(".*(secret1|fresh9).*"));
    }

    @Test
    public void wrongOldPasswordShowsError() throws Exception {
        submit(openChangePassword(), "nope", "fresh9");
        assertEquals("Password change error", waitForAlert("Error").getContentText());
    }

    @Test
    public void emptyFieldsGetErrors() throws Exception {
        Fragment screen = openChangePassword();
        // A space-only old password must still get an error.
        submit(screen, " ", "");
        assertNotNull(((EditText) view(screen, R.id.txt_old_password)).getError());
        submit(screen, "secret1", "");
        assertNotNull(((EditText) view(screen, R.id.txt_new_password)).getError());
    }
}
