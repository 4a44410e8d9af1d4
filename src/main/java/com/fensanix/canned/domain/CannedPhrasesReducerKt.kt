/*
 * Holds the feature name the reducer looks for in CheckFeature sets.
 */
package com.fensanix.canned.domain

internal const val FEATURE = "CANNED"
