/*
 * Builds multipart text parts and turns request URLs into telemetry keys.
 * getTelemetryUrlFromRequestUrl strips the query with removeQueryParams, then replaceIntFields
 * swaps each all-digit path segment for "_", so requests that differ only by numeric ids share one
 * key.
 */
package com.fensanix.agentapp.app.util;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class JivoNetworkUtils {

    public static RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(MultipartBody.FORM, descriptionString);
    }

    public static String getTelemetryUrlFromRequestUrl(String url) {

        // The query must go first, or a segment like "42?page=2" would not be all digits and would
        // be kept.
        url = removeQueryParams(url);

        return replaceIntFields(url);
    }

    public static String removeQueryParams(String url) {
        if (!url.contains("?"))
            return url;

        return url.substring(0, url.indexOf("?"));
    }

    public static String replaceIntFields(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        String[] split = url.split("/");

        for (int i = 0; i < split.length; i++) {
            String s = split[i];

            if (JivoStringUtils.isEmpty(s) || !isDigitsOnly(s)) {
                stringBuilder.append(s);
            } else {
                stringBuilder.append("_");
            }

            if (i != split.length - 1)
                stringBuilder.append("/");
        }

        return stringBuilder.toString();
    }

    public static boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        // Steps by code point, so digits outside the basic plane are still tested as one
        // character; an empty sequence returns true.
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(str, i);
            if (!Character.isDigit(cp)) {
                return false;
            }
        }
        return true;
    }
}
