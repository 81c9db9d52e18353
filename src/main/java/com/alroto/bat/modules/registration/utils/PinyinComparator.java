/*
 * Orders CityList160 entries by sort letter in ascending order, and places any entry whose letter
 * is "#" after all the others.
 */
package com.alroto.bat.modules.registration.utils;

import com.alroto.bat.modules.registration.db.CityList160;

import java.util.Comparator;

/**
 * 根据A-Z的char排序
 */
public class PinyinComparator implements Comparator<CityList160> {
    @Override
    public int compare(CityList160 lhs, CityList160 rhs) {
        // Two "#" entries compare equal. For example, ("B", "#") gives -1 and ("#", "B") gives 1.
        if (rhs.getSortLetters().equals("#"))
            return lhs.getSortLetters().equals("#") ? 0 : -1;
        if (lhs.getSortLetters().equals("#"))
            return 1;
        return lhs.getSortLetters().compareTo(rhs.getSortLetters());
    }
}
