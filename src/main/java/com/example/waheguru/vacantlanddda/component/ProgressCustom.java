package com.example.waheguru.vacantlanddda.component;

import android.content.Context;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The spinner shown while the sign-in screen waits for the version check.
 */
public class ProgressCustom {
    private final SweetAlertDialog dialog;

    public ProgressCustom(Context context) {
        dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE).setTitleText("Loading");
        dialog.setCancelable(false);
    }

    public void start() {
        dialog.show();
    }

    public void stop() {
        dialog.dismiss();
    }
}
