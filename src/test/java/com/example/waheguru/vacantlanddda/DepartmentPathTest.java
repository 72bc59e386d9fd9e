package com.example.waheguru.vacantlanddda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.ui.BlankFragment;
import com.example.waheguru.vacantlanddda.ui.ChoiceFragment;
import com.example.waheguru.vacantlanddda.ui.DeptList;
import com.example.waheguru.vacantlanddda.ui.DetailUser;
import com.example.waheguru.vacantlanddda.ui.DivisionListScreen;
import com.example.waheguru.vacantlanddda.ui.LocationScreen;
import com.example.waheguru.vacantlanddda.ui.MainFrag;

import org.junit.Test;

public class DepartmentPathTest extends AppTest {

    @Test
    public void departmentListShowsServiceDepartments() throws Exception {
        RecyclerView list = departments();
        assertEquals("Horticulture,Land Management,Engineering,Planning,Monsoon", rows(list));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void departmentTapListsItsZones() throws Exception {
        tapRow(departments(), "Land Management");
        assertEquals(1, activity.selectedDept);
        assertEquals("East,West", rows(list(MainFrag.class, R.id.recycler_view_zone)));
    }

    @Test
    public void zoneTapListsItsDivisions() throws Exception {
        tapRow(departments(), "Horticulture");
        tapRow(list(MainFrag.class, R.id.recycler_view_zone), "North");
        assertEquals("North", activity.selectedZone);
        assertEquals("ND-1,ND-2", rows(list(DivisionListScreen.class, R.id.recycler_view_div)));
    }

    @Test
    public void divisionTapListsLocationsThatSearchFilters() throws Exception {
        RecyclerView list = locations("Horticulture", "North", "ND-1");
        assertEquals("101,102,215", rows(list));
        SearchView search = (SearchView) optionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("10", false);
        idle();
        assertEquals("101,102", rows(list));
        search.setQuery("", false);
        idle();
        assertEquals("101,102,215", rows(list));
    }

    @Test
    public void searchBeforeLocationsArriveFindsNone() throws Exception {
        tapRow(departments(), "Horticulture");
        tapRow(list(MainFrag.class, R.id.recycler_view_zone), "North");
        RecyclerView divisions = list(DivisionListScreen.class, R.id.recycler_view_div);
        stub.stop();
        tapRow(divisions, "ND-1");
        waitForAlert("Server Error!");
        ((SearchView) optionsMenu().findItem(R.id.action_search).getActionView()).setQuery("10", false);
        idle();
        assertEquals("", rows(view(shown(LocationScreen.class), R.id.recycler_view1)));
    }

    @Test
    public void locationTapOpensTheLockedParcelForm() throws Exception {
        DetailUser form = openParcel("Horticulture", "North", "ND-1", "101");
        assertLockedParcel(form, "U-1101", "Rohini", "Plot 4, Sector 7", "Residential");
        assertEquals(View.GONE, ((View) view(form, R.id.layout)).getVisibility());
    }

    @Test
    public void fifthDepartmentPicksACheckpointFirst() throws Exception {
        tapRow(locations("Monsoon", "West", "WD-2"), "302");
        tapRow(list(BlankFragment.class, R.id.recycler_view_dept1), "No water logging");
        DetailUser form = waitFor(DetailUser.class);
        assertEquals(Integer.valueOf(2), activity.selectedChecked);
        waitUntil(() -> ((EditText) view(form, R.id.text_unique)).getText().toString().equals("U-1302"));
        assertEquals(View.GONE, ((View) view(form, R.id.linear_land_use)).getVisibility());
    }

    @Test
    public void onlyNoEncroachmentShowsTheMeasurements() throws Exception {
        DetailUser form = openParcel("Horticulture", "North", "ND-1", "101");
        Spinner encroachment = view(form, R.id.spEncroachment);
        View measurement = view(form, R.id.txt_measurment);
        int[] shown = {View.GONE, View.GONE, View.VISIBLE};
        for (int position : new int[]{2, 1, 2, 0}) {
            encroachment.setSelection(position);
            idle();
            assertEquals(shown[position], measurement.getVisibility());
            assertEquals(shown[position], ((View) view(form, R.id.view6)).getVisibility());
        }
    }

    @Test
    public void remarksAreCountedAndCutBackTo500() throws Exception {
        DetailUser form = openParcel("Horticulture", "North", "ND-1", "101");
        EditText remarks = view(form, R.id.txt_any_other);
        TextView count = view(form, R.id.count);
        type(remarks, "fence broken");
        assertEquals("12/500", count.getText().toString());
        type(remarks, "x".repeat(501));
        confirm(waitForAlert("ERROR"));
        assertEquals(500, remarks.length());
        assertEquals("500/500", count.getText().toString());
    }
}
