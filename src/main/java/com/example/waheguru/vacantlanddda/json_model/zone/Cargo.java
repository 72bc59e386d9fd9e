/*
 * Gson model holding one zone record's ZONE string from JSON, left null when the key is missing.
 */
package com.example.waheguru.vacantlanddda.json_model.zone;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo
{
    @SerializedName("ZONE")
    @Expose
    private String ZONE;

    public String getZONE() {
        return ZONE;
    }

    public void setZONE(String ZONE) {
        this.ZONE = ZONE;
    }
}
