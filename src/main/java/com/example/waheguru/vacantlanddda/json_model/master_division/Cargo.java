/*
 * Gson model for one division record, carrying only the DIVISION_CONTACT value, which Gson writes
 * into DIVISIONCONTACT and which stays null when the key is absent.
 */
package com.example.waheguru.vacantlanddda.json_model.master_division;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo
{
    @SerializedName("DIVISION_CONTACT")
    @Expose
    private String DIVISIONCONTACT;

    public String getDIVISIONCONTACT() {
        return DIVISIONCONTACT;
    }

    public void setDIVISIONCONTACT(String DIVSIONCONTACT) {
        this.DIVISIONCONTACT = DIVSIONCONTACT;
    }
}
