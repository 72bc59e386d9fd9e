package com.example.waheguru.vacantlanddda.json_model.detail;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo {

    @SerializedName("UNIQUE_ID")
    @Expose
    private String UNIQUE_ID;

    @SerializedName("LOC")
    @Expose
    private String LOC;
    @SerializedName("LOCALITY")
    @Expose
    private String LOCALITY;

    @SerializedName("LAND_USE")
    @Expose
    private String LANDUSE;

    /**
     * @return The UNIQUE_ID
     */
    public String getUNIQUE() {
        return UNIQUE_ID;
    }

    /**
     * @param UNIQUE_ID The UNIQUE_ID
     */
    public void setUNIQUE(String UNIQUE_ID) {
        this.UNIQUE_ID = UNIQUE_ID;
    }

    /**
     * @return The LOCALITY
     */
    public String getLOCALITY() {
        return LOCALITY;
    }

    /**
     * @param LOCALITY The LOCALITY
     */
    public void setLOCALITY(String LOCALITY) {
        this.LOCALITY = LOCALITY;
    }

    /**
     * @return The LOC
     */
    public String getLOC() {
        return LOC;
    }

    /**
     * @param LOC The LOC
     */
    public void setLOC(String LOC) {
        this.LOC = LOC;
    }

    /**
     * @return The LANDUSE
     */
    public String getLANDUSE() {
        return LANDUSE;
    }

    /**
     * @param LANDUSE The LAND_USE
     */
    public void setLANDUSE(String LANDUSE) {
        this.LANDUSE = LANDUSE;
    }


}
