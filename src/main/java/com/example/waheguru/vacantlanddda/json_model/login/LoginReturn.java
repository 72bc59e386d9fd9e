/*
 * Gson-mapped model of a login reply holding an integer cargo value and a list of Row entries,
 * read and written through plain getters and setters.
 */
package com.example.waheguru.vacantlanddda.json_model.login;

import com.example.waheguru.vacantlanddda.json.IPoJo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LoginReturn implements IPoJo {

    @SerializedName("cargo")
    @Expose
    private Integer cargo;
    /**
     * Starts as an empty list, so getRows returns an empty list rather than null when the JSON has
     * no rows key.
     */
    @SerializedName("rows")
    @Expose
    private List<Row> rows = new ArrayList<Row>();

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

    /**
     * @return The rows
     */
    public List<Row> getRows() {
        return rows;
    }

    /**
     * @param rows The rows
     */
    public void setRows(List<Row> rows) {
        // Stores the caller's list itself, not a copy.
        this.rows = rows;
    }

}
