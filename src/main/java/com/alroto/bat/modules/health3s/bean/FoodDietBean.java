/*
 * Represents one date's diet record: a DataDate and a DietList of food entries, parsed by Gson
 * straight from JSON. It does not extend BaseResponseBean, so Gson skips any result code or
 * message in the JSON as unknown keys. Its entries mirror the food fields of
 * FoodDetailListBean.DataEntity, but every value, Count and OrderNum included, is kept as a
 * string.
 */
package com.alroto.bat.modules.health3s.bean;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@SuppressWarnings("SpellCheckingInspection")
@NBSInstrumented
public class FoodDietBean {

    private String DataDate;


    /**
     * Null when the DietList key is absent, and an empty list when the JSON gives an empty array.
     */
    private List<DietListEntity> DietList;

    public static FoodDietBean objectFromData(String str) {

        return new Gson().fromJson(str, FoodDietBean.class);
    }

    public void setDataDate(String DataDate) {
        this.DataDate = DataDate;
    }

    public void setDietList(List<DietListEntity> DietList) {
        this.DietList = DietList;
    }

    public String getDataDate() {
        return DataDate;
    }

    public List<DietListEntity> getDietList() {
        return DietList;
    }


    @NBSInstrumented
    public static class DietListEntity {

        private String FoodName;
        /**
         * Count and OrderNum are strings here, so comparing or summing them needs a parse first.
         */
        private String Count;
        private String Calories;
        private String OrderNum;
        private String ImageUrl;

        public static DietListEntity objectFromData(String str) {

            return new Gson().fromJson(str, DietListEntity.class);
        }

        public void setFoodName(String FoodName) {
            this.FoodName = FoodName;
        }

        public void setCount(String Count) {
            this.Count = Count;
        }

        public void setCalories(String Calories) {
            this.Calories = Calories;
        }

        public void setOrderNum(String OrderNum) {
            this.OrderNum = OrderNum;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public String getFoodName() {
            return FoodName;
        }

        public String getCount() {
            return Count;
        }

        public String getCalories() {
            return Calories;
        }

        public String getOrderNum() {
            return OrderNum;
        }

        public String getImageUrl() {
            return ImageUrl;
        }
    }
}
