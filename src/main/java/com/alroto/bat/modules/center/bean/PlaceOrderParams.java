/*
 * Bundles the OPDRegisterID string with a list of RecipeNos strings, settable through either
 * constructor or the setters.
 */
package com.alroto.bat.modules.center.bean;

import java.util.List;

public class PlaceOrderParams {

    private String OPDRegisterID;
    private List<String> RecipeNos;

    /**
     * Stores the given list reference as is, so later changes to the caller's list show up in
     * getRecipeNos.
     */
    public PlaceOrderParams(String OPDRegisterID, List<String> recipeNos) {
        this.OPDRegisterID = OPDRegisterID;
        RecipeNos = recipeNos;
    }

    /**
     * Leaves both fields null until the setters run.
     */
    public PlaceOrderParams() {
    }

    public String getOPDRegisterID() {
        return OPDRegisterID;
    }

    public void setOPDRegisterID(String OPDRegisterID) {
        this.OPDRegisterID = OPDRegisterID;
    }

    public List<String> getRecipeNos() {
        return RecipeNos;
    }

    public void setRecipeNos(List<String> RecipeNos) {
        this.RecipeNos = RecipeNos;
    }

}
