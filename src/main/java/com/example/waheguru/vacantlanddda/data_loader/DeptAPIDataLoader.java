/*
 * Loads the master department list on a loader worker thread and returns it as an IPoJo.
 * callToDeptAPI checks connectivity, builds a RestAdapter through RestAdaptorFactory with a Gson
 * converter, and calls IDdaAPI.getDept with no request parameters. The reply goes into the
 * response field. That field is also what is returned when the device is offline or the call
 * throws, and it is null if no earlier load succeeded.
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
import com.example.waheguru.vacantlanddda.json_model.master_dept.MasterDeptReply;
import com.example.waheguru.vacantlanddda.json_model.zone.ZoneFetch;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import retrofit.RestAdapter;

public class DeptAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private MasterDeptReply response;


    public DeptAPIDataLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToDeptAPI();
    }


    /**
     * Wraps the no-network toast so it can be handed to runOnUiThread from the background load.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };

    /**
     * Needs a BaseActivity context for the offline branch. Caught exceptions are only printed, so
     * callers see a null or stale result rather than an error.
     */
    private MasterDeptReply callToDeptAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(ZoneFetch.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getDept();
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



}
