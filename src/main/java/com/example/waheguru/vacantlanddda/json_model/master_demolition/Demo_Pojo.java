package com.example.waheguru.vacantlanddda.json_model.master_demolition;

public class Demo_Pojo {

    private String SR_NO_IN_PRIMARY_LIST;
    private Integer DMO_LAND_ID;
    private String UNIQUE_ID;
    private String DIVISION_CONTACT;
    private Integer DEPTID;
    private String LOCALITY;
    private String ZONE;
    private String LAND_USE;
    private String loc;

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
     * @return The LAND_USE
     */
    public String getLAND_USE() {
        return LAND_USE;
    }

    /**
     * @param LAND_USE The LAND_USE
     */
    public void setLAND_USE(String LAND_USE) {
        this.LAND_USE = LAND_USE;
    }

    /**
     * @return The SRNOINPRIMARYLIST
     */
    public String getSR_NO_IN_PRIMARY_LIST() {
        return SR_NO_IN_PRIMARY_LIST;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    /**
     * @param SRNOINPRIMARYLIST The SR_NO_IN_PRIMARY_LIST
     */
    public void setSR_NO_IN_PRIMARY_LIST(String SRNOINPRIMARYLIST) {
        this.SR_NO_IN_PRIMARY_LIST = SRNOINPRIMARYLIST;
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
     * @return The DMOLANDID
     */
    public Integer getDMO_LAND_ID() {
        return DMO_LAND_ID;
    }

    /**
     * @param DMOLANDID The DMO_LAND_ID
     */
    public void setDMO_LAND_ID(Integer DMOLANDID) {
        this.DMO_LAND_ID = DMOLANDID;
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

    /**
     * @return The DIVISIONCONTACT
     */
    public String getDIVISION_CONTACT() {
        return DIVISION_CONTACT;
    }

    /**
     * @param DIVISIONCONTACT The DIVISION_CONTACT
     */
    public void setDIVISION_CONTACT(String DIVISIONCONTACT) {
        this.DIVISION_CONTACT = DIVISIONCONTACT;
    }

}
