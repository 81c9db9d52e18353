/*
 * Models a menu-category response that Gson binds through SerializedName keys. A status code and
 * message wrap a Data category (ID, type name, icon, picture, sort order) that holds a list of
 * MenuBean dishes, which callers reach through getData().getMenuLst(). Every level implements
 * Serializable. Data and MenuBean are inner classes, so each instance holds a reference to its
 * enclosing instance. Java serialization follows that reference when it is set, which requires the
 * enclosing classes to be Serializable too.
 */
package com.alroto.bat.modules.home.Bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FoodMenuNetBean implements Serializable {

    @SerializedName("ResultMessage")
    String ResultMessage;
    /**
     * ResultCode starts at 1. Gson builds this top-level class through its no-argument
     * constructor, so the initializer runs and a payload without ResultCode leaves the value at 1.
     * A key that is present overwrites it, so a sent 0 stays 0.
     */
    @SerializedName("ResultCode")
    int ResultCode=1;
    /**
     * The field name is lower-case and the annotation binds it to the capitalised key; getData
     * returns null when the key is absent.
     */
    @SerializedName("Data")
    Data data;

    public Data getData() {
        return data;
    }


    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        this.ResultCode = resultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.ResultMessage = resultMessage;
    }

    @Override
    public String toString() {
        return "FoodMenuNetBean{" +
                "resultCode=" + ResultCode +
                ", resultMessage='" + ResultMessage + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Gson has no no-argument constructor to call for a non-static inner class. It therefore
     * allocates instances without running a constructor, and any field initializer written here
     * would not apply during deserialization.
     */
    public class Data implements Serializable{
        @SerializedName("ID")
        public int ID;
        @SerializedName("TypeName")
        String TypeName;
        /**
         * SmallIcon is typed Object, so Gson fills it with whatever generic form the JSON value
         * takes (null, string, number, map or list) rather than a fixed type.
         */
        @SerializedName("SmallIcon")
        Object SmallIcon;
        @SerializedName("PictureURL")
        String PictureURL;
        @SerializedName("SortNumber")
        int SortNumber;
        /**
         * The generic parameter gives Gson the element type, so each MenuLst entry becomes a
         * MenuBean.
         */
        @SerializedName("MenuLst")
        List<MenuBean> MenuLst;

        public String getPictureURL() {
            return PictureURL;
        }

        public List<MenuBean> getMenuLst() {
            return MenuLst;
        }

        public Object getSmallIcon() {
            return SmallIcon;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "ID=" + ID +
                    ", TypeName='" + TypeName + '\'' +
                    ", SmallIcon=" + SmallIcon +
                    ", PictureURL='" + PictureURL + '\'' +
                    ", SortNumber=" + SortNumber +
                    ", MenuLst=" + MenuLst +
                    '}';
        }

        /**
         * MenuBean has setters for most fields but none for ID, TypeName or DoodLst; ID is public
         * and the other two are package-private.
         */
        public class MenuBean implements Serializable{
            @SerializedName("ID")
            public int ID;
            @SerializedName("TypeName")
            String TypeName;
            @SerializedName("MenuTypeID")
            int MenuTypeID;
            @SerializedName("MenuName")
            String MenuName;
            @SerializedName("MenuTypeName")
            String MenuTypeName;
            @SerializedName("SortNumber")
            int SortNumber;
            @SerializedName("PictureURL")
            String PictureURL;
            /**
             * HeatQty and Quantity are held as text, not numbers.
             */
            @SerializedName("HeatQty")
            String HeatQty;
            @SerializedName("Quantity")
            String Quantity;
            @SerializedName("Efficacy")
            String Efficacy;
            @SerializedName("SuitCrowds")
            String SuitCrowds;
            @SerializedName("Cooking")
            String Cooking;
            /**
             * DoodLst is a raw List, so Gson has no element type and produces generic values, such
             * as maps of key to value for JSON objects, instead of typed ingredient objects.
             * Callers must read the elements in that generic form.
             */
            @SerializedName("DoodLst")
            List DoodLst;

            public int getMenuTypeID() {
                return MenuTypeID;
            }

            public int getID() {
                return ID;
            }

            public String getTypeName() {
                return TypeName;
            }

            public void setMenuTypeID(int menuTypeID) {
                MenuTypeID = menuTypeID;
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String menuName) {
                MenuName = menuName;
            }

            public String getMenuTypeName() {
                return MenuTypeName;
            }

            public void setMenuTypeName(String menuTypeName) {
                MenuTypeName = menuTypeName;
            }

            public int getSortNumber() {
                return SortNumber;
            }

            public void setSortNumber(int sortNumber) {
                SortNumber = sortNumber;
            }

            public String getPictureURL() {
                return PictureURL;
            }

            public void setPictureURL(String pictureURL) {
                PictureURL = pictureURL;
            }

            public String getHeatQty() {
                return HeatQty;
            }

            public void setHeatQty(String heatQty) {
                HeatQty = heatQty;
            }

            public String getQuantity() {
                return Quantity;
            }

            public void setQuantity(String quantity) {
                Quantity = quantity;
            }

            public String getEfficacy() {
                return Efficacy;
            }

            public void setEfficacy(String efficacy) {
                Efficacy = efficacy;
            }

            public String getSuitCrowds() {
                return SuitCrowds;
            }

            public void setSuitCrowds(String suitCrowds) {
                SuitCrowds = suitCrowds;
            }

            public String getCooking() {
                return Cooking;
            }

            public void setCooking(String cooking) {
                Cooking = cooking;
            }

            public List getDoodLst() {
                return DoodLst;
            }

            /**
             * toString prints DoodLst inside quotes, using the list's own text form.
             */
            @Override
            public String toString() {
                return "MenuBean{" +
                        "TypeName='" + TypeName + '\'' +
                        ", ID=" + ID +
                        ", MenuTypeID=" + MenuTypeID +
                        ", MenuName='" + MenuName + '\'' +
                        ", MenuTypeName='" + MenuTypeName + '\'' +
                        ", SortNumber=" + SortNumber +
                        ", PictureURL='" + PictureURL + '\'' +
                        ", HeatQty='" + HeatQty + '\'' +
                        ", Quantity='" + Quantity + '\'' +
                        ", Efficacy='" + Efficacy + '\'' +
                        ", SuitCrowds='" + SuitCrowds + '\'' +
                        ", Cooking='" + Cooking + '\'' +
                        ", DoodLst='" + DoodLst + '\'' +
                        '}';
            }
        }
    }
}
