/*
 * Builds the argument-free NavDirections for the action from the subscriptions screen to the parts
 * search screen.
 */
package ru.norlemex.android.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import ru.norlemex.android.R;

public class SubscriptionsFragmentDirections {
  private SubscriptionsFragmentDirections() {
  }

  public static NavDirections actionSubscriptionToSearchPartsCar() {
    return new ActionOnlyNavDirections(R.id.action_subscription_to_search_parts_car);
  }
}
