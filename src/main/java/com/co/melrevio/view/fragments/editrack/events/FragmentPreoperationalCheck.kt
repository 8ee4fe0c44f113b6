/*
 * Builds a preoperational vehicle checklist screen from the form controls stored for a form ID,
 * then validates the answers and submits them. onCreateView reads the form arguments and starts
 * one coroutine that fills the truck and trailer plates, builds collapsible groups of switches and
 * tire grids in loadControls, and then seeds the answer map with "No Cumple" for each switch that
 * matches a control. The send button runs validateDataForm, which checks the notification
 * permission and gathers plate, mileage, tire and switch values into mAllControlsData. It then
 * hands off to checkGetLocation, which adds location data when a GetLocation control exists and
 * ends in savePreoperational. The lists switchCompatDataArray, switchIsVisibleArray and
 * mConfigControls tie the built views back to their configuration, so loadControls must fill them
 * before any validation runs.
 */
package com.co.melrevio.view.fragments.editrack.events

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.gridlayout.widget.GridLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackPreoperationalCheckBinding
import com.co.melrevio.model.entities.editrack.ControlTires
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.SwitchCompatIsVisible
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.tools.CustomControlStyle
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.SystemUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.dialogs.SystemDialog
import com.co.melrevio.viewModel.GetOurLocationVM
import com.co.melrevio.viewModel.ViewModelForms
import com.co.melrevio.viewModel.ViewModelSendLocation
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view binding is valid only between onCreateView and onDestroyView, while the fields below
 * live as long as the fragment instance.
 */
class FragmentPreoperationalCheck : Fragment() {

    /**
     * Set in onResume from the result of showHidePanicButton and passed with each SOS send; it
     * stays 0 until onResume has run.
     */
    var mobileId = 0
    private var _binding: FragmentEditrackPreoperationalCheckBinding? = null
    /**
     * Throws once _binding is nulled in onDestroyView; resetControls uses _binding with safe calls
     * instead, so it leaves the mileage field alone when the view is gone.
     */
    private val binding get() = _binding!!
    /**
     * All three view models are scoped to the host activity, so they are shared with other
     * fragments of that activity.
     */
    private val viewModelForms : ViewModelForms by activityViewModels()
    private val viewModelSendLocation: ViewModelSendLocation by activityViewModels()
    private val getOurLocationVM: GetOurLocationVM by activityViewModels()
    lateinit var contextApp: AppSpace
    var formID: String = ""
    var frmName: String = ""
    var specialFormUuid: String = ""
    var noLocationAccessDialog: AlertDialog? = null
    private var notificationPermissionDeniedDialog: AlertDialog? = null
    var preoperationalAlertDialog: AlertDialog? = null
    var preoperationalReviewItemsAlertDialog: AlertDialog? = null
    var buttonSendForm: Button? = null
    /**
     * Set by loadControls from the groupless GetLocation controls, with the last one winning;
     * while it is null, checkGetLocation saves without location data.
     */
    var GetLocationProID: Int? = null
    /**
     * Answers keyed by each control's proNameLabel, plus the fixed key "LAT_LONG"; this is the map
     * that savePreoperational sends.
     */
    val mAllControlsData = HashMap<String, String>()
    /**
     * Holds the group switches, whose id is their proID, and the tire switches, whose id is their
     * 1-based tire number; validation and reset walk this list in insertion order.
     */
    val switchCompatDataArray = ArrayList<SwitchCompat>()
    /**
     * One entry per clickable switch; its isVisible flag turns true on the switch's first tap, and
     * validateDataForm refuses to go on while any entry is still false.
     */
    val switchIsVisibleArray = ArrayList<SwitchCompatIsVisible>()
    /**
     * Copy of the loaded controls, used to map a switch id or a fixed proID back to its label,
     * group and required flag.
     */
    var mConfigControls = arrayListOf<ControlChildForm>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditrackPreoperationalCheckBinding
            .inflate(inflater, container, false)
        val root: View = binding.root

        contextApp = AppSpace.instanceApp

        //Reception the data form activity to home
        formID = arguments?.getString("formID").orEmpty()
        // orEmpty turns a missing argument into "", so formID and frmName are never null.
        frmName = arguments?.getString("frmName").orEmpty()
        Utils().printLog("FragmentPreoperationalCheck.kt->onCreateView()->formID: "+formID +" y frmName: "+frmName)

        //generate specialFormUuid
        if( specialFormUuid == "" ) {
            // The guard keeps one UUID per fragment instance, so a recreated view reuses the
            // identifier already generated.
            specialFormUuid = EditrackUtils.generateUuid()
        }


        binding.imgBack.setOnClickListener {
            goToBack()
        }

        binding.imgSos.setOnClickListener {
            sendSOSLocation()
        }

        // Captured once and passed to loadControls, which keeps it for the views and click
        // handlers it builds.
        val context = requireContext()
        // These steps run in order on the view's lifecycle scope, so they are cancelled with the
        // view; setSwitchesDefaultValue must come after loadControls because it reads the switches
        // that loadControls creates.
        viewLifecycleOwner.lifecycleScope.launch {
            getCurrentMobile(requireContext())
            getCurrentTrailer(requireContext())
            loadControls(context,binding.layoutMain)
            setSwitchesDefaultValue()
        }

        return root
    }

    private fun goToBack() {
        findNavController().popBackStack()
    }

    /**
     * Shows the current mobile's plate, falling back to "N/A" when there is no current mobile or
     * its plate is blank.
     */
    private suspend fun getCurrentMobile(context: Context) {

        val currentMobile = EditrackUtils.getCurrentMobile(context)
        Utils().printLog("FragmentPreoperationalCheck.kt->getCurrentMobile()->currentMobile: "+currentMobile)

        var plate = "N/A"
        if(currentMobile!=null) plate = currentMobile.plate
        if(plate == "") plate = "N/A"

        binding.textPlate.setText(plate)
    }

    /**
     * Finds the trailer by the current travel's code and shows its plate; with no travel the code
     * stays "", and a missing trailer or blank plate shows "N/A".
     */
    private suspend fun getCurrentTrailer(context: Context) {

        val currentTravelInfo = EditrackUtils.getCurrentTravel(context)
        Utils().printLog("FragmentPreoperationalCheck.kt->getCurrentTrailer()->currentTravelInfo: "+currentTravelInfo)

        var code = ""
        if(currentTravelInfo!=null) code = currentTravelInfo.code

        var plate = "N/A"
        val currentTrailer = AppSpace.invoke(context).travelsTrailerDao().getByCode(code)

        if(currentTrailer!=null) plate = currentTrailer.plate
        if(plate == "") plate = "N/A"

        binding.textPlateTrailer.setText(plate)
    }

    private suspend fun loadControls(context: Context,layoutMain:LinearLayout){
        // The query runs on the IO dispatcher; the rest of loadControls resumes on the caller's
        // main dispatcher, where the views are built.
        val getAllControlsChildForm: List<ControlChildForm> = withContext(Dispatchers.IO) {
            viewModelForms.getControlsByFormId(formID)
        }

        Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->allControls.size: "+getAllControlsChildForm.size)
        // With an empty list nothing is cleared or built: no send button is added,
        // GetLocationProID is left as it was and no location warning is shown.
        if(getAllControlsChildForm.isNotEmpty()){

            // The layout, mConfigControls, switchCompatDataArray and switchIsVisibleArray are
            // cleared before rebuilding.
            layoutMain.removeAllViews()
            mConfigControls.clear()
            switchCompatDataArray.clear()
            switchIsVisibleArray.clear()
            // The full list, including groupless controls, is kept for later id lookups.
            mConfigControls.addAll(getAllControlsChildForm)

            //Obtener el nombre del grupo o grupos existentes
            val groupNames = getAllControlsChildForm.filter { it.proGroup != "" }
                .map { it.proGroup }
                .distinct()
            // groupNames keeps the non-blank proGroup values in first-seen order without
            // duplicates; for controls in groups "A", "B", "A" and "" it is ["A", "B"], and each
            // name becomes one section added to layoutMain in that order.
            Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->groupNames: "+groupNames)
            Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->groupNames.size: "+groupNames.size)

            //Recorer el array de groupNames para agregar los controles con este groupName
            for (groupName in groupNames) {

                //Crear un LinearLayout para el grupo
                val groupLayout = LinearLayout(context).apply {
                    // Each group layout receives the header, the hidden item layout and the
                    // separator, in that order.
                    orientation = LinearLayout.VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply { setMargins(8, 8, 8, 8) } // Opcional: Configura márgenes
                }

                //Crear un header LinearLayout para el grupo
                val headerLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The vertical padding enlarges the header's area, and the arrow and title are
                    // centred vertically within it.
                    setPadding(0, 32, 0, 32)
                    gravity = Gravity.CENTER_VERTICAL
                    foreground = CustomControlStyle.getSelectableItemBackground(context)
                }

                //Crear un imageView para el arrow
                val arrowImageView = ImageView(context).apply {
                    setImageResource(R.drawable.ic_right_arrow)
                }

                //Crear un TextView para el groupName (También el header)
                val groupTextView = TextView(context).apply {
                    text = groupName
                    textSize = 16f
                    typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
                    setPadding(12, 0, 0, 0)
                    setTextColor(
                        ContextCompat.getColor(context,R.color.textColorPrimary)
                    )
                }

                headerLayout.addView(arrowImageView)
                headerLayout.addView(groupTextView)

                //Crear un ItemLayout para los controles dentro del grupo (Contenido oculto)
                val itemLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    // Items start collapsed; the group's click listener below switches this
                    // between GONE and VISIBLE.
                    visibility = View.GONE // Ocultar los items de los grupos
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }

                //Obtener y recorrer todos los controles para agregar los que pertenecen al grupo
                val controlsByGroupName = getAllControlsChildForm.filter { it.proGroup == groupName }
                Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->groupName: $groupName")
                Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->controlsByGroupName: "+controlsByGroupName)
                Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->controlsByGroupName.size: "+controlsByGroupName.size)
                Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->")

                // Within a group only RadioButtonList_Clickeable and Tires controls produce views;
                // the when has no else branch, so any other type is skipped here.
                for (control in controlsByGroupName) {

                    Utils().printLog("con-proID: "+control.proID)
                    Utils().printLog("con-proNameLabel: "+control.proNameLabel)
                    Utils().printLog("con-proControlType: "+control.proControlType)
                    Utils().printLog("con-proDataDefault: "+control.proDataDefault)
                    Utils().printLog("con-proNewDataDefault: "+control.proNewDataDefault)
                    Utils().printLog("con-proTypeData: "+control.proTypeData)
                    Utils().printLog("con-proRequired: "+control.proRequired)
                    Utils().printLog("con-proProcessFunction: "+control.proProcessFunction)
                    Utils().printLog("con-proSize: "+control.proSize)
                    Utils().printLog("con-proOrder: "+control.proOrder)
                    Utils().printLog("con-proGroup: "+control.proGroup)
                    Utils().printLog("con-proLabelPosition: "+control.proLabelPosition)
                    Utils().printLog("con-cfgConfForms: "+control.cfgConfForms)
                    Utils().printLog("con-cfgForms: "+control.cfgForms)
                    Utils().printLog("con-cfgProperty: "+control.cfgProperty)
                    Utils().printLog("con-TpID: "+control.tpID)
                    Utils().printLog("con-TpValue: "+control.tpValue)
                    Utils().printLog("con-TpName: "+control.tpName)
                    Utils().printLog("con-TpSpecialControl: "+control.tpSpecialControl)
                    Utils().printLog("con-----------------------")

                    when (control.proControlType) {
                        "RadioButtonList_Clickeable" -> {
                            //SWITCH ITEM
                            val switchItem = SwitchCompat(
                                ContextThemeWrapper(context,R.style.SwitchPreTheme)
                            ).apply {
                                // The switch id is the numeric proID, which validation uses to
                                // find the control again; proID must parse as an Int or toInt
                                // throws NumberFormatException.
                                id = control.proID.toInt()
                                text = control.proNameLabel
                                textSize = 14f
                                typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
                                setTextColor(context.getColor(R.color.textColorPrimary));
                                setPadding(0, 4, 0, 4)
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply { setMargins(0, 8, 0, 8) }
                                setPadding(8,32,8,32)
                                isChecked = false
                                foreground =
                                    CustomControlStyle.getSelectableItemBackground(context)
                            }

                            // Captured per switch by its click listener; true means the switch is
                            // still in its unrevealed state with transparent drawables.
                            var isEnabledStatus = true
                            // The real thumb and track are saved before being replaced, so the
                            // first tap can put them back; without this the switch could not
                            // regain its normal look.
                            val originalThumb =
                                switchItem.thumbDrawable // thumb -> (oval el switch)
                            val originalTrack = switchItem.trackDrawable // track -> (fondo del switch)
                            // Until its first tap the switch shows only its label, with an
                            // invisible thumb and track.
                            switchItem.thumbDrawable = ColorDrawable(Color.TRANSPARENT)
                            switchItem.trackDrawable = ColorDrawable(Color.TRANSPARENT)

                            // Registered as not yet visible, so every clickable switch must be
                            // tapped at least once before validateDataForm lets the form through.
                            switchIsVisibleArray.add(SwitchCompatIsVisible(switchItem.id,control.proGroup,false))

                            switchItem.setOnClickListener {

                                // Only the first tap takes this branch: it marks the switch as
                                // seen, restores its drawables and forces it unchecked.
                                // CompoundButton toggles before calling the click listener, so
                                // resetting isChecked makes the first tap only reveal the switch;
                                // later taps toggle it normally.
                                if(isEnabledStatus) {
                                    //Obtener el switch para asignarle el isVisible en true
                                    val getSwitchIsVisible = switchIsVisibleArray.firstOrNull {
                                        it.proID == switchItem.id
                                    }
                                    getSwitchIsVisible?.isVisible = true

                                    isEnabledStatus = false
                                    switchItem.thumbDrawable = originalThumb
                                    switchItem.trackDrawable = originalTrack
                                    switchItem.isChecked = false
                                }
                            }

                            itemLayout.addView(switchItem)
                            // Added to the shared list so validation reads its state and
                            // resetControls unchecks it.
                            switchCompatDataArray.add(switchItem)
                        }
                        "Tires" -> {

                            //Image of tires
                            val imageViewTires = ImageView(context)
                            // proNewDataDefault must hold the tire JSON, whose urlImage, columns
                            // and quantity drive the image, the grid width and the number of
                            // switches.
                            val tiresObject = Gson().fromJson(control.proNewDataDefault, ControlTires::class.java)
                            val imageUrl = tiresObject.urlImage
                            Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->imageUrl: "+imageUrl)
                            // Glide loads the image asynchronously into imageViewTires, so the
                            // grid is built without waiting for it.
                            Glide.with(context)
                                .load(imageUrl)  // Cargar la URL de la imagen
                                .into(imageViewTires)  // Establecer la imagen en la vista

                            val gridLayout = GridLayout(context).apply {
                                // The grid wraps items into rows of this width; for example,
                                // quantity 6 with columns 3 gives two rows of three numbered
                                // switches.
                                columnCount = tiresObject.columns
                                layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                setPadding(16, 16, 16, 16)
                            }

                            // One numbered item per tire from 1 to quantity; a quantity of 0 or
                            // less gives an empty range and no switches.
                            for (i in 1..tiresObject.quantity) {
                                // Crear el contenedor para cada ítem
                                val itemGroup = LinearLayout(context).apply {
                                    orientation = LinearLayout.VERTICAL
                                    layoutParams = LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.WRAP_CONTENT,
                                        LinearLayout.LayoutParams.WRAP_CONTENT
                                    ).apply {
                                        setMargins(8, 8, 8, 8)
                                    }
                                }

                                // Crear el TextView para el número
                                val textViewNumber = TextView(context).apply {
                                    text = "$i"
                                    textSize = 14f
                                    typeface = ResourcesCompat.getFont(context, R.font.lato_regular)
                                    gravity = Gravity.CENTER
                                    setPadding(0, 0, 0, 8)
                                }

                                // Crear el Switch
                                val switchTires = SwitchCompat(ContextThemeWrapper(context,R.style.SwitchPreTheme)).apply {
                                    // A tire switch's id is its position, not a proID;
                                    // validateDataForm selects tire switches by ids in
                                    // 1..quantity.
                                    id = i
                                    isChecked = false
                                    foreground = CustomControlStyle.getSelectableItemBackground(context)
                                }

                                itemGroup.addView(textViewNumber)
                                itemGroup.addView(switchTires)
                                gridLayout.addView(itemGroup)

                                // Tire switches join the shared list but not switchIsVisibleArray,
                                // so they need no reveal tap.
                                switchCompatDataArray.add(switchTires)

                            }

                            //get size device (row or column the items)
                            val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
                            // The masked screenLayout size is LARGE or XLARGE on larger screens;
                            // those place the image and grid side by side, and other sizes stack
                            // them.
                            val isTablet = screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE
                            if(isTablet){
                                //Agregar el imageViewTires y gridLayout con orientacion horizontal al itemLayout
                                itemLayout.orientation = LinearLayout.HORIZONTAL
                                itemLayout.gravity = Gravity.CENTER_VERTICAL
                            } else {
                                //Agregar el imageViewTires y gridLayout con orientacion vertical al itemLayout
                                itemLayout.orientation = LinearLayout.VERTICAL
                            }

                            // Añadir los elementos al contenedor
                            itemLayout.addView(imageViewTires)
                            // The image is added before the grid, so it appears first, on the left
                            // or on top.
                            itemLayout.addView(gridLayout)
                        }
                    }

                }

                //Línea divisora
                val separator = View(context).apply {
                    setBackgroundColor(Color.GRAY)
                    // The height is 1 pixel because LayoutParams sizes are in pixels.
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        1
                    ).apply {
                        setMargins(0, 1, 0, 1)
                    }
                }

                //Agregar el headerLayout
                groupLayout.addView(headerLayout)
                // Añadir el itemLayout (seccion oculta) al layout del grupo
                groupLayout.addView(itemLayout)
                //Agregar el separator
                groupLayout.addView(separator)

                // Agregar un OnClickListener al groupLayout para mostrar/ocultar sus elementos
                groupLayout.setOnClickListener {
                    // Taps on non-clickable children such as the header reach this listener, while
                    // the switches handle their own clicks. Expanding shows the items with the
                    // selected header background and down arrow, and collapsing restores the plain
                    // background and right arrow.
                    if (itemLayout.visibility == View.GONE) {
                        itemLayout.visibility = View.VISIBLE
                        headerLayout.setBackgroundResource(R.drawable.bg_text_title_item_preoperational_select)
                        arrowImageView.setImageResource(R.drawable.ic_down)
                    } else {
                        itemLayout.visibility = View.GONE
                        headerLayout.setBackgroundResource(R.drawable.bg_text_title_item_preoperational)
                        arrowImageView.setImageResource(R.drawable.ic_right_arrow)
                    }
                }

                // Añadir el layout del grupo al layout principal
                layoutMain.addView(groupLayout)
            }

            //Obtener controles sin grupo (Si los hay)
            val controlsWithoutGroup = getAllControlsChildForm.filter { it.proGroup == "" }
            Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->grouplessControls: ${controlsWithoutGroup}")
            Utils().printLog("FragmentPreoperationalCheck.kt->loadControls()->grouplessControls.size: ${controlsWithoutGroup.size}")
            // Groupless controls get no views; they are only scanned for a GetLocation control,
            // and if there are several, the last one's proID is kept.
            for (control in controlsWithoutGroup) {

                Utils().printLog("con-proID: "+control.proID)
                Utils().printLog("con-proNameLabel: "+control.proNameLabel)
                Utils().printLog("con-proControlType: "+control.proControlType)
                Utils().printLog("con-proDataDefault: "+control.proDataDefault)
                Utils().printLog("con-proNewDataDefault: "+control.proNewDataDefault)
                Utils().printLog("con-proTypeData: "+control.proTypeData)
                Utils().printLog("con-proRequired: "+control.proRequired)
                Utils().printLog("con-proProcessFunction: "+control.proProcessFunction)
                Utils().printLog("con-proSize: "+control.proSize)
                Utils().printLog("con-proOrder: "+control.proOrder)
                Utils().printLog("con-proGroup: "+control.proGroup)
                Utils().printLog("con-proLabelPosition: "+control.proLabelPosition)
                Utils().printLog("con-cfgConfForms: "+control.cfgConfForms)
                Utils().printLog("con-cfgForms: "+control.cfgForms)
                Utils().printLog("con-cfgProperty: "+control.cfgProperty)
                Utils().printLog("con-TpID: "+control.tpID)
                Utils().printLog("con-TpValue: "+control.tpValue)
                Utils().printLog("con-TpName: "+control.tpName)
                Utils().printLog("con-TpSpecialControl: "+control.tpSpecialControl)
                Utils().printLog("con-----------------------")

                when (control.proControlType) {
                    "GetLocation" -> {
                        GetLocationProID = control.proID.toInt()
                    }
                }

            }

            //Agregar el boton de enviar el formulario
            val buttonSend = Button(context)
            // The button is kept in a field as well as being added as the last child of
            // layoutMain, after every group.
            buttonSendForm = buttonSend

            buttonSend.text = resources.getString(R.string.send)
            CustomControlStyle.applyButtonCustomStyle(context,buttonSend,true)
            layoutMain.addView(buttonSend)
            buttonSend.setOnClickListener {
                // Each tap launches a new coroutine on the fragment's lifecycle scope to run the
                // whole validation and send flow.
                lifecycleScope.launch {
                    validateDataForm(context)
                }
            }

            //warningShow de GetLocation
            showDialogIfGetLocationExists(context)

        }
    }

    /**
     * Warns at load time when any control, grouped or not, is of type GetLocation and the device
     * location is unknown, meaning getLocation returns null or exactly 0.0, 0.0. A fix with
     * latitude 4.6 and longitude 0.0 shows no warning here.
     */
    private fun showDialogIfGetLocationExists(context: Context) {

        val getLocationControl = mConfigControls.firstOrNull { it.proControlType == "GetLocation" }
        Utils().printLog("FragmentPreoperationalCheck.kt->showDialogIfGetLocationExists()->getLocationControl: $getLocationControl")
        if (getLocationControl != null) {

            Utils().printLog("FragmentPreoperationalCheck.kt->showDialogIfGetLocationExists()->El control de tipo 'getLocation' existe en el formulario")
            val currentLocation = getLocation()
            Utils().printLog("FragmentPreoperationalCheck.kt->showDialogIfGetLocationExists()->currentLocation: $currentLocation")
            if(currentLocation != null ) {

                val lat = currentLocation.latitude
                val long = currentLocation.longitude

                if(lat == 0.0 && long == 0.0) {
                    val messageDialog = context.getString(R.string.no_device_location_message_short)
                    // Stored in the field so onDestroyView can dismiss it if it is still showing.
                    noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), messageDialog)
                    noLocationAccessDialog?.show()
                }
            } else {
                val messageDialog = context.getString(R.string.no_device_location_message_short)
                noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), messageDialog)
                noLocationAccessDialog?.show()
            }

        }

    }
    /**
     * The binding is cleared and any open dialog is dismissed, so no dialog stays on screen after
     * this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        dismissNoLocationAccessDialog()
        dismissNotificationPermissionDeniedDialog()
        dismissPreoperationalAlertDialog()
        dismissPreoperationalReviewItemsAlertDialog()
    }

    /**
     * Each dismiss helper reads the field once and dismisses only a dialog that exists and is
     * showing.
     */
    private fun dismissNoLocationAccessDialog() {
        val dialog = noLocationAccessDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun dismissNotificationPermissionDeniedDialog() {
        val dialog = notificationPermissionDeniedDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun dismissPreoperationalAlertDialog() {
        val dialog = preoperationalAlertDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    private fun dismissPreoperationalReviewItemsAlertDialog() {
        val dialog = preoperationalReviewItemsAlertDialog
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * Runs its checks in a fixed order, and any failing step returns without sending: notification
     * permission, fixed-ID plate and mileage fields, tires, reveal state, then required switches.
     * Every path that passes ends in checkGetLocation, either directly or through the alert
     * dialog's continue action.
     */
    suspend fun validateDataForm(context: Context) {

        //Verify version API (Si es mayor o igual a 33 (android 13))
        Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->API: ${Build.VERSION.SDK_INT}")
        // POST_NOTIFICATIONS is a runtime permission only from API 33, so on older versions this
        // gate is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->Mayor o igual a API 33, [API ${Build.VERSION.SDK_INT}]")
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->Se solicita el permiso POST_NOTIFICATIONS si no se ha otorgado")

            // Dismiss cualquier diálogo anterior antes de mostrar el modal
            notificationPermissionDeniedDialog?.dismiss()

            // While the permission is denied, each send attempt shows the dialog, whose action
            // opens the app settings, and stops, so the form cannot be sent until the permission
            // is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->Se muestra un cuadro de diálogo para otorgar permiso")
                // Si no está otorgado, mostrar un modal de alerta
                notificationPermissionDeniedDialog = SystemDialog.showNotificationPermissionDeniedDialog(context) {
                    // Abrir la configuración de la app
                    SystemUtils.openAppSettings(context)
                }
                notificationPermissionDeniedDialog?.show()
                return
            }
        }

        //GET PlateTruck
        val getPlateTruckControl  = mConfigControls.find { it.proID == "11996" }
        // The control with proID "11996", if present, takes the shown truck plate under its label,
        // which may be "N/A".
        getPlateTruckControl?.let {
            val plateValue = binding.textPlate.text.toString()
            mAllControlsData.put(it.proNameLabel,plateValue)
        }
        //GET Kilometraje
        val getKilometrajeControl = mConfigControls.find { it.proID == "11995" }
        // Checked only when the control with proID "11995" is in the form; a blank or
        // whitespace-only mileage shows a toast, focuses the field and aborts the send.
        getKilometrajeControl?.let {
            val kilometrajeValue = binding.textKilometer.text.toString().trim()
            if(kilometrajeValue == ""){
                Toast.makeText(context,"No olvides ingresar el kilometraje",Toast.LENGTH_SHORT).show()
                binding.textKilometer.requestFocus()
                return
            }
            mAllControlsData.put(it.proNameLabel,kilometrajeValue)
        }
        //GET PlatePortacoches
        val getPlateTrailerControl = mConfigControls.find { it.proID == "11997" }
        // The trailer plate is trimmed before storing; the truck plate above is not.
        getPlateTrailerControl?.let {
            val plateValue = binding.textPlateTrailer.text.toString().trim()
            mAllControlsData.put(it.proNameLabel,plateValue)
        }

        //GET Tires
        val tiresControl = mConfigControls.firstOrNull { it.proControlType == "Tires" }
        Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->tireControl: $tiresControl")
        // Only the first Tires control is read, and its answers become one string stored under its
        // label.
        tiresControl?.let { control ->

            //Obtener el objeto porque el quantity esta adentro
            val controlTiresObject = Gson().fromJson(control.proNewDataDefault, ControlTires::class.java)
            val quantityTires = controlTiresObject.quantity
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->quantity: $quantityTires")

            //Obtener el array de lo switches dependiendo del quantity de llantas
            val filteredSwitchesTiresArray = switchCompatDataArray.filter { it.id in 1..quantityTires }
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->tiresList: $filteredSwitchesTiresArray")
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->tiresList.size: ${filteredSwitchesTiresArray.size}")

            //Definir variable para el valor del data string
            var valueData = ""

            // Builds one entry per tire in list order; for two tires with only the first checked
            // this gives "Llanta 1: Cumple, Llanta 2: No cumple, ".
            for (switch in filteredSwitchesTiresArray) {
                val valueSelected = if (switch.isChecked) "Cumple" else "No cumple"
                valueData += "Llanta ${switch.id}: $valueSelected, "
            }

            //Remover la ultima coma y espacio
            valueData = valueData.trim()
            // trim first drops the trailing space so that substring removes the final comma,
            // turning the example into "Llanta 1: Cumple, Llanta 2: No cumple".
            valueData = valueData.substring(0, valueData.length - 1)
            Utils().printLog("FragmentPreoperationalCheck.kt->validateDataForm()->valueData: $valueData")

            //Agregar el valor en el hash
            mAllControlsData.put(control.proNameLabel,valueData)
        }

        //Verificar los isvisible de los switch
        val switchIsVisibleFalse = switchIsVisibleArray.firstOrNull { it.isVisible == false }
        // The first switch never tapped, in build order, names the group in the message, and the
        // send stops there.
        if (switchIsVisibleFalse != null) {

            val messageDialog = "No completaste la sección \"${switchIsVisibleFalse.proGroup}\", por favor revisar y marca los items requeridos antes de continuar."

            preoperationalReviewItemsAlertDialog = SystemDialog.showPreoperationalReviewItemsAlertDialog(context, messageDialog)
            preoperationalReviewItemsAlertDialog?.show()

            return
        }

        // Walks every switch in build order; a switch whose id matches no control's proID is
        // skipped by the null-safe let. Any proRequired value other than "0", including "", counts
        // as required.
        for (switch in switchCompatDataArray){

            val mObject = mConfigControls.firstOrNull { it.proID.toInt() == switch.id }
            mObject?.let {

                val proNameLabel = it.proNameLabel
                val proGroup = it.proGroup
                var valueData = ""

                //Si es tipo required (Obligatorio)
                if(it.proRequired != "0") {
                    //Si es tipo required (Obligatorio) y el switch esta en "no cumple"
                    if(!switch.isChecked) {
                        // The first required switch left unchecked ends the loop and shows the
                        // alert, so only one group is reported per attempt.
                        val messageDialog = "Atención la sección \"$proGroup\" presenta fallas, Por favor revisar"

                        // An unchecked required switch does not hard-block sending. The dialog's
                        // continue action records the current state of every switch and then
                        // goes to checkGetLocation.
                        preoperationalAlertDialog = SystemDialog.showPreoperationalAlertDialog(context, messageDialog) {
                            // The continue action runs on its own coroutine; the success toast at
                            // the end of validateDataForm is not shown on this path.
                            lifecycleScope.launch {
                                for (currentSwitch in switchCompatDataArray) {
                                    val config = mConfigControls.firstOrNull { c -> c.proID.toInt() == currentSwitch.id }
                                    config?.let { c ->
                                        mAllControlsData.put(c.proNameLabel, if (currentSwitch.isChecked) "Cumple" else "No Cumple")
                                    }
                                }
                                // Continuar el formulario
                                checkGetLocation(context)
                            }
                        }
                        preoperationalAlertDialog?.show()

                        Utils().printLog("data:switch no cumple $proNameLabel:  es necesario")
                        // Returning here leaves the later switches unevaluated until the dialog's
                        // action records them all.
                        return
                    }

                    //Si el switch esta en cumple
                    Utils().printLog("data:switch cumple $proNameLabel: Cumple es necesario")
                    valueData = "Cumple"

                } else {
                    //Si es tipo optional (No obligatorio) y el valor de data es false (No Cumple)
                    if(!switch.isChecked) {
                        Utils().printLog("data:switch no cumple $proNameLabel: ${switch.id} No Cumple no es necesario")
                        valueData = "No Cumple"
                        //Si es tipo optional (No obligatorio)
                    } else {
                        Utils().printLog("data:switch cumple $proNameLabel: Cumple no es necesario")
                        valueData = "Cumple"
                    }
                }

                // Overwrites the "No Cumple" default set by setSwitchesDefaultValue; controls
                // sharing a label keep the last value written.
                mAllControlsData.put(proNameLabel,valueData)
            }
        }

        //Se muestra un mensaje de exito (No es necesario)
        Utils().showCustomToastPreoperational("Chequeo preoperacional exitoso",1,false)

        //Obtener la ubicacion del control 'getLocation'
        checkGetLocation(context)

    }

    /**
     * With a GetLocation control, a required one stops without saving when there is no fix, while
     * an optional one saves without location data. A valid fix stores the value from
     * getOurLocation under the control's label and "lat,long" under "LAT_LONG", then saves.
     */
    suspend fun checkGetLocation(context: Context) {

        //Obtener el control "getLocation", si existe validar el tipo 'proRequired' es obligatorio u opcional y su respectivo flujo
        GetLocationProID?.let {

            //Obtener el objeto "mOBject" de 'mConfigControls' por medio del id de 'GetLocationProID'
            val mObject = mConfigControls.firstOrNull { mObject -> mObject.proID.toInt() == it }
            mObject?.let {

                //Verificar el proRequired si es tipo obligatorio
                if(it.proRequired != "0") {
                    Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->Control obligatorio")

                    //Obtener la ubicacion current del dispositivo
                    val currentLocation = getLocation()
                    Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->currentLocation: $currentLocation")
                    if(currentLocation != null ) {

                        val lat = currentLocation.latitude
                        val long = currentLocation.longitude
                        // Here a fix counts as missing when either coordinate is exactly 0.0, not
                        // only when both are.
                        if(lat == 0.0 || long == 0.0) {
                            val messageDialog = getString(R.string.no_device_location_message)
                            noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), messageDialog)
                            noLocationAccessDialog?.show()

                            Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->Se detiene 1")
                            return
                        }

                        //Si la lat y long tiene valores diferentes a cero (0,0)
                        val latLong = LatLng(lat,long)
                        // The value from getOurLocation for these coordinates is stored under the
                        // GetLocation control's own label.
                        val ourLocation = getOurLocationVM.getOurLocation(context,latLong)
                        mAllControlsData[it.proNameLabel] = ourLocation
                        //add localizacion en txt y luego en txt_image
                        val valueLocationLatLong = "$lat,$long"
                        // Formatted with Double's default text, for example latitude 10.5 and
                        // longitude -20.25 give "10.5,-20.25".
                        mAllControlsData.put("LAT_LONG",valueLocationLatLong)
                        savePreoperational(context)

                    } else {
                        val messageDialog = getString(R.string.no_device_location_message)
                        noLocationAccessDialog = SystemDialog.showNoLocationAccessDialog(requireContext(), messageDialog)
                        noLocationAccessDialog?.show()

                        Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->Se detiene 2")
                        return
                    }

                } else {
                    Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->Control opcional")

                    val currentLocation = getLocation()
                    Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->currentLocation: $currentLocation")
                    if(currentLocation != null ) {

                        val lat = currentLocation.latitude
                        val long = currentLocation.longitude
                        if (lat == 0.0 || long == 0.0) {

                            Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->El control 'GetLocation' es opcional y las coordenadas son: 0.0, 0.0, NO se envía la ubicación")
                            // An optional control with a zero coordinate still sends the form,
                            // just without the location keys.
                            savePreoperational(context)
                            return

                        } else {

                            //Si la lat y long tiene valores diferentes a cero (0,0)
                            val latLong = LatLng(lat,long)
                            val ourLocation = getOurLocationVM.getOurLocation(context,latLong)
                            mAllControlsData[it.proNameLabel] = ourLocation
                            //add localizacion en txt y luego en txt_image
                            val valueLocationLatLong = "$lat,$long"
                            mAllControlsData.put("LAT_LONG",valueLocationLatLong)
                            savePreoperational(context)
                            return
                        }

                    } else {

                        Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->El control 'GetLocation' es opcional y currentLocation es null, NO se envía la ubicación")
                        savePreoperational(context)
                        return
                    }

                }
            }

        } ?: run {
            // Also runs when GetLocationProID is set but no control has that proID, because the
            // inner null-safe let then yields null; every other path returns inside the let or
            // yields Unit.
            Utils().printLog("FragmentPreoperationalCheck.kt->checkGetLocation()->GetLocationProID->NO existe un control GetLocation, NO se envía la ubicación")
            savePreoperational(context)
        }
    }

    /**
     * Starts the notification save in the background without waiting for it, sends the collected
     * answers, and then resets the inputs; the send callback pops this screen off the back stack.
     */
    private suspend fun savePreoperational(context: Context) {
        //Generar notificación
        saveAlertsNotificationDataDao(context,frmName,1)

        // This screen collects no media or files, so empty lists are sent.
        val photoList = arrayListOf<PhotoList>()
        val videoList = arrayListOf<PhotoList>()
        val fileList = arrayListOf<FileList>()
        //Enviar el formulario al backend
        viewModelForms.sendDataFormToServices(
            context,
            mAllControlsData,
            formID,
            photoList,
            videoList,
            specialFormUuid,
            fileList,
            ""
        ){
            goToBack()
        }

        //Resetear controles
        resetControls()
    }

    fun saveAlertsNotificationDataDao(context:Context, msn: String, type: Int) {
        // The scope is not tied to the fragment's lifecycle, so the launched work is not cancelled
        // when the view or fragment goes away, and the caller returns at once.
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            saveAlertsNotificationData(context, msn, type)
        }
    }

    /**
     * Clears the mileage and unchecks every switch; switchIsVisibleArray and mAllControlsData are
     * left as they are, so revealed switches stay revealed.
     */
    private fun resetControls() {
        //Resetear el valor del kilometraje Control: proId ->11995
        _binding?.textKilometer?.setText("")
        _binding?.textKilometer?.requestFocus()

        //Resetear switch
        for (switch in switchCompatDataArray){
            switch.isChecked = false
        }
    }

    /**
     * Seeds "No Cumple" for each switch whose id matches a control; for switches labelled X and Y
     * the map holds X and Y as "No Cumple" before any send.
     */
    private fun setSwitchesDefaultValue() {
        for (switch in switchCompatDataArray){

            val mObject = mConfigControls.firstOrNull { it.proID.toInt() == switch.id }
            mObject?.let {
                val proNameLabel = it.proNameLabel
                //Valor no cumple por defecto
                val valueData = "No Cumple"
                mAllControlsData.put(proNameLabel,valueData)
            }
        }
    }

    private fun sendSOSLocation() {

        // Does nothing, and shows no toast, when the context is gone or no location is available.
        val currentLocation = context?.let { contextApp.getLocation(it) }
        if (currentLocation != null) {
            context?.let { currentContext ->
                viewModelSendLocation.sendLocationData(currentContext,currentLocation,11,"",mobileId)
            }

            // The toast is shown as soon as the send has been started, without waiting for its
            // result.
            Toast.makeText(
                context,
                "SOS Enviado.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun getLocation(): Location? {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // attached.
        return AppSpace().getLocation(requireContext())
    }

    override fun onResume() {
        lifecycleScope.launch {
            super.onResume()
            // Refreshed on every resume, so the panic button's visibility and the mobile id used
            // for SOS follow the current state.
            mobileId = EditrackUtils.showHidePanicButton(requireContext(), binding.imgSos)

        }
    }
}
