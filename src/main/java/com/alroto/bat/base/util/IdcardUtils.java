/*
 * Validates an identity card number: the 18-digit form by its birth date and its weighted mod-11
 * check character, and the 15-digit form by its digits and birth date.
 */
package com.alroto.bat.base.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 身份证号校验（18 位校验码，或 15 位旧号）
 */
public class IdcardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean validateCard(String card) {
        if (card == null) {
            return false;
        }
        String id = card.trim().toUpperCase(Locale.US);
        if (id.length() == 15) {
            // The 15-digit form holds a six-digit yyMMdd birth date from index 6, which gets the
            // prefix 19 before it is checked.
            return id.matches("\\d{15}") && validDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]") || !validDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Each of the first 17 digits is multiplied by its weight, and the sum mod 11 picks the
        // expected last character; for example, a sum of 200 gives 2, which selects X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects dates such as 30 February, and the date must not lie in the
        // future.
        format.setLenient(false);
        try {
            return format.parse(yyyyMMdd).getTime() <= System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }
}
