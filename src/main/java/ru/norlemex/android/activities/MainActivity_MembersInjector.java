/*
 * Sets MainActivity's public promotionRepository field from a Provider. injectMembers fetches an
 * instance on each call and writes it through the static injectPromotionRepository, which can also
 * be called directly with a ready instance.
 */
package ru.norlemex.android.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.norlemex.android.screens.promotion.domain.PromotionRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<PromotionRepository> promotionRepositoryProvider;

  public MainActivity_MembersInjector(Provider<PromotionRepository> promotionRepositoryProvider) {
    this.promotionRepositoryProvider = promotionRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PromotionRepository> promotionRepositoryProvider) {
    return new MainActivity_MembersInjector(promotionRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // get() is called on every injection, so whether the same repository is shared depends on the
    // provider's binding.
    injectPromotionRepository(instance, promotionRepositoryProvider.get());
  }

  public static void injectPromotionRepository(MainActivity instance,
      PromotionRepository promotionRepository) {
    instance.promotionRepository = promotionRepository;
  }
}
