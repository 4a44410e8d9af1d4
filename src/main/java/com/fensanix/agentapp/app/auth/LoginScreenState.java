/*
 * Holds version text and two display flags for the login screen; fields are package-private with
 * no getters, readable only within the package.
 */
package com.fensanix.agentapp.app.auth;

public class LoginScreenState {

    String displayVersion;
    boolean isLogoLongCLickable;
    boolean isShowEditField;

    public LoginScreenState(String displayVersion, boolean isLogoLongCLickable, boolean isShowEditField) {
        this.displayVersion = displayVersion;
        this.isLogoLongCLickable = isLogoLongCLickable;
        this.isShowEditField = isShowEditField;
    }
}
