/*
 * Shared separator the combiners use when joining selected labels.
 */
package com.fensanix.agentapp.app.features.archive.combiner;

interface ParamCombine {
    String ELEMENT_DIVIDER = ", ";
}
