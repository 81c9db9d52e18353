/*
 * Holds a paged response whose payload is a tree: categories each carry a name and a list of
 * items, items carry a name and a list of leaf entries with an integer ID and a name. Callers walk
 * it top-down, for example
 * getData().getPartsCategoryList().get(0).getPartsItemList().get(0).getDisList().get(0).getDisName().
 * Any level can be null or empty, so each step needs a check. Every field has a plain getter and
 * setter with no validation.
 */
package com.alroto.bat.modules.home.Bean;

import java.util.List;

public class AiGuideBean {

    /**
     * Field names keep their capitalised spelling and carry no serialization annotations. A mapper
     * that binds by field name fills them only when the incoming keys match exactly, including
     * case.
     */
    private String ResultMessage;
    private int ResultCode;
    private DataEntity Data;
    /**
     * The paging values are stored as given and never derived from one another: with RecordsCount
     * 45 and PageSize 20, PagesCount is 3 only if the source sent 3. Unset int fields read as 0
     * and AllowPaging reads as false.
     */
    private int PagesCount;
    private int RecordsCount;
    private int PageIndex;
    private int PageSize;
    private boolean AllowPaging;

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String ResultMessage) {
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

    public boolean isAllowPaging() {
        return AllowPaging;
    }

    public void setAllowPaging(boolean AllowPaging) {
        this.AllowPaging = AllowPaging;
    }

    /**
     * The nested types are static, so each level can be created on its own without an enclosing
     * instance.
     */
    public static class DataEntity {
        private List<PartsCategoryListEntity> partsCategoryList;

        public List<PartsCategoryListEntity> getPartsCategoryList() {
            return partsCategoryList;
        }

        public void setPartsCategoryList(List<PartsCategoryListEntity> partsCategoryList) {
            this.partsCategoryList = partsCategoryList;
        }

        public static class PartsCategoryListEntity {

            private String Name;
            private List<PartsItemListEntity> partsItemList;

            public String getName() {
                return Name;
            }

            public void setName(String Name) {
                this.Name = Name;
            }

            public List<PartsItemListEntity> getPartsItemList() {
                return partsItemList;
            }

            public void setPartsItemList(List<PartsItemListEntity> partsItemList) {
                this.partsItemList = partsItemList;
            }

            public static class PartsItemListEntity {

                private String ItemName;
                private List<DisListEntity> disList;

                public String getItemName() {
                    return ItemName;
                }

                public void setItemName(String ItemName) {
                    this.ItemName = ItemName;
                }

                public List<DisListEntity> getDisList() {
                    return disList;
                }

                public void setDisList(List<DisListEntity> disList) {
                    this.disList = disList;
                }

                /**
                 * Leaf entry; ID is a primitive int, so a missing value reads as 0 rather than
                 * null.
                 */
                public static class DisListEntity {

                    private int ID;
                    private String DisName;

                    public int getID() {
                        return ID;
                    }

                    public void setID(int ID) {
                        this.ID = ID;
                    }

                    public String getDisName() {
                        return DisName;
                    }

                    public void setDisName(String DisName) {
                        this.DisName = DisName;
                    }
                }
            }
        }
    }
}
