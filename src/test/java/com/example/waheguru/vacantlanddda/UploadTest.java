package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.ui.DeptList;
import com.example.waheguru.vacantlanddda.ui.DetailUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class UploadTest extends AppTest {
    private DetailUser form;

    private void openForm() throws Exception {
        form = openParcel("Horticulture", "North", "ND-1", "101");
    }

    /** Sets the five spinners to Y, Y, Y, N and the given encroachment, and the remarks. */
    private void fill(String encroachment) {
        for (int id : SPINNERS) ((Spinner) view(form, id)).setSelection(1);
        ((Spinner) view(form, R.id.spFencing)).setSelection(2);
        ((Spinner) view(form, R.id.spEncroachment)).setSelection(encroachment.equals("N") ? 2 : 1);
        idle();
        type(view(form, R.id.txt_any_other), "fence broken");
    }

    private void upload() {
        click(view(form, R.id.upload_btn));
    }

    @Test
    public void photosShowScaledAndDeletingTheLastHidesUpload() throws Exception {
        openForm();
        View uploadButton = view(form, R.id.upload_btn);
        assertEquals(View.GONE, uploadButton.getVisibility());
        takePhoto(form, 2400, 1200);
        RecyclerView grid = view(form, R.id.recycler_view_image12);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, uploadButton.getVisibility());
        Bitmap shown = ((BitmapDrawable) ((ImageView) grid.getChildAt(0).findViewById(R.id.image1)).getDrawable()).getBitmap();
        assertEquals(1792, shown.getWidth());
        assertEquals(896, shown.getHeight());
        click(grid.getChildAt(0).findViewById(R.id.image_del1));
        assertEquals(0, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, uploadButton.getVisibility());
    }

    @Test
    public void eachPhotoGoesWithTheWholeFormAndPosition() throws Exception {
        openForm();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6139);
        fix.setLongitude(77.209);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        takePhoto(form, 640, 480);
        takePhoto(form, 480, 640);
        fill("N");
        type(view(form, R.id.txt_measurment), "20");
        type(view(form, R.id.txt_measurmentSquare), "150");
        type(view(form, R.id.txt_action), "Notice served");
        upload();
        confirm(waitForAlert("Uploaded Successfully!"));
        assertEquals(2, activity.barProgressDialog.getMax());
        List<Map<String, String>> records = stub.records();
        assertEquals(2, records.size());
        for (Map<String, String> record : records) {
            assertEquals("Insert1", record.get("method"));
            assertEquals("{Areaencroached=150, Isactiontaken=Notice served, Lat=28.6139, Loc=101, Long=77.209, PRIMARY_LIST=101, "
                    + "Zone=North, anyremark=fence broken, boundarywall=Y, createby=inspector, ddaboard=Y, deptId=11, division=ND-1, "
                    + "encroachment=N, fencing=N, perencroached=20, securityguard=Y, uniqueno=U-1101}",
                    strip(record).toString());
        }
        assertEquals(640, BitmapFactory.decodeFile(records.get(0).get("photo")).getWidth());
        assertEquals(480, BitmapFactory.decodeFile(records.get(1).get("photo")).getWidth());
        assertNotNull(waitFor(DeptList.class));
    }

    private static Map<String, String> strip(Map<String, String> record) {
        record = new TreeMap<>(record);
        record.remove("method");
        record.remove("photo");
        return record;
    }

    @Test
    public void fifthDepartmentSendsTheCheckpoint() throws Exception {
        tapRow(locations("Monsoon", "West", "WD-2"), "301");
        tapRow(list(com.example.waheguru.vacantlanddda.ui.BlankFragment.class, R.id.recycler_view_dept1), "Trees trimmed");
        form = waitFor(DetailUser.class);
        takePhoto(form, 320, 240);
        fill("Y");
        upload();
        waitForAlert("Uploaded Successfully!");
        Map<String, String> record = stub.records().get(0);
        assertEquals("Insert1pmon", record.get("method"));
        assertEquals("3", record.get("chckpt"));
        assertEquals("301", record.get("PRIMARY_LIST"));
    }

    @Test
    public void checksRunInOrderBeforeAnythingIsSent() throws Exception {
        openForm();
        takePhoto(form, 320, 240);
        String[] toasts = {"Please select the Boundary ", "Please select the Fencing ", "Please select the DDA Board ",
                "Please select the SecurityGuard ", "Please select the Encroachment "};
        for (int i = 0; i < SPINNERS.length; i++) {
            upload();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            ((Spinner) view(form, SPINNERS[i])).setSelection(2);
            idle();
        }
        upload();
        assertEquals("Please enter Remarks", ShadowToast.getTextOfLatestToast());
        type(view(form, R.id.txt_any_other), "fence broken");
        EditText percent = view(form, R.id.txt_measurment);
        EditText area = view(form, R.id.txt_measurmentSquare);
        upload();
        assertEquals("mandatory", percent.getError());
        type(percent, "20");
        upload();
        assertEquals("mandatory", area.getError());
        idle();
        assertTrue(stub.records().isEmpty());
    }

    @Test
    public void refusalNoReplyOrNoNetworkShowServerErrorAndFreeTheForm() throws Exception {
        openForm();
        activity.selectedDivision = "ND-9";
        takePhoto(form, 320, 240);
        fill("Y");
        upload();
        SweetAlertDialog refused = waitForAlert("Server Error!");
        assertEquals("No response from server, Please try Later!!", refused.getContentText());
        assertFalse(activity.barProgressDialog.isShowing());
        confirm(refused);
        stub.stop();
        upload();
        confirm(waitForAlert("Server Error!"));
        assertFalse(activity.barProgressDialog.isShowing());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        upload();
        waitForAlert("Server Error!");
        assertEquals("Network not available", ShadowToast.getTextOfLatestToast());
        assertTrue(stub.records().isEmpty());
    }

    @Test
    public void leavingTheFormDuringUploadEndsIt() throws Exception {
        openForm();
        takePhoto(form, 320, 240);
        takePhoto(form, 240, 320);
        fill("Y");
        view(form, R.id.upload_btn).performClick();
        while (stub.records().isEmpty()) Thread.sleep(5);
        activity.getSupportFragmentManager().popBackStackImmediate();
        CountDownLatch replied = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(replied::countDown);
        replied.await();
        idle();
        assertEquals(1, stub.records().size());
        assertEquals(0, activity.sendImages);
    }
}
