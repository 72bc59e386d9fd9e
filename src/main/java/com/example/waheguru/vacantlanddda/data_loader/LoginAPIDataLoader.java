/*
 * Submits a username and password on a loader worker thread and returns the server reply as an
 * IPoJo. callToLoginAPI checks connectivity, builds a RestAdapter with a CargoReturn Gson
 * converter, and sends the map from requestParams through IDdaAPI.getLogin. The reply is kept in
 * the response field. An offline or failed attempt therefore returns the previous value, or null
 * if none was stored.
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
import com.example.waheguru.vacantlanddda.json_model.CargoReturn;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class LoginAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private CargoReturn response;
    private String userName;
    private String password;


    public LoginAPIDataLoader(Context context, String userName, String password) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToLoginAPI();
    }



    /**
     * Runs on the UI thread via runOnUiThread, because loadInBackground executes off the main
     * thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * Requires a BaseActivity context for the offline branch. Exceptions are printed to standard
     * output and not passed on.
     */
    private CargoReturn callToLoginAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(CargoReturn.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.getLogin(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * Puts the credentials under UserName and Password exactly as given, including null values.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("UserName", userName);
        grpData.put("Password",password);
        return grpData;
    }


}
