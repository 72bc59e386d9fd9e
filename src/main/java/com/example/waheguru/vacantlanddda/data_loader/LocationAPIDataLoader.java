/*
 * Fetches locations for a zone, department and division on a loader worker thread, and returns the
 * reply as an IPoJo. callToLocationAPI checks connectivity, builds a RestAdapter with a
 * LocationReply Gson converter, and passes the map from requestParams to IDdaAPI.getLocation. The
 * result is stored in the response field and returned. An offline or failed attempt returns
 * whatever was stored earlier, null on a fresh loader.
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
import com.example.waheguru.vacantlanddda.json_model.location.LocationReply;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class LocationAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private LocationReply response;
    private String zone;
    private String deptID;
    private String divison;


    /**
     * Arguments are zone, deptID and divison, in that order. Each is kept unchanged for
     * requestParams.
     */
    public LocationAPIDataLoader(Context context, String zone, String deptID, String divison) {
        super(context);
        this.context = context;
        this.zone = zone;
        this.deptID = deptID;
        this.divison = divison;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToLocationAPI();
    }


    /**
     * Posted through runOnUiThread because toasts cannot be shown from the loader's worker thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * The context must be a BaseActivity for the offline branch. A thrown exception is printed and
     * swallowed.
     */
    private LocationReply callToLocationAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(LocationReply.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getLocation(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }

    /**
     * Sends the three values under the keys Zone, DeptID and Divison. A new map is built on each
     * call.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("Zone", zone);
        grpData.put("DeptID", deptID);
        grpData.put("Divison",divison);
        return grpData;
    }



}
