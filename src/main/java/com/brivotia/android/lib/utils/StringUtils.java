package com.brivotia.android.lib.utils;

import java.util.regex.Pattern;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1\\d{10}$");

    /**
     * True for null, "" or only whitespace.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isPhoneNumberValid(String phoneNumber) {
        return phoneNumber != null && PHONE_NUMBER.matcher(phoneNumber.trim()).matches();
    }
}
