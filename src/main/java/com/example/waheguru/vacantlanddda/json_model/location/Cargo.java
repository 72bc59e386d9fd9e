/*
 * Location entry holding only the primary-list serial number, read from SR_NO_IN_PRIMARY_LIST.
 */
package com.example.waheguru.vacantlanddda.json_model.location;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo {

    @SerializedName("SR_NO_IN_PRIMARY_LIST")
    @Expose
    private String SRNOINPRIMARYLIST;

    /**
     * @return The SRNOINPRIMARYLIST
     */
    public String getSRNOINPRIMARYLIST() {
        return SRNOINPRIMARYLIST;
    }

    /**
     * @param SRNOINPRIMARYLIST The SR_NO_IN_PRIMARY_LIST
     */
    public void setSRNOINPRIMARYLIST(String SRNOINPRIMARYLIST) {
        this.SRNOINPRIMARYLIST = SRNOINPRIMARYLIST;
    }

}
