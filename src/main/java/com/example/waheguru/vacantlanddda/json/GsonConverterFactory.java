/*
 * Builds the Retrofit Gson converter by pairing an underscore field-naming policy with a custom
 * deserializer registered for one given type.
 */
package com.example.waheguru.vacantlanddda.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import java.lang.reflect.Type;

import retrofit.converter.GsonConverter;

public class GsonConverterFactory {

    public static GsonConverter getGsonConverter(final Type typeReference,
                                                 JsonDeserializer<IPoJo> deserializer) {
        // LOWER_CASE_WITH_UNDERSCORES maps a field such as deptName to the key dept_name, while
        // fields that carry @SerializedName keep the annotated key.
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .registerTypeAdapter(typeReference, deserializer)
                .create();
        return new GsonConverter(gson);
    }
}
