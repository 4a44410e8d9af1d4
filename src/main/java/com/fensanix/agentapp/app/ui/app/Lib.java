package com.fensanix.agentapp.app.ui.app;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.shared.core.UIActivity;
import com.fensanix.agentapp.app.ui.shared.core.UIWindow;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.threeten.bp.DateTimeUtils;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;

/**
 * Абстрактная ссылка на приложение, в которой собраны общие методы
 *
 */
@SuppressWarnings("unused")
public abstract class Lib extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        mLib = this;
    }

    /**
     * Ссылка на себя
     */
    protected static Lib mLib;

    /**
     * @return Возвращает ссылку на себя
     */
    public static Lib get()
    {
        return mLib;
    }

    /**
     * @return Возвращает пользовательские настройки из default настроечного файла
     */
    protected SharedPreferences getPref(){
        return PreferenceManager.getDefaultSharedPreferences(mLib);
    }
    /**
     * @return True, если включён режим отладки
     */
    public abstract boolean isDebug();

    /**
     * @return Возвращает логическое значение из ресурса
     */
    public Boolean getBool(Integer res) {
        return getResources().getBoolean(res);
    }

    /**
     * Возвращает пользовательский параметр
     * @param key Название параметра
     * @param def Значение, если нет пользовательского параметра
     * @return Возвращает пользовательский параметр
     */
    protected Boolean getPrefBool(String key, boolean def) {
        return getPref().getBoolean(key, def);
    }

    /**
     * Возвращает пользовательский параметр
     * @param res Ресурс с названием параметра
     * @return Возвращает пользовательский параметр
     */
    @SuppressWarnings("unused")
    protected Boolean getPrefBool(int res) {
        return getPrefBool(getString(res));
    }

    /**
     * Возвращает пользовательский параметр
     * @param key Название параметра
     * @return Возвращает пользовательский параметр
     */
    protected Boolean getPrefBool(String key) {
        return getPrefBool(key, false);
    }

    /**
     * Возвращает пользовательский параметр
     * @param res Идентификатор ресурса названия параметра
     * @param def Значение, если нет пользовательского параметра
     * @return Возвращает пользовательский параметр
     */
    protected Boolean getPrefBool(int res, boolean def) {
        return getPrefBool(getString(res), def);
    }

    /**
     * Сохраняет пользовательский параметр
     * @param key Название параметра
     * @param value Значение параметра
     */
    protected void setPrefBool(String key, boolean value) {
        getPref().edit().putBoolean(key, value).apply();
    }

    /**
     * Сохраняет пользовательский параметр
     * @param res Ресурс названия параметра
     * @param value Значение параметра
     */
    protected void setPrefBool(int res, boolean value) {
        setPrefBool(getString(res), value);
    }

    /**
     * Возвращает параметр
     * @param key Идентификатор параметра
     * @param def Значение, если параметра нет
     * @return Значение параметра или значение по умолчанию
     */
    protected Integer getPrefInt(String key, Integer def) {
        return getPref().getInt(key, def);
    }

    /**
     * Возвращает параметр
     * @param res Идентификатор ресурса с названием параметра
     * @return Значение параметра или значение по умолчанию
     */
    protected Integer getPrefInt(int res) {
        return getPrefInt(getString(res));
    }

    /**
     * Возвращает параметр
     * @param key Идентификатор параметра
     * @return Значение или значение по умолчанию
     */
    protected Integer getPrefInt(String key) {
        return getPrefInt(key, 0);
    }

    /**
     * Сохраняет параметр
     * @param key идентификатор параметра
     */
    protected void setPrefInt(String key, Integer value) {
        getPref().edit().putInt(key, value).apply();
    }

    /**
     * Сохраняет параметр
     * @param res Идентификатор ресурса с названием параметра
     * @param value значение параметра
     */
    protected void setPrefInt(int res, Integer value) {
        setPrefInt(getString(res), value);
    }

    /**
     * Возвращает параметр
     * @param res идентификатор параметра
     * @return Возвращает параметр или значение по умолчанию, если не установлен
     */
    protected String getPrefString(String res, String def) {
        return getPref().getString(res, def);
    }

    /**
     * Возвращает параметр
     * @param key Идентификатор ресурса с именем параметра
     * @return Возвращает параметр или null, если не установлен
     */
    public String getPrefString(int key) {
        return getPrefString(getString(key));
    }

    /**
     * Возвращает параметр
     * @param res идентификатор параметра
     * @return Возвращает параметр или null, если не установлен
     */
    protected String getPrefString(String res) {
        return getPrefString(res,  null);
    }

    /**
     * Возвращает параметр
     * @param key идентификатор ресурса с названием параметра
     * @param def Идентификатор ресурса значения
     * @return Возвращает параметр или значение по умолчанию
     */
    protected String getPrefString(int key, int def) {
        return getPrefString(getString(key), getString(def));
    }

    protected void setPrefString(String key, String value) {
        getPref().edit().putString(key, value).apply();
    }

    protected void setPrefString(int key, String value) {
        setPrefString(getString(key), value);
    }

    /**
     * Сохраняет параметр
     * @param key идентификатор ресурса с названием параметра
     * @param value Идентификатор ресурса значения
     */
    protected void setPrefString(int key, int value) {
        setPrefString(getString(key), getString(value));
    }

    /* ************************************************************************************** */

    /**
     * Возвращает свойство по умолчанию для настройки
     * @param key Идентификатор ресурса ключа для поиска свойства
     * @return Возвращает значение или null, если оно не установлено
     */
    public String getDefaultSound(int key) {
        return getPrefString(key);
    }

    /**
     * Возвращает свойство по умолчанию для настройки
     * @param key Идентификатор ключа для поиска свойства
     * @return Возвращает значение или null, если оно не установлено
     */
    public String getDefaultSound(String key) {
        return getPrefString(key);
    }

    /**
     * Устанавливает свойство по умолчанию для настройки
     * @param key идентификатор параметра
     * @param value значение свойства
     */
    public void setSoundDefault(int key, String value) {
        setPrefString(key, value);
    }

    /**
     * Устанавливает свойство настройки из сохранённого свойства по умолчанию
     * @param key Идентификатор ресурса ключа настройки
     * @param value Идентификатор ресурса ключа свойства по умолчанию
     */
    public void setSoundInitial(int key, int value) {
        setPrefString(key, getDefaultSound(value));
    }

    /**
     * Возвращает установленное свойство для настройки
     * @param key Идентификатор ресурса ключа для поиска свойства
     * @return Возвращает значение свойства или null, если оно не установлено
     */
    public String getSoundSetting(int key){
        return getPrefString(key);
    }

    public String setSoundSetting(int key){
        return getPrefString(key);
    }

    public String setSoundSetting(String key){
        return getPrefString(key);
    }

    /**
     * Сохраняет свойство в кэш
     * @param key Название свойства
     * @param object Значение свойства
     */
    public void setCacheObject(String key, String object) {
        setPrefString(key, object);
    }

    /**
     * Возвращает данные из кэша
     * @param key имя свойства
     * @return Значение, если оно установлено, или null
     */
    public String getCacheObject(String key) {
        return getPrefString(key);
    }

    /* ************************************************************************************** */

    /**
     * @return возвращает идентификатор изображения для логотипа
     */
    public Integer getLogoImage() {
        return getPrefInt(R.string.user_logo_image);
    }

    /**
     * Устанавливает идентификатор изображения для логотипа
     * @param res Ссылка на идентификатор ресурса
     */
    public void setLogoImage(Integer res) {
        setPrefInt(R.string.user_logo_image, res);
    }

    /**
     * @return возвращает набор для логотипа
     */
    public String getLogoSet() {
        return getPrefString(R.string.user_logo_set);
    }

    /**
     * Устанавливает набор для логотипа
     * @param color Значение набора
     */
    public void setLogoSet(String color) {
        setPrefString(R.string.user_logo_set, color);
    }

    /**
     * @return возвращает цвет для логотипа
     */
    public Integer getLogoColor() {
        return getPrefInt(R.string.user_logo_color);
    }

    /**
     * Устанавливает цвет для логотипа
     * @param color Ссылка на значение цвета
     */
    public void setLogoColor(Integer color) {
        setPrefInt(R.string.user_logo_color, color);
    }

    /* ************************************************************************************** */

    /**
     * Возвращает логин пользователя из настроек
     * @return логин пользователя из настроек
     */
    public String getUserLogin() { // getUser() would override ContextWrapper.getUser() (UserHandle)
        return getPrefString(R.string.app_user);
    }

    /**
     * Сохраняет логин пользователя в настройках
     * @param user  логин пользователя
     */
    public void setUser(String user) {
        setPrefString(R.string.app_user, user);
    }

    /**
     * @return пароль текущего пользователя из настроек
     */
    public String getPass() {
        return getPrefString(R.string.app_pass);
    }

    /**
     * Устанавливает пароль текущего пользователя
     * @param pass пароль текущего пользователя
     */
    public void setPass(String pass) {
        setPrefString(R.string.app_pass, pass);
    }

    /**
     * @return токен текущего пользователя из настроек
     */
    public String getToken() {
        return getPrefString(R.string.app_token);
    }

    /**
     * Устанавливает токен текущего пользователя
     * @param token токен текущего пользователя
     */
    public void setToken(String token) {
        setPrefString(R.string.app_token, token);
    }

    /**
     * @return Возвращает протокол сервера или протокол по умолчанию
     */
    public String getSrvProto() {
        return getPrefString(R.string.app_proto, R.string.app_default_proto);
    }

    /**
     * Устанавливает протокол сервера
     * @param proto Протокол сервера
     */
    public void setSrvProto(String proto) {
        setPrefString(R.string.app_proto, proto);
    }

    /**
     * Возвращает строку для запроса
     * @param url Запрос
     * @return Возвращает строку с включенным протоколом
     */
    public String getURI(String url) {
        return getSrvProto() + getString(R.string.app_proto_div) + url;
    }

    /**
     * @return Возвращает клиентский url или url по умолчанию
     */
    public String getRestUrl() {
        return getPrefString(R.string.app_rest_url, R.string.app_default_url);
    }

    /**
     * Устанавливает клиентский url
     * @param name имя клиентского url
     */
    public void setRestUrl(String name) {
        setPrefString(R.string.app_rest_url, name);
    }

    /**
     * @return Возвращает имя сокетного url
     */
    public String getSockUrl() {
        return getPrefString(R.string.app_sock_url, R.string.app_default_url);
    }

    /**
     * Устанавливает сокетный url
     * @param name имя сокетного url
     */
    public void setSockUrl(String name) {
        setPrefString(R.string.app_sock_url, name);
    }

    /**
     * @return возвращает путь к FCM
     */
    public String getFcmUrl() {
        return getString(R.string.app_fcm_url);
    }

    /**
     * @return Возвращает токен устройства для пуш-уведомлений
     */
    public String getPushToken() {
        return getDevicePref().getString(getString(R.string.app_push_token), "");
    }

    /**
     * Устанавливает токен устройства для пуш-уведомлений
     * @param pushToken Токен для пуш-уведомлений
     */
    public void setPushToken(String pushToken) {
        getDevicePref().edit().putString(getString(R.string.app_push_token), pushToken).apply();
    }

    /**
     * @return Возвращает платформу, на которой зарегистрирован токен устройства для пуш-уведомлений
     */
    public String getPushTokenPlatform() {
        return getDevicePref().getString(getString(R.string.app_push_token_platform), "android");
    }

    /**
     * Устанавливает платформу токена устройства для пуш-уведомлений
     * @param pushTokenPlatform Платформа токена для пуш-уведомлений
     */
    public void setPushTokenPlatform(String pushTokenPlatform) {
        getDevicePref().edit().putString(getString(R.string.app_push_token_platform), pushTokenPlatform).apply();
    }


    /**
     * @return Возвращает настроечный файл устройства
     */
    protected SharedPreferences getDevicePref() {
        return mLib.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    /* ************************************************************************************** */

    /**
     * Выполняет задачу и повторяет её, если возникшая ошибка обработана общим обработчиком
     * @param call задача для выполнения
     * @return Возвращает необработанную ошибку или null
     */
    public static Exception execute(UIWindow.Call call) {
        if (call != null) {
            try {
                call.execute();
            }
            catch (Exception e) {
                if (xHandler(e)) {
                    return execute(call);
                }
                return e;
            }
        }
        return null;
    }

    /**
     * Выполняет сетевую задачу без привязки к окну
     * @param call задача для выполнения
     */
    public static void netCall(final UIWindow.Call call) {
        UIWindow.netCall(null, call, null);
    }

    /**
     * Копирует данные в буфер обмена
     * @param data Данные для помещения в буфер обмена
     */
    public void toClipboard(String data) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", data));
        }
    }

    /**
     * Считывает текущий массив логов и фильтрует его по маркеру приложения
     * @return Возвращает очищенный массив логов
     * @throws Exception Возвращает ошибку ввода-вывода
     */
    public String getLogCat() throws Exception {
        File file = new File(getCacheDir(), "logcat.txt");
        String command = "logcat -d -f " + file.getAbsolutePath();
        Runtime.getRuntime().exec(command).waitFor();
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new FileReader(file));
        String line;
        while ((line = reader.readLine()) != null) {
            if (line.contains("--- fensanix ---")) {
                sb.append(line).append('\n');
            }
        }
        reader.close();
        return sb.toString();
    }


    /******************************************************************************************/
    /******************************************************************************************/

	/**
	 * Возвращает логический параметр по идентификатору
	 * @param perm Идентификатор параметра
	 * @return Значение параметра
	 */
	public abstract boolean getPref(int perm);

    /**
     * Добавляет задачу в основном потоке приложения
     * @param call задача для выполнения
     */
    public abstract void post(Object call);

    /**
     * Добавляет задачу в потоке сетевых взаимодействий
     * @param call Задача для выполнения
     */
    public abstract void network(Runnable call);


    /******************************************************************************************/
    /******************************************************************************************/

    /**
     * Обработчик исключений из нижнего уровня, возвращает true, если ошибка обработана
     */
    public interface XHandler {
        /**
         * Обрабатывает ошибку
         * @param e Ошибка для обработки
         * @return Возвращает true, если ошибка обработана
         */
        boolean process(Exception e);
    }

    private static XHandler xHandler;

    /**
     * Устанавливает общий обработчик ошибок
     * @param xHandler Обработчик возвращаемой ошибки
     */
    public static void setHandler(XHandler xHandler) {
        Lib.xHandler = xHandler;
    }

    /**
     * Возвращает true, если ошибка была обработана
     * @param e Возвращаемая ошибка
     * @return Возвращает true, если ошибка обработана
     */
    public static boolean xHandler(Exception e) {
        return xHandler != null && xHandler.process(e);
    }

    /******************************************************************************************/

    /**
     * Открывает ссылку во внешнем приложении
     */
    public static void openWeb(Context context, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            context.startActivity(browserIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Открывает ссылку во внешнем приложении
     */
    public static void openWeb(UIActivity act, String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(url));
            act.startActivity(browserIntent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /******************************************************************************************/

    /**
     * Перегоняет время из джодового формата в OffsetDateTime (UTC)
     * @param date Время в джодовом формате
     * @return Возвращает время в формате OffsetDateTime или null
     */
    public static OffsetDateTime toOffsetDateTime(DateTime date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getMillis());
        return DateTimeUtils.toInstant(calendar).atOffset(ZoneOffset.UTC);
    }

   /**
     * Перегоняет время из формата OffsetDateTime в java.util.Date
     * @param date Время в формате OffsetDateTime
     * @return Возвращает время в формате java.util.Date
     */
    public static java.util.Date fromoffsetDateTime(org.threeten.bp.OffsetDateTime date) {
        return new java.util.Date(date.toInstant().toEpochMilli());
    }
}
