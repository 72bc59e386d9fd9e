/*
 * Lets the user submit an old and a new password and shows the outcome. A click validates both
 * fields, passes the raw texts to MainActivity.callchangePassAsyncTask and opens a non-cancelable
 * loading dialog. passwordChanged receives the reply, closes that dialog and shows a success or
 * error alert. On success it switches to ChoiceFragment after a short delay.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.json_model.UserInfoSave;
import com.example.waheguru.vacantlanddda.utilities.Utility;

public class ChangePassFragment extends Fragment {
    private EditText oldPassword,newPassword;
    private Button submit;
    private Handler handler;
    private ProgressDialog progress;

    public ChangePassFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_change_pass, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        handler=new Handler();
        oldPassword=view.findViewById(R.id.txt_old_password);
        newPassword=view.findViewById(R.id.txt_new_password);
        submit=view.findViewById(R.id.btn_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Only emptiness after trimming is checked, and only the first empty field
                    // gets an error; the untrimmed texts are what is sent.
                    if( oldPassword.getText().toString().trim().equals(""))
                    {
                        oldPassword.setError("can not be empty");
                    } else if(newPassword.getText().toString().trim().equals("")){

                        newPassword.setError("can not be empty");
                   }
                else
                    {
                ((MainActivity) getActivity()).callchangePassAsyncTask(oldPassword.getText().toString(),newPassword.getText().toString());
                // The dialog is stored so passwordChanged can dismiss it. It is created only here,
                // so passwordChanged expects a submit to have come first.
                progress = ProgressDialog.show(getActivity(), "", "Loading", false);
                }
                }
        });
    }
    public void passwordChanged(UserInfoSave reply)
    {

        progress.dismiss();
        // A cargo value of 1 counts as success; any other value shows the error alert and stays on
        // this screen.
        if(reply.getCargo()==1)
        {
            Utility.showAlertDialog(getActivity(),SweetAlertDialog.SUCCESS_TYPE,"Done","Password Changed");
            // The Handler was created on the main thread in onViewCreated, so the fragment switch
            // runs there 100 ms after the alert is requested.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).replaceFragmentwithAnimmationLeft(ChoiceFragment.class.getName(),null,false,null);
                }
            }, 100);

        }else {
            Utility.showAlertDialog(getActivity(),SweetAlertDialog.ERROR_TYPE,"Error","Password change error");
        }
    }
}
