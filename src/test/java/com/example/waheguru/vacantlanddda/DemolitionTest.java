/*
 * Tests the demolition path as the supervisor: btn_1 on the choice screen lists the service's
 * demolition records, and a tapped record opens DetailUser with a locked parcel and the demolition
 * section shown. openRecord fills the form with a 320x240 photo, every Y/N spinner at position 1
 * and a remark. Other tests check that uploading needs before or after chosen, that a stopped
 * service shows Volley's error text, and that a request failing after the screen is left shows no
 * toast.
 */
package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.Demolition_Frag;
import com.example.waheguru.vacantlanddda.ui.DetailUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

public class DemolitionTest extends AppTest {

    private RecyclerView demolitionList() throws Exception {
        // The supervisor account.
        signIn("supervisor", "secret2");
        click(view(shown(ChoiceFragment.class), R.id.btn_1));
        return list(Demolition_Frag.class, R.id.recycler_demolition);
    }

    private DetailUser openRecord() throws Exception {
        tapRow(demolitionList(), "Dwarka");
        DetailUser form = waitFor(DetailUser.class);
        takePhoto(form, 320, 240);
        for (int id : SPINNERS) {
            ((Spinner) view(form, id)).setSelection(1);
        }
        idle();
        type(view(form, R.id.txt_any_other), "building razed");
        return form;
    }

    @Test
    public void listsTheServiceDemolitionRecords() throws Exception {
        assertEquals("Mayur Vihar,Dwarka", rows(demolitionList()));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void recordUploadsWithLandIdAndBeforeAfter() throws Exception {
        DetailUser form = openRecord();
        assertEquals(View.VISIBLE, ((View) view(form, R.id.layout)).getVisibility());
        assertLockedParcel(form, "U-1202", "Dwarka", "202", "Public");
        // userDetail stays null on this path.
        assertNull(activity.userDetail);
        // after_demo makes the record's before_after_demolation field "After".
        click(view(form, R.id.after_demo));
        click(view(form, R.id.upload_btn));
        waitForAlert("Uploaded Successfully!");
        // The first record the stub received.
        Map<String, String> record = stub.records().get(0);
        assertEquals("Insert_Image_Demolation", record.get("method"));
        assertEquals("502", record.get("demolation_landid"));
        assertEquals("After", record.get("before_after_demolation"));
        assertEquals("Sector 10", record.get("Loc"));
        assertEquals("supervisor", record.get("createby"));
    }

    @Test
    public void uploadNeedsBeforeOrAfter() throws Exception {
        DetailUser form = openRecord();
        click(view(form, R.id.upload_btn));
        assertEquals("Please select Demolition Details", ShadowToast.getTextOfLatestToast());
        // The idle lets any stray request run, so an empty record list shows nothing was sent.
        idle();
        assertTrue(stub.records().isEmpty());
    }

    @Test
    public void unreachableServiceShowsVolleyError() throws Exception {
        signIn("supervisor", "secret2");
        // Stopped after sign-in, so only the list request fails.
        stub.stop();
        click(view(shown(ChoiceFragment.class), R.id.btn_1));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
    }

    @Test
    public void failureAfterLeavingShowsNothing() throws Exception {
        signIn("supervisor", "secret2");
        // A loopback socket on a free port with a backlog of 1; it accepts the app's connection
        // but never replies.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // a service that takes the request and never answers, until the screen is left
            System.setProperty("https.proxyPort", String.valueOf(silent.getLocalPort()));
            // accept gives up after 20 s, so the test cannot hang.
            silent.setSoTimeout(20000);
            click(view(shown(ChoiceFragment.class), R.id.btn_1));
            Demolition_Frag screen = waitFor(Demolition_Frag.class);
            // Blocks until the app's list request connects.
            Socket pending = silent.accept();
            activity.onBackPressed();
            // getContext is null once the fragment is detached.
            waitUntil(() -> screen.getContext() == null);
            // Closing the pending connection makes the request fail only now.
            pending.close();
            // At least 500 ms across 20 rounds of main-thread runs for the failure to arrive.
            for (int i = 0; i < 20; i++) {
                idle();
                Thread.sleep(25);
            }
        }
        // No toast, because the failure arrived after the screen was gone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
