package com.co.melrevio.view.activities

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.rtsp.RtspMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.co.melrevio.R
import com.co.melrevio.databinding.ActivityVideoExoPlayerBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.viewModel.GetInfoCameraViewModel
import com.squareup.picasso.Picasso
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.ParseException
import java.util.Date

/**
 * Top-level and mutable, so any code in the module can reassign this shared base address.
 */
var BASE_URL:String="https://rtmp.videohost.example"

class VideoExoPlayerActivity : AppCompatActivity() {

    private var playWhenReady = true
    private var mediaItemIndex = 0
    private var playbackPosition = 0L
    private val debugTag = VideoExoPlayerActivity::class.simpleName

    private lateinit var binding: ActivityVideoExoPlayerBinding

    private val vm by viewModels<GetInfoCameraViewModel>()

    var urlVideo:String = ""
    var typeVideo:String = ""
    var timeStreaming:String = ""
    var mobileId:String = ""


    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoExoPlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)
        supportActionBar?.hide()

        InsetsHelper.applySystemBarInsets(window, binding.root)
       Utils().updateNavigationBarAppearance(this)

        vm.config()

        val extras: Bundle? = intent.extras
        if (extras != null) {
            // All four extras are required whenever extras exist; the cast to String throws if any
            // key is missing.
            urlVideo= extras.getString("URL_VIDEO") as String
            timeStreaming = extras.getString("TIME_VIDEO_STREAMING") as String
            typeVideo = extras.getString("TYPE_VIDEO") as String
            mobileId = extras.getString("MOBILE_ID_CAM_SELECT") as String
            Utils().printLog("$debugTag URL InfoCamera $urlVideo")

            // Images are loaded with Picasso, and no ExoPlayer is created on this path.
            if (typeVideo =="TYPE_JPG"){
                binding.title.text = "Imagen"
                releaseImage()
            }else{
                binding.title.text = "Video"
                //En el caso de no estar inicializado el player se procede a verificar si es stream o archivo mp4
                //si es un archivo mp4 se procede a inicializar el video con el ExoPlayer
                //si es un streaming se procede a verificar si existe el streaming
                if (player == null){
                    // A ".mp4" anywhere in the URL selects direct file playback. Any other URL is
                    // probed as a stream first.
                    if (urlVideo.contains(".mp4")){
                        //Se procede a inicializar el video
                        initializePlayer()
                    }else{
                        //Se realiza una verificación que exista el streaming
                        checkAndStartPlayer(urlVideo)
                    }
                }else{
                    initializePlayer()
                }
            }
        }

        //Se da un click al botón de atrás sobre el video
        binding.backNavWebView.setOnClickListener {
            finish()
        }

        //Task para escuchar las camaras activas
        //Si no hay camaras activas se cierra el video
        //Si hay camaras activas se sigue el video

        responseTaskDynamicInfo()
    }

    //Funcion para verificar que el streaming esté disponible antes de iniciar el ExoPlayer
    private fun checkAndStartPlayer(streamUrl: String) {
        // Ten attempts spaced 5 s apart give the stream about 50 s, plus request time, to appear
        // before the screen gives up.
        val maxAttempts = 10
        val delayBetweenAttempts = 5000L // 5 segundos

        lifecycleScope.launch {
            repeat(maxAttempts){
                // Verifica si el stream está disponible
                Utils().printLog("$debugTag intento $it")
                val isStreamAvailable = isStreamAvailable(streamUrl)
                if (isStreamAvailable){
                    Utils().printLog("$debugTag stream disponible")
                    // Inicializa el ExoPlayer
                    initializePlayerStreaming(streamUrl)
                    // Leaving the coroutine here means the toast and finish below run only when
                    // every attempt has failed.
                    return@launch
                }else{
                    Utils().printLog("$debugTag stream no disponible")
                    delay(delayBetweenAttempts)
                }
            }

            Toast.makeText(this@VideoExoPlayerActivity, "No se pudo conectar al stream después de varios intentos", Toast.LENGTH_LONG).show()
            this@VideoExoPlayerActivity.finish()
        }
    }

    /**
     * Any exception from the request, such as a network error or malformed URL, is reported as
     * false so the retry loop keeps going instead of crashing.
     */
    suspend fun isStreamAvailable(url: String): Boolean {
        return try {
            val response = RetrofitClient.getInstancia().validateURLStreaming(url)
            if (response.isSuccessful) {
                Utils().printLog("isStreamAvailable success: ${response.body()}")
                true
            } else {
                Utils().printLog("isStreamAvailable failed: ${response.message()}")
                false
            }
        } catch (e: Exception) {
            Utils().printLog("isStreamAvailable exception: ${e.message}")
            false
        }
    }


    //Funcion para inicializar el ExoPlayer cuando es un streaming
    private fun initializePlayerStreaming(streamUrl: String) {
        player = ExoPlayer.Builder(this!!).build()
        binding.videoView.player = player
        val mediaItem = MediaItem.fromUri(Uri.parse(streamUrl))
        player!!.setMediaItem(mediaItem)
        player!!.prepare()
        player!!.playWhenReady = true

        player!!.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                when (state) {
                    Player.STATE_BUFFERING -> binding.progressBar.visibility = View.VISIBLE
                    Player.STATE_READY -> binding.progressBar.visibility = View.GONE
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // Libera el reproductor y vuelve a intentar iniciar el video
                releasePlayer()
                checkAndStartPlayer(streamUrl)
            }
        })


        // Polling for active cameras starts only once the streaming player has been built.
        vm.startTaskDynamicInfo(mobileId)
    }


    //Inicializamos el mp4 a través de ExoPlayer
    private fun initializePlayer() {
        binding.imageView.visibility = View.GONE
        binding.videoView.visibility = View.VISIBLE
        val trackSelector: DefaultTrackSelector = DefaultTrackSelector(this)
        val loadControl = DefaultLoadControl()

        // This local player is assigned to the field only after setup, so the field is set even
        // when the media item is rejected.
        val player = ExoPlayer.Builder(this)
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControl)
            .build()

        try {
            binding.videoView.player = player
            if (urlVideo.contains(".mp4")){
                val mediaItem = MediaItem.fromUri(urlVideo)
                // The start index and position come from the saved fields; with their defaults of
                // 0 and 0L, playback starts from the beginning.
                player.setMediaItems(listOf(mediaItem),mediaItemIndex,playbackPosition)
                player.playWhenReady = playWhenReady
                player.prepare()
                Utils().printLog("$debugTag termino de cargar el video ")
            }else{
                // URLs without ".mp4" are played as RTSP sources.
                val mediaSource = RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(Uri.parse(urlVideo)))
                player.setMediaSource(mediaSource)
                player.prepare()
            }
        }catch (e: IllegalArgumentException){
            // Only IllegalArgumentException is caught, so a bad URL is logged and an empty player
            // stays attached to the view.
            Utils().printLog("$debugTag error URL ${e.printStackTrace()}, ${e.message}")
        }

        this.player = player
    }

    //Calcula el tiempo restante del streaming a partir de la hora recibida
    //y cierra el video cuando el tiempo termina
    @Throws(ParseException::class)
    private fun timerStreamingFinished() {
        if (timeStreaming!= ""){
            val dateToAfterAdd = Utils().getStringToDate(timeStreaming)
            // The stream is considered finished 60 s after the received time. For example, if the
            // received time is 10:00:00 and now is 10:00:20, diffSeconds is 40, so the countdown
            // runs 40000 ms and ticks once per second.
            val dateTimeStreamFinish = Utils().addSecondsToDate(dateToAfterAdd,60)
            val dateTimeNow = Date()
            val diffSeconds = Utils().getDifferenceDateInSeconds(dateTimeStreamFinish,dateTimeNow)
            Utils().printLog("Tiempo restantes $diffSeconds")

            object : CountDownTimer((diffSeconds * 1000), 1000) {

                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates, so 39999 ms shows as 39.
                    binding.timer.text = "Tiempo restante: ${millisUntilFinished/1000}"
                }

                override fun onFinish() {
                    binding.timer.text = "El tiempo finalizo!"
                    this@VideoExoPlayerActivity.finish()
                }

            }.start()
        }
    }

    //Se encarga de verificar si hay camaras activas
    //Si no hay camaras activas se cierra el video
    //Si hay camaras activas se sigue el video
    private fun responseTaskDynamicInfo() {
        val mTaskDynamicInfo =  vm.mTaskDynamicInfo
        // Observing with this activity as owner delivers updates only while the activity is
        // started and removes the observer on destroy.
        mTaskDynamicInfo.observe(this, Observer { response ->

            Utils().printLog("player currentPosition ${player?.currentPosition}")
            // A non-zero position means playback has actually advanced, so the spinner can be
            // hidden even if no STATE_READY event has arrived.
            if ((player?.currentPosition ?: 0L).toInt() != 0){
                binding.progressBar.visibility = View.GONE
            }


            if (response != null){
                if (response.code== 0){
                    Utils().printLog("DynamicJson ${response.dynamicJson}")

                    //Se realiza una verificación de las camaras por si estan activas
                    //dentro del DynamicJSON.
                    //Si encuentra camaras activas sigue la transmisión
                    //de lo contrario cierra el video
                    val dynamicJson = response.dynamicJson
                    // A null or empty dynamicJson is taken to mean there are no active cameras, so
                    // the player is released and the screen closes.
                    if (dynamicJson==null || dynamicJson.isEmpty()){
                        try {
                            player!!.release()
                        } catch (e: Exception) {
                            Utils().printLog("$debugTag error al liberar el player")
                        }
                        finish()
                    }
                }
            }

        })
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Releasing before super.onStop stops the camera polling, frees the player and closes the
     * activity, so leaving the screen always ends the session.
     */
    override fun onStop() {
        releasePlayer()
        finish()
        super.onStop()
    }

    private fun releasePlayer() {
        vm.stopTaskDynamicInfo()
        try {
            // Safe-call allows this to run when no player was ever created.
            player?.release()
        } catch (e: Exception) {
            Utils().printLog("$debugTag error al liberar el player")
        }
        // Clearing the field lets a later initialization build a fresh player.
        player = null
    }

    private fun hideSystemUi() {
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The controller is bound to the video view's window, so hiding the system bars applies to
        // the whole screen.
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.videoView)


        // Ocultar las barras del sistema
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())

        // Configurar el comportamiento de las barras del sistema
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun releaseImage() {
        Utils().printLog("$debugTag descargando imagen ")
        binding.imageView.visibility = View.VISIBLE
        binding.videoView.visibility = View.GONE
        // If the download fails, the empty-fleet drawable is shown instead.
        val imgPicasso = Picasso.get().load(urlVideo).error(R.drawable.img_empty_fleets)
        imgPicasso.into(binding.imageView)
    }


}
