package com.fensanix.core.deps

/**
 * Marker interface for global dependencies.
 */
interface GlobalDeps
