/*
 * Turns a call body into a string resource, a drawable resource and extra text; implementations
 * expect resolveBody before the other methods.
 */
package com.fensanix.agentapp.app.chat.resolver;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface Resolver<T> {
    void resolveBody(T body);
    int getDrawable();
    int getText();
    void prerender(Context context, Drawable icon, StringBuilder sb);
}
