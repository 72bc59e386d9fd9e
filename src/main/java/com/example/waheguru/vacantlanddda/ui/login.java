/*
 * Sign-in screen whose button runs two round trips through MainActivity in a fixed order. A tap
 * with both fields filled starts a ProgressCustom spinner and the version check; AfterVersionCheck
 * stops that spinner, and on "1" opens a blocking dialog in activity.progress and starts the
 * sign-in; passwordCheckReply dismisses that dialog. Each reply handler relies on state set by the
 * step before it, so they must arrive in that order. On success the user name is saved and shared
 * before ChoiceFragment replaces this screen; any other reply shows the same wrong-credentials
 * alert.
 */
package com.example.waheguru.vacantlanddda.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.example.waheguru.vacantlanddda.R;
import com.example.waheguru.vacantlanddda.base_classes.BaseFragment;
import com.example.waheguru.vacantlanddda.base_classes.SaveName;
import com.example.waheguru.vacantlanddda.component.ProgressCustom;
import com.example.waheguru.vacantlanddda.utilities.Utility;

/**
 * Sign-in screen. The pair goes through the version check first and then the sign-in, both in
 * MainActivity, which hands the replies back here.
 */
public class login extends BaseFragment {
    private EditText txtUserName, txtPassword;
    private Button btnLogin;
    private ProgressCustom progressCustom;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).getSupportActionBar().hide();
        txtUserName = view.findViewById(R.id.txt_user_name);
        txtPassword = view.findViewById(R.id.txt_password);
        btnLogin = view.findViewById(R.id.btn_login);
        // Pre-fills the name saved by the last successful sign-in.
        txtUserName.setText(new SaveName().getName(getActivity()));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a field of only spaces counts as empty; the password is checked only
                // once the name passes, so at most one error shows per tap.
                if (txtUserName.getText().toString().trim().equals("")) {
                    txtUserName.setError("can not be empty");
                } else if (txtPassword.getText().toString().trim().equals("")) {
                    txtPassword.setError("can not be empty");
                } else {
                    checkForUpdate();
                }
            }
        });
    }

    public void checkForUpdate() {
        // A fresh spinner per attempt, kept in the field so AfterVersionCheck can stop it.
        progressCustom = new ProgressCustom(getActivity());
        progressCustom.start();
        ((MainActivity) getActivity()).callVersionCheckAsyncTask(txtUserName.getText().toString(), txtPassword.getText().toString(), progressCustom);
    }

    /**
     * A reply of 1 goes on to the sign-in.
     */
    public void AfterVersionCheck(String reply) {
        MainActivity activity = (MainActivity) getActivity();
        progressCustom.stop();
        // reply must be non-null; anything but "1", such as "0", ends with the error alert.
        if (reply.equals("1")) {
            // Not cancelable, and kept on the activity because passwordCheckReply dismisses it.
            activity.progress = ProgressDialog.show(activity, "", "Loading", false);
            activity.callLoginAsyncTask(txtUserName.getText().toString(), txtPassword.getText().toString());
        } else {
            Utility.showAlertDialog(activity, SweetAlertDialog.ERROR_TYPE, "Error", "Wrong user name or password");
        }
    }

    public void passwordCheckReply(String reply) {
        MainActivity activity = (MainActivity) getActivity();
        // Assumes AfterVersionCheck already set activity.progress.
        activity.progress.dismiss();
        if (reply.equals("1")) {
            String userName = txtUserName.getText().toString();
            // Saved only on success, so a failed attempt never changes the pre-filled name.
            new SaveName().setName(activity, userName);
            DemoClass.uname = userName;
            activity.createdby = userName;
            activity.replaceFragmentwithAnimmationLeft(ChoiceFragment.class.getName(), null, false, null);
        } else {
            Utility.showAlertDialog(activity, SweetAlertDialog.ERROR_TYPE, "Error", "Wrong user name or password");
        }
    }
}
