/*
 * Starts Koin with the workout and audio modules when the app process is created.
 */
package com.solvilix

import com.solvilix.di.audioModule
import com.solvilix.di.workoutModule
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class SolvilixApplication : android.app.Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidLogger()
            androidContext(this@SolvilixApplication)
            modules(listOf(workoutModule, audioModule))
        }
        // Called after startKoin, so the modules are already registered when it runs.
        init()
    }

    private fun init() {
    }
}
