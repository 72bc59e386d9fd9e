/*
 * One row of the older login reply, holding the category id read from CATEGORYID.
 */
package com.example.waheguru.vacantlanddda.json_model.login;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Row implements IPoJo {

    @SerializedName("CATEGORYID")
    @Expose
    private Integer CATEGORYID;

    /**
     * @return The CATEGORYID
     */
    public Integer getCATEGORYID() {
        return CATEGORYID;
    }

    /**
     * @param CATEGORYID The CATEGORYID
     */
    public void setCATEGORYID(Integer CATEGORYID) {
        this.CATEGORYID = CATEGORYID;
    }

}
