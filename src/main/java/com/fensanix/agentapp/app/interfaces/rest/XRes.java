/*
 * Common reply envelope for the REST wrappers: an ok flag plus violation, error and warning lists.
 * ok() reads a missing flag as false.
 */
package com.fensanix.agentapp.app.interfaces.rest;

import java.util.ArrayList;
import java.util.HashMap;

public class XRes {
    public Boolean ok;
    public HashMap<String, String> violation_list;
    public ArrayList<String> error_list;
    public ArrayList<String> warning_list;

    public boolean ok() {
        return ok != null && ok;
    }
}
