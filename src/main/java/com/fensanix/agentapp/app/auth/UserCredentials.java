/*
 * Login, password and dev-server value that are fixed at construction, plus mutable auto-login and
 * Google flags. The three-argument constructor leaves both flags false, and the four-argument one
 * sets only the Google flag.
 */
package com.fensanix.agentapp.app.auth;

public class UserCredentials {
    private final String login;
    private final String pass;
    private final String devServer;
    private boolean autoLogin;
    private boolean isGoogle;

    public UserCredentials(String login, String pass, String devServer) {
        this.login = login;
        this.pass = pass;
        this.devServer = devServer;
    }

    public UserCredentials(String login, String pass, String devServer, boolean isGoogle) {
        this.login = login;
        this.pass = pass;
        this.devServer = devServer;
        this.isGoogle = isGoogle;
    }

    public String getLogin() {
        return login;
    }

    public String getPass() {
        return pass;
    }

    public String getDevServer() {
        return devServer;
    }

    public void setAutoLogin(boolean b) {
        autoLogin  = b;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public boolean isGoogle() {
        return isGoogle;
    }

    public void setIsGoogle(boolean isGoogle) {
        this.isGoogle = isGoogle;
    }
}
