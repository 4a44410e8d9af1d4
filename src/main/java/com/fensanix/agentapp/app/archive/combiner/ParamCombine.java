/*
 * Holds the separator the combiners put between item labels.
 */
package com.fensanix.agentapp.app.archive.combiner;

interface ParamCombine {
    String ELEMENT_DIVIDER = ", ";
}
