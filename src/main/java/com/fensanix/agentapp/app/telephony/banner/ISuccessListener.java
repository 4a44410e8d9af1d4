/*
 * Callbacks the banner fragments send to their host activity when the email step succeeds or the
 * user exits.
 */
package com.fensanix.agentapp.app.telephony.banner;

interface ISuccessListener {
    void onSuccess();

    void onExit();
}
