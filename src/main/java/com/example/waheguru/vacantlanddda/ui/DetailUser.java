/*
 * Runs a vacant-land inspection form as a fragment: the user answers five Y/N spinners, types
 * remarks and takes photos with the camera, then uploads them with one request per photo. In the
 * plain mode, onViewCreated asks MainActivity to load the record, and detailUserFetched fills and
 * locks the locality, unique number, land use and address fields. In demolition mode (Helper.flag
 * equal to "Demolition"), those values come from Helper and a before/after radio choice is
 * required. The upload button validates the form, copies the answers into fields, then starts
 * uploadPhotos or uploadPhotosDemo. Their AsyncTask loaders send the photo at
 * MainActivity.sendImages and, on a reply with cargo 1, advance that index and call back until
 * every photo is sent. MainActivity holds the shared upload state (sendImages, uploadActive,
 * barProgressDialog), so both chains reset it when they finish, when they fail and when the
 * fragment has lost its activity.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.adapter.ImageAdapterByteArray;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;
import com.example.waheguru.vacantlanddda.json.Deserializer;
import com.example.waheguru.vacantlanddda.json.GsonConverterFactory;
import com.example.waheguru.vacantlanddda.json.IDdaAPI;
import com.example.waheguru.vacantlanddda.json.RestAdaptorFactory;
import com.example.waheguru.vacantlanddda.json_model.CargoReturn;
import com.example.waheguru.vacantlanddda.json_model.detail.DetailReply;
import com.example.waheguru.vacantlanddda.utilities.Helper;
import com.example.waheguru.vacantlanddda.utilities.Utility;
import com.example.waheguru.vacantlanddda.utilities.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit.RestAdapter;

/**
 * Implements LocationListener and GpsStatus.Listener, but only onLocationChanged has a body, and
 * it stores the fix in lati and longi.
 */
public class DetailUser extends BaseFragment implements LocationListener, GpsStatus.Listener {
    private RecyclerView recyclerViewImage;
    private Button  cameraBtn, uploadBtn;
    private ImageAdapterByteArray adapter;
    /**
     * Captured photos in capture order. The upload chains send them by index, so the position in
     * this list is the upload order. It is created in onCreate rather than onCreateView, so
     * rebuilding the view does not reset it.
     */
    private List<Bitmap> photoList;
    private Spinner spBoundary,spFencing,spDDABoard,spSecurityGuard;
    private EditText txtLocality,txtLandUse,txtAddress;
    /**
     * Answers copied from the form by the upload click and read later by both loaders'
     * requestParams on the worker thread. They must be set before uploadPhotos or uploadPhotosDemo
     * runs.
     */
    private String boundaryStr,fencingStr,DDABoardStr,securityGStr,remarkStr;
    private Spinner spEncroachment;
    private EditText txtAnyOther, txt_measurment,txt_action, txt_measurmentSquare,unique_No ;
    private TextView txt_measurmentText1, txt_measurmentText2, txt_measurmentText3;
    /**
     * Encroachment answer, the two measurement texts and the action text. When the answer is "Y",
     * both measurements are sent as empty strings.
     */
    private String enchroachment, howmany,howmanySquare,action;
    /**
     * Detail reply taken from MainActivity.userDetail in detailUserFetched.
     */
    DetailReply detail;
    private GridLayoutManager gridLayoutManager;
    /**
     * Sent as uniqueno by the plain upload. It is set only when the first cargo entry has a
     * non-empty UNIQUE; otherwise it stays null and null is put in the map.
     */
    private String unique;
    /**
     * The fragment's own fix, written by the polling loop and by onLocationChanged. Both uploads
     * send MainActivity.longi and lati instead.
     */
    double longi;
    double lati;
    private locationHelperClass locationHelper;
    private LinearLayout layout;
    private RadioGroup  radioGroup_Demo;
    private RadioButton   beforeDemo, afterDemo;
    /**
     * Demolition choice from the radio group: "", "Before" or "After". Demolition mode refuses to
     * upload while it is empty, and the value is sent as before_after_demolation.
     */
    private String demolition_detail="";
    /**
     * Read from Helper.loc once, when the fragment object is built, and sent as Loc by the
     * demolition upload.
     */
    private String loc= Helper.loc;
    /**
     * Set to "Demo" in onCreateView, which runs before onViewCreated and fetchId. Both of those
     * branch on it, as does the upload click.
     */
    private String demo_Flag="";
    View view1,view2,view3,view4,view5,view6;

    private LinearLayout linearLandUse,linearLop;
    /**
     * This field and dmo_land_id, division_contact, zons, unique_d, landuse_d and
     * sr_no_in_primary_list are demolition-mode values. They are copied from Helper in
     * onViewCreated and sent by saveDemoAPIDataLoader1.
     */
    public int dept_id;
    private String zons="";

    private String unique_d;

    private String division_contact = "";
    public int dmo_land_id;
    private String landuse_d;

    private String sr_no_in_primary_list="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        photoList = new ArrayList<>();

    }
    /**
     * Absolute path of the file the camera writes to. It is set on each camera click and read by
     * onActivityResult.
     */
    String pictureImagePath;
    /**
     * Main-thread handler for the location poll and the delayed success dialogs; onDestroyView
     * clears it.
     */
    private Handler handler;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_detail_user, container, false);
        radioGroup_Demo = view.findViewById(R.id.radio_group);

        beforeDemo = view.findViewById(R.id.before_demo);
        afterDemo = view.findViewById(R.id.after_demo);
        layout = view.findViewById(R.id.layout);
        // Shared by all five spinners: position 0 is the placeholder that the upload check
        // rejects, 1 is "Y" and 2 is "N".
        String []yesNo={"---Select---","Y","N"};
        spBoundary = view.findViewById(R.id.spBoundary);
        spFencing = view.findViewById(R.id.spFencing);
        spDDABoard = view.findViewById(R.id.spDDABoard);
        spSecurityGuard = view.findViewById(R.id.spSecurityGuard);
        spEncroachment= view.findViewById(R.id.spEncroachment);
        txtAnyOther=view.findViewById(R.id.txt_any_other);
        // Counter under the remarks field, which the watcher below updates as "length/500".
        final TextView tvCount=view.findViewById(R.id.count);
        txtAnyOther.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent views from intercepting touches during a gesture on the remarks
                // field, so dragging scrolls the field's own text; ACTION_UP hands interception
                // back. Returning false lets the EditText still handle the event.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        txtAnyOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Past 500 characters the counter is blanked and an error dialog shows, but the
                // text is cut only when the user confirms. Example: pasting until the field holds
                // 503 characters shows "you entered 503!", and confirming removes characters 500
                // to 502.
                if (s.length()> 500) {
                    tvCount.setText("");
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    // replace triggers afterTextChanged again with length 500, so
                                    // the counter then reads 500/500.
                                    s.replace(500,s.length(),"");
                                }
                            })
                            .setTitleText("ERROR")
                            .setContentText("character limit is 500 and you entered "+s.length()+"!")
                            .show();

                } else {
                    tvCount.setText(s.toString().length()+"/500");
                }

            }
        });
        txt_measurment=view.findViewById(R.id.txt_measurment);
        txt_measurmentSquare=view.findViewById(R.id.txt_measurmentSquare);
        txt_action=view.findViewById(R.id.txt_action);
        txt_measurmentText1=view.findViewById(R.id.txt_measurmentText1);
        txt_measurmentText2=view.findViewById(R.id.txt_measurmentText2);
        txt_measurmentText3=view.findViewById(R.id.txt_measurmentText3);
        view1=view.findViewById(R.id.view1);
        view2=view.findViewById(R.id.view2);
        view3=view.findViewById(R.id.view3);
        view4=view.findViewById(R.id.view4);
        view5=view.findViewById(R.id.view5);
        view6=view.findViewById(R.id.view6);
        // One adapter serves all five spinners. Each spinner keeps its own selection, so sharing
        // the adapter does not link their answers.
        ArrayAdapter<String> yesNoAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, yesNo);
        yesNoAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        spBoundary.setAdapter(yesNoAdapter);
        spDDABoard.setAdapter(yesNoAdapter);
        spFencing.setAdapter(yesNoAdapter);
        spSecurityGuard.setAdapter(yesNoAdapter);
        spEncroachment.setAdapter(yesNoAdapter);
        // The encroachment detail views start INVISIBLE. The spinner listener in fetchId switches
        // them to GONE or VISIBLE once a position is selected.
        txt_measurment.setVisibility(View.INVISIBLE);
        txt_measurmentSquare.setVisibility(View.INVISIBLE);
        txt_action.setVisibility(View.INVISIBLE);
        txt_measurmentText1.setVisibility(View.INVISIBLE);
        txt_measurmentText2.setVisibility(View.INVISIBLE);
        txt_measurmentText3.setVisibility(View.INVISIBLE);
        view3.setVisibility(View.INVISIBLE);
        view4.setVisibility(View.INVISIBLE);
        view5.setVisibility(View.INVISIBLE);
        view6.setVisibility(View.INVISIBLE);
        // Helper.flag selects demolition mode. demo_Flag records that choice for onViewCreated,
        // fetchId and the upload click.
        if(Helper.flag.equals("Demolition")){
            demo_Flag="Demo";
            layout.setVisibility(View.VISIBLE);
            radioGroup_Demo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Maps the checked button's text to demolition_detail. Any other text leaves
                    // the previous value in place.
                    RadioButton radioButton = group.findViewById(checkedId);
                    if (radioButton.isChecked()) {
                        if(radioButton.getText().toString().equals("None")){
                            demolition_detail = "";
                        }else if(radioButton.getText().toString().equals("Before Demolition")){
                            demolition_detail = "Before";
                        }else if(radioButton.getText().toString().equals("After Demolition")){
                            demolition_detail = "After";
                        }


                    }
                }
            });
        }else{
            layout.setVisibility(View.GONE);
        }

        return view;


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches startActivityForResult in the camera click. The result code is
        // not read; a photo is added only if the camera wrote the file at pictureImagePath.
        if (requestCode == 1) {
            File imgFile = new File(pictureImagePath);
            if (imgFile.exists()) {
                Bitmap thumbnail = BitmapFactory.decodeFile(imgFile.getAbsolutePath());

                // Caps the longer side at 1792 pixels and keeps the aspect ratio. Example: 4000
                // wide by 3000 high gives scale min(1792/3000, 1792/4000) = 0.448, so the bitmap
                // becomes 1792 by 1344. Smaller images are added unscaled.
                if(thumbnail.getHeight()>1792||thumbnail.getWidth()>1792) {
                    int size = 1792;
                    float scale = Math.min((float) size / thumbnail.getHeight(), (float) size / thumbnail.getWidth());
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbnail, Math.round(thumbnail.getWidth() * scale), Math.round(thumbnail.getHeight() * scale), true);
                    addPhoto(scaledBitmap);
                }else{
                    addPhoto(thumbnail);
                }

            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // handler must exist before fetchLocationCheckBackgound runs, because that method posts to
        // it.
        locationHelper=new locationHelperClass(getActivity());
        handler=new Handler();
        ((MainActivity)getActivity()).fetchinglocation();
        fetchLocationCheckBackgound();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Demolition mode takes its record from Helper. The plain mode asks MainActivity to load
        // it, and detailUserFetched later fills the form and hides the progress bar shown here.
        if(demo_Flag.equals("Demo")){
            dept_id=Helper.dept_id;
            dmo_land_id=Helper.dmo_land_id;
            division_contact=Helper.division_contact;
            zons=Helper.zons;
            sr_no_in_primary_list=Helper.sr_no_in_primary_list;
            unique_d=Helper.unique_demo;
            landuse_d=Helper.landuse;
        }else {
            ((MainActivity) getActivity()).callDetailAsyncTask(((MainActivity) getActivity()).selectedLocality, ((MainActivity) getActivity()).selectedZone, ((MainActivity) getActivity()).deptList.getCargo().get(((MainActivity) getActivity()).selectedDept).getDEPTID().toString(), ((MainActivity) getActivity()).selectedDivision);
            ((MainActivity) getActivity()).progressBar.setVisibility(View.VISIBLE);
        }
        // Runs last, after demo_Flag and the Helper copies are in place, since it reads demo_Flag
        // and Helper to fill and lock the fields.
        fetchId(view);

    }
    /**
     * Polls the location helper every 100 ms and reposts itself while the latitude still prints as
     * "0.0". Polling therefore stops at the first non-zero latitude. Without a fix it goes on
     * until onDestroyView clears the handler.
     */
    public void fetchLocationCheckBackgound(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lati = locationHelper.getLatitude();
                longi = locationHelper.getLongitude();
                // A latitude of exactly 0.0 is treated as no fix yet.
                if(String.valueOf(lati).equals("0.0")) {
                    fetchLocationCheckBackgound();
                }
            }
        }, 100);
    }


    /**
     * Binds the remaining views and wires the camera button, the encroachment spinner and the
     * upload button. Photos show in a two-column grid.
     */
    private void fetchId(View view) {
        linearLandUse = view.findViewById(R.id.linear_land_use);
        linearLop = view.findViewById(R.id.linear_lop);
        recyclerViewImage = view.findViewById(R.id.recycler_view_image12);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerViewImage.setLayoutManager(gridLayoutManager);
        recyclerViewImage.setHasFixedSize(true);
        unique_No = view.findViewById(R.id.text_unique);
        txtLocality = view.findViewById(R.id.txt_username);


        txtLandUse = view.findViewById(R.id.txt_usermobile);
        txtAddress = view.findViewById(R.id.txt_useraddress);

        txtLocality.setVisibility(View.VISIBLE);
        // In demolition mode the four fields show Helper values and are locked. txtAddress carries
        // the serial in the primary list.
        if(demo_Flag.equals("Demo")){
            txtLocality.setText(Helper.locality);
            unique_No.setText(Helper.unique_demo);
            txtLandUse.setText(Helper.landuse);
            txtAddress.setText(Helper.sr_no_in_primary_list);
            txtLocality.setEnabled(false);
            unique_No.setEnabled(false);
            txtLandUse.setEnabled(false);
            txtAddress.setEnabled(false);

        }else {
            txtLocality.setText("");
        }

        txtLandUse            = view.findViewById(R.id.txt_usermobile);
        txtAddress            = view.findViewById(R.id.txt_useraddress);
        cameraBtn = view.findViewById(R.id.camera_btn);
        uploadBtn = view.findViewById(R.id.upload_btn);
        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names the file after the current time as yyyyMMdd_HHmmss plus .jpg, in the
                // public Pictures directory.
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                String imageFileName = timeStamp + ".jpg";
                String subdir = Environment.DIRECTORY_PICTURES;
                File storageDir = Environment.getExternalStoragePublicDirectory(subdir);
                pictureImagePath = storageDir.getAbsolutePath() + "/" + imageFileName;
                Log.d("Pic",pictureImagePath);

                File file = new File(pictureImagePath);
                // The camera app gets a content URI from FileProvider rather than a file path. The
                // authority string must match the provider declared for the app, or getUriForFile
                // throws.
                Uri outputFileUri = FileProvider.getUriForFile(getActivity(), "com.example.waheguru.vacantlanddda.android.fileprovider", file);

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                // Request code 1 is the value onActivityResult checks.
                startActivityForResult(cameraIntent, 1);
                Log.e("CameraDemo", "Pic Clicked");
            }
        });
        spEncroachment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions 0 (placeholder) and 1 ("Y") hide the measurement, area and action
                // views. Position 2 ("N") shows them and clears their text, so switching back and
                // forth discards earlier entries.
                if(i==0){
                    txt_measurment.setVisibility(View.GONE);
                    txt_measurmentSquare.setVisibility(View.GONE);
                    txt_action.setVisibility(View.GONE);
                    txt_measurmentText1.setVisibility(View.GONE);
                    txt_measurmentText2.setVisibility(View.GONE);
                    txt_measurmentText3.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    view5.setVisibility(View.GONE);
                    view6.setVisibility(View.GONE);
                }
                else if(i==1){
                    txt_measurment.setVisibility(View.GONE);
                    txt_measurmentSquare.setVisibility(View.GONE);
                    txt_action.setVisibility(View.GONE);
                    txt_measurmentText1.setVisibility(View.GONE);
                    txt_measurmentText2.setVisibility(View.GONE);
                    txt_measurmentText3.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                    view4.setVisibility(View.GONE);
                    view5.setVisibility(View.GONE);
                    view6.setVisibility(View.GONE);
                }
                else{
                    txt_measurment.setVisibility(View.VISIBLE);
                    txt_measurmentSquare.setVisibility(View.VISIBLE);
                    txt_action.setVisibility(View.VISIBLE);
                    txt_measurmentText1.setVisibility(View.VISIBLE);
                    txt_measurmentText2.setVisibility(View.VISIBLE);
                    txt_measurmentText3.setVisibility(View.VISIBLE);
                    view3.setVisibility(View.VISIBLE);
                    view4.setVisibility(View.VISIBLE);
                    view5.setVisibility(View.VISIBLE);
                    view6.setVisibility(View.VISIBLE);
                    txt_measurment.setText("");
                    txt_measurmentSquare.setText("");
                    txt_action.setText("");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first failure with one toast: the five
                // spinners, then the remarks, then the demolition choice (demolition mode only).
                if(spBoundary.getSelectedItem().equals("---Select---")){
                    boundaryStr="";
                    Toast.makeText(getContext(), "Please select the Boundary ", Toast.LENGTH_LONG).show();
                }else if(spFencing.getSelectedItem().equals("---Select---")){
                    fencingStr="";
                    Toast.makeText(getContext(), "Please select the Fencing ", Toast.LENGTH_LONG).show();
                }
                else if(spDDABoard.getSelectedItem().equals("---Select---")){
                    DDABoardStr="";
                    Toast.makeText(getContext(), "Please select the DDA Board ", Toast.LENGTH_LONG).show();
                }
                else if(spSecurityGuard.getSelectedItem().equals("---Select---")){
                    securityGStr="";
                    Toast.makeText(getContext(), "Please select the SecurityGuard ", Toast.LENGTH_LONG).show();
                }else if(spEncroachment.getSelectedItem().equals("---Select---")){
                    enchroachment="";
                    Toast.makeText(getContext(), "Please select the Encroachment ", Toast.LENGTH_LONG).show();
                }  else if(txtAnyOther.getText().toString().equals("")){
                    remarkStr="";
                    Toast.makeText(getContext(), "Please enter Remarks", Toast.LENGTH_LONG).show();
                }
                else if(demo_Flag.equals("Demo") && demolition_detail.equals("")){
                    Toast.makeText(getContext(), "Please select Demolition Details", Toast.LENGTH_LONG).show();
                }
                else{
                    // "N" requires the measurement and area fields. The first empty one gets a
                    // "mandatory" error and nothing is sent. The action field is not required.
                    if(spEncroachment.getSelectedItem().toString().equals("N")){
                        if(txt_measurment.getText().toString().isEmpty()){
                            txt_measurment.setError("mandatory");
                        }else if(txt_measurmentSquare.getText().toString().isEmpty()){
                            txt_measurmentSquare.setError("mandatory");
                        }
                        else {
                            boundaryStr = spBoundary.getSelectedItem().toString();
                            fencingStr = spFencing.getSelectedItem().toString();
                            DDABoardStr = spDDABoard.getSelectedItem().toString();
                            securityGStr = spSecurityGuard.getSelectedItem().toString();
                            enchroachment = spEncroachment.getSelectedItem().toString();
                            howmany = txt_measurment.getText().toString();
                            howmanySquare = txt_measurmentSquare.getText().toString();
                            action = txt_action.getText().toString();
                            remarkStr = txtAnyOther.getText().toString();

                            Log.e("data gya-", boundaryStr + "/" + fencingStr + "/" + DDABoardStr + "/" + securityGStr + "/" + enchroachment + "/" + remarkStr);
                            if (demo_Flag.equals("Demo")) {
                                uploadPhotosDemo();
                            } else {
                                uploadPhotos();
                                Log.e("error", "firstupload");
                            }
                        }

                    }else{
                        // After the checks above, any answer other than "N" is "Y", and that
                        // answer sends empty measurement and area values.
                        boundaryStr = spBoundary.getSelectedItem().toString();
                        fencingStr = spFencing.getSelectedItem().toString();
                        DDABoardStr = spDDABoard.getSelectedItem().toString();
                        securityGStr = spSecurityGuard.getSelectedItem().toString();
                        enchroachment = spEncroachment.getSelectedItem().toString();
                        howmany ="";
                        howmanySquare ="";
                        action = txt_action.getText().toString();
                        remarkStr = txtAnyOther.getText().toString().trim();

                        Log.e("data gya-", boundaryStr + "/" + fencingStr + "/" + DDABoardStr + "/" + securityGStr + "/" + enchroachment + "/" + remarkStr);
                        if (demo_Flag.equals("Demo")) {
                            uploadPhotosDemo();
                        } else {
                            Log.e("error", "Secondupload");
                            uploadPhotos();
                        }
                    }


                }
            }
        });
        // Department index 4 hides the linear_land_use and linear_lop rows. The detail loader uses
        // the same test to pick setDetail1 and to add chckpt.
        if(((MainActivity)getActivity()).selectedDept==4){


            linearLandUse.setVisibility(View.GONE);
            linearLop.setVisibility(View.GONE);
        }else{
            linearLandUse.setVisibility(View.VISIBLE);
            linearLop.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from the first cargo entry of MainActivity.userDetail and hides the progress
     * bar. It needs at least one cargo entry, since get(0) throws on an empty list. Each field
     * changes only when its value is non-null and non-empty, and all four fields are locked
     * afterwards either way.
     */
    public void detailUserFetched() {



        ((MainActivity)getActivity()).progressBar.setVisibility(View.GONE);
        detail=((MainActivity)getActivity()).userDetail;

        if(detail.getCargo().get(0).getUNIQUE()!=null&&!detail.getCargo().get(0).getUNIQUE().equals("")){
            // Kept for the plain upload's uniqueno key.
            unique=String.valueOf(detail.getCargo().get(0).getUNIQUE());
            unique_No.setText(detail.getCargo().get(0).getUNIQUE());
        }
        if(detail.getCargo().get(0).getLOCALITY()!=null && !detail.getCargo().get(0).getLOCALITY().equals("")){

            txtLocality           .setText(detail.getCargo().get(0).getLOCALITY());}

        if(detail.getCargo().get(0).getLOC()!=null&&!detail.getCargo().get(0).getLOC().equals("")){
            txtAddress           .setText(detail.getCargo().get(0).getLOC());
        }
        if(detail.getCargo().get(0).getLANDUSE()!=null && !detail.getCargo().get(0).getLANDUSE().equals("")){
            txtLandUse            .setText(detail.getCargo().get(0).getLANDUSE());}
        unique_No.setEnabled(false);
        txtLocality.setEnabled(false);
        txtLandUse.setEnabled(false);
        txtAddress.setEnabled(false);
    }
    /**
     * Rebuilds the adapter over the whole list for each new photo and shows the upload button. The
     * adapter is also given uploadBtn.
     */
    private void setAdapter() {
        if(photoList!=null||photoList.size()>=0){
            adapter = new ImageAdapterByteArray(getActivity(), photoList,uploadBtn);
            recyclerViewImage.setAdapter(adapter);
            uploadBtn.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Entry point for each captured photo coming from onActivityResult.
     */
    public void addPhoto(Bitmap bit) {
        photoList.add(bit);
        setAdapter();
    }


    @Override
    public void onLocationChanged(Location location) {

        // Overwrites the same fix that the polling loop writes.
        longi=location.getLongitude();
        lati=location.getLatitude();
    }


    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onGpsStatusChanged(int event) {

    }

    /**
     * One step of the demolition upload chain. While MainActivity.sendImages is below the photo
     * count, it shows the progress dialog at that step and compresses the photo at that index to
     * JPEG quality 50. It then Base64-encodes the photo and starts one saveDemoAPIDataLoader1,
     * whose success path advances sendImages and calls this method again. Example with three
     * photos: indexes 0, 1 and 2 are sent, then sendImages is 3 and the else branch runs.
     */
    public void uploadPhotosDemo() {
        if (((MainActivity)getActivity()).sendImages < photoList.size()) {
            ((MainActivity)getActivity()).uploadActive=1;
            ((MainActivity)getActivity()).barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            ((MainActivity)getActivity()).barProgressDialog.setCancelable(false);
            ((MainActivity)getActivity()).barProgressDialog.setProgress(((MainActivity)getActivity()).sendImages);
            ((MainActivity)getActivity()).barProgressDialog.setMax(photoList.size());
            ((MainActivity)getActivity()).barProgressDialog.show();
            // The order of params must match the index reads in
            // saveDemoAPIDataLoader1.doInBackground.
            String[] params = new String[9];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photoList.get((((MainActivity)getActivity()).sendImages)).compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byteArray = stream.toByteArray();
            saveDemoAPIDataLoader1 saveDemoAPIDataLoader1 = new saveDemoAPIDataLoader1();
            params[0] = loc;
            params[1] = zons;
            // The coordinates come from MainActivity, not from this fragment's lati and longi.
            params[2] = String.valueOf(((MainActivity) getActivity()).longi);
            params[3] = String.valueOf(((MainActivity) getActivity()).lati);
            // Base64.DEFAULT wraps the encoded text with line breaks every 76 characters.
            params[4] = Base64.encodeToString(byteArray, Base64.DEFAULT);
            params[5] = sr_no_in_primary_list;
            params[6] = ((MainActivity) getActivity()).createdby;
            params[7] = String.valueOf(dept_id); //dept_id
            params[8] = division_contact; //division
            saveDemoAPIDataLoader1.execute(params);
        } else {
            ((MainActivity)getActivity()).uploadActive=0;
            ((MainActivity)getActivity()).sendImages = 0;
            ((MainActivity)getActivity()).barProgressDialog.dismiss();
            // Once every photo is sent, the shared state is reset and the progress dialog closed.
            // The success dialog follows 100 ms later through the handler, so onDestroyView can
            // cancel it, and confirming it leaves through gotoZoneScreen.
            handler.postDelayed(new Runnable() {
                public void run() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    gotoZoneScreen();
                                }
                            })
                            .setTitleText("")
                            .setContentText("Uploaded Successfully!")
                            .show();
                }
            }, 100);

        }
    }


    /**
     * The same chain as uploadPhotosDemo for the plain mode, using saveDetailAPIDataLoader1 and
     * the selections held by MainActivity.
     */
    public void uploadPhotos() {
        if(((MainActivity)getActivity()).sendImages < photoList.size())
        {

            ((MainActivity) getActivity()).uploadActive=1;
            ((MainActivity) getActivity()).barProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            ((MainActivity) getActivity()).barProgressDialog.setCancelable(false);
            ((MainActivity) getActivity()).barProgressDialog.setProgress(((MainActivity) getActivity()).sendImages);
            ((MainActivity) getActivity()).barProgressDialog.setMax(photoList.size());
            ((MainActivity) getActivity()).barProgressDialog.show();
            String[] params = new String[9];
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            photoList.get((((MainActivity) getActivity()).sendImages)).compress(Bitmap.CompressFormat.JPEG, 50, stream);
            byte[] byteArray = stream.toByteArray();
            saveDetailAPIDataLoader1 saveDetailAPIDataLoader1 = new saveDetailAPIDataLoader1();
            // Indexes 0 to 8 map to div, dept, Loc, Zone, Long1, Lat, ImageBytedata, primary and
            // createby in the loader. Index 7 is the selected locality again and is sent as
            // PRIMARY_LIST.
            params[0] = ((MainActivity) getActivity()).selectedDivision;
            params[1] = ((MainActivity) getActivity()).deptList.getCargo().get(((MainActivity) getActivity()).selectedDept).getDEPTID().toString();
            params[2] = ((MainActivity) getActivity()).selectedLocality;
            params[3] = ((MainActivity) getActivity()).selectedZone;
            params[4] = String.valueOf(((MainActivity) getActivity()).longi);
            params[5] = String.valueOf(((MainActivity) getActivity()).lati);
            params[6] = Base64.encodeToString(byteArray, Base64.DEFAULT);
            params[7] = ((MainActivity) getActivity()).selectedLocality;
            params[8] = ((MainActivity) getActivity()).createdby;
            saveDetailAPIDataLoader1.execute(params);
        }
        else
        {
            ((MainActivity) getActivity()).uploadActive=0;
            ((MainActivity) getActivity()).sendImages=0;
            ((MainActivity) getActivity()).barProgressDialog.dismiss();
            // The same 100 ms deferred success dialog as in the demolition chain.
            handler.postDelayed(new Runnable() {
                public void run() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    gotoZoneScreen();
                                }
                            })
                            .setTitleText("")
                            .setContentText("Uploaded Successfully!")
                            .show();
                }
            }, 100);

        }
    }


    /**
     * Sends one photo and the form answers for the plain mode. doInBackground unpacks the params
     * and makes a blocking Retrofit call on the worker thread. onPostExecute then runs on the main
     * thread and either continues the chain or ends it.
     */
    public class saveDetailAPIDataLoader1 extends AsyncTask<String, Void, CargoReturn> {
        private CargoReturn response;
        private Context context;
        private String div, dept, Loc, Zone, Long1, Lat, ImageBytedata, primary, createby;

        @Override
        protected CargoReturn doInBackground(String... params) {
            // The activity is kept in context so onPostExecute can still reach MainActivity after
            // the fragment has lost it.
            context = getActivity();
            Loc = params[2];
            Zone = params[3];
            Long1 = params[4];
            Lat = params[5];
            ImageBytedata = params[6];
            primary = params[7];
            createby = params[8];
            div = params[0];
            dept = params[1];

            return callToSaveDetailAPI();
        }

        @Override
        protected void onPostExecute(CargoReturn cr) {
            if (getActivity() == null) {
                // The form was left before this reply came: its upload ends here.
                ((MainActivity) context).sendImages = 0;
                return;
            }
            // Only cargo 1 counts as success. It advances the shared index and sends the next
            // photo.
            if (cr != null && cr.getCargo() == 1) {


                ((MainActivity) getActivity()).sendImages = ((MainActivity) getActivity()).sendImages + 1;
                DetailUser.this.uploadPhotos();
            } else {
                // A refusal, or a null result (no network or the call threw), ends the upload:
                // the error shows, the progress dialog closes and the next upload starts from the
                // first photo.
                try {
                    // The dialog is shown inside try, so a failure to show it does not skip the
                    // reset of the shared state below.
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setConfirmText("Ok")
                            .setTitleText("Server Error!")
                            .setContentText("No response from server, Please try Later!!")
                            .show();
                } catch (Exception e) {
                }
                ((MainActivity) getActivity()).uploadActive = 0;
                ((MainActivity) getActivity()).sendImages = 0;
                ((MainActivity) getActivity()).barProgressDialog.dismiss();
            }
        }

        /**
         * Returns null when the network is down or the call throws. onPostExecute treats null as a
         * failed upload.
         */
        private CargoReturn callToSaveDetailAPI() {
            if (Utility.isNetworkAvailable(context)) {
                // Builds a Retrofit RestAdapter whose Gson converter uses Deserializer for
                // CargoReturn. The call below is synchronous, which is why it runs in
                // doInBackground.
                RestAdapter ra = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(CargoReturn.class, new Deserializer()));
                try {
                    // Department index 4 goes to setDetail1 and the others go to setDetail; both
                    // take the same map.
                    if(((MainActivity)context).selectedDept==4){
                        response = ra.create(IDdaAPI.class).setDetail1(requestParams());
                    }else {
                        response = ra.create(IDdaAPI.class).setDetail(requestParams());
                    }
                } catch (Exception ex) {

                    System.out.print(ex);
                }
            } else {
                // Posted to the UI thread, because this runs on the task's worker thread.
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showNetworkNotAvailToast(context);
                    }
                });
            }
            return response;
        }

        /**
         * Builds the request body. The form answers and unique are read from the enclosing
         * fragment when this runs, so they hold what the upload click stored; the per-photo values
         * come from the params. A null or empty Loc or primary becomes an empty string, and the
         * other values are put as they are.
         */
        public HashMap requestParams() {
            HashMap o = new HashMap();
            o.put("uniqueno", unique);
            if (Loc != null && !Loc.equals("")) {
                o.put("Loc", Loc);
            } else {
                o.put("Loc", "");
            }
            o.put("Zone", Zone);
            o.put("Long", Long1);
            o.put("Lat", Lat);
            o.put("ImageByte", ImageBytedata);
            if (primary != null && !primary.equals("")) {
                o.put("PRIMARY_LIST", primary);
            } else {
                o.put("PRIMARY_LIST", "");
            }
            o.put("createby", createby);
            o.put("deptId", dept);
            o.put("division", div);
            o.put("boundarywall",boundaryStr);
            o.put("fencing",fencingStr);
            o.put("ddaboard",DDABoardStr);
            o.put("securityguard",securityGStr);
            o.put("encroachment",enchroachment);
            o.put("perencroached",howmany);
            o.put("Areaencroached",howmanySquare);
            o.put("Isactiontaken",action);
            o.put("anyremark",remarkStr);
            // chckpt is added only for department index 4, taken from
            // MainActivity.selectedChecked.
            if(((MainActivity)context).selectedDept==4){
                o.put("chckpt",((MainActivity)context).selectedChecked);
            }

            System.out.println("fenicng ki value"+o.get("fencing").toString());

            System.out.println("fall values"+o.toString());
            Log.e("testing1", o.toString());
            return o;
        }
    }
    /**
     * Demolition counterpart of saveDetailAPIDataLoader1. It follows the same flow, with a
     * different params order, sendDemoDetails as the endpoint and two extra keys for the
     * demolition record.
     */
    public class saveDemoAPIDataLoader1 extends AsyncTask<String, Void, CargoReturn> {
        private CargoReturn response;
        private Context context;
        private String Loc, Zone, Long1, Lat, ImageBytedata, primary, createby, dept, div;

        @Override
        protected CargoReturn doInBackground(String... params) {
            context = getActivity();
            Loc = params[0];
            Zone = params[1];
            Long1 = params[2];
            Lat = params[3];
            ImageBytedata = params[4];
            primary = params[5];
            createby = params[6];
            dept = params[7];
            div = params[8];
            Log.e("send Demo data", params.toString());
            return callToSaveDemoAPI();
        }

        @Override
        protected void onPostExecute(CargoReturn cr) {
            // The same early exit as the detail loader when the fragment has no activity.
            if (getActivity() == null) {
                ((MainActivity) context).sendImages = 0;
                return;
            }

            if (cr != null && cr.getCargo() == 1) {
                ((MainActivity) getActivity()).sendImages = ((MainActivity) getActivity()).sendImages + 1;
                uploadPhotosDemo();
            } else {
                try {
                    new SweetAlertDialog(context, SweetAlertDialog.ERROR_TYPE)
                            .setConfirmText("Ok")
                            .setTitleText("Server Error!")
                            .setContentText("No response from server, Please try Later!!")
                            .show();
                } catch (Exception e) {
                }
                ((MainActivity) getActivity()).uploadActive = 0;
                ((MainActivity) getActivity()).sendImages = 0;
                ((MainActivity) getActivity()).barProgressDialog.dismiss();
            }
        }

        /**
         * Same rule as the detail loader: no network or a thrown call returns null, which ends
         * the upload.
         */
        private CargoReturn callToSaveDemoAPI() {
            if (Utility.isNetworkAvailable(context)) {
                RestAdapter ra = RestAdaptorFactory.getRestAdapter(context, GsonConverterFactory.getGsonConverter(CargoReturn.class, new Deserializer()));
                try {
                    // Every demolition upload goes to sendDemoDetails, whatever the department.
                    response = ra.create(IDdaAPI.class).sendDemoDetails(requestParams());
                } catch (Exception ex) {

                    System.out.print(ex);
                }
            } else {
                // Posted to the UI thread, because this runs on the task's worker thread.
                ((MainActivity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showNetworkNotAvailToast(context);
                    }
                });
            }
            return response;
        }

        /**
         * uniqueno comes from unique_d, which onViewCreated copies from Helper, not from the
         * detail reply.
         */
        public HashMap requestParams() {
            HashMap o = new HashMap();
            o.put("uniqueno", unique_d);
            if (Loc != null && !Loc.equals("")) {
                o.put("Loc", Loc);
            } else {
                o.put("Loc", "");
            }
            o.put("Zone", Zone);
            o.put("Long", Long1);
            o.put("Lat", Lat);
            o.put("ImageByte", ImageBytedata);
            if (primary != null && !primary.equals("")) {
                o.put("PRIMARY_LIST", primary);
            } else {
                o.put("PRIMARY_LIST", "");
            }
            o.put("createby", createby);
            o.put("deptId", dept);
            o.put("division", div);

            o.put("boundarywall",boundaryStr);
            o.put("fencing",fencingStr);
            o.put("ddaboard",DDABoardStr);
            o.put("securityguard",securityGStr);
            o.put("encroachment",enchroachment);
            o.put("perencroached",howmany);
            o.put("Areaencroached",howmanySquare);
            o.put("Isactiontaken",action);
            o.put("anyremark",remarkStr);
            // demolation_landid goes in as an int, the only value in this map that is not a
            // String.
            o.put("demolation_landid",dmo_land_id);
            o.put("before_after_demolation",demolition_detail);


            return o;
        }
    }
    /**
     * Closes the shared progress dialog when the fragment pauses. A chain that is still running
     * shows the dialog again at its next step, since each step calls show.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((MainActivity)getActivity()).barProgressDialog.dismiss();
    }
    /**
     * Pops four back-stack entries. popBackStack is asynchronous, so each call queues one pop, and
     * the pops run after this method returns.
     */
    private void gotoZoneScreen() {
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
        getFragmentManager().popBackStack();
    }

    /**
     * Hides the soft keyboard each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        Utils.hideKeyboard(getActivity());
    }

    /**
     * Ends the location polling and any pending dialog post with the view; onViewCreated starts
     * the polling again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
    }
}
