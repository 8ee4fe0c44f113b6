package com.co.melrevio.view.fragments.editrack.dialogs

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.entities.editrack.Archive
import com.co.melrevio.model.entities.editrack.AutoCompleteDriverData
import com.co.melrevio.model.entities.editrack.AutoCompleteMobileData
import com.co.melrevio.model.entities.editrack.CalendarData
import com.co.melrevio.model.entities.editrack.ControlStatus
import com.co.melrevio.model.entities.editrack.CronometroData
import com.co.melrevio.model.entities.editrack.DriverData
import com.co.melrevio.model.entities.editrack.DropDownListData
import com.co.melrevio.model.entities.editrack.FileList
import com.co.melrevio.model.entities.editrack.ListViewAdapter
import com.co.melrevio.model.entities.editrack.ListViewAdapterFile
import com.co.melrevio.model.entities.editrack.MobileData
import com.co.melrevio.model.entities.editrack.Photo
import com.co.melrevio.model.entities.editrack.PhotoList
import com.co.melrevio.model.entities.editrack.RadioButtonListData
import com.co.melrevio.model.entities.editrack.b64File
import com.co.melrevio.model.entities.editrack.b64Image
import com.co.melrevio.model.roomdao.ControlChildForm
import com.co.melrevio.model.roomdao.CronometroControlData
import com.co.melrevio.tools.CustomControlStyle
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.JSONUtils
import com.co.melrevio.tools.ListViewUtils
import com.co.melrevio.tools.MySearchTextWatcher
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.editrack.AdapterEmails
import com.co.melrevio.view.adapters.editrack.SpinnerCustomAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Dialog that builds a dynamic form from the controls stored for frmID, keeps every created view
 * in per-type lists, and hands those lists to the request builder when the send button is pressed.
 */
class CustomFormEditrackDialog(
    private var frmID: String
) : DialogFragment(), MySearchTextWatcher.OnServiceListener {

    /* --------------- Variables ------------------ */
    private var buttonSendForm: Button? = null
    /**
     * Text for the send button; it is read when the button is created at the end of loadControls.
     */
    private var btnText: String? = null
    /**
     * Snapshot of the controls last loaded for this form; it is replaced as a whole on each
     * non-empty load.
     */
    private var mConfigControls: ArrayList<ControlChildForm> = ArrayList()
    private val textBoxList = ArrayList<EditText>()
    private val textAreaList = ArrayList<EditText>()
    private val radioButtonListDataArray = ArrayList<RadioButtonListData>()
    /**
     * Id of the Image control that last opened the image options dialog, so a captured photo can
     * be routed to that control's lists.
     */
    var currentProID: Int = 0
    /**
     * Same role as currentProID, for Video controls.
     */
    private var currentVideoProID: Int = 0
    /**
     * lateinit: must be assigned before loadControls reaches a DropDownList control, or the add
     * below throws.
     */
    private lateinit var dropDownListDataArray: ArrayList<DropDownListData>

    var currentOperationStatusID: Int = 0
    private val calendarList = ArrayList<CalendarData>()
    /**
     * lateinit: must be assigned before an Image control is built.
     */
    private lateinit var photoListArray: ArrayList<PhotoList>
    private val listViewAdapterList = ArrayList<ListViewAdapter>()
    /**
     * lateinit: must be assigned before a Video control is built.
     */
    private lateinit var fileListArray: ArrayList<FileList>
    private val listViewAdapterFileList = ArrayList<ListViewAdapterFile>()
    private val cronometroList = ArrayList<CronometroData>()
    private val hourList = ArrayList<TextView>()
    private val textNumberList = ArrayList<EditText>()
    private val autoCompleteMobileDataList = ArrayList<AutoCompleteMobileData>()
    private var jowID: Int = 0
    private var adapterEmails: AdapterEmails? = null
    /**
     * Holds only the most recently built MailForm control; a second MailForm on the same form
     * replaces the reference.
     */
    private var MailForm: AutoCompleteTextView? = null
    /**
     * lateinit: must be assigned before a MailForm control is built, since its adapter is seeded
     * from this set.
     */
    private lateinit var emailResults : HashSet<String>
    /**
     * lateinit: must be assigned before a MailForm control is built; it backs the list of chosen
     * addresses.
     */
    private lateinit var selectedEmails: ArrayList<String>
    private var mailFormNotFound: TextView? = null
    private var listViewEmails: ListView? = null
    private var userID: Int = 0
    /**
     * Stays null unless the form contains a GetLocation control; if several exist, the last one
     * wins.
     */
    private var GetLocationProID: Int? = null
    private val autoCompleteDriverList = ArrayList<AutoCompleteDriverData>()

    /**
     * Suspend function to perform asynchronous control loading, UI update, and event setup.
     * It retrieves control data from the database and dynamically adds UI elements based on control type.
     * This function runs on the IO dispatcher for database operations and the main thread for UI manipulation.
     *
     * @param context The current context.
     * @param layoutMain The parent LinearLayout where controls will be added.
     * @param txtCronometerMsg The TextView for general cronometer messages.
     */
    private suspend fun loadControls(
        context: Context,
        layoutMain: LinearLayout,
        txtCronometerMsg: TextView
    ) {
        // Coroutine for the IO storage query
        val allControls = withContext(Dispatchers.IO) {
            // The storage query runs off the main thread; the rest of the function resumes on the
            // caller's dispatcher to touch views.
            getViewModelForms().getControlsByFormId(this@CustomFormEditrackDialog.frmID)
        }
        Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->allControls: $allControls")
        Utils().printLog("CustomFormEditrackDialog.kt->loadControls()->allControls.size: ${allControls.size}")
        // With no stored controls the current layout and lists are left untouched, but the
        // cronometro, control-data and location steps at the end still run.
        if (allControls.isNotEmpty()) {
            // Existing views and the previous control snapshot are cleared together so the layout
            // matches mConfigControls.
            layoutMain.removeAllViews()
            this.mConfigControls.clear()
            this.mConfigControls.addAll(allControls)
            for (control in allControls) {
                Utils().printLog("con-proID: ${control.proID}")
                Utils().printLog("con-proNameLabel: ${control.proNameLabel}")
                Utils().printLog("con-proControlType: ${control.proControlType}")
                Utils().printLog("con-proDataDefault: ${control.proDataDefault}")
                Utils().printLog("con-proNewDataDefault: ${control.proNewDataDefault}")
                Utils().printLog("con-proTypeData: ${control.proTypeData}")
                Utils().printLog("con-proRequired: ${control.proRequired}")
                Utils().printLog("con-proProcessFunction: ${control.proProcessFunction}")
                Utils().printLog("con-proSize: ${control.proSize}")
                Utils().printLog("con-proOrder: ${control.proOrder}")
                Utils().printLog("con-proGroup: ${control.proGroup}")
                Utils().printLog("con-proLabelPosition: ${control.proLabelPosition}")
                Utils().printLog("con-cfgConfForms: ${control.cfgConfForms}")
                Utils().printLog("con-cfgForms: ${control.cfgForms}")
                Utils().printLog("con-cfgProperty: ${control.cfgProperty}")
                Utils().printLog("con-TpID: ${control.tpID}")
                Utils().printLog("con-TpValue: ${control.tpValue}")
                Utils().printLog("con-TpName: ${control.tpName}")
                Utils().printLog("con-TpSpecialControl: ${control.tpSpecialControl}")
                Utils().printLog("con-----------------------")
                when (control.proControlType) {
                    "textbox" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            // proID must be a numeric string; toInt throws NumberFormatException
                            // otherwise. The view id is set so the value can be found by control
                            // id later.
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, false)
                        layoutMain.addView(editText)
                        textBoxList.add(editText)
                    }

                    "textarea" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            // Same numeric proID rule as textbox; the multiline flag in the style
                            // call is what separates a textarea from a textbox.
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, true)
                        layoutMain.addView(editText)
                        textAreaList.add(editText)
                    }

                    "textnumber" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val editText = EditText(context).apply {
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                            // Restricts the keyboard to digits; a sign or decimal point cannot be
                            // typed.
                            inputType = InputType.TYPE_CLASS_NUMBER
                            setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_numbers,
                                0
                            )
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, editText, false)
                        layoutMain.addView(editText)
                        textNumberList.add(editText)
                    }

                    "RadioButtonList" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        // Options come from the JSON held in proNewDataDefault; each entry's
                        // cValue becomes a button label.
                        val radioOptions: ArrayList<ControlStatus> =
                            JSONUtils.deserializeProNewDataDefaultField(control.proNewDataDefault)
                        val radioGroup = RadioGroup(context).apply {
                            orientation = RadioGroup.VERTICAL
                        }
                        val radioButtonList = ArrayList<RadioButton>()
                        for (i in radioOptions.indices) {
                            val radioButton = RadioButton(context).apply {
                                CustomControlStyle.applyRadioButtonCustomStyle(context, this)
                                // Button ids are the option indices 0..n-1, so a checked id is
                                // also an index into radioOptions. Ids only need to be unique
                                // within this group.
                                id = i
                                text = radioOptions[i].cValue
                            }
                            radioGroup.addView(radioButton)
                            radioButtonList.add(radioButton)
                        }
                        layoutMain.addView(radioGroup)
                        // Every button is restyled on each change so only the checked one shows
                        // the selected colour.
                        radioGroup.setOnCheckedChangeListener { _, checkedId ->
                            for (radioButton in radioButtonList) {
                                if (radioButton.id == checkedId) {
                                    radioButton.isChecked = true
                                    CustomControlStyle.applyRadioButtonSelectedColor(
                                        context,
                                        radioButton
                                    )
                                } else {
                                    radioButton.isChecked = false
                                    CustomControlStyle.applyRadioButtonUnselectedColor(
                                        context,
                                        radioButton
                                    )
                                }
                            }
                        }
                        // Keeps options and buttons side by side; the index shared by both lists
                        // identifies the selected option.
                        val radioButtonListData = RadioButtonListData(control.proID.toInt())
                        radioButtonListData.radioOptions = radioOptions
                        radioButtonListData.radioButtonList = radioButtonList
                        radioButtonListDataArray.add(radioButtonListData)
                    }

                    "AutoCompleteDriver" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        val autoCompleteDriver = AutoCompleteTextView(context).apply {
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, autoCompleteDriver, false)
                        autoCompleteDriver.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_autocomplete_search,
                            0
                        )
                        // Suggestions appear only after 3 typed characters.
                        autoCompleteDriver.threshold = 3
                        // Add TextWatcher for dynamic search
                        autoCompleteDriver.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                nameform = "AutoCompleteDriver",
                                ControlId = proID,
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(autoCompleteDriver)
                        // Shared with AutoCompleteDriverData; search results are later stored
                        // here, and the adapter starts from an empty copy.
                        val driverResults = HashSet<String>()
                        val driverList = ArrayList<DriverData>()
                        setAutoCompleteDriverAdapter(autoCompleteDriver, ArrayList(driverResults))
                        val driverNotFound = TextView(context)
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(context, driverNotFound)
                        driverNotFound.text = resources.getString(R.string.driver_entered_not_found)
                        // Hidden until a search finds no match.
                        driverNotFound.visibility = View.GONE
                        layoutMain.addView(driverNotFound)
                        val autoCompleteDriverData = AutoCompleteDriverData(
                            proID,
                            autoCompleteDriver,
                            driverResults,
                            driverList,
                            driverNotFound
                        )
                        autoCompleteDriverList.add(autoCompleteDriverData)
                    }

                    "AutoCompleteMobile" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        val autoCompleteMobile = AutoCompleteTextView(context).apply {
                            hint = control.proNewDataDefault
                        }
                        CustomControlStyle.applyEditTextCustomStyle(context, autoCompleteMobile, false)
                        autoCompleteMobile.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_autocomplete_search,
                            0
                        )
                        // Suggestions appear only after 3 typed characters.
                        autoCompleteMobile.threshold = 3
                        // Add TextWatcher for dynamic search
                        autoCompleteMobile.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                nameform = "AutoCompleteMobile",
                                ControlId = proID,
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(autoCompleteMobile)
                        // Shared with AutoCompleteMobileData; the adapter starts from an empty
                        // copy of it.
                        val mobileResults = HashSet<String>()
                        val mobileList = ArrayList<MobileData>()
                        setAutoCompleteMobileAdapter(autoCompleteMobile, ArrayList(mobileResults))
                        val mobileNotFound = TextView(context)
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(context, mobileNotFound)
                        mobileNotFound.text = resources.getString(R.string.mobile_entered_not_found)
                        // Hidden until a search finds no match.
                        mobileNotFound.visibility = View.GONE
                        layoutMain.addView(mobileNotFound)
                        val autoCompleteMobileData = AutoCompleteMobileData(
                            proID,
                            autoCompleteMobile,
                            mobileResults,
                            mobileList,
                            mobileNotFound
                        )
                        autoCompleteMobileDataList.add(autoCompleteMobileData)
                    }

                    "DropDownList" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID = control.proID.toInt()
                        Utils().printLog("DropDownList->proID: $proID")
                        val spinner = Spinner(context).apply {
                            id = proID
                        }
                        CustomControlStyle.applySpinnerCustomStyle(context, spinner)
                        val listOptions = ArrayList<ControlStatus>()
                        // Placeholder entry at position 0 with key "-1"; it counts as the
                        // selection until the user picks a real option.
                        val itemSelectedList = ControlStatus().apply {
                            cValue = resources.getString(R.string.select_text)
                            cKey = "-1"
                        }
                        listOptions.add(itemSelectedList)
                        // Real options follow the placeholder, so spinner position p maps to
                        // listOptions[p] and stringListOptions[p]. For example, with two JSON
                        // options, position 2 is the second option.
                        listOptions.addAll(JSONUtils.deserializeProNewDataDefaultField(control.proNewDataDefault))
                        Utils().printLog("DropDownList->listOptions: $listOptions")
                        val stringListOptions = listOptions.map { it.cValue }
                        Utils().printLog("DropDownList->stringListOptions: $stringListOptions")
                        Utils().printLog("DropDownList->currentOperationStatusID: $currentOperationStatusID")
                        spinner.adapter = SpinnerCustomAdapter(
                            context = context,
                            options = ArrayList(stringListOptions),
                            userID = userID,
                            frmID = frmID,
                            ControlId = proID,
                            jowID = jowID,
                            currentOperationStatusID = currentOperationStatusID
                        )

                        layoutMain.addView(spinner)
                        // Starts with the placeholder selected, so an untouched spinner reports
                        // key "-1".
                        val dropDownListData = DropDownListData().apply {
                            this.itemListSelected = itemSelectedList
                        }
                        spinner.onItemSelectedListener = object :
                            AdapterView.OnItemSelectedListener {
                            override fun onItemSelected(
                                parent: AdapterView<*>, view: View,
                                position: Int, id: Long
                            ) {
                                Utils().printLog("DropDownList->proID.id: $proID")
                                Utils().printLog("DropDownList->posición onItemSelectedListener: $position")
                                // Valid only while the adapter list and listOptions keep the same
                                // order and length.
                                val selectedText = stringListOptions[position]
                                Utils().printLog("Texto seleccionado: $selectedText")
                                val selectedValue = listOptions[position]
                                Utils().printLog("Valor seleccionado: $selectedValue")
                                Utils().printLog("Id seleccionado: ${selectedValue.cKey}")

                                // Stores the whole entry (key and label) for the request builder.
                                dropDownListData.itemListSelected = selectedValue
                            }

                            override fun onNothingSelected(parent: AdapterView<*>?) {
                            }
                        }

                        dropDownListData.dropDownList = spinner
                        dropDownListDataArray.add(dropDownListData)
                    }

                    "Calendar" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val proID: Int = control.proID.toInt()
                        val textView = TextView(context).apply {
                            id = proID
                            text = control.proNewDataDefault
                        }
                        CustomControlStyle.applyTextViewControlCustomStyle(context, textView)
                        layoutMain.addView(textView)
                        // The picker is keyed by proID so the chosen date is written to this
                        // TextView.
                        textView.setOnClickListener { showDatePickerDialog(context, proID) }
                        val calendar = CalendarData(textView)
                        calendarList.add(calendar)
                    }

                    "Hour" -> {
                        val linear = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearHorizontalBlueStyle(context, this)
                        }
                        val textViewLabel = TextView(context).apply {
                            text = control.proNameLabel
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            textViewLabel,
                            Gravity.START
                        )
                        linear.addView(textViewLabel)
                        val proID: Int = control.proID.toInt()
                        val timeTextView = TextView(context).apply {
                            id = proID
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            timeTextView,
                            Gravity.END
                        )
                        // Preset to the current time; tapping the row opens the time picker for
                        // this id.
                        timeTextView.text = DateUtils.getCurrentTime()
                        linear.setOnClickListener { showTimePickerDialog(proID) }
                        linear.addView(timeTextView)
                        layoutMain.addView(linear)
                        hourList.add(timeTextView)
                    }

                    "Image" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val indicatorTextView = TextView(context)
                        CustomControlStyle.applyTextViewLabelCustomStyle(
                            context,
                            indicatorTextView,
                            false
                        )
                        layoutMain.addView(indicatorTextView)
                        val proID: Int = control.proID.toInt()
                        val listView = ListView(context)
                        CustomControlStyle.applyListViewCustomStyle(context, listView)
                        listView.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                listView = v,
                                event = event
                            )
                        }
                        layoutMain.addView(listView)
                        // proProcessFunction contains the maximun of images, if it doesn't have a value then assign a maximun of 1.
                        val limitNumItems =
                            if (control.proProcessFunction == "") 1 else control.proProcessFunction.toInt()
                        indicatorTextView.text = String.format(
                            getString(R.string.indicator_text),
                            "0",
                            limitNumItems.toString()
                        )
                        // Base64 Image List (used for request)
                        val b64ImageList = ArrayList<b64Image>()
                        // ViewModelValues Image List
                        val imageList = ArrayList<Photo>()
                        // Adding the list to an array for later processing.
                        val photoList =
                            PhotoList(proID, b64ImageList, imageList, control.proNameLabel, indicatorTextView)
                        // This must be registered before the visibility check below, which looks
                        // the control up by proID in photoListArray.
                        photoListArray.add(photoList)
                        ListViewUtils.showOrHideListViewPhoto(photoListArray, listView,proID)
                        // Camera Button
                        val cameraLayout = LinearLayout(context).apply {
                            CustomControlStyle.applyLayoutContainerInitCustomStyle(
                                context,
                                this,
                                true
                            )
                        }
                        val imageView = ImageView(context)
                        // Camera icon
                        val iconCamera =
                            ContextCompat.getDrawable(context, R.drawable.icon_camera_off)
                        iconCamera?.let {
                            CustomControlStyle.applyImageViewInitCustomStyle(
                                context,
                                imageView,
                                it
                            )
                        }
                        cameraLayout.addView(imageView)
                        val cameraTextView = TextView(context)
                        CustomControlStyle.applyTextViewInitCustomStyle(
                            context = context,
                            textView = cameraTextView,
                            textMessage = getString(R.string.image_upload_text)
                        )
                        cameraLayout.addView(cameraTextView)
                        layoutMain.addView(cameraLayout)
                        cameraLayout.setOnClickListener {
                            // Stores which Image control the pending capture belongs to.
                            currentProID = imageOptionsDialog(context, proID)
                            Utils().printLog("Image id: $currentProID")
                        }
                        // The adapter is bound to imageList, so photos added to that list appear
                        // in this control's ListView.
                        val photoAdapter = createEmptyAdapter(context, proID, imageList)
                        val listViewAdapter = ListViewAdapter(
                            proID = proID,
                            listView = listView,
                            adapter = photoAdapter,
                            button = cameraLayout,
                            maxUpload = limitNumItems
                        )
                        listViewAdapterList.add(listViewAdapter)
                    }

                    "Video" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        val indicatorTextView = TextView(context)
                        CustomControlStyle.applyTextViewLabelCustomStyle(
                            context,
                            indicatorTextView,
                            false
                        )
                        layoutMain.addView(indicatorTextView)
                        val proID: Int = control.proID.toInt()
                        val listView = ListView(context)
                        CustomControlStyle.applyListViewCustomStyle(context, listView)
                        listView.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                listView = v,
                                event = event
                            )
                        }
                        layoutMain.addView(listView)
                        // ProProcessFunction contains the maximun of videos, if it doesn't have a value then assign a maximun of 1.
                        val limitNumItems =
                            if (control.proProcessFunction == "") 1 else control.proProcessFunction.toInt()
                        indicatorTextView.text = String.format(
                            getString(R.string.indicator_text),
                            "0",
                            limitNumItems.toString()
                        )
                        // Base64 Video List (used for request)
                        val b64VideoList = ArrayList<b64File>()
                        // ViewModelValues Video List
                        val videoList = ArrayList<Archive>()
                        // Adding the list to an array for later processing.
                        val videos =
                            FileList(proID, b64VideoList, videoList, control.proNameLabel, indicatorTextView)
                        // This must be registered before the visibility check below, which looks
                        // the control up by proID in fileListArray.
                        fileListArray.add(videos)
                        ListViewUtils.showOrHideListViewFile(fileListArray, listView,proID)
                        // Video Button
                        val videoLayout = LinearLayout(context).apply {
                            CustomControlStyle.applyLayoutContainerInitCustomStyle(
                                context,
                                this,
                                true
                            )
                        }
                        val videoImageView = ImageView(context)
                        // Video Icon
                        ContextCompat.getDrawable(context, R.drawable.icon_video_off)
                            ?.let {
                                CustomControlStyle.applyImageViewInitCustomStyle(
                                    context,
                                    videoImageView,
                                    it
                                )
                            }
                        videoLayout.addView(videoImageView)
                        val cameraTextView = TextView(context)
                        CustomControlStyle.applyTextViewInitCustomStyle(
                            context = context,
                            textView = cameraTextView,
                            textMessage = getString(R.string.video_upload_text)
                        )
                        videoLayout.addView(cameraTextView)
                        layoutMain.addView(videoLayout)
                        videoLayout.setOnClickListener {
                            // Stores which Video control the pending pick belongs to.
                            currentVideoProID = videoOptionsDialog(context, proID)
                            Utils().printLog("Video id: $currentVideoProID")
                        }
                        val videoAdapter = createEmptyFileAdapter(context, proID, "Video", videoList)
                        val listViewAdapter = ListViewAdapterFile(
                            proID = proID,
                            listView = listView,
                            adapterFiles = videoAdapter,
                            button = videoLayout,
                            maxUpload = limitNumItems
                        )
                        listViewAdapterFileList.add(listViewAdapter)
                    }

                    "GetLocation" -> {
                        // No view is created; the id is only remembered for the location dialog
                        // shown after loading.
                        GetLocationProID = control.proID.toInt()
                    }

                    "Cronometro" -> {
                        val linearVertical = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearVerticalBlueStyle(context, this)
                        }
                        val linear = LinearLayout(context).apply {
                            CustomControlStyle.applyLinearHorizontalBlueStyle(context, this)
                        }
                        val valueName = TextView(context).apply {
                            text = control.proDataDefault
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            valueName,
                            Gravity.START
                        )
                        linear.addView(valueName)
                        val proID: Int = control.proID.toInt()
                        val cronometerValue = TextView(context).apply {
                            id = proID
                            text = "00:00:00"
                        }
                        CustomControlStyle.applyTextViewControlStyle(
                            context,
                            cronometerValue,
                            Gravity.END
                        )
                        linear.addView(cronometerValue)
                        val button = Button(context).apply {
                            text = "Iniciar"
                        }
                        CustomControlStyle.applyButtonCustomStyle(context, button)

                        layoutMain.addView(linear)
                        layoutMain.addView(button)
                        // Database
                        val userDao = AppSpace(context).dataUserDao()
                        val userData = userDao.getCurrentUser()
                        val userID = userData?.userID ?: 0
                        val cronometroControlDataDao = AppSpace(context).cronometroControlDataDao()
                        var startTimeMillis = 0L
                        val cronometroControlData =
                            cronometroControlDataDao.getDataBy(userID, frmID, proID)
                        // A stored start time of 0 (or no row) means the timer was never started
                        // for this user, form and control.
                        startTimeMillis = cronometroControlData?.startTime ?: 0L
                        // Running flag
                        var isRunning = startTimeMillis != 0L
                        setCronometroMsg(context, txtCronometerMsg, isRunning)
                        if (isRunning) {
                            // Once started, the timer cannot be restarted from a fresh dialog;
                            // only the send button is offered.
                            button.visibility = View.GONE
                            buttonSendForm?.visibility = View.VISIBLE
                        }
                        var stopTimeMillis = 0L
                        // Job that updates the cronometro text
                        var cronometerJob: Job? = null
                        button.setOnClickListener {
                            if (!isRunning) {
                                // Start cronometer
                                startTimeMillis = System.currentTimeMillis()
                                isRunning = true
                                // Update button to "Stop"
                                button.text = "Detener"
                                buttonSendForm?.visibility = View.VISIBLE

                                // Persisting the start time for this specific control
                                lifecycleScope.launch(Dispatchers.IO) {
                                    // Stop time is written as 0 here; a stop time is set later by
                                    // updateStopTime.
                                    cronometroControlDataDao.insertOrUpdate(
                                        CronometroControlData(
                                            userID,
                                            frmID,
                                            proID,
                                            startTimeMillis,
                                            0L
                                        )
                                    )
                                }

                                // THIS LAUNCHES LIFECYCLE COROUTINE (assigned to cronometerJob)
                                cronometerJob = lifecycleScope.launch { // ASSIGN THE JOB
                                    // The loop reads the shared isRunning flag, so setting it
                                    // false in the stop branch ends the loop even before cancel
                                    // takes effect.
                                    while (isRunning) {
                                        val currentTimeMillis = System.currentTimeMillis()
                                        val elapsedTimeMillis = currentTimeMillis - startTimeMillis

                                        // Example: 3,725,000 ms elapsed gives 5 s, 2 min and 1 h,
                                        // shown as "01:02:05". Hours are not wrapped, so the field
                                        // can exceed two digits.
                                        val seconds = (elapsedTimeMillis / 1000) % 60
                                        val minutes = (elapsedTimeMillis / (1000 * 60)) % 60
                                        val hours = (elapsedTimeMillis / (1000 * 60 * 60))

                                        cronometerValue.text = String.format(
                                            "%02d:%02d:%02d", hours,
                                            minutes, seconds
                                        )
                                        // Refreshes twice a second so the seconds digit never lags
                                        // by a full second.
                                        delay(500)
                                    }
                                }
                                txtCronometerMsg.text =
                                    resources.getString(R.string.message_send_form_disable)
                                txtCronometerMsg.visibility = View.VISIBLE
                            } else {
                                // Stop cronometer
                                isRunning = false

                                // CANCEL THE JOB of this control
                                cronometerJob?.cancel()
                                // Cleared so a later reference cannot cancel an already finished
                                // job.
                                cronometerJob = null

                                // Save the stop time to the database
                                stopTimeMillis = System.currentTimeMillis()
                                // The stop time is saved on IO, apart from the UI update that
                                // follows.
                                lifecycleScope.launch(Dispatchers.IO) {
                                    cronometroControlDataDao.updateStopTime(
                                        userID,
                                        frmID,
                                        proID,
                                        stopTimeMillis
                                    )
                                }

                                // Hide the cronometro button
                                button.visibility = View.GONE
                                // Stopping hides the start/stop button for good in this dialog;
                                // the form can then be sent.
                                buttonSendForm?.visibility = View.VISIBLE
                                txtCronometerMsg.text =
                                    resources.getString(R.string.message_send_form_enable)
                                txtCronometerMsg.visibility = View.VISIBLE
                            }
                        }
                        // Register the cronometro data
                        val cronometroData =
                            CronometroData(cronometerValue, isRunning, startTimeMillis, cronometerJob)
                        cronometroList.add(cronometroData)
                    }

                    "MailForm" -> {
                        layoutMain.addView(
                            CustomControlStyle.buildDefaultLabel(
                                context = context,
                                label = control.proNameLabel,
                                proRequired = control.proRequired
                            )
                        )
                        MailForm = AutoCompleteTextView(context).apply {
                            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                            id = control.proID.toInt()
                            hint = control.proNewDataDefault
                        }
                        // MailForm was just assigned above, so the non-null assertion holds here.
                        CustomControlStyle.applyEditTextCustomStyle(context, MailForm!!, false)
                        MailForm?.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.ic_mail,
                            0
                        ) // Draw on right side
                        MailForm?.threshold = 3
                        // Add TextWatcher for dynamic search
                        MailForm?.addTextChangedListener(
                            MySearchTextWatcher(
                                context = context,
                                nameform = "AutoCompleteMail",
                                ControlId = control.proID.toInt(),
                                listener = this@CustomFormEditrackDialog
                            )
                        )
                        layoutMain.addView(MailForm)
                        // The adapter starts from a copy of emailResults; it is not a live view of
                        // the set.
                        setAutoCompleteMailAdapter(MailForm!!, ArrayList(emailResults))
                        mailFormNotFound = TextView(context).apply {
                            text = resources.getString(R.string.email_entered_not_found)
                        }
                        CustomControlStyle.applyTextViewNotFoundCustomStyle(
                            context,
                            mailFormNotFound!!
                        )
                        mailFormNotFound?.background = ContextCompat.getDrawable(
                            context, R.drawable.custom_ripple
                        )
                        mailFormNotFound?.setOnClickListener {
                            // Tapping the "not found" message adds the typed address as it is,
                            // trimmed.
                            checkAndAddEmail(MailForm?.text.toString().trim())
                        }
                        mailFormNotFound?.visibility = View.GONE
                        layoutMain.addView(mailFormNotFound)
                        listViewEmails = ListView(context).apply {
                            CustomControlStyle.applyListViewCustomStyle(context, this)
                        }
                        listViewEmails?.setOnTouchListener { v, event ->
                            ListViewUtils.handleListViewTouch(
                                listView = v,
                                event = event
                            )
                        }
                        // Controls the visibility of the listViewEmails
                        ListViewUtils.showOrHideListViewEmail(selectedEmails, listViewEmails!!)
                        layoutMain.addView(listViewEmails)
                        // The adapter is bound to selectedEmails, so it shows addresses added
                        // through checkAndAddEmail.
                        adapterEmails = createEmptyEmailAdapter(selectedEmails)
                        listViewEmails?.adapter = adapterEmails
                        adapterEmails?.notifyDataSetChanged()
                        // AutoComplete option for email list
                        MailForm?.setOnItemClickListener { _, _, position, _ ->
                            if (emailResults.isNotEmpty() && position < emailResults.size) {
                                val selectedEmail = emailResults.toTypedArray()[position]
                                checkAndAddEmail(selectedEmail)
                            }
                        }
                    }

                    else -> {
                    }
                }
            }
            // Created after all controls so it sits at the bottom of the form.
            val buttonSendForm = Button(context).apply {
                text = btnText
            }
            this.buttonSendForm = buttonSendForm
            CustomControlStyle.applyButtonCustomStyle(context, buttonSendForm)
            layoutMain.addView(buttonSendForm)
            // Each cronometro overwrites the visibility, so the last one in the list decides:
            // hidden if its start time is 0, shown otherwise.
            if (cronometroList.isNotEmpty()) {
                cronometroList.forEach {
                    if (it.startTime == 0L) buttonSendForm.visibility = View.GONE else buttonSendForm.visibility =
                        View.VISIBLE
                }
            }
            buttonSendForm.setOnClickListener {
                lifecycleScope.launch {
                    Utils().printLog(mConfigControls.toString())
                    // Nothing is built or sent unless isFormValid passes.
                    if (isFormValid()) {
                        // Logica de datos del formulario
                        val databaseManagerEditrack = DatabaseManagerEditrack()
                        val requestDataEditrack = RequestDataEditrack()
                        // actionId is always 1 here. All per-type lists are passed as they are, so
                        // their contents at tap time are what gets sent.
                        val body = databaseManagerEditrack.buildRequest(
                            formId = this@CustomFormEditrackDialog.frmID,
                            actionId = 1,
                            requestData = requestDataEditrack,
                            dropDownListDataArray = dropDownListDataArray,
                            textBoxList = textBoxList,
                            textAreaList = textAreaList,
                            textNumberList = textNumberList,
                            radioButtonListDataArray = radioButtonListDataArray,
                            calendarList = calendarList,
                            cronometroList = cronometroList,
                            autoCompleteDriverList = autoCompleteDriverList,
                            autoCompleteMobileDataList = autoCompleteMobileDataList,
                            photoListArray = photoListArray,
                            fileListArray = fileListArray,
                        )
                        // The request runs in its own coroutine, so the click handler's coroutine
                        // ends without waiting for it.
                        lifecycleScope.launch { callFormDynamicRequest(context, body) }
                    }
                }
            }
        }
        // These run even when no controls were found; location handling depends on
        // GetLocationProID set during the loop.
        loadAllCronometroData(context)
        loadAllControlData(context)
        showDialogIfGetLocationExists(context)
    }
}
