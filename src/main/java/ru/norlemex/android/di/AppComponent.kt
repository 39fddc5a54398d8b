/*
 * Dagger component built from AppModule, injecting into MainActivity and any Fragment.
 */
package ru.norlemex.android.di

import androidx.fragment.app.Fragment

import dagger.Component

import ru.norlemex.android.activities.MainActivity

@Component(modules = [AppModule::class])
interface AppComponent {

    fun inject(activity: MainActivity)
    fun inject(fragment: Fragment)

}
