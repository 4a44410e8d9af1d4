/*
 * Declares an empty class with no fields or methods.
 */
package com.fensanix.agentapp.app.features.fileupload;

public class SendMedia {

}
