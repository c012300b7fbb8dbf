/*
 * Calls the two library validators directly with fixed valid and invalid inputs, and requires both
 * ID validators to agree on every case.
 */
package com.live.ncp.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brivotia.android.lib.utils.IdcardUtils;
import com.brivotia.android.lib.utils.RegexExpressionUtils;

import org.junit.Test;

/** The checks BankAddActivity (card, ID) and LiveAuthenticationActivity (ID) rely on. */
public class CardAndIdRulesTest {

    @Test
    public void bankCardNumbersAre13To19DigitsPassingLuhn() {
        // The padded number passes, so leading and trailing spaces are tolerated, while the spaced
        // groups below fail.
        for (String ok : new String[] {"6228480012345678903", "6217001234567890122", "6222021234566", " 6228480012345678903 "}) {
            assertTrue(ok, RegexExpressionUtils.validateBankCardNo(ok));
        }
        // The first bad number differs from the first good one only in its last digit, so it fails
        // the Luhn check alone; the next two are 12 and 20 digits long.
        for (String bad : new String[] {"6228480012345678904", "622202123456", "62284800123456789030", "622848001234567890a",
                "6228 4800 1234 5678 903", "", null}) {
            assertFalse(bad, RegexExpressionUtils.validateBankCardNo(bad));
        }
    }

    @Test
    public void idNumbersHaveARealBirthDayAndTheirCheckCharacter() {
        // A lower-case x check character and the 15-digit form without a century are both
        // accepted.
        for (String ok : new String[] {"11010519491231002X", "11010519491231002x", "440304200002290014", "110105491231002"}) {
            assertTrue(ok, IdcardUtils.validateCard(ok));
            assertTrue(ok, RegexExpressionUtils.validateIdentityCard(ok));
        }
        String[] bad = {
                "110105194912310021", // wrong check character
                "440304200102290011", // 29 February of 2001
                "110105209901010020", // born in the future
                "110105189912310023", // before 1900
                "110105491331002", // 15 digits, month 13
                "11010519491231002", "1101051949123100X2", "", null};
        for (String id : bad) {
            assertFalse(id, IdcardUtils.validateCard(id));
            assertFalse(id, RegexExpressionUtils.validateIdentityCard(id));
        }
    }
}
