/*
 * Applies server data to Visitor objects that arrive typed as IVisitorInfo, casting each one to
 * Visitor. The cast is unguarded in the two typed update methods and in markForRemoveWithUpdate,
 * while create and update(String[]) catch and log any failure. create fills identity, network and
 * geolocation from a positional array, and update(String[]) sets one field named in the message.
 * The update methods stamp updateDate with the current milliseconds, and markForRemoveWithUpdate
 * zeroes it.
 */
package com.fensanix.agentapp.app.visitors;

import com.fensanix.agentapp.app.interfaces.model.server.client;
import com.fensanix.agentapp.app.util.JivoStringUtils;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VisitorFactory {
    public void update(long secondsSinceVisiting, IVisitorInfo info) {
        Visitor visitor = (Visitor) info;
        // Back-dates startDate so that getStartupSeconds reports the server's elapsed time.
        // Example: now 5000 s and 120 s since visiting gives startDate 4880, so an immediate
        // getStartupSeconds returns 120.
        visitor.setStartDate(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - secondsSinceVisiting);
        visitor.setUpdated(System.currentTimeMillis());
    }

    public void update(client.session.utm utm, IVisitorInfo info) {
        Visitor visitor = (Visitor) info;
        visitor.setUtm(utm);
        visitor.setUpdated(System.currentTimeMillis());
    }
    public void update(String[] message, IVisitorInfo info) {
        try {
            // message[3] names a declared field and message[4] holds its new value. Fields whose
            // type is not String, int or boolean are left as they are, yet updateDate is still
            // stamped. An unknown name or a short array jumps to the catch, so nothing is stamped.
            Field field = info.getClass().getDeclaredField(message[3]);
            if (field.getType().equals(String.class)) {
                field.set(info, (JivoStringUtils.safeString(message[4])));
            } else if (field.getType().equals(int.class)) {
                // For int fields the value is trimmed before safeInteger parses it.
                field.set(info, (JivoStringUtils.safeInteger(message[4].trim())));
            } else if (field.getType().equals(boolean.class)) {
                // A boolean becomes true only when safeString returns exactly "true".
                field.set(info, ("true".equals(JivoStringUtils.safeString(message[4]))));
            }
            Visitor visitor = (Visitor) info;
            visitor.setUpdated(System.currentTimeMillis());
        } catch (Exception e) {
            Timber.e(e, "error setting field %s", Arrays.toString(message));
        }
    }

    public void markForRemoveWithUpdate(IVisitorInfo info) {
        Visitor visitor = (Visitor) info;
        // Unlike the update methods, stores 0 instead of the current time.
        visitor.setUpdated(0);
    }

    public void create(String[] message, IVisitorInfo visitorInfo) {
        try {
            /*
             * message[] = {0: visitor id, 1: site id, 2: sync id, 4: ip, 5: ip port,
             *   6: region code, 7: country code, 8: country name, 9: region name, 10: city name,
             *   13: organization}
             */
            Visitor visitor = ((Visitor) visitorInfo);
            // Indices 3, 11 and 12 are not read, and updateDate is left untouched. Fields set
            // before a failure keep their values. Example: a 9-element array sets the region code,
            // country code and country name, then message[9] throws and is logged, leaving region
            // and city unset.
            visitor.setId(message[0]);
            visitor.setSiteId(message[1]);
            visitor.setSyncId(JivoStringUtils.safeInteger(message[2]));
            visitor.setSourceIP(message[4]);
            visitor.setSourcePort(JivoStringUtils.safeInteger(message[5]));
            if (message.length > 6) {
                visitor.setRegionCode(message[6]);
                visitor.setCountryCode(message[7]);
                visitor.setCountryName(message[8]);
                visitor.setRegionName(message[9]);
                visitor.setCityName(message[10]);
                // Organization sits at index 13, so it needs at least 14 elements.
                if (message.length >= 14) {
                    visitor.setOrganization(JivoStringUtils.safeString(message[13]));
                }
            }
        } catch (Exception e) {
            Timber.e(e, "error parsing visitor %s %d", Arrays.toString(message), message.length);
        }
    }
}
