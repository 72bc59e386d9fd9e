/*
 * Gson fills cargo from the reply's "cargo" JSON array, one Cargo of this package per element;
 * getCargo returns that list, or null when the key is absent.
 */
package com.example.waheguru.vacantlanddda.json_model.checkpoint;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckPointListReturn implements IPoJo {

    @SerializedName("cargo")
    @Expose
    private List<Cargo> cargo;

    /**
     * @return The cargo
     */
    public List<Cargo> getCargo() {
        return cargo;
    }

}
