/*
 * Reply model for the password-change call, holding one integer cargo value.
 */
package com.example.waheguru.vacantlanddda.json_model;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;

public class UserInfoSave implements IPoJo {

    @Expose
    private Integer cargo;

    /**
     * @return The cargo
     */
    public Integer getCargo() {
        return cargo;
    }

    /**
     * @param cargo The cargo
     */
    public void setCargo(Integer cargo) {
        this.cargo = cargo;
    }

}
