/*
 * Uploads one record on a loader worker thread and returns the server reply as an IPoJo. The
 * record holds location, zone, coordinates, image data, primary list, creator, department and
 * division. callToSaveDetailAPI checks connectivity, builds a RestAdapter with a CargoReturn
 * converter, and sends the map from requestParams to setDetail1 or setDetail depending on
 * MainActivity.selectedDept. The context must be a MainActivity, because both methods cast it to
 * read selectedDept, and requestParams also reads selectedChecked. The last reply stays in
 * response, so an offline or failed attempt returns the earlier value, or null.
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
import com.example.waheguru.vacantlanddda.ui.MainActivity;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.util.HashMap;

import retrofit.RestAdapter;

public class saveDetailAPIDataLoader extends AsyncTaskLoader<IPoJo> {

    private Context context;
    private CargoReturn response;
    private final String Loc;
    private final String Zone;
    private String Long1;
    private String Lat;
    private String ImageBytedata;
    private String primary;
    private String createby;
    private final String div;
    private final String dept;


    /**
     * Coordinates arrive as doubles and are stored as their String.valueOf text; for example,
     * 28.6139 becomes "28.6139". Note that div and dept come first in the argument list, and Long
     * comes before Lat.
     */
    public saveDetailAPIDataLoader(Context context, String div, String dept, String Loc, String Zone, double Long, double Lat, String ImageBytedata, String primary,String createby) {
        super(context);
        this.context = context;
        this.Loc = Loc;
        this.Zone = Zone;
        this.Long1 = String.valueOf(Long);
        this.Lat = String.valueOf(Lat);
        this.ImageBytedata = ImageBytedata;
        this.primary = primary;
        this.createby = createby;
        this.div = div;
        this.dept = dept;
    }

    @Override
    public IPoJo loadInBackground() {
        return callToSaveDetailAPI();
    }


    /**
     * Posted through runOnUiThread because the load itself runs on a worker thread.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Utils.showNetworkNotAvailToast(getContext());
        }
    };


    /**
     * Caught exceptions are printed and swallowed, so the caller gets the prior response rather
     * than an error.
     */
    private CargoReturn callToSaveDetailAPI(){
        if(Utility.isNetworkAvailable(context)){
            RestAdapter restAdapter = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(CargoReturn.class,new Deserializer()));
            try {
                IDdaAPI def = restAdapter.create(IDdaAPI.class);
                // department 4 is saved through a separate endpoint that also takes a checkpoint
                if(((MainActivity)context).selectedDept==4)
                    response = def.setDetail1(requestParams());
                else
                    response = def.setDetail(requestParams());
            } catch (Exception e){
                System.out.print(e);
            }
        } else {
            ((BaseActivity)context).runOnUiThread(runnable);
        }
        return response;
    }



    /**
     * A null or empty Loc or primary is sent as an empty string, so those two keys always carry a
     * non-null value. The other entries are put as given, including null.
     */
    public HashMap requestParams() {
        HashMap grpData = new HashMap();
        if(Loc!=null && !Loc.equals(""))
            grpData.put("Loc", Loc);
        else
            grpData.put("Loc", "");
        grpData.put("Zone", Zone);
        grpData.put("Long",Long1);
        grpData.put("Lat",Lat);
        grpData.put("ImageByte",ImageBytedata);
        if(primary!=null && !primary.equals(""))
            grpData.put("PRIMARY_LIST", primary);
        else
            grpData.put("PRIMARY_LIST", "");
        grpData.put("createby", createby);
        grpData.put("deptId", dept);
        grpData.put("division", div);
        // The chckpt entry is added only for department 4, matching the endpoint choice in
        // callToSaveDetailAPI.
        if(((MainActivity)context).selectedDept==4)
            grpData.put("chckpt",((MainActivity)context).selectedChecked);
        return grpData;
    }



}
