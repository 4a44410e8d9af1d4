/*
 * An empty final class with no fields or methods, holding no state.
 */
package com.fensanix.agentapp.app.util;

public final class JivoStringUtils$$ExternalSyntheticBackportWithForwarding0 {
}
