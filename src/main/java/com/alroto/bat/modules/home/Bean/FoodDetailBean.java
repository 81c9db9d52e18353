/*
 * Describes one dish: a status code and message wrap a Data record with its type, names, picture
 * link, descriptive text fields and a list of Ingredient entries. Fields are public and have no
 * serialization annotations, so a name-binding mapper fills them only where keys match the field
 * names exactly. The getters just return the fields. toString on Data and Ingredient gives a flat
 * text dump, and the ingredient list is printed through each Ingredient's own toString.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class FoodDetailBean {
    public int getResultCode() {
        return ResultCode;
    }

    /**
     * ResultCode is a primitive int, so it reads 0 when absent; Data stays null in that case.
     */
    public int ResultCode;
    public String ResultMessage;

    public Data getData() {
        return Data;
    }

    public Data Data;

    public String getResultMessage() {
        return ResultMessage;
    }

    /**
     * Data and Ingredient are inner classes, not static ones, so building one in code needs an
     * enclosing instance, as in bean.new Data().
     */
    public class Data {

        public String TypeName;
        public int ID;
        public int MenuTypeID;
        public String MenuName;
        public int SortNumber;
        public String PictureURL;
        /**
         * HeatQty and Quantity are held as text, not numbers.
         */
        public String HeatQty;
        public String Quantity;
        public String Efficacy;
        public String SuitCrowds;
        public String Cooking;
        /**
         * Each Ingredient links back by MenuID; nothing here checks that it equals this record's
         * ID.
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
        public class Ingredient {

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
