/*
 * Shared AndroidViewModel base that adds nothing beyond the application reference.
 */
package ru.norlemex.android.viewmodels

import android.app.Application
import androidx.lifecycle.AndroidViewModel

abstract class BaseViewModel(application: Application): AndroidViewModel(application) {
}
