package com.fensanix.mobile.di;

import javax.inject.Scope;

/**
 * Fragment scope annotation
 */
@Scope
public @interface FragmentScope {
}
