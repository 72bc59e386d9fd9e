/*
 * Gson fills the cargo list from the reply's "cargo" JSON array, one Cargo of this package per
 * element; getCargo returns it, and it stays null if that key is missing.
 */
package com.example.waheguru.vacantlanddda.json_model.master_demolition;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MasterDemolitionReply implements IPoJo {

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
