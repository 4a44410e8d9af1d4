package com.fensanix.agentapp.app.main;

/**
 * Empty final class that declares no fields, constructors or methods.
 */
public final class MainViewModel$$ExternalSyntheticBackport0 {
}
