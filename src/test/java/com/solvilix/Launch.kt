/*
 * Runs as a smoke check rather than a test. It asserts nothing and only prints the toolbar title
 * and the texts of each level row on the first screen. tearDown stops Koin so the next test's
 * application can start it again.
 */
package com.solvilix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.view.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app in Robolectric as Android does (SolvilixApplication from the manifest,
 * then the launcher MainActivity) and prints what its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class Launch {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        println("Toolbar: " + activity.findViewById<Toolbar>(R.id.toolbar).title)
        val levels = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows laid out as children are printed; RecyclerView keeps no views for items off
        // screen.
        for (i in 0 until levels.childCount) {
            println("Level: " + texts(levels.getChildAt(i)).joinToString(" "))
        }
    }

    /**
     * Collects TextView texts depth-first in child order; any other leaf adds nothing.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
