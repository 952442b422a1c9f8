/*
 * Plays the raw order sound once per start request and then stops itself. onCreate builds the
 * MediaPlayer at full volume and registers a completion listener that calls stopSelf;
 * onStartCommand starts playback; onDestroy releases the player. It is a started service only, so
 * onBind returns null.
 */
package com.talvanix.supersend.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.IBinder

import com.talvanix.supersend.R
import com.talvanix.supersend.utils.Logger

class AudioService : Service() {

    private lateinit var player: MediaPlayer

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Logger.d("AudioService","onCreate")
        player = MediaPlayer.create(this, R.raw.order)
        player.setVolume(1.0f, 1.0f)
        player.setOnCompletionListener {
            Logger.d("AudioService","结束")
            stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.d("AudioService","onStartCommand")
        player.start()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        player.release()
        super.onDestroy()
    }

}
