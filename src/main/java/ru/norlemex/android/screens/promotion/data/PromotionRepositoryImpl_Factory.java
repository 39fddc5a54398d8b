/*
 * Dagger factory that builds a new PromotionRepositoryImpl through its no-argument constructor on
 * each get, while create hands out one shared factory instance.
 */
package ru.norlemex.android.screens.promotion.data;

import dagger.internal.Factory;

public final class PromotionRepositoryImpl_Factory implements Factory<PromotionRepositoryImpl> {
  @Override
  public PromotionRepositoryImpl get() {
    return newInstance();
  }

  public static PromotionRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PromotionRepositoryImpl newInstance() {
    return new PromotionRepositoryImpl();
  }

  /**
   * The holder delays creating the shared factory until create first touches it, and class
   * initialisation makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final PromotionRepositoryImpl_Factory INSTANCE = new PromotionRepositoryImpl_Factory();
  }
}
