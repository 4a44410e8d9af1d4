/*
 * Holds the URL of an uploaded file, built from the credential URL and key.
 */
package com.fensanix.agentapp.app.fileupload.job;

public class S3UploadRemoteData {

    private String url;

    public S3UploadRemoteData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
