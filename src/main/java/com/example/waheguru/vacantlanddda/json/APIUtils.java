/*
 * Holds the single base URL that RestAdaptorFactory hands to Retrofit as the endpoint for every
 * call.
 */
package com.example.waheguru.vacantlanddda.json;

public class APIUtils {

    private static String SERVER_URL_DEVELOPMENT = "https://vacantland.example/service/Vls.asmx";
    public static final String getBaseUrl() {
        return SERVER_URL_DEVELOPMENT;
    }
}
