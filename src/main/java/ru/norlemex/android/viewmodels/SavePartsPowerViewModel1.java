/*
 * Empty ViewModel with no state beyond what ViewModel itself provides.
 */
package ru.norlemex.android.viewmodels;

import androidx.lifecycle.ViewModel;

public class SavePartsPowerViewModel1 extends ViewModel {
}
