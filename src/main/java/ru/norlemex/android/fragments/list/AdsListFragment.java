/*
 * Abstract subclass of BaseAdsListFragment that adds no members of its own.
 */
package ru.norlemex.android.fragments.list;

public abstract class AdsListFragment extends BaseAdsListFragment {
}
