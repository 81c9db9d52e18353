/*
 * Orders search result entries by String.compareTo on their EntryType values, after casting both
 * arguments to SearchAllBean.DataEntity.EntryListEntity.
 */
package com.alroto.bat.modules.search;

import java.util.Comparator;

public class ComparatorResult implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        SearchAllBean.DataEntity.EntryListEntity s1 = (SearchAllBean.DataEntity.EntryListEntity) o1;
        SearchAllBean.DataEntity.EntryListEntity s2 = (SearchAllBean.DataEntity.EntryListEntity) o2;
        return s1.getEntryType().compareTo(s2.getEntryType());
    }
}
