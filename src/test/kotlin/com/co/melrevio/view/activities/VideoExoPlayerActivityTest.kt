package com.co.melrevio.view.activities

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.ui.PlayerView
import org.robolectric.RuntimeEnvironment
import com.co.melrevio.R
import com.co.melrevio.view.dialogsFragment.DialogSelectCamera
import com.co.melrevio.viewModel.GetInfoCameraViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A vehicle's live camera: the steps the map's camera action takes (MapsActivity.responseDataInfoCamera
 * and the three handlers after it) on the stand-in back end, up to the player that the last one starts.
 */
@RunWith(RobolectricTestRunner::class)
class VideoExoPlayerActivityTest {

    @get:Rule val zone = StandInTimeZone()

    @Test
    fun theChosenCameraIsStartedAndItsLiveStreamPlays() {
        logInOnTheStandIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val camera = ViewModelProvider(host)[GetInfoCameraViewModel::class.java]
        camera.config()
        assertTrue(idleUntil { camera.mIsAuthLoaded.value == true })

        // The truck JKT482 (mobile 7001, device 88001) has a camera: its type asks for the camera choice.
        camera.getInfoCameraRequest("7001", "88001")
        assertTrue(idleUntil { camera.mInfoCameraLiveData.value != null })
        assertEquals("MPH", camera.mInfoCameraLiveData.value!!.type)
        var chosen = 0
        val dialog = DialogSelectCamera(object : DialogSelectCamera.TransmitListener {
            override fun onClickTransmit(selectCamera: Int) { chosen = selectCamera }
        })
        dialog.show(host.supportFragmentManager, "DialogSelectCamera")
        idleUntil(1) { false }
        dialog.binding.btnCamera2.performClick()
        dialog.binding.btnTransmit.performClick()
        assertEquals(2, chosen)

        // No stream yet: the channel is free, the camera is told to stream, and the stream's URL comes.
        camera.getLastStreamingRequest("7001", chosen)
        assertTrue(idleUntil { camera.mLastStreamingData.value != null })
        assertEquals("", camera.mLastStreamingData.value!!.urlStreamingAPP)
        camera.taskDynamicInfo("7001")
        assertTrue(idleUntil { camera.mTaskDynamicInfo.value != null })
        assertTrue(camera.mTaskDynamicInfo.value!!.dynamicJson.isNullOrEmpty())
        camera.initStreaming("7001", chosen, "88001")
        assertTrue(idleUntil { camera.mInitStreaming.value != null })
        assertEquals(0, camera.mInitStreaming.value!!.codeField)
        camera.getLastStreamingRequest("7001", chosen)
        assertTrue(idleUntil { camera.mLastStreamingData.value?.urlStreamingAPP?.isNotEmpty() == true })
        val stream = camera.mLastStreamingData.value!!
        assertTrue(stream.urlStreamingAPP.endsWith("/cam2.m3u8"))

        // MapsActivity.launchedVideoExoPlayer's intent.
        val intent = Intent(RuntimeEnvironment.getApplication(), VideoExoPlayerActivity::class.java)
            .putExtra("URL_VIDEO", stream.urlStreamingAPP)
            .putExtra("TYPE_VIDEO", "TYPE_M3U8")
            .putExtra("TIME_VIDEO_STREAMING", stream.dateInit)
            .putExtra("MOBILE_ID_CAM_SELECT", "7001")
        val player = Robolectric.buildActivity(VideoExoPlayerActivity::class.java, intent).setup().get()
        val video = player.findViewById<PlayerView>(R.id.video_view)
        assertTrue(idleUntil { video.player != null })
        assertEquals(stream.urlStreamingAPP, video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
