/*
 * Dagger factory for NewBillingFeature: it wraps a ProfileRepository Provider, and each get asks
 * that Provider for a repository and passes it to newInstance, which calls the feature's
 * constructor directly; create only wraps the constructor.
 */
package com.fensanix.mobile.support.features;

import com.fensanix.mobile.model.repository.profile.ProfileRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewBillingFeature_Factory implements Factory<NewBillingFeature> {
  private final Provider<ProfileRepository> profileRepositoryProvider;

  public NewBillingFeature_Factory(Provider<ProfileRepository> profileRepositoryProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public NewBillingFeature get() {
    // The Provider is asked on every call, so whether features share one repository depends on
    // that Provider's scope; a new feature is built each time.
    return newInstance(profileRepositoryProvider.get());
  }

  public static NewBillingFeature_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider) {
    return new NewBillingFeature_Factory(profileRepositoryProvider);
  }

  public static NewBillingFeature newInstance(ProfileRepository profileRepository) {
    return new NewBillingFeature(profileRepository);
  }
}
