/*
 * Static helpers that build and start Android intents: dialing a phone number, viewing a URL or
 * the store page, composing email with or without an attachment, opening a notification channel's
 * settings, and starting an activity with a shared-element transition. The dial path and the plain
 * email path wrap their intent in a chooser that also offers CopyToClipboardActivity with the
 * number or address. openUrl and openAppInMarket catch launch failures and log them, while the
 * dial, attachment-email and channel-settings helpers pass exceptions from startActivity on to the
 * caller. The test-url helpers build a widget simulation URL from the stored host settings, an
 * optional dev server name and the device language.
 */
package com.fensanix.agentapp.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.app.ShareCompat;
import androidx.core.view.ViewCompat;

import com.fensanix.agentapp.app.JivoApplication;
import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.chat.CopyToClipboardActivity;
import com.fensanix.agentapp.app.provider.IChannelProvider;
import com.fensanix.agentapp.app.provider.IPreferenceProvider;
import com.fensanix.mobile.model.pojo.rmo.Site;
import com.fensanix.mobile.network.retrofit.DistrictInterceptor;
import com.fensanix.mobile.network.retrofit.Endpoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class JivoIntentUtils {

    /**
     * NO_ACTIVITY means there was no context or no app able to handle the intent; NORMAL means the
     * chooser was started.
     */
    public enum IntentResult {NO_ACTIVITY, NORMAL}

    /**
     * EXTRA_INITIAL_INTENTS puts the copy entry ahead of the apps the chooser resolves, and
     * replaces any initial intents set on the same chooser earlier. The copy activity receives the
     * text in the "info" extra.
     */
    private static void addCopyToClipboard(Context context, Intent chooserIntent, @NonNull String info) {
        Intent copyIntent = new Intent(context, CopyToClipboardActivity.class);
        copyIntent.putExtra("info", info);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{copyIntent});
    }

    /**
     * Formats the number for the device's country before dialing. Both the raw and the formatted
     * number must be non-empty; otherwise the method logs and returns without starting anything.
     * ACTION_DIAL only fills in the dialer and does not place the call.
     */
    public static void openDial(@NonNull Context context, @NonNull String phone) {
        if(TextUtils.isEmpty(phone)) {
            Timber.e("Can not open dial, phone number is empty");
            return;
        }

        String phoneNumber = JivoStringUtils.newFormatPhoneNumber(phone, Locale.getDefault().getCountry());
        if(TextUtils.isEmpty(phoneNumber)) {
            Timber.e("Can not open dial, prepared phone number is empty");
            return;
        }

        Intent in = new Intent(Intent.ACTION_DIAL);
        in.setData(Uri.parse("tel:" + phoneNumber));
        Intent chooserIntent = Intent.createChooser(in, context.getString(R.string.Modal_Call_Chooser));
        addCopyToClipboard(context, chooserIntent, phoneNumber);
        context.startActivity(chooserIntent);
    }

    /**
     * Builds the chat test url for the first site in the live site list, with the dev server name
     * taken from preferences. Nothing happens while the list is null or empty.
     */
    public static void openTestUrl(Context context) {
        FakeInjector injector = new FakeInjector();
        IChannelProvider channelProvider = injector.getComponent(IChannelProvider.class);
        IPreferenceProvider preferenceProvider = injector.getComponent(IPreferenceProvider.class);

        List<Site> sites = channelProvider.getSitesLive().getValue();
        if(sites != null && sites.size() > 0) {
            Site site = sites.get(0);
            String language = Locale.getDefault().getLanguage();
            openUrl(context,
                    generateUrlForChat(
                            preferenceProvider.getString(R.string.app_dev),
                            site,
                            language
                    )
            );
        }
    }

    /**
     * Builds the same url as the other overload, but for a given site address and widget id rather
     * than the first stored site.
     */
    public static void openTestUrl(Context context, String site, String widgetId) {
        FakeInjector injector = new FakeInjector();
        IPreferenceProvider preferenceProvider = injector.getComponent(IPreferenceProvider.class);

        Site siteModel = new Site(widgetId, site, -1);
        String language = Locale.getDefault().getLanguage();
        JivoIntentUtils.openUrl(context, generateUrlForChat(preferenceProvider.getString(R.string.app_dev), siteModel, language));
    }

    /**
     * Assembles the widget simulation url from the stored endpoint's host, the code host and the
     * locale. With an empty dev server the group is empty and code is the plain code host; with
     * dev server "d" the group becomes "d.dev." and code becomes ".code.d.dev." followed by the
     * code host. An endpoint key missing from the known endpoints falls back to a fixed host.
     */
    public static String generateUrlForChat(final String devServer, final Site siteModel, String locale) {
        String group = JivoStringUtils.isEmpty(devServer) ? "" : devServer + ".dev.";

        String codeHost = JivoApplication.get().getStorage().getCodeHost();
        String endpoint = JivoApplication.get().getStorage().getEndpoint();
        Endpoint endpointIs = DistrictInterceptor.Companion.getEndpoints().get(endpoint);

        String host = endpointIs != null ? endpointIs.getHost() : ".app-host.example";
        String code = JivoStringUtils.isEmpty(devServer) ? codeHost : ".code." + devServer + ".dev." + codeHost;
        // Query values are URL encoded.
        String pattern = "http://app%s%s/simulate_widget.html?site=%s&widget_id=%s&code_host=%s&locale=%s";

        return String.format(pattern, group, host, Uri.encode(siteModel.getSiteUrl()), Uri.encode(siteModel.getPublicId()), Uri.encode(code), Uri.encode(locale));
    }

    /**
     * Sets sharedName on the view only when the view has no transition name yet. The view's own
     * transition name identifies it in this activity, and sharedName is the name the started
     * activity must use for the matching element.
     */
    public static void startActivityWithShared(Activity activity, Intent intent, int viewId, String sharedName) {
        View sharedView = activity.findViewById(viewId);
        String transitionName = ViewCompat.getTransitionName(sharedView);
        if (JivoStringUtils.isEmpty(transitionName)) {
            ViewCompat.setTransitionName(sharedView, sharedName);
        }
        ActivityCompat.startActivity(activity, intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedName).toBundle());
    }

    /**
     * Failures such as no app being able to view the url are logged and swallowed, so the caller
     * gets no signal.
     */
    public static void openUrl(final @NonNull Context context, final @NonNull String url) {
        try {
            openUrlUnsafe(context, url);
        } catch (Exception e) {
            Timber.e(e, "cannot open url");
        }
    }

    private static void openUrlUnsafe(final @NonNull Context context, final @NonNull String url) throws ActivityNotFoundException {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(url));
        context.startActivity(browserIntent);
    }

    /**
     * Tries the store app's market scheme first. If that throws, for example because no store app
     * is installed, it opens the web store page through openUrl, which only logs a second failure.
     */
    public static void openAppInMarket(final @NonNull Context context) {
        String url = "market://details?id=" + context.getPackageName();
        try {
            openUrlUnsafe(context, url);
        } catch (Exception e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        }
    }

    /**
     * The intent is built before the null check, but it is resolved and started only when a
     * context is present. Subject and body are preset to empty, and the message/rfc822 type limits
     * handlers to apps that declare mail support.
     */
    public static IntentResult openEmailApplication(final Context context, final String email) {
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        IntentResult result;
        if (context == null) {
            Timber.e("There is no context to open email application");
            result = IntentResult.NO_ACTIVITY;
        } else {
            // resolveActivity returns null when no installed app accepts the intent; this case is
            // reported as NO_ACTIVITY instead of being thrown.
            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                final Intent chooserIntent = Intent.createChooser(emailIntent, context.getString(R.string.Modal_Email_Chooser));
                addCopyToClipboard(context, chooserIntent, email);
                context.startActivity(chooserIntent);
                result = IntentResult.NORMAL;
            } else {
                result = IntentResult.NO_ACTIVITY;
            }
        }

        return result;
    }

    /**
     * Attachment email with no body text.
     */
    public static void sendEmail(Context context, String email, String subject, Uri file) {
        sendEmail(context, email, subject, null, file);
    }

    /**
     * Offers only apps that handle both the attachment share and mailto. If there are none, it
     * shows a chooser of every app accepting the share. From a context that is no activity the
     * chooser starts in a new task.
     */
    public static void sendEmail(Context context, String email, String subject, String text, Uri file) {
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity; 0
        // adds no flag.
        final int newTask = context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK;
        final Intent emailIntent = createEmailShareIntent(context, email,  subject, text, file);
        final Intent onlyEmailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> emailApps = pm.queryIntentActivities(emailIntent, 0);
        final List<ResolveInfo> onlyEmailApps = pm.queryIntentActivities(onlyEmailIntent, 0);
        final List<Intent> extraIntents = new ArrayList<>();
        // keep only apps that both share attachments and handle mailto
        for (ResolveInfo emailApp : emailApps) {
            for (ResolveInfo onlyEmailApp : onlyEmailApps) {
                // Package names are compared ignoring case. For each match, a fresh share intent
                // is pinned to that package and given read access to the attachment uri.
                if(emailApp.activityInfo.packageName.equalsIgnoreCase(onlyEmailApp.activityInfo.packageName)) {
                    Intent intent = createEmailShareIntent(context, email,  subject, text, file);
                    intent.setPackage(emailApp.activityInfo.packageName);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    extraIntents.add(intent);
                }
            }
        }
        if(extraIntents.size() > 0) {
            // The first pinned intent becomes the chooser's main target and the rest become
            // initial intents, so three matching apps give one main target and two extras.
            Intent chooserIntent = Intent.createChooser(extraIntents.remove(0), "Email via");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents.toArray(new Intent[0]));
            context.startActivity(chooserIntent.addFlags(newTask));
        } else {
            // The read grant is added here as well, because whichever app is picked must be able
            // to read the attachment uri.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(emailIntent, "Email via").addFlags(newTask));
        }
    }

    /**
     * Builds an ACTION_SEND intent through ShareCompat with the address, attachment stream and
     * subject, and sets body text only when it is non-empty. It is called once for the package
     * query and once for each matched package, so each pinned intent is a separate object.
     */
    private static Intent createEmailShareIntent(Context context, String email, String subject, String text, Uri file) {
        ShareCompat.IntentBuilder builder = new ShareCompat.IntentBuilder(context)
                .setType("message/rfc822")
                .setEmailTo(new String[]{email})
                .setStream(file)
                .setSubject(subject);
        if(!TextUtils.isEmpty(text)) {
            builder.setText(text);
        }
        return builder.getIntent();
    }

    /**
     * Opens the system settings screen for one notification channel of this app; channel settings
     * exist only from Android O (API 26), which is why the method carries the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void openChanelSettings(Context context, String chanelId) {
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, chanelId);
        context.startActivity(intent);
    }
}
