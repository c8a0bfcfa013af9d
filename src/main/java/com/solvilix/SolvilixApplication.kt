package com.solvilix

import com.solvilix.di.AppModules

class SolvilixApplication : b.a.a.c.a.b.b_2() {

    override fun onCreate() {
        super.onCreate()
        e.a.c.d.b_2.a {
            e.a.a.b.b.a_2.a(this)
            e.a.a.b.b.a_2.a(this, this@SolvilixApplication)
            a(listOf(AppModules.workoutModule, AppModules.audioModule))
        }
        init()
    }

    private fun init() {
    }
}
