/*
 * Holds four strings for a diet entry (FoodName, FoodPic, FoodLable and PicToCalories) with plain
 * getters and setters; DietGuideBean.DataBean has fields of the same names.
 */
package com.alroto.bat.modules.diet.bean;

public class AddDietBean  {
    private String FoodName;
    private String FoodPic;
    private String FoodLable;
    private String PicToCalories;

    public String getFoodName() {
        return FoodName;
    }

    public void setFoodName(String foodName) {
        FoodName = foodName;
    }

    public String getFoodPic() {
        return FoodPic;
    }

    public void setFoodPic(String foodPic) {
        FoodPic = foodPic;
    }

    public String getFoodLable() {
        return FoodLable;
    }

    public void setFoodLable(String foodLable) {
        FoodLable = foodLable;
    }

    public String getPicToCalories() {
        return PicToCalories;
    }

    public void setPicToCalories(String picToCalories) {
        PicToCalories = picToCalories;
    }

    /**
     * Lists every field in quotes; a null value prints as the text null, e.g. FoodPic='null'.
     */
    @Override
    public String toString() {
        return "AddDietBean{" +
                "FoodName='" + FoodName + '\'' +
                ", FoodPic='" + FoodPic + '\'' +
                ", FoodLable='" + FoodLable + '\'' +
                ", PicToCalories='" + PicToCalories + '\'' +
                '}';
    }
}
