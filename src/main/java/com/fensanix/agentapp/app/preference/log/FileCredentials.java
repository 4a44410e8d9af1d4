/*
 * Holds four strings that identify a file: the agent's mail, the agent session, the app version
 * and the S3 file key. They are set in the constructor and read through getters, and no setters
 * exist.
 */
package com.fensanix.agentapp.app.preference.log;

public class FileCredentials {

    String agent_mail;
    String agent_session;
    String app_version;
    String s3_file_key;

    public FileCredentials(String agent_mail, String agent_session, String app_version, String s3_file_key) {
        this.agent_mail = agent_mail;
        this.agent_session = agent_session;
        this.app_version = app_version;
        this.s3_file_key = s3_file_key;
    }

    public String getAgent_mail() {
        return agent_mail;
    }

    public String getAgent_session() {
        return agent_session;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getS3_file_key() {
        return s3_file_key;
    }
}
