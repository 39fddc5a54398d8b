/*
 * Holds no state or logic; the categories dialog only obtains it.
 */
package ru.norlemex.android.screens.categories_save.presentation

import androidx.lifecycle.ViewModel

class CategoriesSaveViewModel : ViewModel()
