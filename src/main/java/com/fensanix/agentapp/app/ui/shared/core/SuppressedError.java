package com.fensanix.agentapp.app.ui.shared.core;

/**
 * This error may contain a flag that it has not to be shown to user.
 */
public interface SuppressedError {
    /**
     * This is checked per instance, so the same error type can be shown in some cases and hidden
     * in others.
     */
    boolean isSuppressed();
}
