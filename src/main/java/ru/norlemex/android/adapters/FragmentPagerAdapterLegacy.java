package ru.norlemex.android.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The ViewPager (version 1) page adapter that keeps every visited page's fragment in the fragment
 * manager, found again by the tag built from getItemId. The library marks FragmentPagerAdapter
 * deprecated in favour of ViewPager2; screens still on ViewPager extend this class, so that use
 * stays in one place.
 */
@SuppressWarnings("deprecation")
public abstract class FragmentPagerAdapterLegacy extends FragmentPagerAdapter {

    /**
     * behavior is FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT (0) or
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT (1), with which only the current page is resumed.
     */
    public FragmentPagerAdapterLegacy(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
