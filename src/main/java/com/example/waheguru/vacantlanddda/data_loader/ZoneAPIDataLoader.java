/*
 * Fetches the zones for one department on a loader worker thread and returns the reply as an
 * IPoJo. callToZoneAPI checks connectivity, builds a RestAdapter with a ZoneFetch Gson converter,
 * and sends a single-entry map from requestParams through IDdaAPI.getZone. The result is stored in
 * the response field and returned. When offline or after an exception, the loader returns the
 * previously stored value, or null.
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
import com.example.waheguru.vacantlanddda.json_model.zone.ZoneFetch;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class ZoneAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private ZoneFetch response;
    private String dept;


    public ZoneAPIDataLoader(Context context, String dept) {
        super(context);
        this.context = context;
        this.dept = dept;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToZoneAPI();
    }



    /**
     * Shows the no-network toast on the UI thread, since the load runs on a background thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * The offline branch casts the context to BaseActivity. Exceptions are printed and swallowed,
     * leaving response unchanged.
     */
    private ZoneFetch callToZoneAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(ZoneFetch.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getZone(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * Sends the department value under the single key _val. A new map is created on each call.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("_val", dept);
        return grpData;
    }



}
