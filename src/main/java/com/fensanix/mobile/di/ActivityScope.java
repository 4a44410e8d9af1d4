package com.fensanix.mobile.di;

import javax.inject.Scope;

/**
 * Activity scope annotation
 */
@Scope
public @interface ActivityScope {
}
