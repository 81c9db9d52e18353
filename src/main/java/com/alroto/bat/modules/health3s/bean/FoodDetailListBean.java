/*
 * Models a response whose Data array holds recorded food entries, parsed with Gson and shown row
 * by row by FoodDetailListAdapter, which reads FoodName, Calories and ImageUrl. Gson matches
 * fields by exact name, so the capitalized field names are the JSON keys, and renaming one leaves
 * it unset without any error. The remaining entry fields are parsed but not read by that adapter.
 */
package com.alroto.bat.modules.health3s.bean;

import com.google.gson.Gson;
import com.alroto.bat.modules.study.bean.BaseResponseBean;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
@NBSInstrumented
public class FoodDetailListBean extends BaseResponseBean {

    /**
     * Stays null when the JSON lacks a Data key, and FoodDetailListAdapter's getCount calls size()
     * on its list, so it needs a non-null list.
     */
    private List<FoodDetailListBean.DataEntity> Data;

    public static FoodDetailListBean objectFromData(String str) {
        return new Gson().fromJson(str, FoodDetailListBean.class);
    }

    public void setData(List<FoodDetailListBean.DataEntity> Data) {
        this.Data = Data;
    }

    public List<FoodDetailListBean.DataEntity> getData() {
        return Data;
    }


    @NBSInstrumented
    public static class DataEntity {

        private String ID;
        /**
         * Integer fields default to 0 when their key is missing, which looks the same as a real 0.
         */
        private int AccountID;
        private String DataDate;
        private String FoodName;
        private int Count;
        /**
         * Calories stays a string and is shown verbatim with the unit suffix; no arithmetic is
         * done on it here.
         */
        private String Calories;
        private int OrderNum;
        private String ImageUrl;
        private String CreateTime;

        /**
         * Parses a single entry object rather than a whole response.
         */
        public static DataEntity objectFromData(String str) {

            return new Gson().fromJson(str, DataEntity.class);
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public void setDataDate(String DataDate) {
            this.DataDate = DataDate;
        }

        public void setFoodName(String FoodName) {
            this.FoodName = FoodName;
        }

        public void setCount(int Count) {
            this.Count = Count;
        }

        public void setCalories(String Calories) {
            this.Calories = Calories;
        }

        public void setOrderNum(int OrderNum) {
            this.OrderNum = OrderNum;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getID() {
            return ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public String getDataDate() {
            return DataDate;
        }

        public String getFoodName() {
            return FoodName;
        }

        public int getCount() {
            return Count;
        }

        public String getCalories() {
            return Calories;
        }

        public int getOrderNum() {
            return OrderNum;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getCreateTime() {
            return CreateTime;
        }
    }
}
