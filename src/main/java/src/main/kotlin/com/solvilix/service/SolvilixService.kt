package com.solvilix.service

import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.solvilix.manager.WorkoutStateManager
import com.solvilix.model.DifficultyLevel
import com.solvilix.model.Workout

class SolvilixService : Service(), e.a.c.c_2 {
  private val notificationManager: NotificationManager by lazy { e.a.a.b.a.a_2.a(this).b().a<NotificationManager>(NotificationManager::class, null, null) }
  private val workoutStateLazy: Lazy<WorkoutStateManager> = lazy {
    e.a.a.b.a.a_2.a(this).b().a<WorkoutStateManager>(WorkoutStateManager::class, null) { e.a.c.i.b_2.a(workout, level) }
  }
  private lateinit var workout: Workout
  private lateinit var level: DifficultyLevel

  private val binder = LocalBinder()

  override fun onBind(intent: Intent): IBinder? {
    g.a.a_2.c("Onbind")
    return binder
  }

  override fun onCreate() {
    super.onCreate()
    g.a.a_2.c("onCreate")
  }

  override fun onDestroy() {
    g.a.a_2.c("onDestroy")
    super.onDestroy()
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    g.a.a_2.c("onStartCommand")
    workout = intent.getSerializableExtra("WORKOUT") as Workout
    level = intent.getSerializableExtra("LEVEL") as DifficultyLevel

    startForeground(notificationId, createNotification())
    workoutStateManager.start()
    return Service.START_STICKY
  }

  val workoutStateManager
    get() = workoutStateLazy.value


  inner class LocalBinder : Binder()

  private fun createNotification(): Notification = NotificationCompat.Builder(this, createChannelId())
    .build()

  companion object {
    private const val notificationId = 666
  }
}
