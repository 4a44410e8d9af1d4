/*
 * Lets different avatar sources fill a ViewLogo through one bindLogo call.
 */
package com.fensanix.agentapp.app.util;

import com.fensanix.agentapp.app.ui.app.ViewLogo;

public interface IAvatarResolver {
    void bindLogo(ViewLogo viewLogo);
}
