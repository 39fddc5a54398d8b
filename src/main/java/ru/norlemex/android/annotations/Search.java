/*
 * String constants for the four ad-search modes, with a source-retained StringDef for lint checks.
 * Each helper compares a mode with exactly one constant.
 */
package ru.norlemex.android.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Search {

	@Retention(RetentionPolicy.SOURCE)
	@StringDef({SEARCH_ADS, SEARCH_SELLER_ADS, SEARCH_MY_ADS, SEARCH_SUBSCRIPTION_ADS})
	public @interface Mode {
	}

	public static final String SEARCH_ADS = "search_ads";
	public static final String SEARCH_SELLER_ADS = "search_seller_ads";
	public static final String SEARCH_MY_ADS = "search_my_ads";
	public static final String SEARCH_SUBSCRIPTION_ADS = "search_subscription_ads";

	/**
	 * The mode must not be null, because equals is called on it and a null would throw
	 * NullPointerException; any other string just gives false.
	 */
	public static boolean isNormalAdsMode(@Mode @NonNull String mode) {
		return mode.equals(SEARCH_ADS);
	}

	public static boolean isMyAdsMode(@Mode @NonNull String mode) {
		return mode.equals(SEARCH_MY_ADS);
	}

	public static boolean isSellerAdsMode(@Mode @NonNull String mode) {
		return mode.equals(SEARCH_SELLER_ADS);
	}

	public static boolean isSubscriptionAdsMode(@Mode @NonNull String mode) {
		return mode.equals(SEARCH_SUBSCRIPTION_ADS);
	}

}
