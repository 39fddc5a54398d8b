/*
 * Gives every Context the component: App reads its own, others use their application context.
 */
package ru.norlemex.android.di

import android.content.Context

import ru.norlemex.android.application.App

val Context.appComponent: AppComponent
    get() {
        return if (this is App) {
            this.appComponent
        } else {
            applicationContext.appComponent
        }
    }
