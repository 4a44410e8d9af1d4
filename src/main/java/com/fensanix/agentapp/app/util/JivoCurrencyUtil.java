package com.fensanix.agentapp.app.util;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Utility class to give currency details that can convert a Currency Code to Symbol.
 */
public class JivoCurrencyUtil {
    static Map<String, String> map;

    static {
        // Built once when the class loads, from every available locale. Locales without a currency
        // are skipped. When several locales share a code, the last one seen sets the symbol.
        map = new HashMap<>();

        Locale[] locs = Locale.getAvailableLocales();

        for (Locale loc : locs) {
            try {
                Currency cur = Currency.getInstance(loc);
                map.put(cur.getCurrencyCode(), cur.getSymbol(loc));

            } catch (Exception exc) {
                // no currency for this locale
            }
        }
    } // static

    public static String getCurrencySymbol(String curCode) {
        // Returns null for a code that no available locale uses.
        return map.get(curCode);
    }

}
