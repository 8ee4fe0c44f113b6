package com.co.melrevio.view.activities

import com.co.melrevio.R
import com.co.melrevio.model.roomdao.DataHST
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

/**
obtiene los atributos y posicion del camion de una posicion en el historico para pasarlos al mapa
*/
internal fun MapsActivity.readHstForPointId(hstPoint: DataHST) {
    //obtiene la posicion del camion de la posicion en el historico
    val ultimaPosicion = LatLng(hstPoint.latitude.toDouble(),hstPoint.longitude.toDouble())
    // A new marker is added on each call and earlier ones are not removed, so repeated calls leave
    // one marker per history point.
    this.mMap.addMarker(
        MarkerOptions().title(hstPoint.dateGPS).position(ultimaPosicion)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_navigation_off)).rotation(hstPoint.heading.toFloat())
                .flat( true ) //el Marker queda plano sobre el mapa
    )
    //mueve la camara a la nueva posicion de la marca
    this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ultimaPosicion, 16f))
}
