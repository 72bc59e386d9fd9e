/*
 * Requests detail records filtered by location, zone, department and division on a loader worker
 * thread, and returns the reply as an IPoJo. callToDetailAPI checks connectivity, builds a
 * RestAdapter with a DetailReply Gson converter, and passes the map from requestParams to
 * IDdaAPI.getDetail. The response field holds the last reply. An offline or failing attempt
 * returns that previous value, or null.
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
import com.example.waheguru.vacantlanddda.json_model.detail.DetailReply;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class DetailAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private DetailReply response;
    private String zone;
    private String location;
    private String deptId;
    private String div;


    /**
     * The arguments are location, zone, deptId and div, in that order. Callers must match this
     * order because all four are plain strings and a swap would not be caught at compile time.
     */
    public DetailAPIDataLoader(Context context, String location,String zone,String deptId,String div) {
        super(context);
        this.context = context;
        this.zone = zone;
        this.location = location;
        this.deptId = deptId;
        this.div = div;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToDetailAPI();
    }



    /**
     * Posted through runOnUiThread because the toast cannot be shown from the worker thread that
     * runs loadInBackground.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * The context must be a BaseActivity for the offline branch. Exceptions are printed and
     * swallowed, which leaves response as it was.
     */
    private DetailReply callToDetailAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(DetailReply.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getDetail(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * Sends the location under the key Primary, and the other three values under Zone, deptid and
     * division. Null values are stored as they are, since HashMap accepts nulls.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("Primary", location);
        grpData.put("Zone",zone);
        grpData.put("deptid",deptId);
        grpData.put("division",div);
        return grpData;
    }



}
