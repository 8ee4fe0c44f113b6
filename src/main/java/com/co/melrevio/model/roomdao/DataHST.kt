package com.co.melrevio.model.roomdao

/**
 * Plain holder whose property names become the keys of the string built by toString.
 */
class DataHST{
    var id = 0
    var _ID = ""
    var Location = ""
    var DateGPS = ""
    var DateInsert = ""
    var Course = ""
    var Vel = ""
    var Mensage = ""
    var DeviceID = ""
    var Value1 = ""
    var Latitude = ""
    var Longitude = ""
    var Heading = ""
    var Value2 = ""
    var Value3 = ""
    var MSGID = ""
    var Value6 = ""
    var Value7 = ""
    var Distance = ""
    var vehTag = ""
    var Zones = ""
    var VEHLCNS = ""
    var VEHID = ""
    var vehDriverID = ""
    var ImgPath = ""
    var Altitud = ""
    var Sensors = ""
    var GPSFix = ""
    var MSG = ""
    var DTGPS = ""


    /**
     * Builds a JSON-style object where every value is quoted as text, including the numeric id.
     * For example id 5 and Vel "40" give {"id":"5",...,"Vel":"40",...}. Key spelling follows the
     * property names exactly, such as "Mensage", "Altitud" and "VEHLCNS", so readers of this
     * string depend on those names. Values are concatenated verbatim, with no escaping.
     */
    override fun toString(): String {
        return "{\"id\":\"" + id + "\"," +
                "\"_ID\":\"" + _ID + "\"," +
                "\"Location\":\"" + Location + "\"," +
                "\"DateGPS\":\"" + DateGPS + "\"," +
                "\"DateInsert\":\"" + DateInsert + "\"," +
                "\"Course\":\"" + Course + "\"," +
                "\"Vel\":\"" + Vel + "\"," +
                "\"Mensage\":\"" + Mensage + "\"," +
                "\"DeviceID\":\"" + DeviceID + "\"," +
                "\"Value1\":\"" + Value1 + "\"," +
                "\"Latitude\":\"" + Latitude + "\"," +
                "\"Longitude\":\"" + Longitude + "\"," +
                "\"Heading\":\"" + Heading + "\"," +
                "\"Value2\":\"" + Value2 + "\"," +
                "\"Value3\":\"" + Value3 + "\"," +
                "\"MSGID\":\"" + MSGID + "\"," +
                "\"Value6\":\"" + Value6 + "\"," +
                "\"Value7\":\"" + Value7 + "\"," +
                "\"Distance\":\"" + Distance + "\"," +
                "\"vehTag\":\"" + vehTag + "\"," +
                "\"Zones\":\"" + Zones + "\"," +
                "\"VEHLCNS\":\"" + VEHLCNS + "\"," +
                "\"VEHID\":\"" + VEHID + "\"," +
                "\"vehDriverID\":\"" + vehDriverID + "\"," +
                "\"ImgPath\":\"" + ImgPath + "\"," +
                "\"Altitud\":\"" + Altitud + "\"," +
                "\"Sensors\":\"" + Sensors + "\"," +
                "\"GPSFix\":\"" + GPSFix + "\"," +
                "\"MSG\":\"" + MSG + "\"," +
                "\"DTGPS\":\"" + DTGPS + "\"}"
    }
}
