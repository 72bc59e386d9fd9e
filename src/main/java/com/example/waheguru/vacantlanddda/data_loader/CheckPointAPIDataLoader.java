/*
 * Fetches the checkpoint list on a loader worker thread and returns it as an IPoJo. When the
 * network is available, callToCheckPointAPI sends a request with no parameters through
 * IDdaAPI.getChkPt, using a Gson converter built for CheckPointListReturn. The result is stored in
 * the response field and then returned. An offline or failed call returns the earlier stored
 * value, or null on first use.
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
import com.example.waheguru.vacantlanddda.json_model.checkpoint.CheckPointListReturn;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import retrofit.RestAdapter;

public class CheckPointAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private CheckPointListReturn response;


    public CheckPointAPIDataLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToCheckPointAPI();
    }



    /**
     * Posted to the UI thread because a toast cannot be shown from the loader's background thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * Exceptions are printed to standard output and not rethrown. The cast in the offline branch
     * requires the context to be a BaseActivity.
     */
    private CheckPointListReturn callToCheckPointAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(CheckPointListReturn.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getChkPt();
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



}
