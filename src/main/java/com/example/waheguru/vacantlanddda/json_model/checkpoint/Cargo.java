/*
 * One checkpoint entry, pairing a serial number read from SR_NO with a title read from TITLE.
 */
package com.example.waheguru.vacantlanddda.json_model.checkpoint;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Cargo implements IPoJo {

    /**
     * The annotations are needed for these upper-case keys, because the underscore policy would
     * turn SRNO into s_r_n_o and TITLE into t_i_t_l_e, and neither would match.
     */
    @SerializedName("SR_NO")
    @Expose
    private Integer SRNO;

    @SerializedName("TITLE")
    @Expose
    private String TITLE;

    /**
     * @return The SRNO
     */
    public Integer getSRNO() {
        return SRNO;
    }

    /**
     * @param SRNO The SR_NO
     */
    public void setSRNO(Integer SRNO) {
        this.SRNO = SRNO;
    }

    /**
     * @return The TITLE
     */
    public String getTITLE() {
        return TITLE;
    }

    /**
     * @param TITLE The TITLE
     */
    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

}
