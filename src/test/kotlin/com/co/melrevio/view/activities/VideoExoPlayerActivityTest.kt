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

    /** Taps the camera row of JKT482's unfolded row, until the camera choice shows (the camera's type asks for it). */
    private fun MainSpaceActivity.openCameraChoice() {
        val row = unfoldVehicle("Flota Bogotá", "JKT482")
        MainScreen.sensorRow(row(), getString(R.string.label_sensor_cam)).performClick()
        assertTrue(idleUntil { shown(DialogSelectCamera::class.java) != null })
    }

    @Test
    fun theChosenCameraIsStartedAndItsLiveStreamPlays() {
        val main = MainScreen.open()
        main.openCameraChoice()

        // Camera 1 is chosen and transmitted.
        fun dialog() = main.shown(DialogSelectCamera::class.java)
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
        screen.get().openCameraChoice()

        screen.recreate()

        assertTrue(idleUntil { screen.get().shown(DialogSelectCamera::class.java) != null })
    }
}
