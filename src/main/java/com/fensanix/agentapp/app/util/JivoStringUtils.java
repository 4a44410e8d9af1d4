/*
 * String helpers for validation, formatting and display: regex checks for email, password and URL,
 * null-tolerant emptiness and equality, and phone, size, number and currency formatting. Text
 * whose secret parts sit between the [mask] and [/mask] markers is either stripped of its markers
 * or, for full display, has each masked span overwritten with CHAR_FOR_HIDDEN_INFO. maskString
 * then paints those characters in one colour so they read as blocks. No mutable state is kept.
 */
package com.fensanix.agentapp.app.util;

import android.content.Context;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.core.DataProvider;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

import timber.log.Timber;

public class JivoStringUtils {

    public static final String EMPTY = ""; //Empty string
    public static final char CHAR_FOR_HIDDEN_INFO = '\u06de'; //Symbol used for hidden info
    public static final String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
            "\\@" +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
            "(" +
            "\\." +
            "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
            ")+";
    private static final String HIDDEN_VALUE_START = "[mask]"; //Marker of the start hidden info
    private static final String HIDDEN_VALUE_END = "[/mask]"; //Marker of the end hidden info

    public static final String PASSWORD_PATTERN = "^(?=.*[A-Z])(?=.*\\d).{8,}$";
    public static final String PASSWORD_PATTERN_WRONG = "[а-яА-Я]";

    public static final boolean isValidEmail(CharSequence target) {
        return !isEmpty(target) && Pattern.compile(EMAIL_PATTERN).matcher(target).matches();
    }

    /**
     * Needs eight or more characters with an uppercase Latin letter and a digit, and find rejects
     * any letter in the Cyrillic range; "Abcdefg1" passes and "abcdefg1" fails.
     */
    public static boolean isValidPassword(String password) {
        return Pattern.compile(PASSWORD_PATTERN).matcher(password).matches()
                && !Pattern.compile(PASSWORD_PATTERN_WRONG).matcher(password).find();
    }

    public static String formatFileSize(Long size) {
        if (size <= 0) return "0";
        String[] units = new String[]{"B", "kB", "MB", "GB", "TB"};
        // The unit comes from the base-1024 magnitude: 1536 gives about 1.06, truncated to 1, so
        // 1.5 prints as "1.5 kB"; 1024^5 or more has no unit entry and throws.
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        return new DecimalFormat("#,##0.#")
                .format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    public static String capitalizeFirst(@Nullable String input) {
        if (input == null)
            return null;

        // An empty string comes back unchanged; only the first character is uppercased.
        if (input.length() <= 1)
            return input.toUpperCase();

        return input.substring(0, 1).toUpperCase() + input.substring(1);
    }

    //<editor-fold desc="Hidden info">

    /**
     * Remove markers from information
     * @param infoText is text with hidden info
     * @return (infoText - HIDDEN_VALUE_START - HIDDEN_VALUE_END)
     */
    public static String cleanFromHiddenValue(String infoText) {
        // Pattern.quote is needed because replaceAll reads a regex, where the marker brackets
        // would form a character class.
        if (infoText.contains(HIDDEN_VALUE_START))
            infoText = infoText.replaceAll(Pattern.quote(HIDDEN_VALUE_START), "");

        if (infoText.contains(HIDDEN_VALUE_END))
            infoText = infoText.replaceAll(Pattern.quote(HIDDEN_VALUE_END), "");

        return infoText;
    }

    /**
     * Text contains markers of hidden info
     * @param infoText is text with hidden info
     * @return (infoText contains markers)
     */
    public static boolean hasMask(String infoText) {
        // Only presence is checked, not the order or pairing of the markers.
        return infoText.contains(HIDDEN_VALUE_START) && infoText.contains(HIDDEN_VALUE_END);
    }

    public static CharSequence cleanFromHiddenValue(Context context, CharSequence infoText, boolean isFullInfo) {
        String infoString = infoText == null ? null : infoText.toString();

        if (isFullInfo) {
            if (infoString == null)
                return null;

            if (!hasMask(infoString))
                return infoText;

            //Search a hidden info in text
            while (hasMask(infoString)) {
                // Each pass replaces the first marker pair and its content with one
                // CHAR_FOR_HIDDEN_INFO per hidden character: "a[mask]123[/mask]b" has startIndex 1
                // and endIndex 10, so maskLen is 10 - 1 - 6 = 3.
                int startIndex = infoString.indexOf(HIDDEN_VALUE_START);
                int endIndex = infoString.indexOf(HIDDEN_VALUE_END);
                int maskLen = endIndex - startIndex - HIDDEN_VALUE_START.length();

                String before = infoString.substring(0, startIndex);
                String after = infoString.substring(endIndex + HIDDEN_VALUE_END.length());

                StringBuilder innerStringBuilder = new StringBuilder();
                innerStringBuilder.append(before);
                for (int i = 0; i < maskLen; ++i)
                    innerStringBuilder.append(CHAR_FOR_HIDDEN_INFO);

                infoString = innerStringBuilder.append(after).toString();
            }

            //Mask collected info
            return maskString(context, infoString, character -> character.equals(CHAR_FOR_HIDDEN_INFO));
        }

        //If shortInfo contains markers of hidden info
        if (safeContains(infoString, HIDDEN_VALUE_START))
            infoString = infoString.replaceAll(Pattern.quote(HIDDEN_VALUE_START), "");

        if (safeContains(infoString, HIDDEN_VALUE_END))
            infoString = infoString.replaceAll(Pattern.quote(HIDDEN_VALUE_END), "");

        // Outside full mode the result is a plain String without spans, and a null input stays
        // null.
        return infoString;
    }

    /**
     * Each accepted character gets a background and a foreground span in the same pale_grey, so
     * its glyph merges into a solid block.
     */
    public static SpannableString maskString(Context context, String rawString, DataProvider.Filter<Character> filter) {
        SpannableString maskedString = new SpannableString(rawString);
        final int colorRes = ContextCompat.getColor(context, R.color.pale_grey);

        for (int i = 0; i < rawString.length(); i++) {
            if (filter.accept(rawString.charAt(i))) {
                BackgroundColorSpan backgroundColorSpan = new BackgroundColorSpan(colorRes);
                maskedString.setSpan(backgroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorRes);
                maskedString.setSpan(foregroundColorSpan, i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        return maskedString;
    }
    //</editor-fold>

    public static boolean isEmpty(String... arguments) {
        // True once any argument is null or empty; with no arguments it gives false, while
        // isEmptyAll gives true.
        for (String argument : arguments) {
            if (isEmpty(argument))
                return true;
        }
        return false;
    }

    public static boolean isEmptyAll(String... arguments) {
        for (String argument : arguments) {
            if (!isEmpty(argument))
                return false;
        }
        return true;
    }

    public static boolean isEmpty(String argument) {
        return argument == null || argument.length() == 0;
    }

    public static String convertFromUtf8(String string) {
        if (isEmpty(string))
            return "";

        try {
            // This is URL decoding: "a%20b" and "a+b" both become "a b"; a malformed escape throws
            // IllegalArgumentException, which this catch does not handle.
            return URLDecoder.decode(string, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return string;
        }
    }

    public static boolean isEquals(String string1, String string2) {
        if (string1 == null && string2 == null)
            return true;

        if (string1 != null)
            return string1.equals(string2);

        return false;
    }

    public static boolean safeContains(String string, String substring) {
        if (string == null || substring == null)
            return false;

        // Both sides are lowercased, so the check ignores case.
        string = string.toLowerCase();
        substring = substring.toLowerCase();

        return string.contains(substring);
    }

    public static String safeString(String arg) {
        if (isEmpty(arg))
            return null;

        // Only "\n" is removed before trimming; null or "" gives null, not "".
        return arg.replaceAll("\n", "").trim();
    }

    public static int safeInteger(String arg) {
        if (isEmpty(arg))
            return 0;
        // Trimming lets " 42 " give 42; "4.2" or a value beyond int range is logged and gives 0.
        arg = arg.trim();

        try {
            return Integer.valueOf(arg);
        } catch (Exception e) {
            Timber.e(e);
            return 0;
        }
    }

    public static String addStringToMinimumLength(String string, int minimumLength) {
        if (isEmpty(string) || string.length() >= minimumLength)
            return string;

        StringBuilder stringBuilder = new StringBuilder(string);

        // The bound uses the unchanged original length, so "ab" with minimum 5 becomes "ab   ".
        for (int i = 0; i < minimumLength - string.length(); i++) {
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    public static String filterUserInput(String info) {
        if (isEmpty(info))
            return info;
        return info.replaceAll("\n", " ").trim();
    }

    public static boolean isEmpty(CharSequence error) {
        return error == null || isEmpty(error.toString());
    }

    public static boolean isValidUrl(String url) {
        return Patterns.WEB_URL.matcher(url).matches();
    }

    public static String doubleToString(Double aDouble) {
        if (aDouble == null)
            return null;

        // NaN and infinities keep their Double text; zero, including -0.0, gives "0"; otherwise
        // 1.50 gives "1.5" and 1.0E10 gives "10000000000", with no exponent.
        if (!(aDouble.isNaN() || aDouble.isInfinite())) {
            if (aDouble == 0)
                return "0";

            return new BigDecimal(aDouble.toString()).stripTrailingZeros().toPlainString();
        }

        return aDouble.toString();
    }

    public static String limitString(String string, int maxStringLength) {
        // A non-positive limit means no limit.
        if (maxStringLength <= 0)
            return string;

        if (string.length() > maxStringLength)
            return string.substring(0, maxStringLength);

        return string;
    }

    public static String formatPhoneNumber(final String phoneNumber) {
        if (isEmpty(phoneNumber))
            return EMPTY;

        final String nationalPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, null);
        return !isEmpty(nationalPhoneNumber) ? nationalPhoneNumber : phoneNumber;
    }

    public static String formatPhoneNumber(final String phoneNumber, final String iso) {
        final String nationalPhoneNumber = PhoneNumberUtils.formatNumber(phoneNumber, iso);
        String formattedPhoneNumber = !isEmpty(nationalPhoneNumber) ? nationalPhoneNumber : phoneNumber;
        // The "+" is added only when the text has none anywhere.
        if (!formattedPhoneNumber.contains("+"))
            formattedPhoneNumber = "+" + formattedPhoneNumber;
        return formattedPhoneNumber;
    }

    public static String newFormatPhoneNumber(final String phoneNumber, final String iso) {
        if (TextUtils.isEmpty(phoneNumber))
            return "";
        if (iso == null)
            return formatPhoneNumber(phoneNumber);

        String formattedForCheckNumber = phoneNumber;

        // Numbers starting with "380" skip all formatting and only gain a leading "+".
        if (phoneNumber.startsWith("380"))
            return "+" + phoneNumber;

        switch (iso.toLowerCase()) {
            case "kz":
            case "ru":
                try {
                    // Only 11-character kz or ru numbers are parsed and rewritten to E.164; a
                    // parse failure leaves the number unchanged for the final formatPhoneNumber
                    // call.
                    if (formattedForCheckNumber.length() == 11) {
                        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
                        Phonenumber.PhoneNumber phoneNumber2 = phoneNumberUtil.parse(formattedForCheckNumber, iso);
                        formattedForCheckNumber = phoneNumberUtil.format(phoneNumber2, PhoneNumberUtil.PhoneNumberFormat.E164);
                    }
                } catch (Exception ignore) {
                }
                break;
        }

        return formatPhoneNumber(formattedForCheckNumber);
    }

    public static String getCurrencySymbol(String currency) {
        String currencySymbol = JivoCurrencyUtil.getCurrencySymbol(currency);
        if (currencySymbol != null)
            return currencySymbol;

        return "";
    }

    public static String logCurrentDumpstack() {
        // Returns the trace instead of logging it, one frame per line; the first frames are
        // getStackTrace and this method.
        StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
        StringBuilder stringBuilder = new StringBuilder();
        for (StackTraceElement el : stackTraceElements) {
            stringBuilder.append(el).append("\n");
        }
        return stringBuilder.toString();
    }

    public static String firstNotEmpty(String... strings) {
        for (String s : strings) {
            if (!JivoStringUtils.isEmpty(s))
                return s;
        }
        return JivoStringUtils.EMPTY;
    }

    public static void bundleToString(@Nullable Bundle bundle) {
        if (bundle == null) {
            Timber.i("bundle empty");
            return;
        }

        // Logs each key with its value at info level and returns nothing.
        for (String key : bundle.keySet()) {
            Timber.i("[%s] %s", key, bundle.get(key));
        }
    }
}
