/*
 * Mutable phrase held by the provider. locale names the language list it belongs to and is used on
 * delete. Because equals is not overridden, list removal compares by identity.
 */
package com.fensanix.agentapp.app.canned;

public class QuickPhrase implements ICannedPhrase {

    long _id;
    String text;
    String tags;
    String id;
    String locale;

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getTags() {
        return tags;
    }

    @Override
    public String getId() {
        return id;
    }
}
