/*
 * Lists location strings for the zone, department and division chosen in the host activity, with a
 * toolbar search that filters them. On view creation it asks MainActivity to fetch locations and
 * shows the activity's progress bar. When locationFetched is called, it builds locationList from
 * the activity's location data and installs an adapter, which also hides the bar. Each query
 * change or submit builds a new adapter from a filtered copy of locationList. Every activity
 * access casts to MainActivity, so the fragment only works when hosted there.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.LocationAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;

import java.util.ArrayList;

public class LocationScreen extends BaseFragment {


    private RecyclerView mRecyclerView;
    private LocationAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private String ZoneSelected;
    private ArrayList<String> locationList = new ArrayList<>();
    private TextView lblZone;
    private ArrayList<String> locationListFiltered;

    public LocationScreen()
    {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater){//Creation of the options menu

        inflater.inflate(R.menu.search, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Built from the action bar's themed context so the view takes the bar's theme; this needs
        // a non-null support action bar.
        SearchView searchView = new SearchView(( (MainActivity)getActivity() ).getSupportActionBar().getThemedContext());

        //Setting expand property
        MenuItemCompat.setShowAsAction(searchItem, MenuItem.SHOW_AS_ACTION_IF_ROOM |MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        //Link search view to menu item
        MenuItemCompat.setActionView(searchItem, searchView);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {


            @Override
            public boolean onQueryTextSubmit(String query) {//On click of search button on keyboard

                locationListFiltered = search(query);
                setRecyclerAdapter(locationListFiltered);
                // Returning false lets the SearchView also run its default submit handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {//On change of SearchView

                locationListFiltered = search(newText);
                setRecyclerAdapter(locationListFiltered);
                return false;
            }
        });
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Without this call the fragment's onCreateOptionsMenu is never invoked, so no search item
        // appears.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.fragment_location, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Arguments must be present here. ZoneSelected is stored, but the fetch passes the
        // activity's own selectedZone, selectedDept and selectedDivision.
        ZoneSelected = getArguments().getString("ZoneSelected");
        ((MainActivity)getActivity()).callLocationAsyncTask(((MainActivity)getActivity()).selectedZone,((MainActivity)getActivity()).deptList.getCargo().get(((MainActivity)getActivity()).selectedDept).getDEPTID().toString(),((MainActivity)getActivity()).selectedDivision );

        fetchId(view);
    }

    private void fetchId(View view)
    {
        mRecyclerView = view.findViewById(R.id.recycler_view1);

        mLayoutManager = new LinearLayoutManager(getActivity());

        // The progress bar stays visible until setRecyclerAdapter runs.
        mRecyclerView.setLayoutManager(mLayoutManager);
        ((MainActivity)getActivity()).progressBar.setVisibility(View.VISIBLE);
    }

    private void setRecyclerAdapter(ArrayList<String> listData)
    {
        ((MainActivity)getActivity()).progressBar.setVisibility(View.GONE);

        // A new adapter is created on each call instead of updating the old one. mRecyclerView
        // must already be set by fetchId, so this cannot run before onViewCreated.
        mAdapter = new LocationAdapter(getActivity(), listData, ((MainActivity)getActivity()).selectedZone); //getting the adapter instance

        mRecyclerView.setAdapter(mAdapter);//setting the adapter
    }

    public void locationFetched()
    {
        // The list is rebuilt from scratch, so a repeated fetch replaces the old entries instead
        // of appending to them.
        locationList = new ArrayList<>();

        for(int i=0;i<((MainActivity)getActivity()).locationData.getCargo().size();i++)
        {
            // Null values are skipped, so cargo values "A", null, "B" give the list [A, B].
            if(((MainActivity)getActivity()).locationData.getCargo().get(i).getSRNOINPRIMARYLIST()!=null)
                locationList.add(((MainActivity)getActivity()).locationData.getCargo().get(i).getSRNOINPRIMARYLIST());
        }

        setRecyclerAdapter(locationList);

    }

    /**
     * Keeps the items of locationList that contain the query, case-sensitively and in their
     * original order. Until locationFetched has run, locationList is empty.
     */
    public ArrayList<String> search(String query)
    {

        ArrayList<String> filteredLocations =  new ArrayList<>();

        for(String item : locationList)
        {
            // An empty query matches every item, so clearing the search restores the full list.
            // Query "12" keeps "Plot 12" and "120" but not "Plot 1".
            if(item.contains(query))
                filteredLocations.add(item);
        }

        return  filteredLocations;

    }

}
