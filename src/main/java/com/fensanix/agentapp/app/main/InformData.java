/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.fensanix.agentapp.app.main;

public class InformData {
}
