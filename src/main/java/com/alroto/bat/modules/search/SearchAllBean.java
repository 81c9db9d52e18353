/*
 * Holds one search response as plain mutable fields with getters and setters: a result code and
 * message, page and record counts, and a DataEntity. The DataEntity carries the keyword, the
 * result count, the cost time, an ID and the list of EntryListEntity records. Each getter returns
 * its field as stored and each setter replaces it without checks or conversion, so a list passed
 * to setEntryList is the same list getEntryList later returns. ComparatorResult sorts
 * EntryListEntity values by getEntryType.
 */
package com.alroto.bat.modules.search;

import java.util.List;

public class SearchAllBean {


    /**
     * Typed as Object, so any value can be stored here, and callers must check its type before
     * use.
     */
    private Object ResultMessage;
    /**
     * Like the other int fields, this is 0 until set; nothing in this class gives the codes any
     * meaning.
     */
    private int ResultCode;
    private DataEntity Data;
    /**
     * PagesCount and RecordsCount are stored independently; nothing ties them to the size of the
     * entry list.
     */
    private int PagesCount;
    private int RecordsCount;

    public Object getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(Object ResultMessage) {
        this.ResultMessage = ResultMessage;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public int getPagesCount() {
        return PagesCount;
    }

    public void setPagesCount(int PagesCount) {
        this.PagesCount = PagesCount;
    }

    public int getRecordsCount() {
        return RecordsCount;
    }

    public void setRecordsCount(int RecordsCount) {
        this.RecordsCount = RecordsCount;
    }

    /**
     * A static nested class, so instances exist without an enclosing SearchAllBean; a bean's Data
     * stays null until setData is called.
     */
    public static class DataEntity {

        private String SearchKeyword;
        /**
         * A separately stored number, not derived from the size of EntryList.
         */
        private int ResultCount;
        /**
         * A double, so fractional values are kept exactly as given.
         */
        private double CostTime;
        private int ID;
        /**
         * Null until setEntryList runs; the list is held by reference, so changes the caller makes
         * show through getEntryList.
         */
        private List<EntryListEntity> EntryList;

        public String getSearchKeyword() {
            return SearchKeyword;
        }

        public void setSearchKeyword(String SearchKeyword) {
            this.SearchKeyword = SearchKeyword;
        }

        public int getResultCount() {
            return ResultCount;
        }

        public void setResultCount(int ResultCount) {
            this.ResultCount = ResultCount;
        }

        public double getCostTime() {
            return CostTime;
        }

        public void setCostTime(double CostTime) {
            this.CostTime = CostTime;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public List<EntryListEntity> getEntryList() {
            return EntryList;
        }

        public void setEntryList(List<EntryListEntity> EntryList) {
            this.EntryList = EntryList;
        }

        /**
         * One result record. Its text fields are Strings, while its location, contact, grade,
         * brief and property fields are Object, so their runtime type is whatever was stored.
         */
        public static class EntryListEntity {

            private String BizID;
            private Object Region;
            private Object Address;
            private Object Phone;
            private String TitleDescription;
            private String DetailUrl;
            private String Description;
            private Object Grade;
            private Object Province;
            private Object EntryBrief;
            private String EntryName;
            private Object Property;
            private Object City;
            private String EntryImg;
            private String TitleName;
            /**
             * This ID is a String, unlike the int ID held by DataEntity.
             */
            private String ID;
            /**
             * The sort key used by ComparatorResult, which calls compareTo on it, so entries being
             * sorted need this field set.
             */
            private String EntryType;
            /**
             * Stored as an int rather than a boolean; this class gives its values no meaning.
             */
            private int IsCollectLink;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            /**
             * Returns the stored Object as is; a caller that needs text has to cast it or call
             * toString.
             */
            public Object getEntryBrief() {
                return EntryBrief;
            }

            public void setEntryBrief(Object EntryBrief) {
                this.EntryBrief = EntryBrief;
            }

            public String getEntryName() {
                return EntryName;
            }

            public void setEntryName(String EntryName) {
                this.EntryName = EntryName;
            }

            public String getBizID() {
                return BizID;
            }

            public void setBizID(String BizID) {
                this.BizID = BizID;
            }

            public String getEntryType() {
                return EntryType;
            }

            public void setEntryType(String EntryType) {
                this.EntryType = EntryType;
            }

            public String getEntryImg() {
                return EntryImg;
            }

            public void setEntryImg(String EntryImg) {
                this.EntryImg = EntryImg;
            }

            public Object getProvince() {
                return Province;
            }

            public void setProvince(Object Province) {
                this.Province = Province;
            }

            public Object getCity() {
                return City;
            }

            public void setCity(Object City) {
                this.City = City;
            }

            public Object getRegion() {
                return Region;
            }

            public void setRegion(Object Region) {
                this.Region = Region;
            }

            public Object getProperty() {
                return Property;
            }

            public void setProperty(Object Property) {
                this.Property = Property;
            }

            public Object getGrade() {
                return Grade;
            }

            public void setGrade(Object Grade) {
                this.Grade = Grade;
            }

            public Object getPhone() {
                return Phone;
            }

            public void setPhone(Object Phone) {
                this.Phone = Phone;
            }

            public Object getAddress() {
                return Address;
            }

            public void setAddress(Object Address) {
                this.Address = Address;
            }

            public String getDescription() {
                return Description;
            }

            public void setDescription(String Description) {
                this.Description = Description;
            }

            public String getTitleName() {
                return TitleName;
            }

            public void setTitleName(String TitleName) {
                this.TitleName = TitleName;
            }

            public String getTitleDescription() {
                return TitleDescription;
            }

            public void setTitleDescription(String TitleDescription) {
                this.TitleDescription = TitleDescription;
            }

            public String getDetailUrl() {
                return DetailUrl;
            }

            public void setDetailUrl(String DetailUrl) {
                this.DetailUrl = DetailUrl;
            }

            public int getIsCollectLink() {
                return IsCollectLink;
            }

            public void setIsCollectLink(int IsCollectLink) {
                this.IsCollectLink = IsCollectLink;
            }
        }
    }
}
