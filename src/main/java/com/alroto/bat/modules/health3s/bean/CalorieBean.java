/*
 * Holds a parsed response whose Data object carries a calorie value and a name, both kept as text.
 * Gson fills fields by their exact names, so Data, calorie and name must match the JSON keys.
 * Fields inherited from BaseResponseBean are filled the same way.
 */
package com.alroto.bat.modules.health3s.bean;

import com.google.gson.Gson;
import com.alroto.bat.modules.study.bean.BaseResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@SuppressWarnings("SpellCheckingInspection")
@NBSInstrumented
public class CalorieBean extends BaseResponseBean {

    private DataEntity Data;

    /**
     * Returns null for an empty input string and throws JsonSyntaxException for malformed JSON, as
     * Gson does.
     */
    public static CalorieBean objectFromData(String str) {

        return new Gson().fromJson(str, CalorieBean.class);
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }


    public DataEntity getData() {
        return Data;
    }



    @NBSInstrumented
     public static class DataEntity {

        private String calorie;
        private String name;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCalorie() {
            return calorie;
        }

        public String getName() {
            return name;
        }
    }
}
