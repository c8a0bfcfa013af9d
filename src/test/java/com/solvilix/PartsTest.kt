/*
 * Checks single pieces under Robolectric: FormattedText resolution and equality, and a
 * preference-backed int. It also covers fragment argument delegation, a one-observer live event
 * made from an Rx subject, and MediaSoundPlayer's sequencing and audio focus. AppDriver is built
 * for its looper idling, its release in tearDown and its 200 ms media length, which the player
 * test relies on.
 */
package com.solvilix

import android.media.MediaPlayer
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import com.solvilix.extensions.toLiveEvent
import com.solvilix.settings.FragmentArgumentDelegate
import com.solvilix.settings.persistedInt
import com.solvilix.sound.AudioFocus
import com.solvilix.sound.MediaSoundPlayer
import com.solvilix.sound.ResourceSound
import common.text.format.FormattedText
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PartsTest {
    private val app = AppDriver()
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = app.release()

    @Test
    fun formattedTextResolvesResourcesAndNestedFormats() {
        // Arguments resolve first, depth first. The inner format gives "Hard!", the resource gives
        // its string and the outer format joins them.
        val label = FormattedText("%s (%s)", FormattedText(R.string.workout_name), FormattedText("%s!", FormattedText("Hard")))

        assertEquals("Original (Hard!)", label.resolve(context))
        // With no arguments the text isn't passed to format, so a lone % stays as it is instead of
        // failing.
        assertEquals("100%", FormattedText("100%").resolve(context))
        // Data class equality compares text, resource and arguments element by element, so equal
        // nested texts are equal.
        assertEquals(FormattedText("%s", FormattedText("a")), FormattedText("%s", FormattedText("a")))
    }

    @Test
    fun persistedIntWithoutDefaultFailsUntilSet() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // With a null default, reading before any write throws, while a key with a default returns
        // it when unset.
        val value = prefs.persistedInt("count", null)

        assertThrows(IllegalArgumentException::class.java) { value.value }
        value.value = 5
        // A fresh delegate over the same key reads 5, so the write reached the preferences.
        assertEquals(5, prefs.persistedInt("count", null).value)
        assertEquals(7, prefs.persistedInt("other", 7).value)
    }

    class ArgsFragment : Fragment() {
        var arg: Any by FragmentArgumentDelegate()
    }

    @Test
    fun fragmentArgumentsRejectAnUnsupportedType() {
        val fragment = ArgsFragment()

        val error = assertThrows(IllegalStateException::class.java) { fragment.arg = Any() }
        // The message names the value's type and the property.
        assertEquals("Type java.lang.Object of property arg is not supported", error.message)
        fragment.arg = "level"
        // The value lives in the arguments Bundle, so another fragment given those arguments reads
        // it back.
        assertEquals("level", ArgsFragment().apply { arguments = fragment.arguments }.arg)
    }

    @Test
    fun liveEventHasOneObserverAndDeliversEachValueOnce() {
        val owner = object : LifecycleOwner {
            // Held at RESUMED so observers are active and values can reach them.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val subject = PublishSubject.create<Int>()
        val event = subject.toLiveEvent()
        val first = mutableListOf<Int>()
        val observer = Observer<Int> { first += it }
        event.observe(owner, observer)
        // A second observer is rejected while one is registered.
        assertThrows(IllegalStateException::class.java) { event.observe(owner, Observer { }) }

        subject.onNext(1)
        // Values are posted to the main looper, so idling is needed for delivery.
        app.idle()
        event.removeObserver(observer)
        val second = mutableListOf<Int>()
        // The new observer isn't handed the already delivered 1; only the later 2 reaches it.
        event.observe(owner, Observer { second += it })
        app.idle()
        subject.onNext(2)
        app.idle()

        assertEquals(listOf(1), first)
        assertEquals(listOf(2), second)
    }

    @Test
    fun mediaSoundPlayerPlaysInSequenceAndHoldsFocusUntilTheEnd() {
        val focus = mutableListOf<String>()
        val audioFocus = object : AudioFocus {
            override fun request() { focus += "request" }
            override fun abandon() { focus += "abandon" }
        }
        val media = MediaPlayer()
        val player = MediaSoundPlayer(audioFocus, media)
        val looper = shadowOf(Looper.getMainLooper())
        fun sound(res: Int) = ResourceSound(res, context.resources)

        player.play(sound(R.raw.begin), sound(R.raw.do_it))
        // Each sound lasts 200 ms, so at 200 ms the second one plays with focus requested once. At
        // 400 ms both have ended, and completion found the queue empty and gave focus back.
        looper.idleFor(Duration.ofMillis(200))
        assertTrue(media.isPlaying)
        assertEquals(listOf("request"), focus)
        looper.idleFor(Duration.ofMillis(200))
        assertFalse(media.isPlaying)
        assertEquals(listOf("request", "abandon"), focus)

        player.play(sound(R.raw.begin), sound(R.raw.do_it))
        // The second play replaces the queue and requests again without abandoning first. The
        // reset drops the first sound's completion, so only the end of the one new sound gives
        // focus back.
        player.play(sound(R.raw.wow))
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(listOf("request", "abandon", "request", "request", "abandon"), focus)

        player.play(sound(R.raw.begin), sound(R.raw.do_it))
        // stop clears the queue, resets the player and abandons, and nothing more is requested
        // afterwards.
        player.stop()
        looper.idleFor(Duration.ofMillis(400))
        assertFalse(media.isPlaying)
        assertEquals(listOf("request", "abandon", "request", "request", "abandon", "request", "abandon"), focus)
    }
}
