/*
 * Assembles a Retrofit RestAdapter pointed at the base URL from APIUtils, using the caller's Gson
 * converter and no logging.
 */
package com.example.waheguru.vacantlanddda.json;

import android.content.Context;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

public class RestAdaptorFactory {

    public static RestAdapter getRestAdapter(Context context, GsonConverter gsonConverter) {
        return new RestAdapter
                .Builder()
                .setEndpoint(APIUtils.getBaseUrl())
                .setConverter(gsonConverter)
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .build();
    }
}
