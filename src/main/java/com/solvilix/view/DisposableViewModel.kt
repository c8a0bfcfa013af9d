package com.solvilix.view

import androidx.lifecycle.ViewModel

/**
 * Releases its disposables when the view model is cleared.
 */
abstract class DisposableViewModel : ViewModel() {
    private val disposables = d.a.i.a_2()

    override fun onCleared() {
        disposables.b()
        super.onCleared()
    }
}
