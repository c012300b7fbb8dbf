package com.brivotia.android.lib.utils;

/**
 * Format checks for numbers entered by the user.
 */
public class RegexExpressionUtils {

    /**
     * Bank card number: 13 to 19 digits passing the Luhn check.
     */
    public static boolean validateBankCardNo(String cardNo) {
        if (cardNo == null) {
            return false;
        }
        String number = cardNo.trim();
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /**
     * Resident identity card number, see IdcardUtils.validateCard.
     */
    public static boolean validateIdentityCard(String idCard) {
        return IdcardUtils.validateCard(idCard);
    }
}
