/*
 * Hooks RxJava at construction so computation timers only move when advance runs, while io and
 * main-thread work runs at once on the trampoline. launch builds MainActivity through its
 * lifecycle and idles the main looper, and chooseLevel and click tap a view and idle again.
 * recordCues has to come before launch so the activity gets the recording SoundPlayer. release
 * undoes the Rx hooks and stops Koin, so each test calls it after.
 */
package com.solvilix

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.sound.ResourceSound
import com.solvilix.sound.SoundPlayer
import com.solvilix.view.MainActivity
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * Starts the app as Android does and drives it: Rx time on a test scheduler in 100 ms steps,
 * each idling the main looper, and the coach's cues recorded by resource name.
 */
class AppDriver {
    private val scheduler = TestScheduler()
    val cues = mutableListOf<String>()
    lateinit var activity: MainActivity

    init {
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Every media source reports 200 ms length and no preparation delay, so a real player ends
        // each sound 200 ms after it starts.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
    }

    fun recordCues() {
        loadKoinModules(module {
            factory<SoundPlayer> {
                object : SoundPlayer {
                    override fun play(vararg sounds: ResourceSound) {
                        // One entry per play call, its sounds' resource entry names joined by
                        // spaces.
                        cues += sounds.joinToString(" ") { name(it.res) }
                    }

                    override fun stop() {
                        // A stop call is recorded as its own "stop" entry.
                        cues += "stop"
                    }
                }
            }
        })
    }

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    /** Taps the level row at [position] and lets the workout screen open. */
    fun chooseLevel(position: Int) {
        activity.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    fun click(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Rounds down to whole 100 ms steps, so advance(250) moves 200 ms. Each step moves Rx time,
     * then runs looper tasks due in that window, so posted UI work interleaves with ticks as in
     * real time.
     */
    fun advance(millis: Long) = repeat((millis / 100).toInt()) {
        scheduler.advanceTimeBy(100, TimeUnit.MILLISECONDS)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun release() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        stopKoin()
    }

    companion object {
        fun name(res: Int): String = RuntimeEnvironment.getApplication().resources.getResourceEntryName(res)
    }
}
