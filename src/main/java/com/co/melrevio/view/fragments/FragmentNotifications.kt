package com.co.melrevio.view.fragments

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.FileEvidences
import com.co.melrevio.model.entities.GroupItemEvents
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.RequestGetEventsByUser
import com.co.melrevio.model.retrofit.RequestGetUrlsEvidences
import com.co.melrevio.model.retrofit.ResponseUrlsEvidences
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import com.co.melrevio.repositories.EventsRepository
import com.co.melrevio.repositories.UserRepository
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.ManagerPreferences
import com.co.melrevio.view.activities.MainSpaceActivity
import com.co.melrevio.view.activities.MapsActivity
import com.co.melrevio.view.activities.VideoExoPlayerActivity
import com.co.melrevio.view.adapters.AdapterListEvents
import com.co.melrevio.view.dialogsFragment.DialogFragmentDeleteEvents
import com.co.melrevio.view.dialogsFragment.MessageFactory
import com.co.melrevio.viewModel.EventsViewModel
import com.co.melrevio.viewModel.LoginViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shows the user's events grouped by date, with "all" and "unread" filters, an optional plate
 * filter and a one-minute poll while resumed.
 */
class FragmentNotifications : Fragment(), DialogFragmentDeleteEvents.DeleteEventListener {

    lateinit var vm : EventsViewModel
    lateinit var loginViewModel : LoginViewModel

    lateinit var recyclerEvents: ExpandableListView
    lateinit var viewBtnCleanEvents : LinearLayout
    lateinit var progress: AlertDialog
    lateinit var emptyEventsMsg : LinearLayout
    lateinit var refreshLayout : SwipeRefreshLayout
    lateinit var textNoEvent : TextView
    lateinit var contextApp : AppSpace

    lateinit var textAllFilter : TextView
    lateinit var textUnreadFilter : TextView
    lateinit var viewFilterAll : LinearLayout
    lateinit var viewFilterUnread : LinearLayout
    lateinit var adapterEvent : AdapterListEvents


    private lateinit var mHandler: Handler
    private var mRunnable: Runnable? = null

    var auth = listOf<TokenAuthentication>()

    // variables para filtrado de eventos
    var allEvents : Boolean = true
    var intEventID : Int = 0

    // almacena objetos de eventos agrupados tipo GroupItemEvents
    var mListEventsGroup = ArrayList<GroupItemEvents>()
    // almacena eventos del usuario
    var responseListUser = ArrayList<EventsUser>()
    // filtrado plate
    var plateFilter :String = ""
    // listas de evidencias foto y video
    var mobileId :String = ""
    var listVideos = ArrayList<FileEvidences>()
    var listImages = ArrayList<FileEvidences>()



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_notifications, container, false)
    }

    @SuppressLint("WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // app context
        contextApp = AppSpace.instanceApp

        // Obtener los argumentos del Bundle
        val args = arguments
        // A missing bundle or a missing "plate" key both give "", meaning no plate filter.
        val plate = args?.getString("plate")?:""
        // se define la placa por la que se filtran los eventos
        plateFilter = plate


        Utils().printLog("placa a filtrar $plate")


        // inicializar el viewmodel
        vm = ViewModelProvider(this).get(EventsViewModel::class.java)
        vm.config()
        // inicialización de LoginViewModel
        loginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)


        // init UI
        recyclerEvents = view.findViewById(R.id.list_events)
        refreshLayout = view.findViewById(R.id.refresh_layout)
        viewFilterAll = view.findViewById(R.id.click_filter_all)
        textAllFilter = view.findViewById(R.id.all_filter)
        viewFilterUnread = view.findViewById(R.id.click_filter_unread)
        textUnreadFilter = view.findViewById(R.id.unread_filter)
        viewBtnCleanEvents = view.findViewById(R.id.btn_clean_events)
        emptyEventsMsg = view.findViewById(R.id.empty_events_msg)
        textNoEvent = view.findViewById(R.id.text_no_event)

        // se inicializa el handler
        mHandler = Handler(Looper.getMainLooper())


        // actualizar la lista de eventos
        refreshLayout.setOnRefreshListener{
            // A pull to refresh requests fresh events. The refreshing indicator is reset when the
            // events are regrouped.
            requestGetEventsByUser()
        }


        // clic left filter
        viewFilterAll.setOnClickListener {
            // Switching filters regroups the events already received without a new network
            // request.
            allEvents = true
            loadDataEvents()
        }
        // clic right filter
        viewFilterUnread.setOnClickListener {
            // With allEvents false, only events whose statusViewed is false are grouped.
            allEvents = false
            loadDataEvents()
        }



        viewBtnCleanEvents.setOnClickListener {
            // The dialog reports a confirmed deletion through DeleteEventListener, which this
            // fragment implements in onClickDeleteEventAll.
            val dialog = DialogFragmentDeleteEvents(this@FragmentNotifications)
            fragmentManager?.let { it1 -> dialog.show(it1, "DialogFragmentDeleteEvents") }
        }

        emptyEventsMsg.setOnClickListener {
            // Tapping the empty-events message retries the request, the same as a pull to refresh.
            requestGetEventsByUser()
        }

            setLiveDataHandlers()
            // se inicializa la interfaz del mensaje progressDialog
            context?.let { progress = MessageFactory().setProgressDialogNoText(it) }

    }

    override fun onResume() {
        super.onResume()
        contextApp = AppSpace.instanceApp
        // Registering this fragment lets the response callback compare currentFragment and drop
        // results that arrive after another fragment has taken over.
        contextApp.currentFragment = this
        // obtiene los datos del token desde la DB
        lifecycleScope.launch(Dispatchers.IO){
            auth = mutableListOf()
            auth = AppSpace.invoke(requireContext().applicationContext).tokenAuthenticationDao().getAll()
            Utils().printLog("Nuevo Token actualizado en DB")
            launch(Dispatchers.Main){
                // The request runs only after the token list is loaded, because
                // requestGetEventsByUser builds its auth object from auth[0].
                requestGetEventsByUser()
            }

        }
        // se inicializa Runnable y mHandler para realizar consultas
        runRequestGetsEventsByUser()
    }


    override fun onStop() {
        super.onStop()
        if (mRunnable != null){
            // Posting the runnable again in onResume without removing it here would start a second
            // one-minute chain, doubling the polling after each return to the fragment.
            mHandler.removeCallbacks(mRunnable!!)// si postDelayed() aun no se cumple se cancela
        }
    }

    // ejecutar la función cada minuto
    private fun runRequestGetsEventsByUser(){
        // define el trabajo a realizar en cada repetición
        mRunnable = object : Runnable {
            // The first run fires after one minute. The immediate load comes from onResume once
            // the token has been read.
            override fun run() {
                requestGetEventsByUser()
                // se vuelve ejecutar luego de 1 minuto
                mHandler.postDelayed(mRunnable!!, 60000)// un minuto
            }
        }
        // se ejecuta el mRunnable por primera vez.
        mHandler.postDelayed(mRunnable!!, 60000)
    }

    // función para borrar todos ls eventos mostrados
    fun deleteAllEvents(){
        // por medio de un hilo diferente borra todos los eventos y crea una nueva lista vacía.
        lifecycleScope.launch(Dispatchers.IO){
            // borrar todos los eventos
            AppSpace.invoke(requireContext())
                .dataEventsNotificationDao().deleteAll()
            // regresar al hilo principal a actualizar la lista de eventos.
            launch(Dispatchers.Main){
                mListEventsGroup.clear()
                responseListUser.clear()
                // se recargan los eventos
                loadDataEvents()
            }
        }
    }

    // agrupa por fecha los eventos del usuario y los muestra en la lista

    fun loadDataEvents(){

        // The IO launch immediately switches to the main dispatcher for all list and view work,
        // because views may only be changed on the main thread.
        lifecycleScope.launch(Dispatchers.IO){
            progress.dismiss()
            // al regresar al hilo principal en launch se hace la actualización la lista mListEventsGroup
            launch(Dispatchers.Main){
                mListEventsGroup.clear()
                if (::adapterEvent.isInitialized) adapterEvent.notifyDataSetChanged()
                // si la lista viene con datos debe hacer el ciclo por fecha
                if (responseListUser.isNotEmpty()){
                    // lista de fecha separada
                    val dateSeparatedList = mutableListOf<String>()
                    // separador de la fecha del evento para recorrer solamente un elemento
                    var dateEvent = ""
                    // aqui se realiza el ciclo para recorrer por fecha y agregar elementos a la lista
                    for (item in responseListUser){
                        val dateSplit = item.emuDateTime.split(" ")
                        // se compara por fecha solamente la fecha en fecha y hora
                        if (dateEvent != dateSplit[0]) {
                            if (allEvents || !item.statusViewed) dateEvent = dateSplit[0]
                            // con el filtro de todos se agregan todas las fechas
                            if (allEvents){
                                // se asignan los datos a la lista
                                dateSeparatedList.add(dateSplit[0])
                            }else{
                                // filtro para solo ver los eventos no vistos
                                if (!item.statusViewed) {
                                    dateSeparatedList.add(dateSplit[0])
                                }
                            }

                        }
                    }
                    // fecha es la fecha por la cual sera agrupado
                    for (date in dateSeparatedList) {
                        // lista de elemtos item.
                        val itemsEvents = ArrayList<EventsUser>()
                        // crear los grupos de eventos
                        for (item in responseListUser){
                            // An empty plateFilter means no plate was passed, so grouping only
                            // matches by date. Otherwise both the plate and the date must match.
                            if (plateFilter.isNotEmpty()){
                                // si entro filtrado por alguna placa requiere filtrar solamente esta por eso compara la placa con el iteramdo
                                if (item.VEH_LCNS == plateFilter && date == item.emuDateTime.split(" ")[0]){
                                    if (allEvents){
                                        // se asignan todos los elementos
                                        itemsEvents.add(item)
                                    }else{
                                        // filtro para solo ver los eventos no vistos
                                        if (!item.statusViewed) {
                                            itemsEvents.add(item)
                                        }
                                    }
                                }
                            }else{
                                // no tiene placa de filtrado por lo que filtra solo por la fecha
                                if (date == item.emuDateTime.split(" ")[0]) {
                                    if (allEvents){
                                        // se asignan los datos a la lista
                                        itemsEvents.add(item)
                                    }else{
                                        // filtro para solo ver los eventos no vistos
                                        if (!item.statusViewed) {
                                            itemsEvents.add(item)
                                        }
                                    }
                                }
                            }
                        }
                        // creación de objeto para agregar a la listas.
                        val groupEvents = GroupItemEvents(date, itemsEvents)

                        // A date can end up with no items, for example when all its events belong
                        // to another plate. Such groups are not added, so an empty result shows
                        // the no-events message.
                        if (itemsEvents.isNotEmpty()){
                            mListEventsGroup.add(groupEvents)
                        }
                    }
                    Utils().printLog("lista de eventos $mListEventsGroup")
                    // si la lista de eventos creada para mostrar tiene información la muestran
                    if (mListEventsGroup.isNotEmpty()){
                        // Ocultar mensaje de sin eventos
                        emptyEventsMsg.visibility = View.GONE
                        // The list and the empty message are toggled together, so only one of them
                        // is visible at a time.
                        refreshLayout.visibility = View.VISIBLE

                        // se definen los listener del adaptador. definen el evento onClick para cada item de la lista
                        val listener = object : AdapterListEvents.OnDataRouterListener{
                            override fun onClickListenerRouter(item: EventsUser) {

                            }

                            override fun onClickListenerMap(item: EventsUser) {
                                // marcar el evento como visto
                                item.statusViewed = true
                                // lanza el mapa con el punto del evento
                                val intent = Intent(context!!, MapsActivity::class.java)
                                intent.putExtra("TYPE_MAP_DEVICE", 6)
                                intent.putExtra("POINT_EVENT_USER_EMU_ID", item.emuID)
                                startActivity(intent)
                            }

                            override fun onClickListenerEvidence(item: EventsUser) {
                                // borrar la lista
                                listVideos.clear()
                                listImages.clear()
                                requestGetUrlsEvidences(item)
                            }

                        }
                        // objeto adaptador se debe crear al ultimo y recibe como parametro la lista de grupos de eventos y los listener de los items,
                        adapterEvent = AdapterListEvents(requireContext(), mListEventsGroup, listener)
                        // se actualiza la lista.
                        updateListRouter()
                    }else{
                        // de no tener datos agrega mensaje de sin datos
                        emptyEventsMsg.visibility = View.VISIBLE
                        refreshLayout.visibility = View.GONE
                        // The plate-specific text replaces the default empty message only when a
                        // plate filter is active.
                        if (plateFilter.isNotEmpty()){
                            textNoEvent.text = resources.getText(R.string.text_event)
                        }

                    }
                }

                // se actualiza el refresh Layout.
                refreshLayout.isRefreshing = false
            }

        }

    }

    // cargar la lista a nuestro adaptador personalizado y luego a la vista de lista.
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateListRouter(){
        // sin este adaptador no muestra la lista ni carga los datos que le envíes.
        recyclerEvents.setAdapter(adapterEvent)
        // The group count is read from the same list passed to the adapter, so indexes 0 until
        // size stay valid.
        val groupCount = mListEventsGroup.size
        // Expandir todos los grupos
        for (i in 0 until groupCount) {
            // Every group is expanded after the adapter is set, because expandGroup needs the
            // adapter's groups to exist.
            recyclerEvents.expandGroup(i)
        }

// Desactivar el comportamiento de colapsar al hacer clic en un grupo
        recyclerEvents.setOnGroupClickListener { _, _, _, _ ->
            // Devolver true para indicar que se ha consumido el evento y evitar que se expanda o colapse el grupo
            true
        }
        // debe notificar los cambios realizados en nuestra lista
        adapterEvent.notifyDataSetChanged()


    }


    override fun onClickDeleteEventAll() {
        // borrar todos los eventos
        deleteAllEvents()
    }

    // solicita las URLs de las evidencias del evento
    internal fun requestGetUrlsEvidences(item: EventsUser){
        val authObjX = AuthObjX(auth[0].expirationDate, auth[0].sign, auth[0].token)
        val getUrlsEvidences = RequestGetUrlsEvidences(authObjX, item.emuLocID, item.emuMobileID)
        lifecycleScope.launch(Dispatchers.IO){
            vm.getURLsEvidences(
                getUrlsEvidences,
                object : EventsRepository.OnListenerUrlsEvidences{
                    override fun onResponseSuccessFullUrlsEvidences(response: ResponseUrlsEvidences) {
                        // A null dynamicJson means the response has no evidences, and the user
                        // gets the unavailability message. A null URL below shows nothing at all.
                        if (response.dynamicJson == null){
                            // la respuesta no trae evidencias.
                            val msg = "Los videos no se encuentran disponibles en este momento. Esta situación puede deberse a la pérdida de señal, desconexión de la unidad o problemas técnicos externos. "
                            alertMessage(msg)
                        }else{
                            if (response.dynamicJson.URL != null) {
                                Utils().printLog("Videos nuevos: ${response.dynamicJson.URL.videos}")
                                Utils().printLog("Imagenes nuevas: ${response.dynamicJson.URL.images}")

                                // Recorrer la lista de videos y agregarlos a listVideos
                                response.dynamicJson.URL.videos?.forEachIndexed { index, item ->
                                    listVideos.add(FileEvidences("Video ${index + 1}", item))
                                }
                                // Recorrer la lista de imágenes y agregarlas a listVideos
                                response.dynamicJson.URL.images?.forEachIndexed { index, item ->
                                    listVideos.add(FileEvidences("Imagen ${index + 1}", item))
                                }
                                // The event's mobile ID is kept so the player receives it as
                                // MOBILE_ID_CAM_SELECT when an item is opened.
                                mobileId = item.emuMobileID.toString()
                                createDialogEvidences()
                            }
                        }


                    }

                    override fun onResponseErrorUrlsEvidences(error: Int, message: String) {
                        val msg = "Los videos no se encuentran disponibles en este momento. Esta situación puede deberse a la pérdida de señal, desconexión de la unidad o problemas técnicos externos. "
                        // Failures and empty evidence responses show the same message to the user.
                        alertMessage(msg)
                    }

                }
            )
        }
    }

    fun createDialogEvidences(){
        // Extract the names from the objects and convert the list to an array of strings
        val arrayAdapterVideos = context?.let {
            // Items show only the generated names, for example "Video 1" and "Video 2" numbered
            // from index + 1, while the URLs stay in the backing list.
            ArrayAdapter(
                it,
                android.R.layout.simple_list_item_1,
                listVideos.map { it.name }
            )
        }
        val arrayAdapterImages = context?.let {
            ArrayAdapter(
                it,
                android.R.layout.simple_list_item_1,
                listImages.map { it.name }
            )
        }

        // Create a ListView to display the items
        val videosListView = ListView(context)
        videosListView.adapter = arrayAdapterVideos
        // Create a ListView to display the items
        val imagesListView = ListView(context)
        imagesListView.adapter = arrayAdapterImages

        // The position indexes listVideos, the same list the adapter's names came from, so the
        // order of both must stay the same.
        videosListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            // Handle the item click event
            validateTypeFile(listVideos[position].url)
        }

        // The position indexes listImages, matching the adapter built from that list.
        imagesListView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            // Handle the item click event
            validateTypeFile(listImages[position].url)
        }

        // Create a container to hold both ListViews
        val containerLayout = LinearLayout(context)
        containerLayout.orientation = LinearLayout.VERTICAL // Arrange children vertically
        containerLayout.addView(videosListView) // Add videos ListView
        containerLayout.addView(imagesListView) // Add images ListView

        // Creating and showing the AlertDialog
        val dialog = context?.let {
            AlertDialog.Builder(it)
                .setTitle("Evidencias encontradas")
                .setView(containerLayout) // Set the container layout
                .setPositiveButton("Aceptar") { dialog, which -> }
                .create()
        }

        dialog?.show()
    }
    fun alertMessage(message : String){
        // Criando e mostrando o AlertDialog
        val dialog = context?.let {
            AlertDialog.Builder(it)
                .setTitle("Sin evidecias")
                .setMessage(message)
                .setPositiveButton("Aceptar") { dialog, which -> }
                .create()
        }
        dialog?.show()
    }

    fun validateTypeFile(urlFile : String){
        // The type is decided by a substring anywhere in the URL: ".jpg" or ".png" opens as
        // TYPE_JPG, and ".mp4" opens as TYPE_MP4. Any other URL opens nothing.
        if (urlFile.contains(".jpg") || urlFile.contains(".png")){
            // si la url es de imagen
            launchedVideoExoPlayer(urlFile, "TYPE_JPG", "")
        }else if (urlFile.contains(".mp4")){
            // si la url es un video es un mp4 asi que lanza streaming
            launchedVideoExoPlayer(urlFile, "TYPE_MP4", "")
        }
    }

    // lanza el reproductor nativo de video, por streaming progresivo
    private fun launchedVideoExoPlayer(urlVideo: String, typeVideo :String, timeStreaming : String) {
        // The streaming time is passed as an empty string from validateTypeFile, so the player
        // always gets "" here.
        progress.dismiss()
        val intent = Intent(context, VideoExoPlayerActivity::class.java)
        intent.putExtra("URL_VIDEO", urlVideo)
        intent.putExtra("TYPE_VIDEO", typeVideo)
        intent.putExtra("TIME_VIDEO_STREAMING", timeStreaming)
        intent.putExtra("MOBILE_ID_CAM_SELECT", mobileId)
        startActivity(intent)
    }

    // hace la solicitud de eventos del usuario, esta solicitud se hace al entrar al fragmet y cada cierto tiempo.
    internal fun requestGetEventsByUser() {
        // Precondition: auth holds at least one stored token. The first entry is the only one
        // used.
        val authObjX = AuthObjX(auth[0].expirationDate, auth[0].sign, auth[0].token)
        val getEventsByUser = RequestGetEventsByUser(authObjX, intEventID)
        lifecycleScope.launch(Dispatchers.IO){
            vm.getEventUserByEventID(
                getEventsByUser,
                object : EventsRepository.OnListenerEventsByUser{
                    override fun onResponseSuccessFullEventsByUser(response: ArrayList<EventsUser>) {
                        // verificar que el fragment actual es este antes de cargar la respuesta
                        if (contextApp.currentFragment is FragmentNotifications){
                            // An empty response keeps the previous responseListUser, so the list
                            // still shows the last events received.
                            if (response.isNotEmpty()) {
                                responseListUser = response
                                loadDataEvents()
                            }else{
                                progress.dismiss()
                            }
                        }

                    }
                    override fun onResponseErrorEventsByUser(error: Int, message: String) {
                        progress.dismiss()
                        // -103 = sin coneccion
                        when(error){
                            // Code 201 ends the session: it sets INIT_SESSION to false, finishes
                            // the main activity if it is the current one, then opens the login
                            // screen.
                            201 -> {
                                val managerPreferences = ManagerPreferences()
                                // cerrar la sesion en el storage
                                managerPreferences.putBoolean(context!!, "INIT_SESSION", false)
                                // finalizar la actividad principal
                                val currentActivity = contextApp.currentActivity
                                if (currentActivity is MainSpaceActivity) {
                                    // Si lo es, puedes acceder a sus metodos y propiedades.
                                    currentActivity.finish() // finaliza la activity principal
                                }
                                // enviar al login con la sesion cerrada
                                context?.let{
                                    startActivity(Utils().getLoginIntent(it))
                                }
                            }
                            // Code 203 triggers a fresh login. On success the token is reread from
                            // the database and this same request runs again.
                            203 -> getLoginUpdate(4)
                            // Code 119 is ignored on purpose, with no message and no retry.
                            119 -> {}
                            // sin coneccion
                            -103 -> {
                                progress.dismiss()
                                Utils().showCustomToast(R.string.error_login_no_internet)
                            }
                            else -> {
                                // no hace nada ya se encarga de mostrar el msg.
                                Utils().printLog(message)
                            }
                        }
                    }
                }
            )
        }
    }

    // en caso de requerir actualizar el ticket llama esta función para actualizar y enviar a los diferentes servicios.
    internal fun getLoginUpdate(update :Int) {
        loginViewModel.getLoginUsingCredentialsFromSharedPreferences(
            update,
            "SPACEAPPRESTORE",
            true,
            object : UserRepository.OnListenerLogin {
                override fun onResponseSuccessFullLogin(
                    tokenAuthentication: TokenAuthentication,
                    updateRequest: Int,
                    saveData: Boolean
                ) {
                    // actualiza el nuevo token en la base de datos
                    lifecycleScope.launch(Dispatchers.IO) {
                        // The token is reloaded from the database instead of taken from the
                        // callback argument, so auth[0] reflects what was saved.
                        auth = mutableListOf()
                        auth = AppSpace.invoke(context!!.applicationContext)
                            .tokenAuthenticationDao().getAll()
                        Utils().printLog("Nuevo Token actualizado en DB")
                        launch(Dispatchers.Main) {
                            requestGetEventsByUser()
                        }
                    }

                }

                override fun onResponseErrorLogin(error: Int, message: String) {
                    // si se envía un error de coneccion o contraseña.
                    Utils().printLog("Error de Login: $error mensaje: $message")
                }

                override fun onResponseSuccessFullDataUser(
                    dataUser: DataUser,
                    saveData: Boolean
                ) {
                    // no se requie sobrecargar se ya la implementada en login.
                }

            })
    }

    // si se entró filtrando por placa, al destruir el fragment se finaliza la activity.
    override fun onDestroy() {
        super.onDestroy()

        // Opening the fragment with a plate ties it to its host activity, which is finished when
        // the fragment is destroyed.
        if (plateFilter.isNotEmpty()){
            activity?.finish()
        }

    }

    private fun setLiveDataHandlers() {
    }

}
