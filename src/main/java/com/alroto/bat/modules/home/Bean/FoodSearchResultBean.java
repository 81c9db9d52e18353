/*
 * Models a search response: a status code and message wrap a list of FoodSearchBean dishes, each
 * with its type, names, picture link, descriptive text fields and a list of Ingredient entries.
 * Fields are public and unannotated, so a name-binding mapper fills them only where keys match
 * exactly. Every level implements Serializable. FoodSearchBean and Ingredient are inner classes,
 * so each refers to its enclosing instance. Java serialization follows that reference when it is
 * set, so the enclosing classes must stay Serializable.
 */
package com.alroto.bat.modules.home.Bean;

import java.io.Serializable;
import java.util.List;

public class FoodSearchResultBean implements Serializable{

    public String ResultMessage;
    /**
     * ResultCode is a primitive int and reads 0 when absent.
     */
    public int ResultCode;
    /**
     * Data here is a list rather than a single record. An empty result can arrive as an empty
     * list, or as null if the key is missing.
     */
    public List<FoodSearchBean> Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public List<FoodSearchBean> getData() {
        return Data;
    }

    @Override
    public String toString() {
        return "FoodSearchResultBean{" +
                "ResultMessage='" + ResultMessage + '\'' +
                ", ResultCode=" + ResultCode +
                ", Data=" + Data +
                '}';
    }

    public class FoodSearchBean implements Serializable{

        public String TypeName;
        public int ID;
        public int MenuTypeID;
        public String MenuName;
        /**
         * MenuTypeName is stored but has no getter and does not appear in toString, so it is read
         * from the public field.
         */
        public String MenuTypeName;
        public int SortNumber;
        public String PictureURL;
        /**
         * HeatQty and Quantity hold text, not numbers.
         */
        public String HeatQty;
        public String Quantity;
        public String Efficacy;
        public String SuitCrowds;
        public String Cooking;
        /**
         * Ingredient entries link back by MenuID; nothing here compares that value with this
         * dish's ID.
         */
        public List<Ingredient> DoodLst;

        @Override
        public String toString() {
            return "Data{" +
                    "TypeName='" + TypeName + '\'' +
                    ", ID=" + ID +
                    ", MenuTypeID=" + MenuTypeID +
                    ", MenuName='" + MenuName + '\'' +
                    ", SortNumber=" + SortNumber +
                    ", PictureURL='" + PictureURL + '\'' +
                    ", HeatQty='" + HeatQty + '\'' +
                    ", Quantity='" + Quantity + '\'' +
                    ", Efficacy='" + Efficacy + '\'' +
                    ", SuitCrowds='" + SuitCrowds + '\'' +
                    ", Cooking='" + Cooking + '\'' +
                    ", DoodLst=" + DoodLst +
                    '}';
        }

        public List<Ingredient> getDoodLst() {
            return DoodLst;
        }

        public String getTypeName() {
            return TypeName;
        }

        public int getID() {
            return ID;
        }

        public int getMenuTypeID() {
            return MenuTypeID;
        }

        public String getMenuName() {
            return MenuName;
        }

        public int getSortNumber() {
            return SortNumber;
        }

        public String getPictureURL() {
            return PictureURL;
        }

        public String getHeatQty() {
            return HeatQty;
        }

        public String getQuantity() {
            return Quantity;
        }

        public String getEfficacy() {
            return Efficacy;
        }

        public String getSuitCrowds() {
            return SuitCrowds;
        }

        public String getCooking() {
            return Cooking;
        }

        /**
         * Ingredient has no getters, so its public fields are read directly.
         */
        public class Ingredient implements Serializable {

            public int ID;
            public int MenuID;
            public String FoodName;
            public String PictureURL;
            public String Quantity;

            @Override
            public String toString() {
                return "Ingredient{" +
                        "ID=" + ID +
                        ", MenuID=" + MenuID +
                        ", FoodName='" + FoodName + '\'' +
                        ", PictureURL='" + PictureURL + '\'' +
                        ", Quantity='" + Quantity + '\'' +
                        '}';
            }
        }
    }
}
