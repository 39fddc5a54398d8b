/*
 * Dagger factory for PromotionAdViewModelFactory that keeps four providers and, on each get, pulls
 * one value from each of them. The values go to the constructor in a fixed order: application,
 * saved-state owner, default-arguments bundle, promotion repository. The static create wraps a new
 * factory around providers it is given. The static newInstance builds straight from values that
 * are already in hand.
 */
package ru.norlemex.android.screens.promotion.presentation;

import android.app.Application;
import android.os.Bundle;

import androidx.savedstate.SavedStateRegistryOwner;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.norlemex.android.screens.promotion.domain.PromotionRepository;

public final class PromotionAdViewModelFactory_Factory implements Factory<PromotionAdViewModelFactory> {
  private final Provider<Application> applicationProvider;

  private final Provider<SavedStateRegistryOwner> ownerProvider;

  private final Provider<Bundle> defaultArgsProvider;

  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public PromotionAdViewModelFactory_Factory(
      Provider<Application> applicationProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> defaultArgsProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.ownerProvider = ownerProvider;
    this.defaultArgsProvider = defaultArgsProvider;
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  @Override
  public PromotionAdViewModelFactory get() {
    // Every provider is called again on each get, so whether two builds share a value depends on
    // the providers passed in, not on this factory.
    return newInstance(applicationProvider.get(), ownerProvider.get(), defaultArgsProvider.get(), promotionRepositoryProvider.get());
  }

  public static PromotionAdViewModelFactory_Factory create(
      Provider<Application> applicationProvider, Provider<SavedStateRegistryOwner> ownerProvider,
      Provider<Bundle> defaultArgsProvider,
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new PromotionAdViewModelFactory_Factory(applicationProvider, ownerProvider, defaultArgsProvider, promotionRepositoryProvider);
  }

  /**
   * Lets callers that already hold concrete values skip the providers; the argument order must
   * stay aligned with the constructor.
   */
  public static PromotionAdViewModelFactory newInstance(Application application,
      SavedStateRegistryOwner owner, Bundle defaultArgs,
      PromotionRepository promotionRepository) {
    return new PromotionAdViewModelFactory(application, owner, defaultArgs, promotionRepository);
  }
}
