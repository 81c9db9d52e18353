/*
 * Models a recommendation response read by Gson: a status code and message wrap a Data object that
 * holds three lists of FoodBean under the fields 早餐, 中餐 and 晚餐. Each FoodBean is a dish name and a
 * picture link, and callers read each list through its getter.
 */
package com.alroto.bat.modules.home.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodRecommendNetBean {
    @SerializedName("Data")
    Data data;
    @SerializedName("ResultCode")
    int resultCode = 1;
    @SerializedName("ResultMessage")
    String resultMessage;

    @Override
    public String toString() {
        return "FoodRecommendNetBean{" +
                "data=" + data +
                ", resultCode=" + resultCode +
                ", resultMessage='" + resultMessage + '\'' +
                '}';
    }

    public int getResultCode() {
        return resultCode;
    }


    public String getResultMessage() {
        return resultMessage;
    }


    public Data getData() {
        return data;
    }

    public class Data {
        @Override
        public String toString() {
            return "Data{" +
                    "早餐=" + 早餐 +
                    ", 中餐=" + 中餐 +
                    ", 晚餐=" + 晚餐 +
                    '}';
        }

        public List<FoodBean> get早餐() {
            return 早餐;
        }

        public void set早餐(List<FoodBean> 早餐) {
            this.早餐 = 早餐;
        }

        public List<FoodBean> get中餐() {
            return 中餐;
        }

        public void set中餐(List<FoodBean> 中餐) {
            this.中餐 = 中餐;
        }

        public List<FoodBean> get晚餐() {
            return 晚餐;
        }

        public void set晚餐(List<FoodBean> 晚餐) {
            this.晚餐 = 晚餐;
        }

        /**
         * These fields carry no SerializedName, so Gson matches them to JSON keys spelled exactly
         * like the identifiers. A missing key leaves that one list null while the others still
         * fill.
         */
        public List<FoodBean> 早餐;
        public List<FoodBean> 中餐;
        public List<FoodBean> 晚餐;


        /**
         * FoodBean is an inner class, so creating one in code needs an enclosing Data instance.
         */
        public class FoodBean {
            public String MenuName;
            public String PictureURL;

            @Override
            public String toString() {
                return "FoodBean{" +
                        "MenuName='" + MenuName + '\'' +
                        ", PictureURL='" + PictureURL + '\'' +
                        '}';
            }

            public String getMenuName() {
                return MenuName;
            }

            public void setMenuName(String menuName) {
                MenuName = menuName;
            }

            public String getPictureURL() {
                return PictureURL;
            }

            public void setPictureURL(String pictureURL) {
                PictureURL = pictureURL;
            }
        }
    }
}
