/*
 * One page of search results together with the overall element and page totals.
 */
package com.alroto.bat.modules.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索服务器的一页结果（resultData）：content 为本页条目，totalElements 为总条数
 */
public class SearchBean implements Serializable {
    private int totalElements;
    private int totalPages;
    @SerializedName("content")
    private List<SearchItemBean> searchItemList;

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public List<SearchItemBean> getSearchItemList() {
        // Never returns null; a missing list gives a new empty list, so anything added to that
        // result is not kept.
        return searchItemList == null ? new ArrayList<SearchItemBean>() : searchItemList;
    }
}
