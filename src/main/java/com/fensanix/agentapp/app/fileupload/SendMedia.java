/*
 * An empty class with no fields or methods.
 */
package com.fensanix.agentapp.app.fileupload;

public class SendMedia {
}
