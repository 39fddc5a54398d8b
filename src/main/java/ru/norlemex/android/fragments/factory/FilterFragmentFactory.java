/*
 * Hands every fragment instantiation straight to the default FragmentFactory, which loads the
 * named class and calls its no-argument constructor.
 */
package ru.norlemex.android.fragments.factory;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

public class FilterFragmentFactory extends FragmentFactory {

    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        return super.instantiate(classLoader, className);
    }
}
