/*
 * Holds the table names shared by entity annotations and DAO query strings, so both stay in step.
 */
package com.fensanix.canned.db

internal object Table {
	const val VERSION = "version"
	const val CANNED_PHRASE = "canned_phrase"
}
