package com.solvilix.view

import androidx.lifecycle.ViewModel

/**
 * Releases its disposables when the view model is cleared.
 */
abstract class DisposableViewModel : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        // Once disposed, the composite at once disposes anything added to it afterwards.
        disposables.dispose()
        super.onCleared()
    }
}
