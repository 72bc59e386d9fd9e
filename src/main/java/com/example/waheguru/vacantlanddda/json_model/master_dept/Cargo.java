/*
 * Maps one department record from Gson-parsed JSON onto four fields. Each @SerializedName key
 * matches its field name except DEPT_NAME, which fills DEPTNAME.
 */
package com.example.waheguru.vacantlanddda.json_model.master_dept;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo
{
    @SerializedName("DEPTID")
    @Expose
    private  Integer DEPTID;
    @SerializedName("DEPT_NAME")
    @Expose
    private String DEPTNAME;
    @SerializedName("CREATIONDATE")
    @Expose
    private String CREATIONDATE;
    @SerializedName("CREATEDBY")
    @Expose
    private String CREATEDBY;

    public Integer getDEPTID() {
        return DEPTID;
    }

    public void setDEPTID(Integer DEPTID) {
        this.DEPTID = DEPTID;
    }

    public String getDEPTNAME() {
        return DEPTNAME;
    }

    public void setDEPTNAME(String DEPTNAME) {
        this.DEPTNAME = DEPTNAME;
    }

    public String getCREATIONDATE() {
        return CREATIONDATE;
    }

    public void setCREATIONDATE(String CREATIONDATE) {
        this.CREATIONDATE = CREATIONDATE;
    }

    public String getCREATEDBY() {
        return CREATEDBY;
    }

    public void setCREATEDBY(String CREATEDBY) {
        this.CREATEDBY = CREATEDBY;
    }
}
