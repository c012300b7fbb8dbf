package com.brivotia.android.lib.utils;

import java.util.Calendar;

/**
 * Chinese resident identity card number checks (GB 11643).
 */
public class IdcardUtils {

    /**
     * Weights of the first 17 digits for the MOD 11-2 check.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Check character indexed by (weighted sum % 11).
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Accepts a 15-digit number (birth date 19YYMMDD at index 6) or an 18-character number (birth
     * date YYYYMMDD at index 6, ISO 7064 MOD 11-2 check character last, 'x' allowed).
     */
    public static boolean validateCard(String card) {
        if (card == null) {
            return false;
        }
        String number = card.trim();
        if (number.length() == 15) {
            return isDigits(number) && isValidDate("19" + number.substring(6, 12));
        }
        if (number.length() == 18) {
            String body = number.substring(0, 17);
            if (!isDigits(body) || !isValidDate(number.substring(6, 14))) {
                return false;
            }
            return Character.toUpperCase(number.charAt(17)) == getCheckCode(body);
        }
        return false;
    }

    private static char getCheckCode(String body) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isDigits(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return s.length() > 0;
    }

    /**
     * yyyyMMdd that is a real calendar day from 1900 up to today.
     */
    private static boolean isValidDate(String yyyyMMdd) {
        if (!isDigits(yyyyMMdd) || yyyyMMdd.length() != 8) {
            return false;
        }
        int year = Integer.parseInt(yyyyMMdd.substring(0, 4));
        int month = Integer.parseInt(yyyyMMdd.substring(4, 6));
        int day = Integer.parseInt(yyyyMMdd.substring(6, 8));
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return !calendar.after(Calendar.getInstance());
    }
}
