/*
 * Test fixtures: sample client custom fields and a device help-link JSON, plus helpers that write
 * sample data into a client. buildCustomData parses customData with Gson into a new list on each
 * call, using customListType, and assigns it only when the info is a client. deviceData maps a
 * language and then a device kind to a version and a link, and is only exposed here, not parsed.
 */
package com.fensanix.agentapp.app.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fensanix.agentapp.app.core.IFullClientInfo;
import com.fensanix.agentapp.app.interfaces.model.server.client;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JivoTestDataUtils {

    /**
     * The first title is single-quoted, which Gson's lenient reading in fromJson accepts; later
     * entries omit link or title, so the parser leaves those fields unset.
     */
    static String customData = "[{\"title\":'Клиент',\"content\":\"Олег\",\"link\":\"e1c:\\/\\/filev\\/D\\/DB_Type\\/DemoBase.УНФ.1.6.6.35.AddOn#e1cib\"}," +
                               "{\"title\":\"Расчеты\",\"content\":\"Долженнам0,00р.\",\"link\":\"\"}," +
                               "{\"title\":\"Продажи\",\"content\":\"0\"}," + //Last summ is absent
                               "{\"content\":\"Посл.продажа:\"}]";

    public static String deviceData = "{\n" +
                                      "  \"langpack\": {\n" +
                                      "    \"en\": {\n" +
                                      "      \"unknown\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app.example/help/agentapp/mobilepush.html#common\"\n" +
                                      "      },\n" +
                                      "      \"huawei\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app.example/help/agentapp/mobilepush.html#ios\"\n" +
                                      "      },\n" +
                                      "      \"android_7\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app.example/help/agentapp/mobilepush.html#android\"\n" +
                                      "      }\n" +
                                      "    },\n" +
                                      "    \"ru\": {\n" +
                                      "      \"unknown\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app-ru.example/help/agentapp/mobilepush.html#common\"\n" +
                                      "      },\n" +
                                      "      \"huawei\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app-ru.example/help/agentapp/mobilepush.html#ios\"\n" +
                                      "      },\n" +
                                      "      \"android_7\": {\n" +
                                      "        \"ver\": 1,\n" +
                                      "        \"link\": \"https://www.helpdesk-app-ru.example/help/agentapp/mobilepush.html#android\"\n" +
                                      "      }\n" +
                                      "    }\n" +
                                      "  }\n" +
                                      "}\n";

    /**
     * The anonymous TypeToken subclass keeps the generic list element type that erasure would
     * otherwise drop, so Gson builds client.custom_data objects rather than maps.
     */
    static Type customListType = new TypeToken<ArrayList<client.custom_data>>() {}.getType();

    public static void buildCustomData(IFullClientInfo fullClientInfo) {
        List<client.custom_data> customData = new Gson().fromJson(JivoTestDataUtils.customData, customListType);
        // Any other IFullClientInfo implementation is left untouched.
        if (fullClientInfo instanceof client)
            ((client) fullClientInfo).custom_data = customData;
    }

    /**
     * Unlike buildCustomData, this casts without checking, so any non-client implementation throws
     * ClassCastException.
     */
    public static void buildEmail(IFullClientInfo fullClientInfo) {
        ((client) fullClientInfo).email = "test@test.ru";
    }
}
