/*
 * Declares an empty ViewModel with no fields or methods yet.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.ViewModel;

public class FilterPartsPowerViewModel extends ViewModel {
}
