/*
 * Declares one method, bindPartial, which takes an untyped payload object.
 */
package com.fensanix.agentapp.app.chat.message;

public interface IPartialBinder {
    void bindPartial(Object payload);
}
