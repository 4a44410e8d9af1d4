/*
 * Field annotation retained at runtime so reflection-based code can detect it; it carries no
 * values.
 */
package com.fensanix.agentapp.app.network.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Exclude {}
