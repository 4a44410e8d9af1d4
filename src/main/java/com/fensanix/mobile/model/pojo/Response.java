package com.fensanix.mobile.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Common server-to-application response model
 *
 * e.g.:
 *
 * {"ok":true, ...}
 */
@Deprecated
public class Response {

    /*
     * ok - whether the request succeeded
     * error_list - list of errors
     */
    @SerializedName("ok")
    private boolean mOk = true;
    @SerializedName("error_list")
    private ArrayList<String> mErrorList;

    /**
     * True when the body omits "ok", because the field starts as true.
     */
    public boolean isOk() {
        return mOk;
    }

    /**
     * Null when the body has no "error_list" field, so callers must check for null.
     */
    public List<String> getErrorList() {
        return mErrorList;
    }
}
