/*
 * Fetches the divisions for a given zone and department on a loader worker thread, and returns the
 * reply as an IPoJo. callToDivisionAPI checks connectivity, builds a RestAdapter through
 * RestAdaptorFactory with a Gson converter, and sends the map from requestParams to
 * IDdaAPI.getDivision. The reply is kept in the response field. An offline or failed attempt
 * returns the earlier stored value, which is null before any successful load.
 */
package com.example.waheguru.vacantlanddda.data_loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.example.waheguru.vacantlanddda.base_classes.BaseActivity;
import com.example.waheguru.vacantlanddda.json.Deserializer;
import com.example.waheguru.vacantlanddda.json.GsonConverterFactory;
import com.example.waheguru.vacantlanddda.json.IDdaAPI;
import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.example.waheguru.vacantlanddda.json.RestAdaptorFactory;
import com.example.waheguru.vacantlanddda.json_model.master_division.MasterDivisionReply;
import com.example.waheguru.vacantlanddda.json_model.zone.ZoneFetch;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class DivisionAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private MasterDivisionReply response;
    private String deptId;
    private String zone;


    /**
     * Takes zone before deptId. Both strings are stored unchanged and are read only by
     * requestParams.
     */
    public DivisionAPIDataLoader(Context context, String zone,String deptId) {
        super(context);
        this.context = context;
        this.deptId = deptId;
        this.zone = zone;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToDivisionAPI();
    }


    /**
     * Shows the no-network toast. It runs on the UI thread because the load itself happens on a
     * background thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    /**
     * The offline branch casts the context to BaseActivity. Exceptions are printed and not
     * rethrown, so the caller gets a null or earlier reply instead of an error.
     */
    private MasterDivisionReply callToDivisionAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(ZoneFetch.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getDivision(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * Builds a new map on each call, with the zone under Zone and the department under _deptID.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("Zone", zone);
        grpData.put("_deptID",deptId);
        return grpData;
    }
}
