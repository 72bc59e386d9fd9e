package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.DemoClass;
import com.example.waheguru.vacantlanddda.ui.login;

import org.junit.Test;

public class SignInTest extends AppTest {

    @Test
    public void startsOnSignIn() {
        assertNotNull(shown(login.class));
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void rightPairOpensChoiceAndKeepsName() throws Exception {
        signIn("inspector", "secret1");
        assertNotNull(shown(ChoiceFragment.class));
        assertEquals("inspector", DemoClass.uname);
        assertEquals("inspector", activity.createdby);
        launch();
        EditText name = view(waitFor(login.class), R.id.txt_user_name);
        assertEquals("inspector", name.getText().toString());
    }
}
