/*
 * Sends a password-change request on a loader worker thread and returns the server reply as an
 * IPoJo. loadInBackground calls callToChangePassAPI, which checks connectivity, builds a Retrofit
 * RestAdapter with a Gson converter, and passes the map from requestParams to IDdaAPI.changePass.
 * The reply is kept in the response field. An offline or failed attempt therefore returns whatever
 * that field already held, which is null for a fresh loader.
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
import com.example.waheguru.vacantlanddda.json_model.UserInfoSave;
import com.example.waheguru.vacantlanddda.json_model.login.LoginReturn_old;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class ChangePassAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private UserInfoSave response;
    private String userName;
    private String pass;


    public ChangePassAPIDataLoader(Context context, String userName,String pass) {
        super(context);
        this.context = context;
        this.userName = userName;
        this.pass = pass;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToChangePassAPI();
    }



    /**
     * Shows the no-network toast. It is posted to the UI thread because loadInBackground runs on a
     * worker thread, where UI calls are not allowed.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * The offline branch casts the context, so it must be a BaseActivity. Any exception from the
     * call is printed and swallowed, which leaves response unchanged.
     */
    private UserInfoSave callToChangePassAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(LoginReturn_old.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                response = def.changePass(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * Builds a new raw map on each call with two entries, oldpassword and newpassword, filled from
     * the constructor's two strings in that order.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        grpData.put("oldpassword", userName);
        grpData.put("newpassword",pass);
        return grpData;
    }


}
