/*
 * Formats numeric price strings with at most three decimals, passing unparsable input through
 * unchanged.
 */
package com.live.ncp.utils;

import java.text.DecimalFormat;

public class FormatUtil {
    public static String formatPrice(String string){
        String price="";
        try {
            // Trailing zeros drop: "12.50" gives "12.5", "3.14159" gives "3.142".
            DecimalFormat decimalFormat=new DecimalFormat("#.###");
            price = decimalFormat.format(Double.valueOf(string));//format 返回的是字符串
        }catch (Exception e){
            price = string;
        }
        return price;
    }
}
