package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions

//recupera las preferencias de operación para el mapa de google maps
internal fun MapsActivity.loadMapOptionsPref() {
    if (!isDark) {
        //quita el estilo de modo noche del mapa
        mMap.setMapStyle(null)
        // The option box and label are restyled together with the map, so the toggle shows the
        // same state as the style that was applied.
        nightBox.setBackground(getDrawable(R.drawable.border_rounded_map_options))
        nightLabel.setTextColor(getColor(R.color.textCmdsColorFixed))
    } else{
        //carga el estilo de mapa para modo noche
        val mapStyleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.dark_map_style)
        // Passing null in the other branch removes any custom style, so switching back from night
        // mode needs no stored default.
        mMap.setMapStyle(mapStyleOptions)
        nightBox.setBackground(getDrawable(R.drawable.border_rounded_map_options_blue))
        nightLabel.setTextColor(getColor(R.color.colorPrimaryIconsTint))
    }
    //recupera las preferencias referentes al trafico y lo carga en el mapa
    if (!isTraffic) {
        //desactiva el trafico en el mapa
        mMap.setTrafficEnabled(false)
        trafficBox.setBackground(getDrawable(R.drawable.border_rounded_map_options))
        trafficLabel.setTextColor(getColor(R.color.textCmdsColorFixed))
    } else {
        //carga el trafico habilitado en el mapa
        mMap.setTrafficEnabled(true)
        // Traffic uses the same blue/plain pair as the night and satellite toggles; keep the three
        // in step if the drawables change.
        trafficBox.setBackground(getDrawable(R.drawable.border_rounded_map_options_blue))
        trafficLabel.setTextColor(getColor(R.color.colorPrimaryIconsTint))
    }
    //recupera las preferencias referentes al tipo de mapa SATELLITE o NORMAL
    if (!isSatelliteView){
        //carga el tipo de mapa NORMAL en el mapa
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        satelliteBox.setBackground(getDrawable(R.drawable.border_rounded_map_options))
        satelliteLabel.setTextColor(getColor(R.color.textCmdsColorFixed))
    }else{
        //carga el tipo de mapa SATELLITE en el mapa
        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        satelliteBox.setBackground(getDrawable(R.drawable.border_rounded_map_options_blue))
        satelliteLabel.setTextColor(getColor(R.color.colorPrimaryIconsTint))
    }


}
