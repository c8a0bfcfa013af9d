/*
 * Hosts the app's screens as stacked fragments in one container, starting with level selection for
 * the original workout. Each push adds a fragment with custom animations and a back stack entry. A
 * back stack listener finishes the activity once the stack is empty and shows the up arrow only
 * above the root screen. The toolbar up button and the system back key share one path: the top
 * BaseFragment gets the first chance if it implements BackPressHandler, and otherwise one entry is
 * popped.
 */
package com.solvilix.view

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.solvilix.R
import com.solvilix.extensions.pushFragment
import com.solvilix.view.level.LevelSelectionFragment
import com.solvilix.workout.originalWorkout
import androidx.appcompat.widget.Toolbar

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        // The number of fragments in the back stack decides whether the activity finishes
        // and how the action bar is set up.
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Example: popping while one entry is left brings the count to 0 and finishes the
                // activity; with two entries, popping leaves 1 and hides the up arrow, because the
                // root screen has nowhere to go up to.
                when (supportFragmentManager.backStackEntryCount) {
                    0 -> finish()
                    1 -> supportActionBar?.setDisplayHomeAsUpEnabled(false)
                    else -> supportActionBar?.setDisplayHomeAsUpEnabled(true)
                }
            }
        })
        setSupportActionBar(toolbar)
        // Only on a fresh start, since after recreation the fragment manager restores the stack
        // itself and a second push would duplicate the root screen.
        if (savedInstanceState == null) {
            supportFragmentManager.pushFragment(LevelSelectionFragment.newInstance(originalWorkout.id))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> handleBackNavigation()
            else -> false
        }
    }

    override fun onBackPressed() {
        if (!handleBackNavigation()) {
            super.onBackPressed()
        }
    }

    /**
     * Returns true after asking the handler or after popping, so onBackPressed and the up button
     * never fall through to default handling; leaving the app happens through the back stack
     * listener finishing the activity at zero entries.
     */
    private fun handleBackNavigation(): Boolean {
        (supportFragmentManager.topFragment() as? BackPressHandler)?.let {
            if (it.handleBackPressed()) {
                return@handleBackNavigation true
            }
        }

        // Pops asynchronously, and the back stack listener then adjusts the up arrow or finishes
        // the activity.
        supportFragmentManager.popBackStack()

        return true
    }

    fun pushFragment(fragment: BaseFragment, transition: Transition): Int {
        // run returns the value of commit(), which is the back stack entry id because the
        // transaction is added to the back stack.
        return supportFragmentManager.beginTransaction().run {
            setCustomAnimations(transition.enterAnim, transition.exitAnim, transition.popEnterAnim, transition.popExitAnim)
            // add rather than replace keeps the fragments below alive under the new one, so
            // popping shows them again without recreating them.
            add(R.id.container, fragment)
            addToBackStack("javaClass")
            commit()
        }
    }
}

/**
 * Looks the toolbar up each time it is read, so it is valid only after setContentView.
 */
private val MainActivity.toolbar get() = findViewById<Toolbar>(R.id.toolbar)
