/*
 * Serializable row for search results. The data fields have no setters and are read only through
 * getters. The constructors build header rows by setting just the title, moreType and showMore,
 * leaving every other field null. Values such as price and sex are held as strings exactly as
 * received.
 */
package com.alroto.bat.modules.search.bean;

import java.io.Serializable;

/**
 * 搜索结果的一行（搜索服务器 content 中的一项），或列表中的分组标题行（resultType 为空，带 moreType）
 */
public class SearchItemBean implements Serializable {
    private String resultId;
    /**
     * Shared by both kinds of row: it holds the item's name on data rows and the group caption on
     * header rows.
     */
    private String resultTitle;
    private String resultType;
    private String resultDesc;
    private String category;
    private String categoryName;
    private String pictureUrl;
    private String mainImage;
    private String hospitalLevel;
    private String hospitalAlias;
    private String address;
    private String phone;
    private String dataType;
    private String deptName;
    private String titleName;
    private String sex;
    private String price;
    private String drugSource;
    private String beadHouseName;
    private String addressArea;
    private String telPhone;
    private String moreType;
    /**
     * A primitive, so it reads false on any instance where it was never set.
     */
    private boolean showMore;

    /**
     * 分组标题行，总带“更多”
     */
    public SearchItemBean(String title, String moreType) {
        this(title, moreType, true);
    }

    /**
     * 分组标题行
     */
    public SearchItemBean(String title, String moreType, boolean showMore) {
        // Only these three fields are set; every other getter, including getResultId, returns null
        // on a header row.
        this.resultTitle = title;
        this.moreType = moreType;
        this.showMore = showMore;
    }

    public String getResultId() {
        return resultId;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public String getResultType() {
        return resultType;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getMainImage() {
        return mainImage;
    }

    public String getHospitalLevel() {
        return hospitalLevel;
    }

    public String getHospitalAlias() {
        return hospitalAlias;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getSex() {
        return sex;
    }

    public String getPrice() {
        return price;
    }

    public String getDrugSource() {
        return drugSource;
    }

    public String getBeadHouseName() {
        return beadHouseName;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public String getMoreType() {
        return moreType;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
