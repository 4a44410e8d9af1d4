/*
 * Splits a JWT on dots and Base64url-decodes its first two segments into UTF-8 strings, either
 * logging the header and body through Timber or returning only the body.
 */
package com.fensanix.agentapp.app.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public class JWTUtils {
    public static void decoded(String JWTEncoded) throws Exception {
        try {
            // The dot is escaped because split takes a regex; a token with fewer than two segments
            // throws ArrayIndexOutOfBoundsException, which this catch does not handle.
            String[] split = JWTEncoded.split("\\.");
            Timber.d("JWT_DECODED Header:%s, ", getJson(split[0]));
            Timber.d("JWT_DECODED Body:%s", getJson(split[1]));
        } catch (UnsupportedEncodingException e) {
        }
    }


    public static String getBody(String JWTEncoded) throws Exception {
        String[] split = JWTEncoded.split("\\.");
        return getJson(split[1]);
    }

    private static String getJson(String strEncoded) throws UnsupportedEncodingException {
        // URL_SAFE decodes the '-' and '_' alphabet that JWT segments use.
        byte[] decodedBytes = Base64.decode(strEncoded, Base64.URL_SAFE);
        return new String(decodedBytes, "UTF-8");
    }
}
