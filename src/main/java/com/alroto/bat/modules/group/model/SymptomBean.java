/*
 * A mutable Gson model of one symptom entry with a severity level count and a selected severity
 * id, exposed through plain getters and setters.
 */
package com.alroto.bat.modules.group.model;

import com.google.gson.annotations.SerializedName;

public class SymptomBean {
    /**
     * This is parsed from MySymptomID, a key separate from SymptomID below, so the two ids can
     * differ.
     */
    @SerializedName("MySymptomID")
    int userSymptomID;
    @SerializedName("SymptomID")
    int symptomID;
    @SerializedName("SymptomName")
    String symptomName;
    /**
     * The key strings keep the spelling "Serverity", so renaming these fields is harmless but
     * editing the keys breaks parsing.
     */
    @SerializedName("ServerityLevelNumber")
    int serverityLevelNumber;
    @SerializedName("SelectedServerityID")
    int selectedServerityID;

    /**
     * The setters only assign, and the bean is not observable, so bound views do not update on
     * change.
     */
    public void setUserSymptomID(int userSymptomID) {
        this.userSymptomID = userSymptomID;
    }

    public void setSymptomID(int symptomID) {
        this.symptomID = symptomID;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public void setServerityLevelNumber(int serverityLevelNumber) {
        this.serverityLevelNumber = serverityLevelNumber;
    }

    public void setSelectedServerityID(int selectedServerityID) {
        this.selectedServerityID = selectedServerityID;
    }

    public int getUserSymptomID() {
        return userSymptomID;
    }

    public int getSymptomID() {
        return symptomID;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public int getServerityLevelNumber() {
        return serverityLevelNumber;
    }

    public int getSelectedServerityID() {
        return selectedServerityID;
    }
}
