/*
 * Turns raw socket JSON into SocketMessage objects and dispatches them to delegates looked up by
 * one string key. deserialize treats an object with a "method" member as a method call and one
 * with only a "name" member as a named message. The same map serves both cases, so method keys and
 * name keys share one namespace. handle then routes by isMessage or isMethod to the matching
 * delegate, or else to the fallback delegate.
 */
package com.fensanix.mobile.network.socket;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.fensanix.mobile.model.pojo.socket.SocketMessage;
import com.fensanix.mobile.model.pojo.socket.params.SocketMethodParams;
import com.fensanix.mobile.network.socket.delegates.FallbackSocketMessageDelegate;

import java.util.Map;

public class SocketMessageDelegatesManager {

  private Map<String, SocketMessageDelegate> mDelegates;
  private SocketMessageDelegate mFallbackDelegate;

  public SocketMessageDelegatesManager(Map<String, SocketMessageDelegate> delegates, FallbackSocketMessageDelegate fallbackSocketMessageDelegate) {
    mDelegates = delegates;
    mFallbackDelegate = fallbackSocketMessageDelegate;
  }

  public SocketMessage deserialize(final Gson gson, final JsonObject message) {

    // "method" is checked first, so an object that carries both members is treated as a method
    // call.
    final JsonElement methodElement = message.get("method");
    if (methodElement != null) {
      final String method = methodElement.getAsString();

      final SocketMessage socketMessage = new SocketMessage();
      socketMessage.setName("");
      socketMessage.setMethod(method);

      final SocketMessageDelegate delegate = mDelegates.get(method);

      if (delegate != null) {
        // Unusual delegates build the result themselves from the raw object and the prefilled
        // message, and their return value is passed on unchanged.
        if (delegate.isUnusual()) {
          return delegate.deserialize(gson, message, socketMessage);
        } else {
          final JsonElement jsonElement = message.get("params");
          // Only "params" is parsed into the delegate's type, which must be a SocketMethodParams
          // subclass or the cast fails. With no delegate the message has no params set.
          socketMessage.setParams((SocketMethodParams) gson.fromJson(jsonElement, delegate.getType()));
        }
      }

      return socketMessage;
    }

    final JsonElement nameElement = message.get("name");
    if (nameElement != null) {
      final String name = nameElement.getAsString();

      final SocketMessageDelegate delegate = mDelegates.get(name);

      if (delegate != null) {

        // Here the whole object is parsed as the delegate's type, which must therefore be a
        // SocketMessage subclass.
        SocketMessage socketMessage = gson.fromJson(message, delegate.getType());
        socketMessage.setName(name);
        socketMessage.setMethod("");

        return socketMessage;

      } else {

        // Unknown names still yield a bare message, so handle can pass it on to the fallback.
        SocketMessage socketMessage = new SocketMessage();
        socketMessage.setName(name);
        socketMessage.setMethod("");
        return socketMessage;

      }

    }

    // Neither member is present, so the caller gets null and must not pass it to handle, which
    // dereferences its argument.
    return null;
  }

  public boolean handle(SocketMessage message) {
    if (message.isMessage()) {
      SocketMessageDelegate delegate = mDelegates.get(message.getName());
      if (delegate != null) {
        delegate.handle(message);
        return true;
      }
    } else if (message.isMethod()) {
      SocketMessageDelegate delegate = mDelegates.get(message.getMethod());
      if (delegate != null) {
        delegate.handle(message);
        return true;
      }
    }

    // Reached for unknown keys and for messages that are neither a message nor a method; false
    // tells the caller that no specific delegate ran.
    mFallbackDelegate.handle(message);

    return false;
  }

  /**
   * Builds a label for a message: "name=" plus its name, "method=" plus its method, or "unknown".
   */
  private String getValue(SocketMessage message) {
    if (message.isMessage()) {
      return "name=" + message.getName();
    } else if (message.isMethod()) {
      return "method=" + message.getMethod();
    }
    return "unknown";
  }

}
