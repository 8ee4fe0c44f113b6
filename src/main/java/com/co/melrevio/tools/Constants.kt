/*
 * Holds the app's compile-time constants in one object: base URLs, integer codes for requests,
 * screens, user types and notification kinds, string keys for preferences and server record
 * fields, and timer intervals. It has no behaviour or state. Callers compare against these values
 * or use them as keys, so changing a value silently changes every comparison and every stored
 * entry that uses it. Codes from different blocks overlap (10 is both a request code and an
 * access-control code), so a code means something only within the block it came from.
 */
package com.co.melrevio.tools

/**
 * Every member is a const val, so the compiler inlines each value where it is used, and the values
 * can appear in when branches and annotations. Changing a value therefore takes effect only in
 * code compiled again against this object.
 */
object Constants {

    /**
     * Both the app name and the flavor name hold the same string, but they are separate constants,
     * so changing one leaves the other as it is.
     */
    const val NAME_APP                  = "spy"
    const val FLAVOR_NAME               = "spy"
    const val EDITRACK_TESTING_VERSION  = "1.2.3"

    // Endpoints
    const val END_POINT_LOCATION        = "http://location-api.example/API/rest/"
    /**
     * Each base URL ends with a slash, so a relative path appended to it forms a full address
     * without an extra separator. Two entries point at the same host, and END_POINT_ALLOWED_SPEED
     * adds a deeper path under it.
     */
    const val END_POINT_FINAL           = "https://ws-main.example/"
    const val END_POINT_SEND_LOCATION   = "https://location-reporter.example/API/rest/"
    const val END_POINT_ALLOWED_SPEED   = "https://ws-main.example/safeDriver/rest/"
    const val END_POINT_WS_ALERTS       = "http://ws-alerts.example/"

    const val VERSION_CODE_DEBUG        = 130073
    const val VERSION_NAME              = "3.0.8.8"


    /**
     * Request codes let one handler tell which call a response belongs to. A when over these codes
     * picks its branch by exact integer value.
     */
    const val REQUEST_LOGIN                                 = 0
    const val REQUEST_GETACCOUNTS_PHONE                     = 1
    const val REQUEST_DATA_HST                              = 2
    const val REQUEST_AVAILABLE_COMMANDS                    = 3
    const val REQUEST_SEND_COMMANDS                         = 4
    const val REQUEST_GET_STATUS_COMMAND                    = 5
    const val REQUEST_SUGGESTIONS_SPACE                     = 6
    const val REQUEST_USER_FLEETS                           = 7
    const val REQUEST_VEHICLES_FILTERED_BY_SPEED             = 8
    const val REQUEST_VEHICLES_FOR_CHART                    = 9
    const val REQUEST_DATA_MOBILE_STATUS                    = 10
    const val REQUEST_SET_SPEED_RANGES_PREFERENCES          = 11
    const val REQUEST_TRAVELS_FOR_DRIVER                    = 12
    /**
     * The request codes do not run in a continuous sequence and are not declared in order: 12 is
     * followed by 20, 21, 40, 50 and then 22. They cannot serve as array indices or be iterated as
     * a range.
     */
    const val REQUEST_DATA_MOBILE_FLEET                     = 20
    const val REQUEST_DATA_MOBILE_DEVICES                   = 21
    const val REQUEST_DATA_MOBILE_DEVICES_ALL_CLUSTER       = 40
    const val REQUEST_DATA_MOBILE_DEVICES_FLEET_CLUSTER     = 50
    const val REQUEST_DATA_MOBILE_DEVICE_DETAIL             = 22
    const val REQUEST_SET_DATA_MOBILE_SPEEDS_RANGE          = 30
    const val REQUEST_DATA_MOBILES_STATUS                   = 10
    const val REQUEST_DATA_MOBILE_FILTERED_BY_SPEED_RANGE   = 60
    const val REQUEST_GET_JOURNEY_BY_MOBILE                 = 70
    const val REQUEST_GET_SAFE_PARKING                      = 80
    const val REQUEST_DELETE_SAFE_PARKING                   = 81
    const val REQUEST_SAVE_SAFE_PARKING                     = 82
    const val REQUEST_DATA_MOBILE_VALUES_FOR_PIE_CHART      = 70


    /**
     * These are string keys, not values. Whatever is stored under one key must be read back with
     * the same constant, because a lookup matches the exact characters.
     */
    const val TYPE_SELECT_FLEET                             = "TYPE_SELECT_FLEET"
    const val TYPE_SELECT_DEVICE                            = "TYPE_SELECT_DEVICE"
    const val FLEET_ID_SELECT                               = "FLEET_ID_SELECT"
    const val FLEET_NAME_SELECT                             = "FLEET_NAME_SELECT"

    const val POINT_ID_SELECT_HST                           = "VEHICLE_ID_SELECT"
    const val MOBILE_ID_CAM_SELECT                          = "MOBILE_ID_CAM_SELECT"

    const val MPH_CAMERA                                    = "mphCamera"

    /**
     * A string key, followed by the integer codes named after it, numbered 1 to 6 with no zero. A
     * reader that falls back to 0 for a missing entry gets a value that matches none of these
     * codes.
     */
    const val TYPE_LIST_DEVICE                              = "TYPE_LIST_DEVICE"
    const val TYPE_LIST_DEVICE_ON_LINE                      = 1
    const val TYPE_LIST_DEVICE_NO_LOCATION                  = 2
    const val TYPE_LIST_DEVICE_NO_GPS                       = 3
    const val TYPE_LIST_DEVICE_NO_BATTERY                   = 4
    const val TYPE_LIST_DEVICE_ENABLE                       = 5
    const val TYPE_LIST_DEVICE_DISABLE                      = 6

    /**
     * The map mode key, followed by the codes 1 to 8 that share its prefix.
     * TYPE_SPOKED_CARTOGRAPHY and TYPE_START_NEXT_DRIVER below reuse 8 and 7, so they must not be
     * read against the same key as the map modes.
     */
    const val TYPE_MAP_DEVICE                               = "TYPE_MAP_DEVICE"
    const val TYPE_MAP_DEVICE_ALL                           = 1
    const val TYPE_MAP_DEVICE_LIST_SELECT                   = 2
    const val TYPE_MAP_DEVICE_ONE_SELECT                    = 3
    const val TYPE_MAP_DEVICE_SELECT_HST                    = 4
    const val TYPE_MAP_DEVICE_FLEET                         = 5
    const val TYPE_MAP_DEVICE_EVENT                         = 6
    const val TYPE_MAP_DEVICES_FLEET                        = 7
    const val TYPE_MAP_DEVICE_EVENT_NOTIFICATION            = 8
    const val TYPE_SPOKED_CARTOGRAPHY                       = 8
    const val TYPE_START_NEXT_DRIVER                        = 7

    const val VEHICLE_ID_SELECT                             = "VEHICLE_ID_SELECT"
    const val VEHICLE_PLATE                                 = "VEHICLE_PLATE"
    const val VEHICLE_PLATE_HST_SELECT                      = "VEHICLE_PLATE_HST_SELECT"
    const val START_MY_LOCATION                             = "START_MY_LOCATION"
    const val START_MAP_MODE                                = "START_MAP_MODE"
    const val VEHICLE_IMG_PATH                              = "VEHICLE_IMG_PATH"
    const val VEHICLE_ID_HST_SELECT                         = "VEHICLE_ID_HST_SELECT"
    const val VEHICLE_NAME_HST_SELECT                       = "VEHICLE_NAME_HST_SELECT"
    const val VEHICLE_ID_COMMANDS_ACTIVITY                  = "VEHICLE_ID_COMMANDS_ACTIVITY"
    const val VEHICLE_PLATE_COMMANDS_ACTIVITY               = "VEHICLE_PLATE_COMMANDS_ACTIVITY"
    const val VEHICLE_PLATE_MAP_JOURNEY_ACTIVITY            = "VEHICLE_PLATE_MAP_JOURNEY_ACTIVITY"
    /**
     * The PREVIOUS_ACTIVITY string key, followed by two integer codes that start at 1.
     */
    const val PREVIOUS_ACTIVITY                             = "PREVIOUS_ACTIVITY"
    const val PREVIOUS_ACTIVITY_COURSE_LIST                 = 1
    const val PREVIOUS_ACTIVITY_HISTORICAL                  = 2
    /**
     * Date-range choices start at 0, so 0 means last 30 days. A default of 0 therefore selects
     * that option rather than meaning none.
     */
    const val SELECT_DATE_LAST_30                           = 0
    const val SELECT_DATE_PERSONALIZED                      = 1
    const val SELECT_DATE_TODAY                             = 2
    const val SELECT_DATE_YESTERDAY                         = 3
    /**
     * The period codes come in pairs, with the select code odd and the unselect code its select
     * code plus one: today 1 and 2, yesterday 3 and 4, last 30 days 5 and 6, personalized 7 and 8.
     */
    const val SELECT_PERIOD_DATES_SELECT_TODAY              = 1
    const val SELECT_PERIOD_DATES_UNSELECT_TODAY            = 2
    const val SELECT_PERIOD_DATES_SELECT_YESTERDAY          = 3
    const val SELECT_PERIOD_DATES_UNSELECT_YESTERDAY        = 4
    const val SELECT_PERIOD_DATES_SELECT_LAST_30            = 5
    const val SELECT_PERIOD_DATES_UNSELECT_LAST_30          = 6
    const val SELECT_PERIOD_DATES_SELECT_PERSONALIZED       = 7
    const val SELECT_PERIOD_DATES_UNSELECT_PERSONALIZED     = 8

    // Search screen display and filter flags
    const val SEARCH_ACTIVITY_SHOW_RECENT_SEARCHES          = 1
    /**
     * With the flag above, each of these values is a distinct power of two, so each occupies its
     * own bit. Several can be combined in one Int with or: recent searches plus search result is 1
     * or 4, which is 5.
     */
    const val SEARCH_ACTIVITY_SHOW_EMPTY_RESULT_MESSAGE     = 2
    const val SEARCH_ACTIVITY_SHOW_SEARCH_RESULT            = 4
    const val SEARCH_ACTIVITY_SHOW_DO_SEARCH                = 8
    /**
     * The filter bits, 16 and 32, sit above the four display bits, so a display state and a filter
     * can share one Int. For example, 4 or 16 is 20, and 20 and 16 is non-zero, which shows the
     * vehicle filter is set.
     */
    const val SEARCH_ACTIVITY_FILTER_VEHICLE                = 16
    const val SEARCH_ACTIVITY_FILTER_FLEET                  = 32

    const val TYPE_START_COMMAND_ACTIVITY                   = "TYPE_START_COMMAND_ACTIVITY"

    /**
     * Chat side codes start at 1, so 0 matches neither.
     */
    const val CHAT_TYPE_ME                                  = 1
    const val CHAT_TYPE_OTHER                               = 2

    /**
     * User type values have gaps: 4, 9, 10, 15, 16 and 21 are absent. A lookup by these numbers
     * should match explicit values, not positions in a list. Equality with the listed values is
     * the only reliable test.
     */
    const val USER_TYPE_ADMIN                               = 1
    const val USER_TYPE_USER                                = 2
    const val USER_TYPE_DIST                                = 3
    const val USER_TYPE_USER_TEBSA                          = 5
    const val USER_TYPE_ADMIN_FLOTA                         = 6
    const val USER_TYPE_OPERADOR_CENTRO_CONTROL             = 7
    const val USER_TYPE_LDM                                 = 8
    const val USER_TYPE_RUTAS                               = 11
    const val USER_TYPE_ADMIN_COLEGIO_RUTAS                 = 12
    const val USER_TYPE_PEMA                                = 13
    const val USER_TYPE_OPERADOR_PEMA                       = 14
    const val USER_TYPE_LABORATORIO                         = 17
    const val USER_TYPE_SCAN_PING                           = 18
    const val USER_TYPE_VENDEDOR                            = 19
    const val USER_TYPE_OPERADOR_LOGISTICO                  = 20
    const val USER_TYPE_OPERADOR_CENTRO_CONTROL_VIP         = 22


    /**
     * These are plain numeric identifiers and carry no order or bit meaning. Several coincide with
     * codes elsewhere in this object (10 with REQUEST_DATA_MOBILE_STATUS, 16 with
     * SEARCH_ACTIVITY_FILTER_VEHICLE), so they must only be compared with access-control values.
     */
    const val DASHBOARD_ACCESS                              = 75
    const val SAFE_PARKING_ACCESS_CONTROL                   = 16
    const val LOGIN_ACCESS_CONTROL                          = 10
    const val SEE_MOVEMENT_ON_MAP                           = 266
    const val SHARE_LOCATION_ACCESS_CONTROL                 = 64
    const val SEE_TECHNICIANS_MODULE                        = 154
    const val SEE_LOCATIONS_SENSORS_STRING                  = 244
    const val IS_WHATSAPP_ACCESS_CONTROL                    = 271
    const val POLICY_VIEWS_ALLOWED_ACCESS_CONTROL           = 298





    const val TYPE_SINGLE                                   = 0


    /**
     * Field names for one record layout. Casing is exact ("DateGPS", "GPSFIX", "vehOdometer"), so
     * a key that differs only in case finds nothing. "Heading" and "HeadingNum" are two separate
     * fields.
     */
    const val GLBML_CMP_ID                                  = "CMP_ID"
    const val GLBML_ID                                      = "ID"
    const val GLBML_VEH_LCNS                                = "VEH_LCNS"
    const val GLBML_VEH_NAME                                = "VEH_NAME"
    const val GLBML_DATE_GPS                                = "DateGPS"
    const val GLBML_DATE_SERVER                             = "DateServer"
    const val GLBML_DEVICE_ID                               = "DeviceID"
    const val GLBML_MSG                                     = "MSG"
    const val GLBML_MSG_ID                                  = "MSGID"
    const val GLBML_HEADING                                 = "Heading"
    const val GLBML_HEADING_NUM                             = "HeadingNum"
    const val GLBML_LAT                                     = "Lat"
    const val GLBML_LNG                                     = "Lng"
    const val GLBML_LOC                                     = "Loc"
    const val GLBML_SPEED                                   = "Speed"
    const val GLBML_GPS_FIX                                 = "GPSFIX"
    const val GLBML_SENSORS                                 = "Sensors"
    const val GLBML_ZONES                                   = "Zones"
    const val GLBML_VEH_ODOMETER                            = "vehOdometer"
    const val GLBML_MOBILE_ID                               = "MobileID"
    const val GLBML_HASH_TABLE_ID                           = "HashTableID"
    const val GLBML_MPH_CAMERA                              = "mphCamera"



    /**
     * Sensor type tokens are upper-case literals compared by exact string match. TYPE_SENSOR_CAM
     * ("CAM") and TYPE_SENSOR_MPH_CAMERA ("MPH_CAMERA") are distinct tokens.
     */
    const val TYPE_SENSOR_INP                               = "INP"
    const val TYPE_SENSOR_IDLE                              = "IDLE"
    const val TYPE_SENSOR_LOCK                              = "LOCK"
    const val TYPE_SENSOR_MOBOKEY                           = "MOBOKEY"
    const val TYPE_SENSOR_VOLT                              = "VOLT"
    const val TYPE_SENSOR_FUEL                              = "FUEL"
    const val TYPE_SENSOR_TEMP                              = "TEMP"
    const val TYPE_SENSOR_HUMD                              = "HUMD"
    const val TYPE_SENSOR_CAM                               = "CAM"
    const val TYPE_SENSOR_PAX                               = "PAX"
    const val TYPE_SENSOR_RPM                               = "RPM"
    const val TYPE_SENSOR_TIRE                              = "TIRE"
    const val TYPE_SENSOR_DTLK                              = "DTLK"
    const val TYPE_SENSOR_GPSINFO                           = "GPSINFO"
    const val TYPE_SENSOR_MPH_CAMERA                        = "MPH_CAMERA"

    /**
     * These two sensor tokens follow the same exact-match, upper-case form as the block above.
     */
    const val TYPE_SENSOR_TOPPFLY   = "TOPPFLY"
    const val TYPE_SENSOR_POLICY    = "POLICY"



    /**
     * Notification type codes are declared out of numeric order. Sorted, they run 1 assigned
     * travel, 2 assigned mobile, 3 modification, 4 cancel, 5 appointment, 6 fuel confirmation,
     * then 11 for SOS, with 7 to 10 unused here.
     */
    const val TYPE_MODIFICATION_TRAVEL                      = 3
    const val TYPE_CONFIRM_FUEL_REQUEST                     = 6
    const val TYPE_APPOINTMENT_LOAD_UNLOAD_TRAVEL           = 5
    const val TYPE_EVENT_SOS                                = 11
    const val TYPE_ASSIGNED_TRAVEL                          = 1
    const val TYPE_ASSIGNED_MOBIL                           = 2
    const val TYPE_CANCEL_TRAVEL                            = 4
    /**
     * Channel identifiers are strings. The NOTIFICATION_ constants after the channel IDs are a
     * separate set of strings from the integer TYPE_ codes above. A string and an Int never
     * compare equal, even where their names pair up.
     */
    const val NOTIFICATION_CHANNEL_ID_NEW_TRAVEL            = "NEW_TRAVEL"
    const val NOTIFICATION_CHANNEL_ID_CLOSE_SESSION         = "CLOSE_SESSION"
    const val NOTIFICATION_CHANNEL_ID_COMMANDS              = "COMMANDS"
    const val NOTIFICATION_CHANNEL_ID_EVENTS                = "EVENTS"
    const val NOTIFICATION_CHANNEL_ID_PROMOTIONS            = "PROMOTIONS"
    const val NOTIFICATION_CHANNEL_ASSIGNED_MOBILE_TRAILER  = "ASSIGNED_MOBILE_TRAILER"
    const val NOTIFICATION_MODIFICATION_TRAVEL              = "MODIFICATION_TRAVEL"
    const val NOTIFICATION_CONFIRM_FUEL_REQUEST             = "CONFIRM_FUEL_REQUEST"
    const val NOTIFICATION_START_NEXT_DRIVER                = "START_NEXT_DRIVER"
    const val NOTIFICATION_APPOINTMENT_LOAD_UNLOAD_TRAVEL   = "APPOINTMENT_LOAD_UNLOAD_TRAVEL"
    const val NOTIFICATION_CANCEL_TRAVEL                    = "CANCEL_TRAVEL"
    const val NOTIFICATION_SPOKED_CARTOGRAPHY               = "SPOKED_CARTOGRAPHY"

    /**
     * An action string, distinct from every key in this object, so it can be matched on its own.
     */
    const val ACTION_INCOMING_PUSH                          = "action_incoming_message_push"

    const val MAP_ACTIVITY_TITLE                            = "MAP_ACTIVITY_TITLE"
    const val DEVICE_ID                                     = "DeviceID"
    const val URL_WS_DYNAMIC_INFO                           = "URL_WS_DYNAMIC_INFO"
    /**
     * Role names are matched as exact, case-sensitive strings: "Admin" is not equal to "admin".
     * USER holds the upper-case "USER".
     */
    const val ADMIN_ROLE                                    = "Admin"
    const val SUPERVISOR_ROLE                               = "Supervisor"
    const val USER                                          = "USER"
    const val AUTO_REQUIRE_BIOMETRICS                       = "AUTO_REQUIRE_BIOMETRICS"


    /**
     * Field names with the "Tp" prefix in mixed case, to be used exactly as written.
     */
    const val TP_ID                                         = "TpID"
    const val TP_VALUE                                      = "TpValue"
    const val TP_DESCRIPTION                                = "TpDescription"
    const val TP_NAME                                       = "TpName"
    const val TP_SPECIAL_CONTROL                            = "TpSpecialControl"



    /**
     * Field names for form records. All use the lower-case "frm" prefix except FRM_WITHOUT_MOBILE,
     * whose value starts with "Frm", so it must be copied exactly rather than built from the
     * prefix.
     */
    const val FRM_ID                                        = "frmID"
    const val FRM_PROCESS                                   = "frmProcess"
    const val FRM_NAME                                      = "frmName"
    const val FRM_DATE_INSERT                               = "frmDateInsert"
    const val FRM_ICON                                      = "frmIcon"
    const val FRM_PERSON_ID                                 = "frmPersonID"
    const val FRM_TABLE_NAME                                = "frmTableName"
    const val FRM_GROUP_NAME                                = "frmGroupName"
    const val FRM_MODULE_ID                                 = "frmModuleID"
    const val FRM_STATUS                                    = "frmStatus"
    const val FRM_PARENT_FORM                               = "frmParentForm"
    const val FRM_VISIBLE                                   = "frmVisible"
    const val FRM_PROCESS_FUNCTION                          = "frmProcessFunction"
    const val FRM_EDITABLE                                  = "frmEditable"
    const val FRM_SELLER_ID                                 = "frmSellerID"
    const val FRM_WITHOUT_MOBILE                            = "FrmWithoutMobile"
    /**
     * Service status values are literal words, so comparisons must use these constants rather than
     * retyped text.
     */
    const val STATUS_SERVICE_NEW                            = "Nuevo"
    const val STATUS_SERVICE_PENDING                        = "Pendiente"
    const val STATUS_SERVICE_CLOSED                         = "Cerrado"
    const val STATUS_SERVICE_DEFEATED                       = "Vencido"
    /**
     * Group names for stored media. PICTURES_VIEWER is an Int among these strings and cannot be
     * used as a key in their place.
     */
    const val GALLERIES                                     = "Galleries"
    const val PDFS                                          = "Pdfs"
    const val VIDEOS                                        = "Videos"
    const val PHOTOS                                        = "Photos"
    const val PICTURES_VIEWER                               = 55
    const val PHOTOS_REDUCED                                = "PhotosReduced"
    const val PDF                                           = "Pdf"
    const val VIDEO                                         = "Video"
    const val SIGNS                                         = "Signs"
    const val CFG_FORMS                                     = "cfgForms"
    const val CFG_PROPERTY                                  = "cfgProperty"
    /**
     * Service type strings use underscores in place of spaces, so they have to match the stored
     * text exactly.
     */
    const val TYPE_SERVICE_INSTALLATION                     = "Programacion_de_Instalacion"
    const val TYPE_SERVICE_UNINSTALLATION                   = "Programacion_de_Desinstalacion"
    const val TYPE_SERVICE_REVIEW                           = "Programacion_de_Revision"


    /**
     * Field names for another record layout. DH_ID has a leading underscore ("_ID"), while
     * GLBML_ID is "ID", so the two layouts cannot share id lookups.
     */
    const val DH_MSG                                        = "MSG"
    const val DH_ID                                         = "_ID"
    const val DH_DATE_INSERT                                = "DateInsert"
    const val DH_HEADING                                    = "Heading"
    const val DH_COURSE                                     = "Course"
    const val DH_LOCATION                                   = "Location"
    const val DH_SENSORS                                    = "Sensors"
    const val DH_ZONES                                      = "Zones"
    const val DH_DISTANCE                                   = "Distance"
    const val DH_VEL                                        = "Vel"
    const val DH_ALTITUD                                    = "Altitud"
    const val DH_DATE_GPS                                   = "DateGPS"
    const val DH_GPS_FIX                                    = "GPSFix"
    const val DH_VEH_LCNS                                   = "VEHLCNS"
    const val DH_DEVICE_ID                                  = "DeviceID"
    const val DH_LATITUDE                                   = "Latitude"
    const val DH_LONGITUDE                                  = "Longitude"
    const val DH_VALUE_1                                    = "Value1"
    const val DH_VALUE_2                                    = "Value2"
    const val DH_VALUE_3                                    = "Value3"
    const val DH_VALUE6                                     = "Value6"
    const val DH_VALUE_7                                    = "Value7"
    const val DH_MSG_ID                                     = "MSGID"
    const val DH_IMG_PATH                                   = "ImgPath"
    /**
     * DH_DTGPS ("DTGPS") and DH_DATE_GPS ("DateGPS") are separate keys. A record may carry either
     * one, so each needs its own read.
     */
    const val DH_DTGPS                                      = "DTGPS"
    const val DH_MESSASGE                                   = "Mensage"
    const val DH_VEH_TAG                                    = "vehTag"
    const val DH_VEH_ID                                     = "VEHID"
    const val DH_VEH_DRIVER_ID                              = "vehDriverID"



    /**
     * In this layout, speed is keyed as "Velocidad" and heading appears twice, as "Rumbo" and
     * "Heading". GLBML_SPEED reads "Speed", so a parser for one layout does not fit the other.
     */
    const val GDMC_LATITUDE                                 = "Latitude"
    const val GDMC_LONGITUDE                                = "Longitude"
    const val GDMC_SENSORS                                  = "Sensors"
    const val GDMC_MSG                                      = "MSG"
    const val GDMC_SPEED                                    = "Velocidad"
    const val GDMC_VEHID                                    = "VEHID"
    const val GDMC_RUMBO                                    = "Rumbo"
    const val GDMC_HEADING                                  = "Heading"
    const val GDMC_LOCATION                                 = "Location"
    const val GDMC_VEH_LCNS                                 = "VEH_LCNS"
    const val GDMC_VEH_IMG_PATH                             = "vehImgPath"
    const val GDMC_VHP_SAFE_PARKING                         = "vhpSafeParking"

    /**
     * Command field names. Each value is exact and case-sensitive, including the spelling of the
     * strings as written.
     */
    const val AC_CMD_ID                                     = "cmdID"
    const val AC_CMD_NAME                                   = "cmdName"
    const val AC_CMD_DEVICE_ID                              = "cmdDiviceID"
    const val AC_CMS_ACCESS_CONTROL_ID                      = "cmsAccesControlID"
    const val AC_CMD_AVAILABLE_APP                          = "cmdAvailableApp"


    const val CFG_CONF_FORMS                               = "cfgConfForms"

    /**
     * Notification IDs in this object (1, 2, 101, 102, 104, 105, 106) are all distinct. A
     * notification posted with one ID can therefore be updated or cancelled without touching the
     * others.
     */
    const val STARTED_FORM_NOTIFICACION_ID                  = 104

    const val PREOPERATIONAL_FORM_NOTIFICACION_ID           = 106

    const val ENDED_FORM_NOTIFICACION_ID                    = 105

    /**
     * String keys used to store form progress between runs. Each holds a single value, so writing
     * again replaces the earlier one.
     */
    const val CURRENT_PENDING_SPECIAL_FORM_UUID             = "CURRENT_PENDING_SPECIAL_FORM_UUID"

    const val STARTED_FORM_DATE_TIME                        = "STARTED_FORM_DATE_TIME"

    const val HAS_SEND_STARTED_FORM                         = "HAS_SEND_STARTED_FORM"

    const val IS_FROM_LOGIN                                 = "IS_FROM_LOGIN"

    /**
     * Request codes 1 to 6 are all distinct, so a result can be matched to the picker or camera
     * that produced it. 67 is kept well apart from them.
     */
    const val REQUEST_CODE_SIGN                             = 3
    const val REQUEST_CODE_CAMERA                           = 2
    const val REQUEST_CODE_ACTION_PICK                      = 1
    const val REQUEST_CODE_ACTION_PICK_PDF                  = 4
    const val REQUEST_CODE_VIDEO_CAMERA                     = 5
    const val REQUEST_CODE_ACTION_PICK_VIDEO                = 6
    const val REQUEST_CODE_UPDATE_APP                       = 67

    /**
     * Result codes 47 to 51 are positive and distinct, so they cannot match the platform's
     * RESULT_OK (-1) or RESULT_CANCELED (0).
     */
    const val RESULT_CODE_RETURN_FROM_MAP_VIEW              = 48
    const val RESULT_CODE_RETURN_FROM_FILTERS_ACTIVITY      = 49
    const val RESULT_CODE_RETURN_FROM_SELECT_SPEEDS         = 50
    const val RESULT_CODE_RETURN_FROM_VIRTUAL_KEY_AUTOMATE  = 51

    const val RESULT_CODE_UPDATE                            = 47

    /**
     * These codes are not in color order: sorted by value they run yellow 1, blue 2, red 3. Code
     * that ranks clusters by number gets that order, not the order written here.
     */
    const val RANGE_CLUSTER_RED                             = 3
    const val RANGE_CLUSTER_YELLOW                          = 1
    const val RANGE_CLUSTER_BLUE                            = 2

    /**
     * Event field names, all lower-case "emu" prefixed except the last two, which are upper-case
     * vehicle fields. EU_EMU_EVENT_ID holds "emuEventName" and EU_EVENT_ID holds "emuEventID", so
     * the value, not the constant name, decides which field is read.
     */
    const val EU_EMU_ID                                     = "emuID"
    const val EU_EMU_MOBILE_ID                              = "emuMobileID"
    const val EU_EMU_STATE                                  = "emuState"
    const val EU_EMU_USER_ID                                = "emuUserID"
    const val EU_EMU_EVENT_ID                               = "emuEventName"
    const val EU_EVENT_ID                                   = "emuEventID"
    const val EU_EMU_CATALOG_EVENT_ID                       = "emuCatalogEventID"
    const val EU_EMU_CATALOG_JUDGEMENT_ID                   = "emuCatalogJudgmentID"
    const val EU_DATE_TIME                                  = "emuDateTime"
    const val EU_EMU_TIME_UTC                               = "emuTimeUTC"
    const val EU_LAT                                        = "emuLat"
    const val EU_EMU_LNG                                    = "emuLng"
    const val EU_EMU_SPEED                                  = "emuSpeed"
    const val EU_EMU_HEADING                                = "emuHeading"
    const val EU_EMU_COMMENT                                = "emuComment"
    const val EU_EMU_COLOR                                  = "emuColor"
    const val EU_EMU_AUX_DATA                               = "emuAuxData"
    const val EU_EMU_LOCATION                               = "emuLocation"
    const val EU_EMU_LOC_ID                                 = "emuLocID"
    const val EU_VEH_NAM                                    = "VEH_NAM"
    const val EU_VEH_LCNS                                   = "VEH_LCNS"




    /**
     * This layout shares several field names with the GDMC_ block ("Velocidad", "Rumbo", "VEHID")
     * but uses "Fecha" and "FechaInsert" for dates. A single parser serves both only for the
     * shared keys.
     */
    const val DMDD_MSG                                      = "MSG"
    const val DMDD_LATITUDE                                 = "Latitude"
    const val DMDD_LONGITUDE                                = "Longitude"
    const val DMDD_VEHID                                    = "VEHID"
    const val DMDD_VEH_LCNS                                 = "VEH_LCNS"
    const val DMDD_SPEED                                    = "Velocidad"
    const val DMDD_ROUTE                                    = "Rumbo"
    const val DMDD_HEADING                                  = "Heading"
    const val DMDD_INSERT_DATE                              = "FechaInsert"
    const val DMDD_DATE_GPS                                 = "Fecha"
    const val DMDD_VEH_NAM                                  = "VEH_NAM"
    const val DMDD_SENSORS                                  = "Sensors"
    const val DMDD_LOCATION                                 = "Location"
    const val DMDD_VEH_PASSWORD                             = "vehPassword"

    /**
     * Flag keys kept as strings equal to their own names, so a stored entry can be traced back to
     * its constant.
     */
    const val INIT_SESSION                                  = "INIT_SESSION"

    const val HAS_SHOWN_STARTED_FORM_FROM_SERVICE           = "HAS_SHOWN_STARTED_FORM_FROM_SERVICE"

    const val HAS_SHOWN_END_REMINDER_FROM_SERVICE           = "HAS_SHOWN_END_REMINDER_FROM_SERVICE"



    /**
     * Sort-mode tokens. The DESC/ASC pairs give direction, and the _SEL tokens are separate
     * values, so a comparison must name the exact token.
     */
    const val AMOUNT_DESC                                   = "AMOUNT_DESC"
    const val AMOUNT_ASC                                    = "AMOUNT_ASC"
    const val ALPH_DESC                                     = "ALPH_DESC"
    const val ALPH_ASC                                      = "ALPH_ASC"
    const val ALPH_SEL                                      = "ALPH_SEL"
    const val AMOUNT_SEL                                    = "AMOUNT_SEL"

    const val CLOSE_SESSION                                 = "CLOSE_SESSION"

    /**
     * Key names only. They hold no data themselves.
     */
    const val IV_USER                                       = "IV_USER"
    const val IV_PASS                                       = "IV_PASS"

    const val LIST_DEVICE_FLEET                             = "LIST_DEVICE_FLEET"
    /**
     * The first of several Long interval constants. Read as milliseconds, 30000L is 30 seconds.
     */
    const val TIMER_DEVICES_FLEET_RUNABLE                   = 30000L

    /**
     * Field names for place records. Each value is lower-case "cp" prefixed, and the polygon field
     * is spelled "cpPolygonWtk" exactly.
     */
    const val DZ_CP_RADIO                                   = "cpRadio"
    const val DZ_CP_MAP_ID                                  = "cpMapID"
    const val DZ_CP_CUSTOM_CODE                             = "cpCustomCode"
    const val DZ_CP_ID                                      = "cpID"
    const val DZ_CP_ADDRESS                                 = "cpAddress"
    const val DZ_CP_NAME                                    = "cpName"
    const val DZ_CP_TYPE                                    = "cpType"
    const val DZ_CP_LAT                                     = "cpLat"
    const val DZ_CP_LNG                                     = "cpLng"
    const val DZ_CP_PARENT                                  = "cpParent"
    const val DZ_CP_POLYGON_WTK                             = "cpPolygonWtk"

    /**
     * Media type tokens and keys. URL_STREAMING's value is "URL_VIDEO" and TYPE_STREAMING's is
     * "TYPE_VIDEO", so the stored key is the value, and renaming the constant would not change it.
     */
    const val TYPE_JPG                                      = "TYPE_JPG"
    const val TYPE_M3U8                                     = "TYPE_M3U8"
    const val TYPE_MP4                                      = "TYPE_MP4"
    const val URL_STREAMING                                 = "URL_VIDEO"
    const val TYPE_STREAMING                                = "TYPE_VIDEO"
    const val TYPE_PUSH_NOTIFICATION                        = "TYPE_PUSH_NOTIFICATION"
    const val TOKEN_PUSH_NOTIFICATION                       = "TOKEN_PUSH_NOTIFICATION"
    const val TITTLE_NOTIFICATION                           = "TITTLE_NOTIFICATION"
    const val BODY_NOTIFICATION                             = "BODY_NOTIFICATION"
    const val URL_NOTIFICATION                              = "URL_NOTIFICATION"
    const val CHANNEL_ID_NOTIFICATION                       = "CHANNEL_ID_NOTIFICATION"
    const val POINT_EVENT_ID                                = "POINT_EVENT_ID"
    const val TIME_VIDEO_STREAMING                          = "TIME_VIDEO_STREAMING"

    /**
     * Each "none selected" sentinel is -1, which lies outside the 0-based range of any list
     * position. A check for the sentinel must compare with -1 itself rather than test for a value
     * below zero in some other way.
     */
    const val NO_SELECTED_FLEET_INDEX                       = -1
    const val NO_GROUP_INDEX                                = -1
    const val NO_CHILD_INDEX                                = -1
    const val NO_SELECTED_VEHICLE_INDEX                     = -1

    /**
     * Keys for detail strings passed between screens, distinct from one another by value.
     */
    const val JOINT_TECH_DETAILS_STRING                     = "JOINT_TECH_DETAILS_STRING"
    const val JOINT_TECH_DEVICE_NAME                        = "JOINT_TECH_DEVICE_NAME"
    const val JOINT_CONFIG_DETAILS                          = "JOINT_CONFIG_DETAILS"
    const val TOPPFLY_DETAILS_STRING                        = "TOPPFLY_DETAILS_STRING"

    /**
     * Key names sharing the VIRTUALKEY_ prefix. Each is a distinct string, so values stored under
     * them do not overwrite one another.
     */
    const val VIRTUALKEY_DETAILS_STRING                     = "VIRTUALKEY_DETAILS_STRING"
    const val VIRTUALKEY_GUEST_ACTIVITY_MODE                = "VIRTUALKEY_GUEST_ACTIVITY_MODE"
    const val VIRTUALKEY_MOBOKEY_ID                         = "VIRTUALKEY_MOBOKEY_ID"
    const val VIRTUALKEY_GUEST_STRING                       = "VIRTUALKEY_GUEST_STRING"
    const val VIRTUALKEY_MOBOKEY_MASTER_KEY                 = "VIRTUALKEY_MOBOKEY_MASTER_KEY"

    const val POINT_EVENT_USER_EMU_ID                       = "POINT_EVENT_USER_EMU_ID"

    /**
     * SESSION_PREFERENCES is a separate string from the SESSION_ keys that follow, and its value
     * is never one of them.
     */
    const val SESSION_PREFERENCES                           = "SESSION_PREFERENCES"

    const val SESSION_EXPIRATION                            = "SESSION_EXPIRATION"
    const val SESSION_USER                                  = "SESSION_USER"
    const val SESSION_PASS                                  = "SESSION_PASS"
    const val SESSION_SIGN                                  = "SESSION_SIGN"
    const val SESSION_TOKEN                                 = "SESSION_TOKEN"
    const val SESSION_INFO_MS                               = "SESSION_INFO_MS"

    const val LOGIN_USING_BIOMETRICS                        = "LOGIN_USING_BIOMETRICS"

    /**
     * Interval values as Longs. Read as milliseconds, these are 60, 60, 40, 5 and 20 seconds.
     */
    const val TIMER_DEVICE_CONSOLE_RUNABLE                  = 60000L
    const val TIMER_EVENTS_RUNABLE                          = 60000L
    const val TIMER_MOBILE_CONSOLE_DASHBOARD_RUNABLE        = 40000L
    const val TIMER_DEVICES_MAP                             = 5000L
    const val TIMER_DEVICE_LOCATION_RUNABLE                 = 20000L

    const val TIMER_TASK_DYNAMIC_INFO                       = 5000L

    /**
     * 3600000L is 60 × 60 × 1000, which is one hour if read as milliseconds.
     */
    const val TIMER_GET_FORMS                               = 3600000L

    /**
     * Flag keys holding whether a permission was asked before. The stored value, not the key,
     * carries the answer.
     */
    const val USER_ASKED_LOCATION_PERMISSION_BEFORE         = "USER_ASKED_LOCATION_PERMISSION_BEFORE"
    const val USER_ASKED_BLUETOOTH_PERMISSION_BEFORE        = "USER_ASKED_BLUETOOTH_PERMISSION_BEFORE"

    /**
     * These two notification IDs differ from each other and from the other IDs in this object.
     */
    const val INFO_PENDING_NOTIFICATION_ID                  = 101

    const val FILE_PERMISSION_NOTIFICATION_ID               = 102

    /**
     * Keys whose values equal their own names, each distinct from the others in this object.
     */
    const val HSEQ_TRAVEL_ID                                = "HSEQ_TRAVEL_ID"

    const val EDIT_MODE                                     = "EDIT_MODE"

    const val ADD_MODE                                      = "ADD_MODE"


    const val FLEET_FILTERS_ENABLE                          = "FLEET_FILTERS_ENABLE"

    const val LAST_PREOPERATIONAL_NOTIFICATION_DATE         = "LAST_PREOPERATIONAL_NOTIFICATION_DATE"

    const val LAST_RETURNED_PREOPERATIONAL_NAME_DATE        = "LAST_RETURNED_PREOPERATIONAL_NAME_DATE"

    const val LAST_DATE_OF_REPORT                           = "LAST_DATE_OF_REPORT"

    const val NEW_TRAVEL_ID                                 = "NEW_TRAVEL_ID"

    /**
     * Status tokens matched exactly: "BATERY" is spelled as written here, and "BT" is upper-case.
     */
    const val TYPE_STATUS_BATTERY                           = "BATERY"
    const val TYPE_STATUS_BLUETOOTH_DEVICES                 = "BT"

    /**
     * Property field names with the lower-case "pro" prefix. Each must be used exactly as written.
     */
    const val PRO_CONTROL_TYPE                              = "proControlType"

    const val PRO_DATA_DEFAULT                              = "proDataDefault"

    const val PRO_GROUP                                     = "proGroup"

    const val PRO_ID                                        = "proID"

    const val PRO_LABEL_POSITION                            = "proLabelPosition"

    const val PRO_NAME_LABEL                                = "proNameLabel"

    const val PRO_NEW_DATA_DEFAULT                          = "proNewDataDefault"

    const val PRO_ORDER                                     = "proOrder"

    const val PRO_PROCESS_FUNCTION                          = "proProcessFunction"

    const val PRO_REQUIRED                                  = "proRequired"

    const val PRO_SIZE                                      = "proSize"

    const val PRO_TYPE_DATA                                 = "proTypeData"

    const val REMEMBER_USER                                 = "REMEMBER_USER"
    const val REMEMBER_USER_CHECK                           = "REMEMBER_USER_CHECK"
    

    /**
     * Status tokens in mixed styles: camel case, "Safe-Parking" with a hyphen, and upper-case
     * words below. Each must be compared exactly as written, with no normalizing of case or
     * punctuation.
     */
    const val TYPE_STATUS_ENGINE_SHUTDOWN                   = "EngineShutdown"

    const val TYPE_STATUS_NEAR_TO_EXPIRE_POLICIES           = "PolicyToExpire"
    const val TYPE_STATUS_SAFE_PARKING                      = "Safe-Parking"

    const val TYPE_STATUS_SLEEP       = "SLEEP"
    const val TYPE_STATUS_FLEET       = "FLEET"
    const val TYPE_STATUS_VEH         = "VEH"
    const val TYPE_STATUS_NOGPS       = "NOGPS"
    const val TYPE_STATUS_ONLINE      = "ONLINE"
    const val TYPE_STATUS_OFFLINE     = "OFFLINE"

    const val ACTIVE_DIRECTORY_URL = "ACTIVE_DIRECTORY_URL"


    /**
     * Fixed file names, while the keys below store paths and a download time. The file names are
     * values, not keys.
     */
    const val BACKGROUND_IMAGE_FILENAME_LIGHT = "bgLight.webp"
    const val BACKGROUND_IMAGE_FILENAME_NIGHT = "bgNight.webp"

    const val BACKGROUND_IMAGE_PATH_LIGHT = "BACKGROUND_IMAGE_PATH_LIGHT"

    const val BACKGROUND_IMAGE_PATH_NIGHT = "BACKGROUND_IMAGE_PATH_NIGHT"

    const val BACKGROUND_IMAGE_DOWNLOAD_TIMESTAMP = "BACKGROUND_IMAGE_DOWNLOAD_TIMESTAMP"


    /**
     * Journey field names. Most carry the "rhw" prefix in their value, and JBMI_DISTANCE's value
     * is "rhwDistance" even though its name lacks the RHW part.
     */
    const val JBMI_ID                                       = "id"

    const val JBMI_RHW_ID                                   = "rhwID"

    const val JBMI_RHW_DATE_ON                              = "rhwDateOn"

    const val JBMI_RHW_LNG_ON                               = "rhwLngOn"

    const val JBMI_RHW_LOCATION_ON                          = "rhwLocationOn"

    const val JBMI_RHW_DATE_OFF                             = "rhwDateOff"

    const val JBMI_RHW_LAT_OFF                              = "rhwLatOff"

    const val JBMI_RHW_LAT_ON                               = "rhwLatOn"

    const val JBMI_RHW_LNG_OFF                              = "rhwLngOff"

    const val JBMI_RHW_LOCATION_OFF                         = "rhwLocationOff"

    const val JBMI_RHW_ACELERATED                           = "rhwAcelerated"

    const val JBMI_RHW_BRAKING                              = "rhwBraking"

    const val JBMI_RHW_EXC_VEL                              = "rhwExcVel"

    const val JBMI_RHW_AVERAGE_SPEED                        = "rhwAverageSpeed"

    const val JBMI_RHW_MAX_SPEED                            = "rhwMaxSpeed"

    const val JBMI_RHW_TIME_STR                             = "rhwTimeStr"

    const val JBMI_RHW_TIME_IDLE                            = "rhwTimeIdle"

    const val JBMI_RHW_FUEL_CONSUMPTION                     = "rhwFuelConsumption"

    const val JBMI_RHW_GEOMETRY                             = "rhwGeometry"

    const val JBMI_DISTANCE                                 = "rhwDistance"

    const val TECH_REQUEST                                  = "TECH_REQUEST"

    /**
     * This ID equals 2 and the internet-check ID below equals 1. Both are distinct from the
     * 100-range IDs above.
     */
    const val PENDING_SERVICE_NOTIFICATION_ID       = 2

    /**
     * Preference keys for appearance and map layers, each a distinct string.
     */
    const val VARIANT_LOOK_AND_FEEL                 = "VARIANT_LOOK_AND_FEEL"

    const val APP_LOOK_AND_FEEL                     = "APP_LOOK_AND_FEEL"

    const val SPACE_LOOK_AND_FEEL                   = "SPACE_LOOK_AND_FEEL"

    const val NIGHT_ENABLE_PREF                     = "NIGHT_ENABLE_PREF"

    const val SATELLITE_ENABLE_PREF                 = "SATELLITE_ENABLE_PREF"

    const val TRAFFIC_ENABLE_PREF                   = "TRAFFIC_ENABLE_PREF"

    /**
     * An upper bound of 3. A check that allows "up to" this value accepts 1, 2 or 3.
     */
    const val MAX_ALLOWED_EMAILS                    = 3

    /**
     * Policy status tokens in camel case, distinct from "PolicyToExpire" above.
     */
    const val TYPE_STATUS_ACTIVE_POLICIES           = "PolicyActive"

    const val TYPE_STATUS_DISTANCE_AVAILABLE        = "PolicyAvailable"

    const val TYPE_STATUS_DISTANCE_TRAVELED         = "PolicyTraveled"

    const val POLICY_DETAILS_ACTIVITY               = "POLICY_DETAILS_ACTIVITY"

    const val INTERNET_CHECK_SERVICE_NOTIFICATION_ID = 1

    const val CURRENT_TIME                          = "current_time"

    /**
     * Fractions, not percentages: 0.8f times 200 gives 160, and 0.3f times 200 gives 60.
     */
    const val FIFTY_PERCENT                         = 0.5f

    const val EIGHTY_PERCENT                        = 0.8f

    const val THIRTY_PERCENT                        = 0.3f

    /**
     * 15000L, which is 15 seconds if read as milliseconds like the other interval values.
     */
    const val INTERVAL_DELAY                        = 15000L

    /**
     * Two keys, one for the last request's time and one for the last request itself.
     */
    const val POLICES_LAST_REQUEST_TIMESTAMP        = "POLICES_LAST_REQUEST_TIMESTAMP"

    const val POLICES_LAST_REQUEST                  = "POLICES_LAST_REQUEST"

    const val TYPE_STATUS_IGNON                     = "IGNON"
    const val TYPE_STATUS_IGNOFF                    = "IGNOFF"


    /**
     * Keys for the stored safe-parking position and address. The latitude and longitude keys must
     * be read as a pair.
     */
    const val SAFE_PARKING_LATITUDE = "SAFE_PARKING_LATITUDE"

    const val SAFE_PARKING_LONGITUDE = "SAFE_PARKING_LONGITUDE"

    const val SAFE_PARKING_ADDRESS = "SAFE_PARKING_ADDRESS"

    /**
     * Keys for an earlier stored latitude and longitude, kept apart from the safe-parking ones
     * above.
     */
    const val PREF_LAT_OLD = "PREF_LAT_OLD"

    const val PREF_LNG_OLD = "PREF_LNG_OLD"

    /**
     * Preference keys for server alert behaviour. The start and end hour keys hold separate
     * values, which together define a window.
     */
    const val NOTIFICATION_SERVER_ALERTS_VIBRATION = "NOTIFICATION_SERVER_ALERTS_VIBRATION"

    const val NOTIFICATION_SERVER_ALERTS_SOUND = "NOTIFICATION_SERVER_ALERTS_SOUND"

    const val NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB = "NOTIFICATION_SERVER_ALERTS_DO_NOT_DISTURB"

    const val NOTIFICATION_SERVER_ALERTS_START_HOUR = "NOTIFICATION_SERVER_ALERTS_START_HOUR"

    const val NOTIFICATION_SERVER_ALERTS_END_HOUR = "NOTIFICATION_SERVER_ALERTS_END_HOUR"

    /**
     * Two channel IDs, one for server alerts and one for the silent variant. They differ by value,
     * so each can carry its own settings.
     */
    const val NOTIFICATION_CHANNEL_ID_SERVER_ALERTS = "SERVER_ALERTS"

    const val NOTIFICATION_CHANNEL_ID_SERVER_ALERTS_SILENT = "SERVER_ALERTS_SILENT"

    const val PREF_USER_IMEI_REPORT = "PREF_USER_IMEI_REPORT"

    /**
     * An Int, unlike the Long interval values above. Its unit is not encoded in its name.
     */
    const val MAX_VIDEO_LENGTH = 45

}
