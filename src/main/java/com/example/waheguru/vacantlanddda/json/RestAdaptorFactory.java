package com.example.waheguru.vacantlanddda.json;

import android.content.Context;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestAdaptorFactory {

    public static RestAdapter getRestAdapter(Context context, GsonConverter gsonConverer) {
        return new RestAdapter
                .Builder()
                .setEndpoint(APIUtils.getBaseUrl())
                .setConverter(gsonConverer)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
    }
}
