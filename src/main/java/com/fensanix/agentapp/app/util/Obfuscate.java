package com.fensanix.agentapp.app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Blanks sensitive values in JSON text by key: a regular expression finds each key and the value
 * after it is skipped to its end, rather than parsing the whole text.
 */
public class Obfuscate {

    /**
     * hide applies these in insertion order.
     */
    List<Obfuscator> obfuscatorList = new ArrayList<>();

    public Obfuscate() {

        obfuscatorList.add(new ClientMessageObfuscator());
        obfuscatorList.add(new PasswordObfuscator());
        obfuscatorList.add(new RmoContextObfuscator());
    }

    private static final char QUOTE = '"';
    private static final char BACKSLASH = '\\';

    public interface Obfuscator {
        public boolean isApplied(String src);
        public String obfuscate(String src);
    }

    public abstract static class BaseObfuscator implements Obfuscator {

        /**
         * Replaces every value of the key with an empty string: a string up to its closing quote,
         * an object or array up to its closing bracket, anything else up to the next comma, } or ].
         * {"a":1,"password":"x, y"} becomes {"a":1,"password":""}.
         */
        protected String replaceValueForKey(String json, String key, int removeTrailingSymbolsCount) {

            // The key goes into the pattern unescaped, so it must hold no regex metacharacters;
            // the keys used here are letters and underscores. Spaces before the colon are matched
            // and then dropped from the output.
            Matcher matcher = Pattern.compile("\""+key+"\"[ ]*:").matcher(json);
            StringBuilder result = new StringBuilder();
            int end = 0;
            // Each search starts where the previous blanked value ended, so keys nested inside an
            // already removed value are not matched again.
            while (matcher.find(end)) {
                int i = matcher.end();
                // depth counts open brackets inside the value, and inString keeps quotes, commas
                // and brackets inside strings from counting.
                int depth = 0;
                boolean inString = false;
                for (; i < json.length(); i++) {
                    char c = json.charAt(i);
                    if (inString) {
                        if (c == BACKSLASH) {
                            // Skips the escaped character, so \" inside a string does not end it.
                            i++;
                        } else if (c == QUOTE) {
                            inString = false;
                            if (depth == 0) { i++; break; }
                        }
                    } else if (c == QUOTE) {
                        inString = true;
                    } else if (c == '{' || c == '[') {
                        depth++;
                    } else if (c == '}' || c == ']') {
                        // A closing bracket at depth 0 belongs to the enclosing object, so the
                        // value ends just before it and the bracket is kept: {"password":5}
                        // becomes {"password":""}.
                        if (depth == 0) break;
                        // In {"message":{"b":[1,2]},"c":3} the brackets reach depth 2 and return
                        // to 0 at the }, which is consumed, giving {"message":"","c":3}.
                        if (--depth == 0) { i++; break; }
                    } else if (c == ',' && depth == 0) {
                        break;
                    }
                }
                // Copies the text between values unchanged and writes the key with an empty string
                // in place of the old value.
                result.append(json, end, matcher.start()).append("\""+key+"\":\"\"");
                // A backslash as the last character can push i past the end, so i is clamped
                // before the substring.
                end = Math.min(i, json.length());
            }
            return result.append(json.substring(end)).toString();

        }

    }


    public static class ClientMessageObfuscator extends BaseObfuscator {
        public static final String TEXT = "message";

        @Override
        public boolean isApplied(String string) {
            // Once the payload is marked client_message, every "message" key in the text is
            // blanked, at any depth.
            return string.contains("\"name\":\"client_message\"");
        }

        @Override
        public String obfuscate(String string) {
            return  replaceValueForKey(string, TEXT, 5);
        }
    }

    public static class PasswordObfuscator extends BaseObfuscator {
        public static final String KEY_PASSWORD = "password";

        @Override
        public boolean isApplied(String string) {
            // Only a string value with no space after the colon triggers this rule, though
            // replaceValueForKey itself blanks any kind of value.
            return string.contains("\"password\":\"");
        }

        @Override
        public String obfuscate(String string) {
            return replaceValueForKey(string, KEY_PASSWORD, -1);
        }
    }

    public static class RmoContextObfuscator extends BaseObfuscator {
        public static final String UPDATE_RMO_CONTEXT = "update_rmo_context";
        public static final String KEY_RMO_CONTEXT = "rmo_context";
        public static final String KEY_TEXT = "text";

        @Override
        public boolean isApplied(String string) {
            return string.contains("\"name\":\""+UPDATE_RMO_CONTEXT+"\"");
        }

        @Override
        public String obfuscate(String string) {
            // The second pass runs on the first pass's output, so a "text" key inside rmo_context
            // is already gone by then.
            String result = replaceValueForKey(string, KEY_RMO_CONTEXT, -1);
            result = replaceValueForKey(result, KEY_TEXT, -1);
            return result;
        }
    }


    /**
     * Returns the input unchanged when no rule applies.
     */
    public String hide(String string) {
        for (Obfuscator obfuscator : obfuscatorList) {
            if(obfuscator.isApplied(string)) {
                string = obfuscator.obfuscate(string);
            }
        }
        return string;
    }
}
