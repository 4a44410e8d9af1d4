package com.fensanix.agentapp.app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Blanks sensitive values in JSON text by key, using regular expressions rather than parsing.
 */
public class Obfuscate {

    List<Obfuscator> obfuscatorList = new ArrayList<>();

    public Obfuscate() {

        // hide runs these in this order, each on the previous one's output.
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
         * Replaces every value of the key with an empty string, up to the next comma, } or ].
         * {"a":1,"password":"x"} becomes {"a":1,"password":"",} and then {"a":1,"password":""}.
         */
        protected String replaceValueForKey(String json, String key, int removeTrailingSymbolsCount) {

            return json.replaceAll("\""+key+"\"[ ]*:[^,}\\]]*[,]?", "\""+key+"\":\"\",").replaceAll(Pattern.quote(",}"), "}");

        }

    }


    public static class ClientMessageObfuscator extends BaseObfuscator {
        public static final String TEXT = "message";

        @Override
        public boolean isApplied(String string) {
            // Only messages named client_message have their "message" values blanked.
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
            // Both rmo_context and text are blanked, wherever they appear in the string.
            String result = replaceValueForKey(string, KEY_RMO_CONTEXT, -1);
            result = replaceValueForKey(result, KEY_TEXT, -1);
            return result;
        }
    }


    public String hide(String string) {
        for (Obfuscator obfuscator : obfuscatorList) {
            if(obfuscator.isApplied(string)) {
                string = obfuscator.obfuscate(string);
            }
        }
        return string;
    }
}
