/*
 * Shows the detail screen of one travel, chosen by the "idTravel" navigation argument, and builds
 * read-only form controls for it at runtime. onCreateView starts a coroutine that loads the
 * current user and the travel row, then runs loadControls, getTravelStatus and getTravelDrivers in
 * that order. loadControls picks forms by typeDestination, user role and trailer type, creates one
 * disabled view per control configuration, and fills the views with saved values through
 * loadAllControlData. Built views are kept in per-type lists and matched back to their
 * configuration in mConfigControls, using a view id equal to proID. Separately, onResume attaches
 * LiveData observers on ViewModelTravels for the header and then requests the travel, mobile and
 * trailer rows; each form's edit button opens CustomFormEditrackDialog for that form.
 */
package com.co.melrevio.view.fragments.editrack.travels.adminsup

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.FragmentEditrackTravelDetailsBinding
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.DriverData
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.entities.editrack.MobileData
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.Forms
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.tools.AdapterUtils
import com.co.melrevio.tools.CustomControlStyle
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.JSONUtils
import com.co.melrevio.tools.ListUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterEmails
import com.co.melrevio.view.adapters.editrack.SpinnerCustomAdapter
import com.co.melrevio.view.fragments.editrack.dialogs.CustomFormEditrackDialog
import com.co.melrevio.viewModel.ViewModelForms
import com.co.melrevio.viewModel.ViewModelTravels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * State is kept in mutable fields shared by the view-building code and the loaders. The control
 * lists below only grow: nothing in this class clears them. Each loader therefore walks every view
 * of its type built so far, across all forms.
 */
class FragmentTravelDetails : Fragment() {

    /**
     * Backing field for view binding. onCreateView sets it and onDestroyView sets it to null, so
     * the view tree is not held once the view is gone.
     */
    private var _binding : FragmentEditrackTravelDetailsBinding? = null
    /**
     * Non-null accessor over _binding. It throws if read before onCreateView or after
     * onDestroyView, so code that touches views must run inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Both view models come from activityViewModels, so they are scoped to the host activity and
     * shared with its other fragments, together with their LiveData values.
     */
    private val viewModelTravels : ViewModelTravels by activityViewModels()
    private val viewModelForms : ViewModelForms by activityViewModels()

    /**
     * Kept so that tapping a form's edit button again dismisses the dialog already shown before a
     * new one is created.
     */
    var customFormEditrackDialog : CustomFormEditrackDialog? = null

    /**
     * Id of the current user. It stays 0 until the coroutine in onCreateView reads it, and is also
     * 0 when no current user exists. It is part of the key for stored last dropdown values.
     */
    var userID = 0

    /**
     * Travel code from the navigation arguments, or "" when the argument is absent. It keys every
     * Room and view-model lookup in this screen.
     */
    var idTravel = ""
    /**
     * Single reference to the built MailForm field. If the loaded forms hold more than one
     * MailForm control, each build replaces this reference, so only the last one is filled by
     * loadMailFormData.
     */
    var MailForm: AutoCompleteTextView? = null
    var mailFormNotFound : TextView? = null
    var listViewEmails : ListView? = null

    /**
     * Created while the MailForm control is built, over the selectedEmails list as it is at that
     * moment.
     */
    var adapterEmails: AdapterEmails? = null

    /**
     * Only 1 and 2 select form groups and a header date. Any other value, including the default 0
     * before loadControls runs, yields no forms.
     */
    var typeDestination = 0

    /**
     * Taken from the travel row before loadControls runs. It is part of the key for stored
     * dropdown values, so it must be set before any last-value lookup.
     */
    var jowID = 0

    /**
     * Each of these lists holds the views or wrappers of one control type across all loaded forms.
     * Loaders iterate a list and pick the configuration whose proID equals the view id or the
     * stored proID.
     */
    val textBoxList = ArrayList<EditText>()
    val textAreaList = ArrayList<EditText>()
    val radioButtonListDataArray = ArrayList<RadioButtonListData>()
    /**
     * Each entry pairs a spinner with its current selection. The selection starts as the
     * placeholder option and is updated by the spinner's listener.
     */
    var dropDownListDataArray = ArrayList<DropDownListData>()
    val calendarList = ArrayList<CalendarData>()
    val hourList = ArrayList<TextView>()
    val textNumberList = ArrayList<EditText>()
    val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()
    /**
     * Backing list for adapterEmails. loadMailFormData replaces it with a new list instead of
     * changing it in place, then passes the new list to AdapterUtils.resetMailFormAdapter.
     */
    var selectedEmails = ArrayList<String>()
    val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()
    /**
     * Configurations of every control of every loaded form, appended form by form. Lookups use
     * firstOrNull, so when two forms share a proID the configuration from the earlier form is the
     * one matched.
     */
    var mConfigControls = ArrayList<ControlChildForm>()
    /**
     * Maps a calendar view id to the frmID of the form that built it. loadAllCalendarData uses it
     * to reset a calendar to its default text only during the pass for its own form.
     */
    private val calendarFrmIDs = HashMap<Int, String>()
    /**
     * Set by the mobile observer. The device detail observer compares it, as a string, with each
     * vehId.
     */
    var mobileId = 0
    /**
     * Stays -1 until getTravelStatus reads the travel row. Every dialog opened after that receives
     * this value.
     */
    var currentOperationStatusID = -1
    /**
     * After getTravelDrivers runs, this holds the name of the last driver in the list, or stays ""
     * when the travel has none.
     */
    var driver = ""

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentEditrackTravelDetailsBinding.inflate(inflater, container, false)
        val view = binding.root

        // A missing argument gives "". Every later lookup then runs with an empty code.
        idTravel = arguments?.getString("idTravel") ?: ""
        Utils().printLog("FragmentTravelDetails.kt->onCreateView()->idTravel: ${idTravel}")

        // Boton atras
        binding.imgBack.setOnClickListener { findNavController().popBackStack() }

        // The map screen receives the same travel code under the same "idTravel" key.
        binding.btnMap.setOnClickListener {
            val bundle = bundleOf("idTravel" to idTravel)
            findNavController().navigate(R.id.action_detail_points_to_points_map, bundle)
        }

        viewModelTravels.selectCodeTravel(idTravel)

        // Captured once here so the coroutine below passes one context to every loader.
        val context = requireContext()

        // Runs in the view's lifecycleScope, so the DAO reads suspend off the main flow. The steps run in
        // order, so controls exist before getTravelStatus and getTravelDrivers touch the binding.
        viewLifecycleOwner.lifecycleScope.launch {

            // Falls back to 0 when there is no current user. Stored dropdown values are then
            // looked up under user 0.
            userID = AppSpace.invoke(context).dataUserDao().getCurrentUser()?.userID ?: 0
            Utils().printLog("FragmentTravelDetails.kt->onCreateDialog()->userID: $userID")

            // Precondition: a travel row with this code must exist. A missing row makes the !!
            // throw, and none of the steps below run.
            val travel = AppSpace.invoke(context).travelsInfoDao().getByCode(idTravel)!!
            // jowID must be set before loadControls, because loadAllControlData ends with a
            // last-value lookup keyed partly by jowID.
            jowID = travel.jowid
            Utils().printLog("FragmentTravelDetails.kt->onCreateDialog()->jowID: $jowID")

            val layoutMain = binding.layoutMain

            // Cargue dinamico de Forms y sus Controles (UI)
            loadControls(context = context, layoutMain = layoutMain, travel = travel)

            // Cargue de Estados del Viajes
            getTravelStatus()

            // Cargue de Conductores
            getTravelDrivers()
        }

        // The view is returned at once. The forms and driver rows appear later, as the coroutine
        // above completes its steps.
        return view
    }

    /**
     * Carga y construye dinamicamente los Formularios y sus Controles en la UI
     *
     * @param context contexto de la vista actual o fragment actual
     * @param layoutMain contenedor de todos los controles existentes en la vista del fragment
     * @param travel viaje actual
     */
    private suspend fun loadControls(context: Context, layoutMain: LinearLayout, travel: TravelsInfo) {

        // Stored in a field because getTravelStatus later reads it to choose a form id. Departure
        // travels use 1 and arrival travels use 2.
        typeDestination = travel.typeDestination
        Utils().printLog("FragmentTravelDetails.kt->loadControls()->typeDestination: $typeDestination")

        // The role name picks the form groups here, while getTravelStatus decides by permission
        // codes instead.
        val role = EditrackUtils.getUserRoleName(context)

        // Obtener todos los Forms de la vista actual
        val frmGroupNames = if (typeDestination == 1) {
            // Example: a Supervisor on a travel with typeDestination 1 gets "Rol Despachador
            // Salida" and "Rol Despachador". Any role other than Supervisor or Admin gets an empty
            // list.
            when (role) {
                "Supervisor" -> listOf("Rol Despachador Salida", "Rol Despachador")
                "Admin" -> listOf("Rol Administrador Salida", "Rol Administrador")
                else -> emptyList()
            }
        } else if (typeDestination == 2) {
            when (role) {
                "Supervisor" -> listOf("Rol Despachador Llegada", "Rol Despachador")
                "Admin" -> listOf("Rol Administrador Llegada", "Rol Administrador")
                else -> emptyList()
            }
        } else emptyList()

        Utils().printLog("FragmentTravelDetails.kt->loadControls()->frmGroupNames: $frmGroupNames")

        // With no groups, no controls are built and no saved data is loaded. The coroutine in
        // onCreateView still goes on to getTravelStatus and getTravelDrivers.
        if (frmGroupNames.isEmpty()) return

        // Forms from both groups of the role come back in one list. Each form is handled in the
        // loop below in the order of this list.
        var forms: List<Forms> = viewModelForms.getAllByGroupNames(frmGroupNames = frmGroupNames)
        Utils().printLog("FragmentTravelDetails.kt->loadControls()->forms: $forms")
        Utils().printLog("FragmentTravelDetails.kt->loadControls()->forms.size: ${forms.size}")

        // Only arrival travels are filtered by trailer type. Departure travels keep every form of
        // their groups.
        if (typeDestination == 2) {
            val trailer = AppSpace.invoke(context).travelsTrailerDao().getByCode(idTravel)
            Utils().printLog("FragmentTravelDetails.kt->loadControls()->trailer: $trailer")

            if (trailer != null) {
                val type = trailer.type
                Utils().printLog("FragmentTravelDetails.kt->loadControls()->type: $type")
                // Carroceria drops 3113 and 3123. Botellero, Tanque, an empty type and "N/A" all
                // drop 3114 and 3124. Any other type keeps every form. The forms that stay for a
                // type are the ones getTravelStatus picks for that same type.
                when (type) {
                    "Carroceria" -> {
                        forms = forms.filter { form ->
                            form.frmID != "3113" &&
                            form.frmID != "3123"
                        }
                    }
                    "Botellero",
                    "",
                    "N/A" -> {
                        forms = forms.filter { form ->
                            form.frmID != "3114" &&
                            form.frmID != "3124"
                        }
                    }
                    "Tanque" -> {
                        forms = forms.filter { form ->
                            form.frmID != "3114" &&
                            form.frmID != "3124"
                        }
                    }
                    else -> { }
                }
            } else {
                // An arrival travel without a trailer row loses all four trailer-dependent forms.
                forms = forms.filter { form ->
                    form.frmID != "3114" &&
                    form.frmID != "3124" &&
                    form.frmID != "3113" &&
                    form.frmID != "3123"
                }
            }
        }

        if (forms.isEmpty()) return

        // Forms are built one after another. Each pass adds its views and then calls
        // loadAllControlData with its own frmID. Because the control lists only grow, later passes
        // also query views built by earlier forms, but with the later frmID.
        for (currentForm in forms) {

            // Obtener todos los Controles (Datos de la Configuracion de los Controles) por cada Form
            val allControls: List<ControlChildForm> = withContext(Dispatchers.IO) {
                // The control configurations are read on Dispatchers.IO, and the coroutine resumes
                // on its own dispatcher before any views are created.
                viewModelForms.getControlsByFormId(frmID = currentForm.frmID)
            }

            Utils().printLog("FragmentTravelDetails.kt->loadControls()->frmName:${currentForm.frmName}")
            Utils().printLog("FragmentTravelDetails.kt->loadControls()->allControls.size: ${allControls.size}")

            // A form with no controls adds no views or edit button. loadAllControlData still runs
            // for it after this block.
            if (allControls.isNotEmpty()) {

                // Se agrega todos los controles de cada form a la variable mConfigControls para obtener la configuracion de cada control
                mConfigControls.addAll(allControls)

                // Nueva Lista de Controles Personalizados a mostrar (Contenedor de Controles)
                val linearChildCustomControl = CustomControlStyle.buildCustomLinearVertical(context = context)

                // Boton para abrir el formulario actual en un Dialog Grande con todos los controles (campos)
                val btnOpenCurrentForm = CustomControlStyle.buildImageButtonCustomStyle(
                    context = context,
                    icon = R.drawable.icon_edit,
                    gravity = Gravity.END
                )
                // The listener captures this pass's currentForm, so each button opens the dialog
                // for its own form.
                btnOpenCurrentForm.setOnClickListener {
                    val frmID = currentForm.frmID
                    val frmName = currentForm.frmName
                    showCustomEditrackDialog(frmID = frmID, frmName = frmName, btnText = getString(R.string.send))
                }
                // The button goes straight into layoutMain, not into the form's container.
                layoutMain.addView(btnOpenCurrentForm)

                // Control types not listed below fall into the else branch and build no view.
                // Their configuration stays in mConfigControls anyway.
                for (con in allControls) {

                    Utils().printLog("con-proID: ${con.proID}")
                    Utils().printLog("con-proNameLabel: ${con.proNameLabel}")
                    Utils().printLog("con-proControlType: ${con.proControlType}")
                    Utils().printLog("con-proDataDefault: ${con.proDataDefault}")
                    Utils().printLog("con-proNewDataDefault: ${con.proNewDataDefault}")
                    Utils().printLog("con-proTypeData: ${con.proTypeData}")
                    Utils().printLog("con-proRequired: ${con.proRequired}")
                    Utils().printLog("con-proProcessFunction: ${con.proProcessFunction}")
                    Utils().printLog("con-proSize: ${con.proSize}")
                    Utils().printLog("con-proOrder: ${con.proOrder}")
                    Utils().printLog("con-proGroup: ${con.proGroup}")
                    Utils().printLog("con-proLabelPosition: ${con.proLabelPosition}")
                    Utils().printLog("con-cfgConfForms: ${con.cfgConfForms}")
                    Utils().printLog("con-cfgForms: ${con.cfgForms}")
                    Utils().printLog("con-cfgProperty: ${con.cfgProperty}")
                    Utils().printLog("con-TpID: ${con.tpID}")
                    Utils().printLog("con-TpValue: ${con.tpValue}")
                    Utils().printLog("con-TpName: ${con.tpName}")
                    Utils().printLog("con-TpSpecialControl: ${con.tpSpecialControl}")
                    Utils().printLog("con-----------------------")

                    // Generar dinamicamente cada control segun el tipo que este definido en su configuracion
                    when (con.proControlType) {
                        "textbox" -> {
                            // Etiqueta description del textbox
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // Textbox (editText)
                            val editTextBox = EditText(context)
                            // The view id carries proID so that loadAllTextBoxData can find the
                            // configuration again. proID must parse as an Int, or toInt throws and
                            // the whole build stops.
                            editTextBox.id = con.proID.toInt()
                            editTextBox.hint = con.proNewDataDefault
                            CustomControlStyle.applyEditTextCustomStyle(
                                context = context,
                                editText = editTextBox,
                                isTextArea = false
                            )
                            // Fields are shown read-only here. Editing happens in the dialog
                            // opened by the form's edit button.
                            editTextBox.isEnabled = false
                            linearChildCustomControl.addView(editTextBox)
                            // Registered so loadAllTextBoxData can fill the field from its saved
                            // value.
                            textBoxList.add(editTextBox)
                        }

                        "textarea" -> {
                            // Etiqueta description del textAreaBox
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // textAreaBox (editText)
                            val editTextBoxTemp = EditText(context)
                            // Same id rule as the text box: proID must be numeric, and the id lets
                            // loadAllTextAreaData find the configuration.
                            editTextBoxTemp.id = con.proID.toInt()
                            editTextBoxTemp.hint = con.proNewDataDefault
                            CustomControlStyle.applyEditTextCustomStyle(
                                context = context,
                                editText = editTextBoxTemp,
                                isTextArea = true
                            )
                            // The text area is disabled like the other fields and is filled only
                            // by loadAllTextAreaData.
                            editTextBoxTemp.isEnabled = false
                            linearChildCustomControl.addView(editTextBoxTemp)
                            textAreaList.add(editTextBoxTemp)
                        }

                        "textnumber" -> {
                            // Etiqueta description del textbox
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired
                            )
                            linearChildCustomControl.addView(descText)

                            // Textbox (editText)
                            val editTextBox = EditText(context)
                            // Numeric id from proID, matched later by loadAllTextNumberData.
                            editTextBox.id = con.proID.toInt()
                            editTextBox.hint = con.proNewDataDefault
                            // Sets the numeric keyboard. It has no effect while the field stays
                            // disabled, but it applies if the field is enabled.
                            editTextBox.inputType = InputType.TYPE_CLASS_NUMBER
                            editTextBox.setCompoundDrawablesWithIntrinsicBounds(
                                /* left = */ 0,
                                /* top =    */ 0,
                                /* right =  */ R.drawable.ic_numbers,
                                /* bottom = */ 0
                            )
                            CustomControlStyle.applyEditTextCustomStyle(context = context, editText = editTextBox, isTextArea = false)
                            editTextBox.isEnabled = false
                            linearChildCustomControl.addView(editTextBox)
                            // Registered so loadAllTextNumberData can fill the field.
                            textNumberList.add(editTextBox)
                        }

                        "RadioButtonList" -> {
                            // Etiqueta description del RadioButtonList
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // RadioButton Options
                            val radioOptions = JSONUtils.deserializeProNewDataDefaultField(proNewDataDefault = con.proNewDataDefault)

                            val radioGroup = RadioGroup(context)
                            radioGroup.orientation = RadioGroup.VERTICAL
                            // Disabling the group alone does not disable its children, so each
                            // button is disabled as well.
                            radioGroup.isEnabled = false
                            val radioButtonArray: ArrayList<RadioButton> = arrayListOf()
                            for (i in radioOptions.indices) {
                                val radioButton = RadioButton(context)
                                radioButton.isEnabled = false
                                CustomControlStyle.applyRadioButtonCustomStyle(context = context, radioButton = radioButton)
                                // Button ids are the option positions 0 to n-1, not proIDs.
                                // loadAllRadioButtonListData compares the stored value with this
                                // position. Example: with three options, a stored "2" checks the
                                // third button.
                                radioButton.id = i
                                radioButton.text = radioOptions[i].cValue
                                radioGroup.addView(radioButton)

                                radioButtonArray.add(radioButton)
                            }
                            linearChildCustomControl.addView(radioGroup)

                            // Objeto principal de RadioButton con su estado y listas
                            val radioButtonListData = RadioButtonListData(proID = con.proID.toInt())
                            radioButtonListData.radioOptions = radioOptions
                            radioButtonListData.radioButtonList = radioButtonArray

                            radioButtonListDataArray.add(radioButtonListData)
                        }

                        "DropDownList" -> {
                            // Etiqueta description del dropdownList
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // Spinner
                            val spinner = Spinner(context)
                            spinner.id = con.proID.toInt()
                            CustomControlStyle.applySpinnerCustomStyle(context = context, spinner = spinner)

                            val itemListOptions: ArrayList<ControlStatus> = arrayListOf()

                            // Text of the placeholder shown at spinner position 0.
                            val selectText = resources.getString(R.string.select_text)

                            // Placeholder entry with key "-1". It is never part of the
                            // deserialized options.
                            val initialOption: ControlStatus = ControlStatus().apply {
                                this.cValue = selectText  // Valor mostrado en el Spinner
                                this.cKey = "-1"          // Clave inicial
                            }

                            // Configurar el adaptador para el spinner
                            itemListOptions.add(initialOption) // Agregar la opción inicial "Seleccione"
                            // The options follow the placeholder, so spinner position p maps to
                            // option p-1 of the deserialized list. itemListOptions keeps the same
                            // order as the adapter, so a position indexes both.
                            itemListOptions.addAll(JSONUtils.deserializeProNewDataDefaultField(proNewDataDefault = con.proNewDataDefault))

                            // Only the display values reach the adapter. loadAllDropDownListData
                            // later matches stored values against these texts, not against keys.
                            val itemListName: List<String> = itemListOptions.map { status -> status.cValue }

                            spinner.adapter = SpinnerCustomAdapter(context = context, listValue = ArrayList(itemListName))
                            // The spinner is shown read-only, but its selection can still be
                            // changed from code.
                            spinner.isEnabled = false

                            linearChildCustomControl.addView(spinner)

                            val dropDownListData = DropDownListData()
                            // Starts as the placeholder, so a spinner that is never selected
                            // reports key "-1".
                            dropDownListData.itemListSelected = initialOption

                            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                // Android calls this on the first layout with position 0 and again
                                // after setSelection, so restored values also update
                                // itemListSelected.
                                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                    // Guarda la opcion seleccionada del spinner
                                    dropDownListData.itemListSelected = itemListOptions[position]
                                }

                                override fun onNothingSelected(parent: AdapterView<*>?) {
                                    // Sin accion cuando no hay seleccion
                                }
                            }

                            // Stored after the listener is attached. The loader skips entries
                            // whose spinner is null.
                            dropDownListData.dropDownList = spinner

                            dropDownListDataArray.add(dropDownListData)
                        }

                        "Calendar" -> {
                            // Etiqueta description del Calendar
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            val textCalendar = TextView(context)
                            // The view id is the numeric proID, matched later in
                            // loadAllCalendarData and used as the key in calendarFrmIDs.
                            textCalendar.id = con.proID.toInt()
                            // proNewDataDefault is the text shown until a saved date is loaded. It
                            // is also what the view goes back to when its own form has no saved
                            // date.
                            textCalendar.text = con.proNewDataDefault
                            CustomControlStyle.applyTextViewControlCustomStyle(context = context, textCalendar)
                            linearChildCustomControl.addView(textCalendar)

                            // Objeto principal de Calendar con su estado
                            calendarFrmIDs[textCalendar.id] = currentForm.frmID
                            // The wrapper also holds stringCalendar, which the calendar loader
                            // sets next to the displayed text.
                            val calendarData = CalendarData(textCalendar)
                            calendarList.add(calendarData)
                        }

                        "Hour" -> {
                            // Contenedor horizontal con la etiqueta y la hora
                            val linearText = LinearLayout(context)
                            CustomControlStyle.applyLinearHorizontalBlueStyle(context, linearLayout = linearText)

                            // Etiqueta description (a la izquierda del linearText)
                            val descText = TextView(context).apply {
                                text = con.proNameLabel // Nombre de la Etiqueta
                            }
                            CustomControlStyle.applyTextViewControlStyle(context, descText, Gravity.START)
                            linearText.addView(descText)

                            // Etiqueta hour (a la derecha del linearText)
                            val textHour = TextView(context).apply {
                                // The view id is the numeric proID, matched later in
                                // loadAllHourData.
                                id = con.proID.toInt()
                            }
                            CustomControlStyle.applyTextViewControlStyle(context, textHour, Gravity.END)
                            // Placeholder that stays until loadAllHourData finds a non-empty saved
                            // value.
                            textHour.text = "-"
                            linearText.addView(textHour)
                            linearChildCustomControl.addView(linearText)

                            // Objeto principal de HOUR con su estado
                            hourList.add(textHour)
                        }

                        "AutoCompleteMobile" -> {
                            // Etiqueta description del AutocompleteMobile
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // Autocomplete textbox (AutocompleteTextView)
                            val mobileSearchText = con.proID.toInt()
                            val autoCompleteTextMobileTextBox = AutoCompleteTextView(context).apply {
                                this.hint = con.proNewDataDefault
                                CustomControlStyle.applyEditTextCustomStyle(context = context, editText = this, isTextArea = false)
                                this.setCompoundDrawablesWithIntrinsicBounds(
                                    /* left = */ 0,
                                    /* top =    */ 0,
                                    /* right =  */ R.drawable.ic_autocomplete_search,
                                    /* bottom = */ 0
                                )
                                this.isEnabled = false
                            }
                            linearChildCustomControl.addView(autoCompleteTextMobileTextBox)

                            // Both collections start empty. loadAllAutoCompleteMobileData replaces
                            // them when a saved mobile exists.
                            val mobileResults = HashSet<String>()
                            val mobileDataArray = ArrayList<MobileData>()

                            val textPlateNotFound = TextView(context)
                            CustomControlStyle.applyTextViewNotFoundCustomStyle(
                                context = context,
                                textView = textPlateNotFound
                            )
                            textPlateNotFound.text = resources.getString(R.string.mobile_entered_not_found)
                            textPlateNotFound.visibility = View.GONE
                            // This not-found label goes directly into layoutMain, not into the
                            // form's container. Since the container is added after the control
                            // loop, the label sits above the form's controls and starts hidden.
                            layoutMain.addView(textPlateNotFound)

                            // Objeto Principal con todos los datos necesarios para obtener el clic del AutoCompleteMobile
                            val autoCompleteMobileData = AutoCompleteMobileData(
                                proID = mobileSearchText,
                                autoCompleteMobile = autoCompleteTextMobileTextBox,
                                mobileResults = mobileResults,
                                mobileDataArray = mobileDataArray,
                                autoCompleteMobileNotFound = textPlateNotFound
                            )
                            // Registered so loadAllAutoCompleteMobileData can restore the saved
                            // mobile.
                            autoCompleteMobileDataList.add(autoCompleteMobileData)
                        }

                        "AutoCompleteDriver" -> {
                            // Etiqueta description del AutocompleteDriver
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // Autocomplete textbox (AutocompleteTextView)
                            val driverSearchText = con.proID.toInt()
                            val autoCompleteTextDriverTextBox = AutoCompleteTextView(context).apply {

                                this.hint = con.proNewDataDefault
                                CustomControlStyle.applyEditTextCustomStyle(context = context, editText = this, isTextArea = false)
                                this.setCompoundDrawablesWithIntrinsicBounds(
                                    /* left = */ 0,
                                    /* top =    */ 0,
                                    /* right =  */ R.drawable.ic_autocomplete_search,
                                    /* bottom = */ 0
                                )
                                this.isEnabled = false
                            }
                            linearChildCustomControl.addView(autoCompleteTextDriverTextBox)

                            // Both collections start empty. loadAllAutoCompleteDriverData replaces
                            // them when a saved driver exists.
                            val driverResults = HashSet<String>()
                            val driverDataArray = ArrayList<DriverData>()

                            val textDriverNotFound = TextView(context)
                            CustomControlStyle.applyTextViewNotFoundCustomStyle(context = context, textView = textDriverNotFound)
                            textDriverNotFound.text = resources.getString(R.string.driver_entered_not_found)
                            textDriverNotFound.visibility = View.GONE
                            // Like the mobile label, this not-found label is added to layoutMain,
                            // above the form's container, and starts hidden.
                            layoutMain.addView(textDriverNotFound)

                            // Objeto Principal con todos los datos necesarios para obtener el clic del AutocompleteDriver
                            val autoCompleteDriverData = AutoCompleteDriverData(
                                proID = driverSearchText,
                                autoCompleteDriver = autoCompleteTextDriverTextBox,
                                driverResults = driverResults,
                                driverDataArray = driverDataArray,
                                autoCompleteDriverNotFound = textDriverNotFound
                            )
                            // Registered so loadAllAutoCompleteDriverData can restore the saved
                            // driver.
                            autoCompleteDriverList.add(autoCompleteDriverData)
                        }

                        "MailForm" -> {
                            // Etiqueta description del MailForm
                            val descText = CustomControlStyle.buildDefaultLabel(context = context,
                                proNameLabel = con.proNameLabel,
                                proRequired = con.proRequired,
                            )
                            linearChildCustomControl.addView(descText)

                            // AutoCompleteTextView
                            MailForm = AutoCompleteTextView(context).apply {
                                this.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                                this.id = con.proID.toInt()
                                this.hint = con.proNewDataDefault
                                CustomControlStyle.applyEditTextCustomStyle(context = context, editText = this, isTextArea = false)
                                this.setCompoundDrawablesWithIntrinsicBounds(
                                    /* left = */ 0,
                                    /* top =    */ 0,
                                    /* right =  */ R.drawable.ic_mail,
                                    /* bottom = */ 0
                                )
                                this.isEnabled = false
                            }
                            linearChildCustomControl.addView(MailForm)

                            // Texto de mail NO encontrado
                            val textMailNotFound = TextView(context)
                            // Kept in mailFormNotFound. Unlike the mobile and driver labels, this
                            // label goes into the form's container.
                            mailFormNotFound = textMailNotFound
                            CustomControlStyle.applyTextViewNotFoundCustomStyle(context = context, textView = textMailNotFound)
                            textMailNotFound.background = ContextCompat.getDrawable(context, R.drawable.custom_ripple)
                            textMailNotFound.text = resources.getString(R.string.email_entered_not_found)
                            textMailNotFound.visibility = View.GONE
                            linearChildCustomControl.addView(mailFormNotFound)

                            // Lista de Mails Escritos / Seleccionados ListViewEmails
                            val listView = ListView(context)
                            // Kept in listViewEmails so loadMailFormData can reset its adapter
                            // after loading saved addresses.
                            listViewEmails = listView
                            CustomControlStyle.applyListViewCustomStyle(context, listView)
                            // Touches on the list are handed to ListViewUtils.handleListViewTouch,
                            // and its result tells whether the event was consumed.
                            listView.setOnTouchListener{ view, event ->
                                ListViewUtils.handleListViewTouch(
                                    v = view,
                                    event = event
                                )
                            }

                            // Mostrar u Ocultar ListViewEmail
                            ListViewUtils.showOrHideListViewEmail(
                                selectedEmails = selectedEmails,
                                listViewEmail = listView
                            )

                            // The list is added after its visibility is set from the current
                            // selectedEmails.
                            linearChildCustomControl.addView(listView)

                            // Inicializamos adapterEmails con una lista vacía o la lista actual de selectedEmails
                            adapterEmails = createEmptyEmailAdapter(selectedEmails)
                            // The adapter wraps selectedEmails as it is now. A later reassignment
                            // of selectedEmails reaches the list only through
                            // AdapterUtils.resetMailFormAdapter.
                            listViewEmails?.adapter = adapterEmails
                            adapterEmails?.notifyDataSetChanged()
                        }
                        else -> { }
                    }
                }
                // Nuevo Linear de Control agregado al origen
                layoutMain.addView(linearChildCustomControl)

                // Separador entre formularios
                val separator = CustomControlStyle.buildSeparator(context = context, marginTop = 32)
                // A separator with 32 of top margin follows each form that had controls.
                layoutMain.addView(separator)
            }
            // This runs for every form, even one with no controls. It fills every view built so
            // far with values saved under this form's frmID.
            loadAllControlData(context = context, frmID = currentForm.frmID)
        }
    }

    /**
     * Observers are attached before the Room loads are requested, and both steps run again on
     * every resume.
     */
    override fun onResume() {
        super.onResume()

        // Invocamos a la funcion listenerLiveData para que observe y se quede a la espera de cargar los mobileDeviceDetail
        listenerLiveData()

        // Se cargan datos puntuales de Room (Base de datos local)
        getTravelsInfoByCodeDB()
    }


    //region Cargue de datos para el TravelsInfo

        /**
         * Funcion para cargar datos puntuales desde el ROOM / BASE DE DATOS local
         */
        private fun getTravelsInfoByCodeDB() {
            // Requests the travel, mobile and trailer rows for idTravel from the shared
            // ViewModelTravels.
            viewModelTravels.getTravelsInfoByCodeDao(code = idTravel)
            viewModelTravels.getTravelsMobileByCodeDao(code = idTravel)
            viewModelTravels.getTravelsTrailerByCodeDao(code = idTravel)
        }

    //endregion


    //region Observadores

        private fun listenerLiveData() {

            // All observers are tied to viewLifecycleOwner, so they stop once the view is
            // destroyed.
            viewModelTravels.mTravelsInfoByCode.observe(viewLifecycleOwner) { item ->
                // Titulo de la pantalla
                binding.txtTitle.text = if (item.route != "") item.route else "${item.origin} - ${item.destiny}"
                // ID del Remesa
                binding.txtCode.text = item.code
                // Origen
                binding.txtOrigin.text = item.origin
                // Destinatario
                binding.txtDestinity.text = item.destiny
                // Producto
                binding.txtProduct.text = if (item.product != "") item.product else "N/A"
                // Cargue (DEPARTURE CARGUE) / ETA (ARRIVAL DESCARGUE)
                val dateDesc: String
                val date: String
                // Departures show the scheduled start, dIni, and arrivals show the ETA from dEnd.
                // Other values leave both texts empty. Example: with route "" and origin "A",
                // destiny "B", the title becomes "A - B".
                when (item.typeDestination) {
                    1 -> {
                        dateDesc = "Salida programada"
                        date = item.dIni
                    }
                    2 -> {
                        dateDesc = "ETA"
                        date = item.dEnd
                    }
                    else -> {
                        dateDesc = ""
                        date = ""
                    }
                }
                // Label and date are written together, so they always match the same
                // typeDestination branch.
                binding.txtDateDesc.text = dateDesc
                // Fecha
                binding.txtDate.text = date
            }

            // Cargamos los datos del Movil actual (La variable mobile.iDMobile es el ID)
            viewModelTravels.mTravelMobileByCode.observe(viewLifecycleOwner) { mobile ->

                // Placa del Movil
                binding.txtPlateMobile.text = if (mobile.plate != "") mobile.plate else "N/A"

                // Id del Vehiculo
                mobileId = mobile.idMobile
                // Obtenemos la Ubicacion de los Moviles
                viewModelTravels.getDataMobileLocationCache(mobileId, 0)
            }

            // Validamos si coincide algun Id enviado con el que viene por el API
            viewModelTravels.mDataMobileDeviceDetail.observe(viewLifecycleOwner) { mobileDeviceDetail ->
                Utils().printLog("FragmentTravelDetails.kt->listenerLiveData()->mDataMobileDeviceDetail: $mobileDeviceDetail")
                Utils().printLog("FragmentTravelDetails.kt->listenerLiveData()->mobileId: $mobileId")

                // Se actualizan los los TextView
                // ubicacion del Movil
                val mDataMobileDeviceDetail = mobileDeviceDetail.firstOrNull() { vehId -> vehId.vehId == mobileId.toString() }
                Utils().printLog("FragmentTravelDetails.kt->listenerLiveData()->mobileDeviceDetail: $mDataMobileDeviceDetail")
                // vehId is a string, so mobileId is converted before the comparison. For example,
                // mobileId 57 matches vehId "57". When no entry matches, the location text is
                // cleared.
                if (mDataMobileDeviceDetail != null) {
                    binding.txtLocation.text = mDataMobileDeviceDetail.location
                } else {
                    // No se encontró ningún dispositivo con el mobileId proporcionado
                    Utils().printLog("FragmentTravelDetails.kt->listenerLiveData()->El móvil NO existe")
                    binding.txtLocation.text= ""
                }
            }

            // Cargamos los datos del Trailer actual
            viewModelTravels.mTravelTrailerByCode.observe(viewLifecycleOwner) { trailer->
                // Placa del Trailer
                binding.txtPlateTrailer.text = if (trailer.plate != "") trailer.plate else "N/A"
            }
        }

    //endregion

    //region Cargue de datos para el ESTADOS
        private suspend fun getTravelStatus() {

            // Runs inside the coroutine from onCreateView after loadControls, so typeDestination,
            // userID and jowID are already set.
            val context=requireContext()

            // Obtenemos el usuario actual autenticado
            val user = AppSpace.invoke(context).dataUserDao().getCurrentUser() ?: return
            // Without a current user the method returns early, and txtStatus keeps whatever text
            // it had.
            val accessControl = user.accessControl

            // The Supervisor permission is checked first, so a user who holds both permission
            // codes is treated as Supervisor.
            val isSupervisorDispatcher = Utils().userHasPermission(accessControl = accessControl, permission = "290")
            val isAdminDispatcher = Utils().userHasPermission(accessControl = accessControl, permission = "289")

            Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->typeDestination: $typeDestination")

            // These stay "" and 0 when no branch matches: neither permission, a typeDestination
            // other than 1 or 2, no trailer row, or an unlisted trailer type. The lookup below
            // still runs with these values.
            var frmIDTemp = ""
            var proIDTemp = 0

            // Verificamos si el Rol del usuario actual autenticado es de Supervisor
            if (isSupervisorDispatcher) {
                Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->Supervisor")

                // Marcamos el Form Id y el Control Id para el form Supervisor
                if (typeDestination == 1) {
                    // Departure travels need no trailer, so the Supervisor form and control are
                    // fixed.
                    frmIDTemp = "3115"
                    proIDTemp = 12113
                } else if (typeDestination == 2) {

                    // Arrival travels choose the form by trailer type, with the same split that
                    // loadControls uses to filter forms.
                    val trailer = AppSpace.invoke(requireContext()).travelsTrailerDao().getByCode(idTravel)
                    Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->trailer: $trailer")

                    if (trailer != null) {
                        // Si trailer existe, obtenemos el campo `type`
                        val type = trailer.type
                        Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->type: $type")
                        // Carroceria picks 3114 with control 12107. Botellero, Tanque, an empty
                        // type and "N/A" pick 3113 with 12104.
                        when (type) {
                            "Carroceria" -> {
                                frmIDTemp = "3114"
                                proIDTemp = 12107
                            }
                            "Botellero",
                            "",
                            "N/A" -> {
                                frmIDTemp = "3113"
                                proIDTemp = 12104
                            }
                            "Tanque" -> {
                                frmIDTemp = "3113"
                                proIDTemp = 12104
                            }
                            else -> { }
                        }
                    } else {
                        Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->El trailer NO existe, NO hay formulario")
                    }
                }

            // Validamos si el usuario actual es Admin
            } else if (isAdminDispatcher) {

                // Marcamos el Form Id y el Control Id para el form Administrador
                if (typeDestination == 1) {
                    // Departure travels need no trailer, so the Admin form and control are fixed.
                    frmIDTemp = "3122"
                    proIDTemp = 12137
                } else if (typeDestination == 2) {

                    Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->Administrador")
                    // Arrival travels choose the Admin form by trailer type, in the same way as
                    // the Supervisor branch.
                    val trailer = AppSpace.invoke(requireContext()).travelsTrailerDao().getByCode(idTravel)
                    Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->trailer: $trailer")

                    if (trailer != null) {
                        // Si trailer existe, obtenemos el campo `type`
                        val type = trailer.type
                        Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->type: $type")
                        // Carroceria picks 3124 with control 12141. Botellero, Tanque, an empty
                        // type and "N/A" pick 3123 with 12139.
                        when (type) {
                            "Carroceria" -> {
                                frmIDTemp = "3124"
                                proIDTemp = 12141
                            }
                            "Botellero",
                            "",
                            "N/A" -> {
                                frmIDTemp = "3123"
                                proIDTemp = 12139
                            }
                            "Tanque" -> {
                                frmIDTemp = "3123"
                                proIDTemp = 12139
                            }
                            else -> { }
                        }
                    } else {
                        Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->El trailer NO existe, NO hay formulario")
                    }
                }
            }

            Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->frmID: $frmIDTemp, proID: $proIDTemp")
            Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->jowID: $jowID")

            // Cargar el ultimo estado del viaje guardado en Room
            val lastOperationStatusID = AppSpace.invoke(requireContext()).dropDownListLastValueDao().getDataBy(userID, frmIDTemp, proIDTemp, jowID) ?: ""
            Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->lastOperationStatusID: $lastOperationStatusID")

            // Si el lastOperationStatusID no ha sido cargado, toca obtener el valor del travelsInfo y evaluar la variable operationStatusID
            currentOperationStatusID = AppSpace.invoke(requireContext()).travelsInfoDao().getByCode(idTravel)!!.operationStatusID
            Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->currentOperationStatusID: $currentOperationStatusID")
            // With nothing stored, the status text comes from the travel's own operationStatusID.
            if (lastOperationStatusID == "") {

                val operationStatus = EditrackUtils.getOperationStatusByID(currentOperationStatusID)
                binding.txtStatus.text = operationStatus
                Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->NO hay ningún estado guardado en Room, se obtiene el estado del viaje: [$operationStatus] dado el id: $currentOperationStatusID")

            } else {

                // The stored value must be a numeric string, or toInt throws.
                binding.txtStatus.text = EditrackUtils.getOperationStatusByID(lastOperationStatusID.toInt())
                Utils().printLog("FragmentTravelDetails.kt->getTravelStatus()->Se obtiene el Id del estado guardado en Room: [$lastOperationStatusID]")
            }
        }

    //endregion


    //region Cargue de datos para el Conductor

        private suspend fun getTravelDrivers() {

            // Cargamos los datos de los Conductores que tenga el viaje guardado en Room
            val drivers = viewModelTravels.getTravelDriversByCodeDao(code = idTravel)
            Utils().printLog("FragmentTravelDetails.kt->getTravelDrivers()->drivers: $drivers")

            // Si el viaje tiene registrado por lo menos un conductor, se carga por cada uno en su respectivo UI
            if (drivers.isNotEmpty()) {
                // Each stored driver gets its own row with a "Conductor" label, plus a separator.
                // Rows are appended to linearDrivers in list order.
                for (dd in drivers) {
                    val frmLinearH = CustomControlStyle.buildItemDriverHorizontalLinear(requireContext())
                    val newTextDescription = CustomControlStyle.buildItemDriverTextView(requireContext(), Gravity.START).apply {
                        text = "Conductor"
                    }
                    val newTextData = CustomControlStyle.buildItemDriverTextView(requireContext(), Gravity.END).apply {
                        // The driver field is overwritten on each pass, so it ends up holding the
                        // last driver's name.
                        driver = dd.name
                        text = driver
                    }
                    frmLinearH.addView(newTextDescription)
                    frmLinearH.addView(newTextData)
                    val separator = CustomControlStyle.buildSeparator(context = requireContext(), marginTop = 0)
                    binding.linearDrivers.addView(frmLinearH)
                    binding.linearDrivers.addView(separator)
                }

                // Si el viaje NO tiene ningun conductor, se carga por defecto el linear principal con el conductor agregado NA (No aplica) y no se carga ninguno más
            } else {
                // With no drivers, a single row shows "N/A".
                val frmLinearH = CustomControlStyle.buildItemDriverHorizontalLinear(requireContext())
                val newTextDescription = CustomControlStyle.buildItemDriverTextView(requireContext(), Gravity.START).apply {
                    text = "Conductor"
                }
                val newTextData = CustomControlStyle.buildItemDriverTextView(requireContext(), Gravity.END).apply {
                    text = "N/A"
                }
                frmLinearH.addView(newTextDescription)
                frmLinearH.addView(newTextData)
                val separator = CustomControlStyle.buildSeparator(context = requireContext(), marginTop = 0)
                binding.linearDrivers.addView(frmLinearH)
                binding.linearDrivers.addView(separator)
            }
        }

    //endregion


    //region Eventos con UI

        override fun onDestroyView() {
            super.onDestroyView()
            // Dropping the binding here means any later access through binding throws.
            _binding = null
        }

        private fun showCustomEditrackDialog(
            frmID: String,
            frmName: String,
            btnText: String
        ) {
            // Any dialog already shown is closed first, so at most one form dialog is open from
            // this screen.
            customFormEditrackDialog?.dismiss()
            // The dialog receives currentOperationStatusID as it is at tap time. Before
            // getTravelStatus has run, that value is -1.
            customFormEditrackDialog = CustomFormEditrackDialog.newInstance(
                frmID = frmID,
                frmName = frmName,
                showIconForm = false,
                btnText = btnText,
                idTravel = idTravel,
                currentOperationStatusID = currentOperationStatusID,
                listener = ActiveItemChronometerListener()
            )
            // The dialog is shown only while the fragment is attached to an activity. It uses the
            // activity's fragment manager and the tag defined on the dialog instance.
            activity?.supportFragmentManager?.let { customFormEditrackDialog?.show(it, customFormEditrackDialog?.CUSTOM_FORM_EDITRACK_DIALOG_TAG) }
        }
    //endregion


    //region FORMULARIOS / CONTROLES

        //region Lista Inicializada Vacia de Emails

            private fun createEmptyEmailAdapter(selectedEmails: ArrayList<String>): AdapterEmails {
                // The returned adapter wraps the list passed in, not a copy taken here.
                return AdapterEmails(
                    context = requireContext(),
                    listValue = selectedEmails,
                    listener = EmptyEmailListener()
                )
            }

        //endregion

        //region Carga de todos los DATOS (Ultimo Form y Controles configurados en el Dialog)
            suspend fun loadCurrentFormData(frmID: String) {

                // Tambien se carga los datos ya guardados por cada control que se cargó con el ultimo formulario plegado
                Utils().printLog("FragmentTravelDetails.kt->loadCurrentFormData()->frmID: $frmID")
                Utils().printLog("FragmentTravelDetails.kt->loadCurrentFormData()->jowID: $jowID")

                // Fills the controls again for one form. It uses the same loaders, so every built
                // view of each type is queried with this frmID, and only non-empty results change
                // the views. Calendars of this form are the exception and are reset to their
                // default.
                loadAllControlData(context = requireContext(), frmID = frmID)
            }
        //endregion


        //region Funcion general para cargar todos los tipos de DATOS por controles
            /**
             * Funcion general para cargar todos los tipos de datos por controles
             *
             * @param context contexto del view actual o del fragment actual
             * @param frmID identificador para validar los form que se ha guardado el progreso y cargar el ultimo progreso en cada control
             */
            private suspend fun loadAllControlData(context: Context, frmID: String) {
                // Each loader walks all views of its type built so far, not only those of this
                // form, and looks each one up with this frmID.
                loadAllTextBoxData(context = context, frmID = frmID)
                loadAllTextAreaData(context = context, frmID = frmID)
                loadAllCalendarData(context = context, frmID = frmID)
                loadMailFormData(context = context, frmID = frmID)
                loadAllTextNumberData(context = context, frmID = frmID)
                loadAllDropDownListData(context = context, frmID = frmID)
                loadAllRadioButtonListData(context = context, frmID = frmID)
                loadAllHourData(context = context, frmID = frmID)
                loadAllAutoCompleteMobileData(context = context, frmID = frmID)
                loadAllAutoCompleteDriverData(context = context, frmID = frmID)

                // Runs after the per-type loaders and changes only txtStatus, not the controls.
                loadDropDownListLastValueIfApply(context = context, frmID = frmID)
            }
        //endregion


        //region Funcion de cargue inicial del dropdownlist lastvalue en caso de aplicar y existir un dato con el usuario - jow - frm - pro
            private suspend fun loadDropDownListLastValueIfApply(context: Context, frmID: String) {

                // Obtenemos el id del Control DropDonwList que aplica para guardar el ultimo valor ingresado
                val proID: Int = when (frmID) {
                    "3113" -> {
                        // Maps each form id to its status dropdown proID, using the same pairs
                        // getTravelStatus uses. Any other form maps to 0, meaning no stored status
                        // applies.
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Supervisor D_Estado Descargue_Botellero")
                        12104
                    }
                    "3114" -> {
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Supervisor D_Estado Descargue_Carroceria")
                        12107
                    }
                    "3115" -> {
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Supervisor [D_Estado de Cargue]")
                        12113
                    }
                    "3122" -> {
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Administrador [A_Estado de Cargue]")
                        12137
                    }
                    "3123" -> {
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Administrador [A_Estado Descargue_Botellero]")
                        12139
                    }
                    "3124" -> {
                        Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->Administrador [A_Estado Descargue_Carroceria]")
                        12141
                    }
                    else -> 0
                }

                Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->proID: $proID")

                // Se valida si el proID tiene asignado un 0 para saber que el form con el frmid es diferente y NO aplica, de lo contrario, si aplica mostrar la carga del ultimo DropDownListValue guardado en la base de datos ROOM
                if (proID != 0 ) {
                    // Obtenemos los datos desde Room
                    val lastOperationStatusID = AppSpace.invoke(context).dropDownListLastValueDao().getDataBy(userID, frmID, proID, jowID) ?: ""
                    Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->lastOperationStatusID: $lastOperationStatusID")

                    // Only a non-empty stored value replaces txtStatus. Otherwise the existing
                    // text stays as it is.
                    if (lastOperationStatusID != "") {
                        binding.txtStatus.text = EditrackUtils.getOperationStatusByID(lastOperationStatusID.toInt())
                    }
                } else {
                    Utils().printLog("FragmentTravelDetails.kt->loadDropDownListLastValueIfApply()->NO aplica")
                }
            }

        //endregion


        //region TextBox
            private suspend fun loadAllTextBoxData(context: Context, frmID: String) {

                // Text boxes without a matching configuration are skipped.
                for (textBox in textBoxList) {
                    // Encontrar el control que coincide con el ID del textBox actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == textBox.id
                    }
                    if (controlChildForm != null) {
                        // The value is read on Dispatchers.IO, and null becomes "". An empty value
                        // leaves the view unchanged, so a value restored in an earlier form's pass
                        // is not cleared by a later pass.
                        val textData = withContext(Dispatchers.IO) { fetchTextBoxValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                        if (textData != "") {
                            // The filled background marks fields that hold a saved value.
                            textBox.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                            textBox.setText(textData)
                            Utils().printLog("FragmentTravelDetails.kt->loadAllTextBoxData()->Se cargó el dato del textbox actual: $textData con proID: ${controlChildForm.proID}")
                        }
                    }
                }
            }
        //endregion


        //region TextArea
            private suspend fun loadAllTextAreaData(context: Context, frmID: String) {
                // Same rules as the text box loader: lookup by view id, read on Dispatchers.IO,
                // and empty results leave the view as it is.
                for (text in textAreaList) {
                    // Encontrar el control que coincide con el ID del text actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == text.id
                    }
                    if (controlChildForm != null) {
                        val textData = withContext(Dispatchers.IO) { loadTextAreaValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                        if (textData != "") {
                            text.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                            text.setText(textData)
                            Utils().printLog("FragmentTravelDetails.kt->loadAllTextAreaData()->Se cargó el dato del textarea actual: $textData con proID: ${controlChildForm.proID}")
                        }
                    }
                }
            }
        //endregion


        //region Calendar
            private suspend fun loadAllCalendarData(context: Context, frmID: String) {
                // Calendars are matched through the id of the wrapped TextView.
                for (calendar in calendarList) {
                    // Encontrar el control que coincide con el ID del calendar actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == calendar.calendar.id
                    }
                    if (controlChildForm != null) {
                        // Read on Dispatchers.IO, and null becomes "". The branch that follows
                        // decides between showing the saved date and resetting the calendar.
                        val textData =withContext(Dispatchers.IO) { loadCalendarValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                        // With no stored date for the calendar's own form, the view goes back to
                        // the default text and stringCalendar is cleared, so an old value doesn't
                        // linger.
                        if (textData != "") {

                            // TextBox
                            calendar.calendar.text = textData

                            // StringCalendar
                            calendar.stringCalendar = textData

                            // TextBox.Background
                            calendar.calendar.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                            // Both the displayed text and stringCalendar get the saved date, so
                            // they stay the same.
                            Utils().printLog("FragmentTravelDetails.kt->loadAllCalendarData()->Se cargó el dato del Calendar actual: $textData con proID: ${controlChildForm.proID}")
                        } else if (calendarFrmIDs[calendar.calendar.id] == frmID) {

                            // TextBox
                            calendar.calendar.text = controlChildForm.proNewDataDefault

                            // Carga el valor en stringCalendar si no existe ninguno
                            calendar.stringCalendar = ""
                        }
                    }
                }
            }
        //endregion


        //region MailForm
            private suspend fun loadMailFormData(context: Context, frmID: String) {

                // When no MailForm was built, there is nothing to load.
                val mailForm = MailForm ?: return

                // Encontrar el control que coincide con el ID del MailForm
                val controlChildForm = mConfigControls.firstOrNull { control ->
                    control.proID.toInt() == mailForm.id
                } ?: return

                // The saved addresses are one comma-separated string, read on Dispatchers.IO.
                val mailAddress = withContext(Dispatchers.IO) { fetchMailFormValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                if (mailAddress != "") {
                    selectedEmails = ArrayList(mailAddress.split(","))
                    selectedEmails.reverse()

                    // The adapter is reset only when both the list view and the adapter exist.
                    listViewEmails?.let { listView ->
                        adapterEmails?.let { adapter ->
                            AdapterUtils.resetMailFormAdapter(
                                listViewEmail = listView,
                                adapterEmails = adapter,
                                selectedEmails = selectedEmails
                            )
                        }
                    }

                    Utils().printLog("FragmentTravelDetails.kt->loadMailFormData()->Se cargó el dato del MailForm actual: $mailAddress con proID: ${controlChildForm.proID}")
                }
            }
        //endregion


        //region TextNumber
            private suspend fun loadAllTextNumberData(context: Context, frmID: String) {

                // Same rules as the text box loader, applied to numeric fields.
                for (textNumber in textNumberList) {
                    // Encontrar el control que coincide con el ID del textNumber actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == textNumber.id
                    }
                    if (controlChildForm != null) {
                        val editTextData = withContext(Dispatchers.IO) { fetchTextNumberValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                        if (editTextData != "") {
                            textNumber.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)
                            textNumber.setText(editTextData)
                            Utils().printLog("FragmentTravelDetails.kt->loadAllTextNumberData()->Se cargó el dato del textnumber actual: $editTextData con proID: ${controlChildForm.proID}")
                        }
                    }
                }
            }
        //endregion


        //region DropDownList
            private suspend fun loadAllDropDownListData(context: Context, frmID: String) {

                // iteramos cada uno de los dropdownlist para configurar el itemlistselected de cada spinner
                for (dropDownListData in dropDownListDataArray) {

                    // Entries without a spinner are skipped.
                    val spinner = dropDownListData.dropDownList ?: continue

                    // Encontrar el control que coincide con el ID del spinner actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == spinner.id
                    } ?: continue

                    // null means nothing was saved for this spinner under this frmID, so the
                    // selection is left as it is.
                    val value = withContext(Dispatchers.IO) { loadDropDownListValue(context, this@FragmentTravelDetails, frmID, controlChildForm) }
                    Utils().printLog("FragmentTravelDetails.kt->loadAllDropDownListData()->value: $value")

                    if (value != null) {

                        // Obtiene la lista de opciones actuales en el spinner
                        val stringListOptions = ListUtils.getStringListFromAdapter(spinner.adapter)
                        Utils().printLog("FragmentTravelDetails.kt->loadAllDropDownListData()->stringListOptions: ${stringListOptions}")

                        // The adapter texts include the placeholder at index 0, so a stored value
                        // equal to the placeholder text selects position 0.
                        if (stringListOptions.size != 0) {
                            // Encuentra el índice de la opción seleccionada por su valor
                            val index = stringListOptions.indexOf(value)
                            Utils().printLog("FragmentTravelDetails.kt->loadAllDropDownListData()->index: $index")

                            // Establece la opción seleccionada si se encuentra
                            if (index in stringListOptions.indices) {
                                // The stored value is matched against display texts, not keys.
                                // Example: with options [Select, A, B], a stored "B" selects
                                // position 2. When no text matches, indexOf returns -1 and the
                                // else branch only logs.
                                spinner.setSelection(index)
                            } else {
                                Utils().printLog("FragmentTravelDetails.kt->loadAllDropDownListData()->La lista actual: stringListOptions tiene menos elementos que cuando se guardó la opción seleccionada del DropDownList con proID: ${controlChildForm.proID}")
                            }
                        }
                    }
                }
            }
        //endregion


        //region RadioButtonList
            private suspend fun loadAllRadioButtonListData(context: Context, frmID: String) {

                // iteramos cada uno de los radiobutton para configurar el valor seleccionado por defecto de cada control
                for (radioDataArray in radioButtonListDataArray) {

                    // Encontrar el control que coincide con el ID del RadioButtonList actual
                    val controlChildForm = mConfigControls.firstOrNull { control ->
                        control.proID.toInt() == radioDataArray.proID
                    }

                    // Itera sobre la lista de RadioButtons dentro de cada objeto RadioButtonListData
                    for (radioButton in radioDataArray.radioButtonList) {

                        // Aseguramos que controlChildForm esté definido
                        if (controlChildForm != null) {
                            // The stored value is read for each radio button in the list, using
                            // the same form and control each time.
                            val value = withContext(Dispatchers.IO) { loadRadioButtonListValue(context, this@FragmentTravelDetails, frmID, controlChildForm) }
                            if (value != null) {
                                // The stored value must be a numeric string, or toInt throws.
                                val index = value.toInt()
                                Utils().printLog("FragmentTravelDetails.kt->loadAllRadioButtonListData()->index: $index")

                                // Only the button whose position id equals the stored index is
                                // checked. Buttons that do not match are not unchecked here.
                                if (radioButton.id == index) {
                                    radioButton.isChecked = true
                                }
                            }
                        }
                    }
                }
            }
        //endregion


        //region AutoCompleteMobile
            private suspend fun loadAllAutoCompleteMobileData(context: Context, frmID: String) {

                // Returns early when no AutoCompleteMobile controls were built.
                if (autoCompleteMobileDataList.isEmpty()) return

                for (autoComMobileData in autoCompleteMobileDataList) {

                    // Encontrar el control que coincide con el ID del AutoCompleteMobile actual
                    val controlChildForm = mConfigControls.firstOrNull { control -> control.proID.toInt() == autoComMobileData.proID } ?: continue

                    // Read on Dispatchers.IO. A null result leaves the field as it is.
                    val mobileData = withContext(Dispatchers.IO) { loadAutoCompleteMobileValue(context, this@FragmentTravelDetails, frmID, controlChildForm) }
                    // A blank itemName also counts as nothing saved.
                    if (mobileData != null && mobileData.itemName != "") {

                        autoComMobileData.autoCompleteMobile.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)

                        val itemName = mobileData.itemName
                        val itemId = mobileData.itemId
                        // The data is rebuilt as a single entry from the saved id and name, and
                        // mobileResults is emptied. This way the text shown and mobileDataArray
                        // refer to the same item.
                        val dataArray = arrayListOf(MobileData(proID = controlChildForm.proID.toInt(), VEH_ID = itemId, VEH_LCNS = itemName))

                        autoComMobileData.autoCompleteMobile.setText(itemName)
                        autoComMobileData.mobileResults = HashSet()
                        autoComMobileData.mobileDataArray = dataArray

                        Utils().printLog("FragmentTravelDetails.kt->loadAllAutoCompleteMobileData()->Se cargaron los datos del AutoCompleteMobile actual: $mobileData con proID: ${controlChildForm.proID}")
                    }
                }

                Utils().printLog("FragmentTravelDetails.kt->loadAllAutoCompleteMobileData()->autoCompleteMobileDataList: $autoCompleteMobileDataList")
            }
        //endregion


        //region AutoCompleteDriver
            private suspend fun loadAllAutoCompleteDriverData(context: Context, frmID: String) {

                // Returns early when no AutoCompleteDriver controls were built.
                if (autoCompleteDriverList.isEmpty()) return

                for (autoCompDriverData in autoCompleteDriverList) {

                    // Encontrar el control que coincide con el ID del AutoCompleteDriver actual
                    val controlChildForm = mConfigControls.firstOrNull { control -> control.proID.toInt() == autoCompDriverData.proID } ?: continue

                    // Read on Dispatchers.IO. A null result leaves the field as it is.
                    val driverData = withContext(Dispatchers.IO) { loadAutoCompleteDriverValue(context, this@FragmentTravelDetails, frmID, controlChildForm) }
                    if (driverData != null && driverData.itemName != "") {

                        autoCompDriverData.autoCompleteDriver.background = ContextCompat.getDrawable(context, R.drawable.corner_radius_edit_text_filled)

                        val itemName = driverData.itemName
                        val itemId = driverData.itemId
                        // The data is rebuilt as a single entry from the saved id and name, and
                        // driverResults is emptied. This way the text shown and driverDataArray
                        // refer to the same driver.
                        val dataArray = arrayListOf(DriverData(proID = controlChildForm.proID.toInt(), Per_ID = itemId, name = itemName))

                        autoCompDriverData.autoCompleteDriver.setText(itemName)
                        autoCompDriverData.driverResults = HashSet()
                        autoCompDriverData.driverDataArray = dataArray

                        Utils().printLog("FragmentTravelDetails.kt->loadAllAutoCompleteDriverData()->Se cargaron los datos del AutoCompleteDriver actual: $driverData con proID: ${controlChildForm.proID}")
                    }
                }
            }
        //endregion


        //region HOUR
            private suspend fun loadAllHourData(context: Context, frmID: String) {
                // Hour views are matched by their id, which holds the numeric proID.
                for (hour in hourList) {

                    // Encontrar el control que coincide con el ID del Hour actual
                    val controlChildForm = mConfigControls.firstOrNull { control -> control.proID.toInt() == hour.id }

                    // The value is null only when no configuration matches the view id. A saved
                    // null becomes "". Both cases leave the "-" placeholder in place.
                    val value = if (controlChildForm != null) {
                        withContext(Dispatchers.IO) { loadHourValue(context, this@FragmentTravelDetails, frmID, controlChildForm) ?: "" }
                    } else null

                    // Establece el valor guardado si existe
                    if (value != null) {
                        if (value != "") {
                            // Only a non-empty saved value replaces the placeholder text.
                            hour.text = value
                            Utils().printLog("FragmentTravelDetails.kt->loadAllHourData()->Se cargó el dato del Hour actual: $value con proID: ${controlChildForm?.proID}")
                        }
                    }
                }
            }
        //endregion

    //endregion
}
