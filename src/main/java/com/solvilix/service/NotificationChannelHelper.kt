/*
 * Registers a notification channel on Android O and later and returns its id for building
 * notifications; on older versions no channel is created and the initial id is returned unchanged.
 */
package com.solvilix.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color

@SuppressLint("NewApi")
fun Context.createChannelId() : String{
  var id = ""

  if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
    // Create the NotificationChannel
    id = "punch"
    val mChannel = NotificationChannel(id, "backChannel", NotificationManager.IMPORTANCE_DEFAULT)
    mChannel.lightColor = Color.BLUE
    mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
    // Registering an id that already exists does not add a second channel, so calling this before
    // every notification keeps one channel.
    val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    mNotificationManager.createNotificationChannel(mChannel)
  }
  return id
}
