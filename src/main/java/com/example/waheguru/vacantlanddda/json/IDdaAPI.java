/*
 * Declares the blocking Retrofit calls to the web service: each method's path is appended to the
 * adapter's base endpoint, and the reply body is converted into the declared model class by the
 * adapter's converter. POST methods send their map as form-encoded fields. GET methods either take
 * no arguments or turn their map into query parameters.
 */
package com.example.waheguru.vacantlanddda.json;

import com.example.waheguru.vacantlanddda.json_model.CargoReturn;
import com.example.waheguru.vacantlanddda.json_model.UserInfoSave;
import com.example.waheguru.vacantlanddda.json_model.checkpoint.CheckPointListReturn;
import com.example.waheguru.vacantlanddda.json_model.detail.DetailReply;
import com.example.waheguru.vacantlanddda.json_model.location.LocationReply;
import com.example.waheguru.vacantlanddda.json_model.master_demolition.MasterDemolitionReply;
import com.example.waheguru.vacantlanddda.json_model.master_dept.MasterDeptReply;
import com.example.waheguru.vacantlanddda.json_model.master_division.MasterDivisionReply;
import com.example.waheguru.vacantlanddda.json_model.zone.ZoneFetch;

import java.util.Map;

import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;

public interface IDdaAPI {

    /**
     * Each map entry becomes one form field in the request body, and the reply is read as a single
     * cargo value.
     */
    @FormUrlEncoded
    @POST("/GetUsernamePassword")
    CargoReturn getLogin(@FieldMap() Map<String, Object> extra);

    @FormUrlEncoded
    @POST("/InsertMobileLoginDtl")
    CargoReturn insertMobileLoginDtl(@FieldMap() Map<String, Object> extra);


    /**
     * Takes no parameters, so the request is a plain GET on the path and the whole reply maps to
     * MasterDeptReply.
     */
    @GET("/GetMasterDept")
    MasterDeptReply getDept();

    @GET("/GetCheckMaster")
    CheckPointListReturn getChkPt();

    @FormUrlEncoded
    @POST("/changepassword")
    UserInfoSave changePass(@FieldMap() Map<String, Object> extra);

    /**
     * Each key of the map becomes a query parameter appended to the URL.
     */
    @GET("/GetAllMastersData")
    LocationReply getLocation(@QueryMap Map<String, Object> extra);

    @GET("/GetDetails")
    DetailReply getDetail(@QueryMap Map<String, Object> extra);

    @FormUrlEncoded
    @POST("/Insert1")
    CargoReturn setDetail(@FieldMap() Map<String, Object> extra);

    /**
     * Uses the same form-field pattern as setDetail but posts to a different path, and both
     * replies are read as CargoReturn.
     */
    @FormUrlEncoded
    @POST("/Insert1pmon")
    CargoReturn setDetail1(@FieldMap() Map<String, Object> extra);

    @GET("/GetMasterDivision")
    MasterDivisionReply getDivision(@QueryMap Map<String, Object> extra);

    @GET("/GetAllDetails_Demolation")
    MasterDemolitionReply getDeptDemo();

    @FormUrlEncoded
    @POST("/Insert_Image_Demolation")
    CargoReturn sendDemoDetails(@FieldMap() Map<String, Object> extra);

    /**
     * Query map entries are sent as URL parameters, and the reply is read as ZoneFetch.
     */
    @GET("/GetZone")
    ZoneFetch getZone(@QueryMap Map<String, Object> extra);
}
