/*
 * Starts the workout service as the system would. The intent with a workout and the hard level is
 * written to a Parcel and read back, so both extras must survive parceling. The test checks the
 * foreground notification's channel and icon and that the workout begins in Preparing. A restart
 * with a null intent must return START_NOT_STICKY and stop the service itself.
 */
package com.solvilix

import android.app.Service
import android.content.Intent
import android.os.Parcel
import com.solvilix.manager.LevelLookup
import com.solvilix.manager.WorkoutProvider
import com.solvilix.manager.WorkoutState
import com.solvilix.service.SolvilixService
import common.text.format.FormattedText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceTest {
    private val app = AppDriver()

    @After
    fun tearDown() = app.release()

    @Test
    fun theServiceGoesForegroundWithTheWorkoutPreparing() {
        // Koin is already running here, started when Robolectric created the application.
        val koin = GlobalContext.get()
        val workout = koin.get<WorkoutProvider>().findWorkout("original")
        assertEquals(FormattedText("original"), workout!!.id)
        val intent = Intent(RuntimeEnvironment.getApplication(), SolvilixService::class.java)
            .putExtra("WORKOUT", workout)
            .putExtra("LEVEL", koin.get<LevelLookup>().findLevel("hard"))
        val parcel = Parcel.obtain()
        intent.writeToParcel(parcel, 0)
        // Rewinds to the start, or reading would begin at the end of what was written.
        parcel.setDataPosition(0)

        // The recreated intent, not the original one, reaches the service.
        val service = Robolectric.buildService(SolvilixService::class.java, Intent.CREATOR.createFromParcel(parcel))
            .create().startCommand(0, 1).get()

        assertEquals("punch", shadowOf(service).lastForegroundNotification.channelId)
        assertNotNull(shadowOf(service).lastForegroundNotification.smallIcon)
        assertTrue(service.workoutStateManager.states.blockingFirst() is WorkoutState.Preparing)
    }

    @Test
    fun aRestartWithoutItsIntentStopsTheService() {
        val service = Robolectric.buildService(SolvilixService::class.java).create().get()

        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(null, 0, 1))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
