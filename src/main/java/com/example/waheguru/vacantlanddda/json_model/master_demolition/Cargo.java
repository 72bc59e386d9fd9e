/*
 * Demolition record model that maps eight upper-case JSON keys, such as DMO_LAND_ID and DEPT_NAME,
 * onto fields whose names drop the underscores. The accessors reuse the key spellings, for example
 * getDMO_LAND_ID, so callers see the server's naming while Gson fills the fields through the
 * annotations.
 */
package com.example.waheguru.vacantlanddda.json_model.master_demolition;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo {

    /**
     * Read as an Integer here, whereas the location Cargo reads the same key as a String, so a
     * non-numeric value makes Gson throw JsonSyntaxException for this model.
     */
    @SerializedName("SR_NO_IN_PRIMARY_LIST")
    @Expose
    private Integer SRNOINPRIMARYLIST;
    @SerializedName("DMO_LAND_ID")
    @Expose
    private Integer DMOLANDID;
    @SerializedName("CREATEDBY")
    @Expose
    private String CREATEDBY;
    /**
     * Kept as a String, so any formatting in the contact value is preserved as sent.
     */
    @SerializedName("DIVISION_CONTACT")
    @Expose
    private String DIVISIONCONTACT;
    /**
     * Boxed like DMO_LAND_ID, so a missing key comes back as null, and unboxing it into an int
     * would throw NullPointerException.
     */
    @SerializedName("DEPTID")
    @Expose
    private Integer DEPTID;
    @SerializedName("LOCALITY")
    @Expose
    private String LOCALITY;
    @SerializedName("ZONE")
    @Expose
    private String ZONE;
    @SerializedName("DEPT_NAME")
    @Expose
    private String DEPTNAME;

    /**
     * @return The SRNOINPRIMARYLIST
     */
    public Integer getSR_NO_IN_PRIMARY_LIST() {
        return SRNOINPRIMARYLIST;
    }

    /**
     * @param SRNOINPRIMARYLIST The SR_NO_IN_PRIMARY_LIST
     */
    public void setSR_NO_IN_PRIMARY_LIST(Integer SRNOINPRIMARYLIST) {
        this.SRNOINPRIMARYLIST = SRNOINPRIMARYLIST;
    }

    /**
     * @return The DMOLANDID
     */
    public Integer getDMO_LAND_ID() {
        return DMOLANDID;
    }

    /**
     * @param DMOLANDID The DMO_LAND_ID
     */
    public void setDMO_LAND_ID(Integer DMOLANDID) {
        this.DMOLANDID = DMOLANDID;
    }

    /**
     * @return The CREATEDBY
     */
    public String getCREATEDBY() {
        return CREATEDBY;
    }

    /**
     * @param CREATEDBY The CREATEDBY
     */
    public void setCREATEDBY(String CREATEDBY) {
        this.CREATEDBY = CREATEDBY;
    }

    /**
     * @return The DIVISIONCONTACT
     */
    public String getDIVISION_CONTACT() {
        return DIVISIONCONTACT;
    }

    /**
     * @param DIVISIONCONTACT The DIVISION_CONTACT
     */
    public void setDIVISION_CONTACT(String DIVISIONCONTACT) {
        this.DIVISIONCONTACT = DIVISIONCONTACT;
    }

    /**
     * @return The DEPTID
     */
    public Integer getDEPTID() {
        return DEPTID;
    }

    /**
     * @param DEPTID The DEPTID
     */
    public void setDEPTID(Integer DEPTID) {
        this.DEPTID = DEPTID;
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
     * @return The ZONE
     */
    public String getZONE() {
        return ZONE;
    }

    /**
     * @param ZONE The ZONE
     */
    public void setZONE(String ZONE) {
        this.ZONE = ZONE;
    }

}
