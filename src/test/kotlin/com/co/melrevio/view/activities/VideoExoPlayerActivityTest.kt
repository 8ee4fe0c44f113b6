package com.co.melrevio.view.activities

import androidx.media3.ui.PlayerView
import com.co.melrevio.R
import com.co.melrevio.view.MainScreen
import com.co.melrevio.view.MainScreen.shown
import com.co.melrevio.view.MainScreen.unfoldVehicle
import com.co.melrevio.view.dialogsFragment.DialogSelectCamera
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A vehicle's live camera, as the operator (access control 55) reaches it: the camera row of the truck
 * JKT482 in the fleet list, the camera chosen on its dialog, and the player that the stand-in's stream starts.
 */
@RunWith(RobolectricTestRunner::class)
class VideoExoPlayerActivityTest {

    @Test
    fun theChosenCameraIsStartedAndItsLiveStreamPlays() {
        val main = MainScreen.open()
        val row = main.unfoldVehicle("Flota Bogotá", "JKT482")
        MainScreen.sensorRow(row(), main.getString(R.string.label_sensor_cam)).performClick()

        // The camera's type asks for the camera choice; camera 1 is chosen and transmitted.
        fun dialog() = main.shown(DialogSelectCamera::class.java)
        assertTrue(idleUntil { dialog() != null })
        dialog()!!.binding.btnCamera1.performClick()
        dialog()!!.binding.btnTransmit.performClick()

        // No stream yet: the channel is free, the camera is told to stream, and the stream's URL comes to the player.
        assertTrue(idleUntil { shadowOf(main).peekNextStartedActivity() != null })
        val player = follow(main, VideoExoPlayerActivity::class.java)
        val intent = player.intent
        assertEquals("https://rtmp.videohost.example/live/7001/cam1.m3u8", intent.getStringExtra("URL_VIDEO"))
        assertEquals("TYPE_M3U8", intent.getStringExtra("TYPE_VIDEO"))
        val video = player.findViewById<PlayerView>(R.id.video_view)
        assertTrue(idleUntil { video.player != null })
        assertEquals(intent.getStringExtra("URL_VIDEO"), video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun theCameraChoiceIsShownAgainWhenTheScreenTurns() {
        val screen = MainScreen.openController()
        val row = screen.get().unfoldVehicle("Flota Bogotá", "JKT482")
        MainScreen.sensorRow(row(), screen.get().getString(R.string.label_sensor_cam)).performClick()
        assertTrue(idleUntil { screen.get().shown(DialogSelectCamera::class.java) != null })

        screen.recreate()

        assertTrue(idleUntil { screen.get().shown(DialogSelectCamera::class.java) != null })
    }
}
