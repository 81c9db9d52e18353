/*
 * Models a food-list response that carries three integer counters and a Data array of menu
 * entries. Each entry holds a name, a HeatQty value and a picture URL as strings, and
 * FoodListAdapter turns these entries into rows. Field names match the JSON keys exactly because
 * Gson uses them as they are, and inherited BaseResponseBean fields are parsed alongside.
 */
package com.alroto.bat.modules.health3s.bean;

import com.google.gson.Gson;
import com.alroto.bat.modules.study.bean.BaseResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
@NBSInstrumented
public class FoodListBean extends BaseResponseBean {

    /**
     * All three counters read 0 when their keys are missing, the same as an explicit zero.
     */
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    /**
     * May be null if the key is absent; FoodListAdapter handles that by showing no rows.
     */
    private List<DataEntity> Data;

    public static FoodListBean objectFromData(String str) {

        return new Gson().fromJson(str, FoodListBean.class);
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public List<DataEntity> getData() {
        return Data;
    }


    @NBSInstrumented
    public static class DataEntity {

        private String MenuName;
        /**
         * HeatQty feeds the calorie column of FoodListAdapter and is displayed without parsing.
         */
        private String HeatQty;
        private String PictureURL;

        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public void setMenuName(String MenuName) {
            this.MenuName = MenuName;
        }

        public void setHeatQty(String HeatQty) {
            this.HeatQty = HeatQty;
        }

        public void setPictureURL(String PictureURL) {
            this.PictureURL = PictureURL;
        }

        public String getMenuName() {
            return MenuName;
        }

        public String getHeatQty() {
            return HeatQty;
        }

        public String getPictureURL() {
            return PictureURL;
        }
    }
}
