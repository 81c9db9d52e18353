/*
 * Lazily created singleton that turns Han text into plain lowercase Latin letters with ICU; the
 * android.icu package needs API level 24 or later.
 */
package com.alroto.bat.modules.registration.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音（用于城市按字母排序）
 */
public class CharacterParser {
    private static CharacterParser instance;
    /**
     * Han-Latin gives pinyin with tone marks, Latin-ASCII strips the marks, and Lower lowercases
     * everything; non-Han letters pass through lowercased.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 返回整个词的拼音（不带声调、无空格），如 "深圳" -> "shenzhen"
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        // Removes the spaces the transliteration puts between syllables.
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
