/*
 * Models a paged server result of diet entries and makes every part of it Parcelable. The outer
 * bean carries paging numbers, a result code and message, and a list of DataBean entries. Each
 * DataBean holds one food entry, its poster, its star flag and count, and nested EatSuggestBean,
 * GenerationMealBean and SportSuggestBean objects, any of which may be null. Every class writes
 * its fields to a Parcel in a fixed order and rebuilds itself through a protected Parcel
 * constructor reached from its CREATOR, so each write order and its read order must stay
 * identical. DietGuideAdapter reads DataBean values for display and changes the star flag and
 * count.
 */
package com.alroto.bat.modules.diet.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DietGuideBean implements Parcelable {

    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    private int ResultCode;
    private String ResultMessage;
    /**
     * Null until set when the bean is built with the no-argument constructor, but always a new
     * list after unparceling.
     */
    private List<DataBean> Data;

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes four ints, then the message, then the list; the Parcel constructor must read in
        // exactly this order or every later field shifts.
        dest.writeInt(this.RecordsCount);
        dest.writeInt(this.PageIndex);
        dest.writeInt(this.PageSize);
        dest.writeInt(this.ResultCode);
        dest.writeString(this.ResultMessage);
        // writeList records each element's type with it, so every DataBean goes through its own
        // writeToParcel.
        dest.writeList(this.Data);
    }

    public DietGuideBean() {
    }

    protected DietGuideBean(Parcel in) {
        this.RecordsCount = in.readInt();
        this.PageIndex = in.readInt();
        this.PageSize = in.readInt();
        this.ResultCode = in.readInt();
        this.ResultMessage = in.readString();
        // readList fills this fresh list in place; the DataBean class loader lets the parcel
        // resolve the element class.
        this.Data = new ArrayList<DataBean>();
        in.readList(this.Data, DataBean.class.getClassLoader());
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the bean from a Parcel and to make
     * typed arrays.
     */
    public static final Parcelable.Creator<DietGuideBean> CREATOR = new Parcelable.Creator<DietGuideBean>() {
        @Override
        public DietGuideBean createFromParcel(Parcel source) {
            return new DietGuideBean(source);
        }

        @Override
        public DietGuideBean[] newArray(int size) {
            return new DietGuideBean[size];
        }
    };

    /**
     * One diet entry: food details, poster name and photo, star state, and the optional nested
     * suggestion and meal objects.
     */
    public static class DataBean implements Parcelable {

        private String ID;
        private int AccountID;
        private String FoodName;
        private String FoodPic;
        private String FoodLable;
        /**
         * DietGuideAdapter adds or subtracts one here after a successful star or unstar request.
         */
        private int SetStarNum;
        private String PicToCalories;
        private String UserName;
        private String UserPhoto;
        private int EatSuggestId;
        /**
         * Read through isIsSetStar; DietGuideAdapter picks the star icon and the request type from
         * it and flips it on success.
         */
        private boolean IsSetStar;
        private String CreatedTime;
        /**
         * May be null; writeParcelable and readParcelable carry a null through as null.
         */
        private EatSuggestBean EatSuggest;
        private GenerationMealBean GenerationMeal;
        private SportSuggestBean SportSuggest;

        public EatSuggestBean getEatSuggest() {
            return EatSuggest;
        }

        public void setEatSuggest(EatSuggestBean EatSuggest) {
            this.EatSuggest = EatSuggest;
        }

        public GenerationMealBean getGenerationMeal() {
            return GenerationMeal;
        }

        public void setGenerationMeal(GenerationMealBean GenerationMeal) {
            this.GenerationMeal = GenerationMeal;
        }

        public SportSuggestBean getSportSuggest() {
            return SportSuggest;
        }

        public void setSportSuggest(SportSuggestBean SportSuggest) {
            this.SportSuggest = SportSuggest;
        }


        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getAccountID() {
            return AccountID;
        }

        public void setAccountID(int AccountID) {
            this.AccountID = AccountID;
        }

        public String getFoodName() {
            return FoodName;
        }

        public void setFoodName(String FoodName) {
            this.FoodName = FoodName;
        }

        public String getFoodPic() {
            return FoodPic;
        }

        public void setFoodPic(String FoodPic) {
            this.FoodPic = FoodPic;
        }

        public String getFoodLable() {
            return FoodLable;
        }

        public void setFoodLable(String FoodLable) {
            this.FoodLable = FoodLable;
        }

        public int getSetStarNum() {
            return SetStarNum;
        }

        public void setSetStarNum(int SetStarNum) {
            this.SetStarNum = SetStarNum;
        }

        public String getPicToCalories() {
            return PicToCalories;
        }

        public void setPicToCalories(String PicToCalories) {
            this.PicToCalories = PicToCalories;
        }

        public String getUserName() {
            return UserName;
        }

        public void setUserName(String UserName) {
            this.UserName = UserName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public int getEatSuggestId() {
            return EatSuggestId;
        }

        public void setEatSuggestId(int EatSuggestId) {
            this.EatSuggestId = EatSuggestId;
        }

        public boolean isIsSetStar() {
            return IsSetStar;
        }

        public void setIsSetStar(boolean IsSetStar) {
            this.IsSetStar = IsSetStar;
        }

        public String getCreatedTime() {
            return CreatedTime;
        }

        public void setCreatedTime(String CreatedTime) {
            this.CreatedTime = CreatedTime;
        }

        @Override
        public int describeContents() {
            // Zero, since none of the fields is a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The twelve plain fields go first, mixing strings and ints; the Parcel constructor
            // repeats this sequence field for field.
            dest.writeString(this.ID);
            dest.writeInt(this.AccountID);
            dest.writeString(this.FoodName);
            dest.writeString(this.FoodPic);
            dest.writeString(this.FoodLable);
            dest.writeInt(this.SetStarNum);
            dest.writeString(this.PicToCalories);
            dest.writeString(this.UserName);
            dest.writeString(this.UserPhoto);
            dest.writeInt(this.EatSuggestId);
            // Stored as one byte, 1 for starred and 0 otherwise.
            dest.writeByte(this.IsSetStar ? (byte) 1 : (byte) 0);
            dest.writeString(this.CreatedTime);
            // Each nested bean is written as its class name followed by its own fields, so reading
            // needs a loader that can find that class.
            dest.writeParcelable(this.EatSuggest, flags);
            dest.writeParcelable(this.GenerationMeal, flags);
            dest.writeParcelable(this.SportSuggest, flags);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.ID = in.readString();
            this.AccountID = in.readInt();
            this.FoodName = in.readString();
            this.FoodPic = in.readString();
            this.FoodLable = in.readString();
            this.SetStarNum = in.readInt();
            this.PicToCalories = in.readString();
            this.UserName = in.readString();
            this.UserPhoto = in.readString();
            this.EatSuggestId = in.readInt();
            // Any nonzero byte reads back as true, matching the 1 written for a starred entry.
            this.IsSetStar = in.readByte() != 0;
            this.CreatedTime = in.readString();
            // Each loader comes from the nested bean's own class, so its CREATOR can be located.
            this.EatSuggest = in.readParcelable(EatSuggestBean.class.getClassLoader());
            this.GenerationMeal = in.readParcelable(GenerationMealBean.class.getClassLoader());
            this.SportSuggest = in.readParcelable(SportSuggestBean.class.getClassLoader());
        }

        /**
         * Used when the outer bean's readList rebuilds its entries and whenever a single entry is
         * unparceled.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };


        /**
         * Sport advice attached to an entry: an int id and the advice text.
         */
        public static class SportSuggestBean implements Parcelable {

            private int ID;
            private String SuggestContent;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getSuggestContent() {
                return SuggestContent;
            }

            public void setSuggestContent(String SuggestContent) {
                this.SuggestContent = SuggestContent;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Id first, then text; the constructor reads them back in that order.
                dest.writeInt(this.ID);
                dest.writeString(this.SuggestContent);
            }

            public SportSuggestBean() {
            }

            protected SportSuggestBean(Parcel in) {
                this.ID = in.readInt();
                this.SuggestContent = in.readString();
            }

            public static final Parcelable.Creator<SportSuggestBean> CREATOR = new Parcelable.Creator<SportSuggestBean>() {
                @Override
                public SportSuggestBean createFromParcel(Parcel source) {
                    return new SportSuggestBean(source);
                }

                @Override
                public SportSuggestBean[] newArray(int size) {
                    return new SportSuggestBean[size];
                }
            };
        }

        /**
         * Product linked to an entry, with a name, two prices, an SKU_ID and an image path.
         */
        public static class GenerationMealBean implements Parcelable {

            private int ID;
            private int RelationId;
            private String PRODUCT_NAME;
            /**
             * Prices are doubles and travel through writeDouble and readDouble, so their exact
             * binary value survives a parcel.
             */
            private double SALE_UNIT_PRICE;
            private double MARKET_PRICE;
            private String SKU_ID;
            private String SKU_IMG_PATH;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getRelationId() {
                return RelationId;
            }

            public void setRelationId(int RelationId) {
                this.RelationId = RelationId;
            }

            public String getPRODUCT_NAME() {
                return PRODUCT_NAME;
            }

            public void setPRODUCT_NAME(String PRODUCT_NAME) {
                this.PRODUCT_NAME = PRODUCT_NAME;
            }

            public double getSALE_UNIT_PRICE() {
                return SALE_UNIT_PRICE;
            }

            public void setSALE_UNIT_PRICE(double SALE_UNIT_PRICE) {
                this.SALE_UNIT_PRICE = SALE_UNIT_PRICE;
            }

            public double getMARKET_PRICE() {
                return MARKET_PRICE;
            }

            public void setMARKET_PRICE(double MARKET_PRICE) {
                this.MARKET_PRICE = MARKET_PRICE;
            }

            public String getSKU_ID() {
                return SKU_ID;
            }

            public void setSKU_ID(String SKU_ID) {
                this.SKU_ID = SKU_ID;
            }

            public String getSKU_IMG_PATH() {
                return SKU_IMG_PATH;
            }

            public void setSKU_IMG_PATH(String SKU_IMG_PATH) {
                this.SKU_IMG_PATH = SKU_IMG_PATH;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Two ints, the name, two doubles, then two strings; reading in any other order
                // would mix prices with ids.
                dest.writeInt(this.ID);
                dest.writeInt(this.RelationId);
                dest.writeString(this.PRODUCT_NAME);
                dest.writeDouble(this.SALE_UNIT_PRICE);
                dest.writeDouble(this.MARKET_PRICE);
                dest.writeString(this.SKU_ID);
                dest.writeString(this.SKU_IMG_PATH);
            }

            public GenerationMealBean() {
            }

            /**
             * Reads the seven fields back in the order writeToParcel wrote them.
             */
            protected GenerationMealBean(Parcel in) {
                this.ID = in.readInt();
                this.RelationId = in.readInt();
                this.PRODUCT_NAME = in.readString();
                this.SALE_UNIT_PRICE = in.readDouble();
                this.MARKET_PRICE = in.readDouble();
                this.SKU_ID = in.readString();
                this.SKU_IMG_PATH = in.readString();
            }

            public static final Parcelable.Creator<GenerationMealBean> CREATOR = new Parcelable.Creator<GenerationMealBean>() {
                @Override
                public GenerationMealBean createFromParcel(Parcel source) {
                    return new GenerationMealBean(source);
                }

                @Override
                public GenerationMealBean[] newArray(int size) {
                    return new GenerationMealBean[size];
                }
            };
        }

        /**
         * Eating advice for an entry: an id, a HeatLevel kept as text, and the advice.
         */
        public static class EatSuggestBean implements Parcelable {

            private int ID;
            private String HeatLevel;
            private String Suggest;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public String getHeatLevel() {
                return HeatLevel;
            }

            public void setHeatLevel(String HeatLevel) {
                this.HeatLevel = HeatLevel;
            }

            public String getSuggest() {
                return Suggest;
            }

            public void setSuggest(String Suggest) {
                this.Suggest = Suggest;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Id, heat level, then advice, the order the Parcel constructor reads back.
                dest.writeInt(this.ID);
                dest.writeString(this.HeatLevel);
                dest.writeString(this.Suggest);
            }

            public EatSuggestBean() {
            }

            protected EatSuggestBean(Parcel in) {
                this.ID = in.readInt();
                this.HeatLevel = in.readString();
                this.Suggest = in.readString();
            }

            /**
             * Lets readParcelable in DataBean restore this object.
             */
            public static final Parcelable.Creator<EatSuggestBean> CREATOR = new Parcelable.Creator<EatSuggestBean>() {
                @Override
                public EatSuggestBean createFromParcel(Parcel source) {
                    return new EatSuggestBean(source);
                }

                @Override
                public EatSuggestBean[] newArray(int size) {
                    return new EatSuggestBean[size];
                }
            };
        }
    }
}
