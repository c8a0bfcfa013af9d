/*
 * Runs a workout as a foreground service. A start intent carries the workout and difficulty level,
 * which are stored and then passed as constructor parameters when the WorkoutController is first
 * resolved through Koin. The service moves itself to the foreground with a notification before
 * starting the controller, and clients that bind receive an empty LocalBinder.
 */
package com.solvilix.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.solvilix.manager.WorkoutController
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Workout
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SolvilixService : Service(), KoinComponent {
  private val notificationManager: NotificationManager by inject()
  /**
   * Resolution is deferred until first access, when the lateinit fields are read, so touching
   * workoutStateManager before onStartCommand has set them throws.
   */
  private val workoutStateLazy: Lazy<WorkoutController> = inject {
    parametersOf(workout, level)
  }
  private lateinit var workout: Workout
  private lateinit var level: DifficultyLevel

  private val binder = LocalBinder()

  override fun onBind(intent: Intent): IBinder? {
    Timber.d("Onbind")
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    Timber.d("onCreate")
  }

  override fun onDestroy() {
    Timber.d("onDestroy")
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    Timber.d("onStartCommand")
    // A null intent arrives when the system restarts this sticky service; with no workout to run,
    // the service stops that start request.
    if (intent == null) {
      stopSelf(startId)
      return Service.START_NOT_STICKY
    }
    workout = intent.getSerializableExtra("WORKOUT") as Workout
    level = intent.getSerializableExtra("LEVEL") as DifficultyLevel

    // The channel is registered inside createNotification, so it exists before the notification is
    // posted.
    startForeground(notificationId, createNotification())
    workoutStateManager.start()
    return Service.START_STICKY
  }

  val workoutStateManager
    get() = workoutStateLazy.value


  inner class LocalBinder : Binder()

  private fun createNotification(): Notification = NotificationCompat.Builder(this, createChannelId())
    .setSmallIcon(android.R.drawable.ic_media_play)
    .build()

  companion object {
    private const val notificationId = 666
  }
}
