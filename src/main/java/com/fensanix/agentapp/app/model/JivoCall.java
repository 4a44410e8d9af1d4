/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.fensanix.agentapp.app.model;

public class JivoCall {
}
