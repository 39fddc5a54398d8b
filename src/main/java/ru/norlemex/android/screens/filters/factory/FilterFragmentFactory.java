/*
 * Fragment factory that adds nothing: instantiate defers straight to FragmentFactory, which builds
 * the fragment by class name through its no-argument constructor.
 */
package ru.norlemex.android.screens.filters.factory;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

@Deprecated
public class FilterFragmentFactory extends FragmentFactory {
    public FilterFragmentFactory() {}

    @NonNull
    @Override
    public Fragment instantiate(@NonNull ClassLoader classLoader, @NonNull String className) {
        return super.instantiate(classLoader, className);
    }
}
