/*
 * Holds one record of text fields plus two lists of id/name pairs. Values go in and come out
 * through plain setters and getters, with no checks or derived values. The outer class and both
 * nested types implement Serializable, so a whole record, lists included, can go through Java
 * serialization when the list implementations are serializable too.
 */
package com.alroto.bat.modules.search.bean;

import java.io.Serializable;
import java.util.List;

public class DiseaseDetail implements Serializable {

    /**
     * Each String field stays null until its setter is called, and no getter supplies a default,
     * so callers must handle null for any field never set.
     */
    private String Disease_Name;
    private String Briefintro_Content;
    private String Dept_Name;
    private String Common_Symptom_Desc;
    private String Concurrent_Disease_Nlist;
    private String Susceptible_Population;
    private String Cure_Rate;
    private String Inspection_Detail;
    private String Treatment_Detail;
    private String Nursing_Detail;
    /**
     * The list getters return the stored reference, and the setters keep the caller's list rather
     * than a copy. Adding to or clearing either list from outside therefore changes this record.
     * An unset list is null, not empty.
     */
    private List<DrugslstBean> Drugslst;
    private List<AboutDiseaselstBean> AboutDiseaselst;

    public String getDisease_Name() {
        return Disease_Name;
    }

    public void setDisease_Name(String Disease_Name) {
        this.Disease_Name = Disease_Name;
    }

    public String getBriefintro_Content() {
        return Briefintro_Content;
    }

    public void setBriefintro_Content(String Briefintro_Content) {
        this.Briefintro_Content = Briefintro_Content;
    }

    public String getDept_Name() {
        return Dept_Name;
    }

    public void setDept_Name(String Dept_Name) {
        this.Dept_Name = Dept_Name;
    }

    public String getCommon_Symptom_Desc() {
        return Common_Symptom_Desc;
    }

    public void setCommon_Symptom_Desc(String Common_Symptom_Desc) {
        this.Common_Symptom_Desc = Common_Symptom_Desc;
    }

    public String getConcurrent_Disease_Nlist() {
        return Concurrent_Disease_Nlist;
    }

    public void setConcurrent_Disease_Nlist(String Concurrent_Disease_Nlist) {
        this.Concurrent_Disease_Nlist = Concurrent_Disease_Nlist;
    }

    public String getSusceptible_Population() {
        return Susceptible_Population;
    }

    public void setSusceptible_Population(String Susceptible_Population) {
        this.Susceptible_Population = Susceptible_Population;
    }

    public String getCure_Rate() {
        return Cure_Rate;
    }

    public void setCure_Rate(String Cure_Rate) {
        this.Cure_Rate = Cure_Rate;
    }

    public String getInspection_Detail() {
        return Inspection_Detail;
    }

    public void setInspection_Detail(String Inspection_Detail) {
        this.Inspection_Detail = Inspection_Detail;
    }

    public String getTreatment_Detail() {
        return Treatment_Detail;
    }

    public void setTreatment_Detail(String Treatment_Detail) {
        this.Treatment_Detail = Treatment_Detail;
    }

    public String getNursing_Detail() {
        return Nursing_Detail;
    }

    public void setNursing_Detail(String Nursing_Detail) {
        this.Nursing_Detail = Nursing_Detail;
    }

    public List<DrugslstBean> getDrugslst() {
        return Drugslst;
    }

    public void setDrugslst(List<DrugslstBean> Drugslst) {
        this.Drugslst = Drugslst;
    }

    public List<AboutDiseaselstBean> getAboutDiseaselst() {
        return AboutDiseaselst;
    }

    public void setAboutDiseaselst(List<AboutDiseaselstBean> AboutDiseaselst) {
        this.AboutDiseaselst = AboutDiseaselst;
    }

    /**
     * Both nested types have an int Id that reads 0 when unset and a String Name that reads null.
     * They must stay Serializable because their instances sit inside the outer lists, and a
     * non-serializable element makes serializing the outer object throw NotSerializableException.
     */
    public static class DrugslstBean implements Serializable{

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }

    /**
     * This is a separate type from DrugslstBean even though its fields match, so the two lists
     * cannot be mixed at compile time.
     */
    public static class AboutDiseaselstBean implements Serializable{

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String Name) {
            this.Name = Name;
        }
    }
}
