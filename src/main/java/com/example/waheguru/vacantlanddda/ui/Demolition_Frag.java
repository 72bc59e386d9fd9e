/*
 * Downloads the demolition list over HTTP with Volley and shows it in a vertical RecyclerView
 * through a DemolitionAdapter. Once the view exists it shows the action bar, sets up the list and
 * queues one GET request. The response listener parses the JSON by hand into Demo_Pojo rows and
 * attaches the adapter, while the error listener reports the failure. The queue is created for the
 * request and stopped when the view is destroyed, so requests still waiting in it are not
 * dispatched.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.DemolitionAdapter;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;
import com.example.waheguru.vacantlanddda.json_model.master_demolition.Demo_Pojo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Demolition_Frag extends BaseFragment {

    private RecyclerView recycler_demolition;
    private RecyclerView.LayoutManager layoutManager;
    private ArrayList<Demo_Pojo> demolitionList;
    private DemolitionAdapter demolitionAdapter;
    /**
     * Holds the raw cargo array from the latest response and is replaced on each response.
     */
    private JSONArray demolitionArrayList;
    /**
     * Kept as a field so onDestroyView can stop the queue created in getDemolitionData.
     */
    private RequestQueue requestQueue;


    public Demolition_Frag() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_demolition, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
       ((MainActivity) getActivity()).getSupportActionBar().show();
        fetchId(view);


    }

    private void fetchId(View view) {
        Log.e("demolition:-fetchID","chla");
        recycler_demolition = view.findViewById(R.id.recycler_demolition);
        layoutManager = new LinearLayoutManager(getActivity());
        // The layout manager is set before the request is queued, so the list is ready when the
        // response callback attaches the adapter.
        recycler_demolition.setLayoutManager(layoutManager);
        ((MainActivity) getActivity()).progressBar.setVisibility(View.VISIBLE);
        getDemolitionData();
        ((MainActivity) getActivity()).progressBar.setVisibility(View.GONE);


    }

    private void getDemolitionData() {
        Log.d("response", "response chla");

        // A new request queue is created on every call, and stopped with the view.
        requestQueue = Volley.newRequestQueue(getContext());
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "https://services.example/vacant/Vls.asmx/GetAllDetails_Demolation",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers responses on the main thread, so the adapter can be
                        // attached to the RecyclerView directly from here.
                        if (response != null) {
                            try {
                                Log.e("GetList", "" + response);
                                JSONObject jsonObject = new JSONObject(response);
                                // getJSONArray throws JSONException when "cargo" is missing or not
                                // an array. That lands in the catch below and leaves the list
                                // without an adapter.
                                demolitionArrayList = jsonObject.getJSONArray("cargo");
                                Log.d("response", "response chla");
                                Log.d("Response cargo", "getting json length " + demolitionArrayList.length());
                                // An empty cargo array skips the whole block, so no adapter is set
                                // and the list stays blank.
                                if (demolitionArrayList != null && demolitionArrayList.length() > 0) {
                                    Log.d("onResponse previousFee", "onResponse: " + demolitionArrayList.toString());
                                    demolitionArrayList.getJSONObject(demolitionArrayList.length() - 1);
                                    // Built fresh for each response, so a repeated response
                                    // replaces the rows instead of appending to them.
                                    demolitionList = new ArrayList<>();
                                    for (int i = 0; i < demolitionArrayList.length(); i++) {
                                        JSONObject row = demolitionArrayList.getJSONObject(i);
                                        Demo_Pojo demo_pojo = new Demo_Pojo();
                                        // Numeric ids are read with getString and parsed; for
                                        // example, "DEPT_ID":"12" and "DMO_LAND_ID":"305" give
                                        // DEPTID 12 and DMO_LAND_ID 305. A non-numeric value
                                        // throws NumberFormatException, which the JSONException
                                        // catch does not handle.
                                        demo_pojo.setDEPTID(Integer.parseInt(row.getString("DEPT_ID")));
                                        // getString throws JSONException for any missing key, so
                                        // one incomplete row abandons the whole list rather than
                                        // skipping only that row.
                                        demo_pojo.setDIVISION_CONTACT(row.getString("DIVISION_CONTACT"));
                                        demo_pojo.setDMO_LAND_ID(Integer.parseInt(row.getString("DMO_LAND_ID")));
                                        demo_pojo.setLOCALITY(row.getString("LOCALITY"));
                                        demo_pojo.setSR_NO_IN_PRIMARY_LIST(row.getString("SR_NO_IN_PRIMARY_LIST"));
                                        demo_pojo.setZONE(row.getString("ZONE"));
                                        demo_pojo.setLoc(row.getString("LOC"));
                                        demo_pojo.setUNIQUE(row.getString("UNIQUE_ID"));
                                        demo_pojo.setLAND_USE(row.getString("LAND_USE"));
                                        demolitionList.add(demo_pojo);
                                    }
                                    demolitionAdapter = new DemolitionAdapter(demolitionList, getContext());
                                    recycler_demolition.setAdapter(demolitionAdapter);
                                    Log.e("onResponse", ": " + demolitionList.size()+demolitionList.toString());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Shows the raw Volley error text to the user, if the screen is still there.
                        if (getContext() != null) {
                            Toast.makeText(getContext(), error.toString(), Toast.LENGTH_SHORT).show();
                        }
                        Log.e("error", error.toString());
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                return new HashMap<>();
            }
        };
        // Uses a 50000 ms initial timeout with Volley's default single retry and backoff
        // multiplier of 1. The retry's timeout grows by 50000 × 1 to 100000 ms, so about 150 s can
        // pass before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Sending starts once the request is added; both listeners run later on the main thread.
        requestQueue.add(stringRequest);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping halts the queue's dispatchers, so requests still waiting in it are not sent
        // once the view is gone.
        requestQueue.stop();
    }
}
