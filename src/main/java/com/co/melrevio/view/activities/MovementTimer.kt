/*
 * Moves a vehicle marker along queued map points for five seconds, one point per tick. Each tick
 * takes the head of the activity's coordinatePolyLineNew list and animates either the searched
 * cluster item or markerDevice toward it. latLngOld and flat are Ref holders the caller keeps, so
 * the last position carries across ticks and timers.
 */
package com.co.melrevio.view.activities

import android.os.CountDownTimer
import com.co.melrevio.tools.Utils
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

/**
 * Total duration is fixed at 5000 ms; with a 1000 ms interval that gives about five ticks, so at
 * most about five points are consumed per run.
 */
class MovementTimer(private val countDownInterval: Long, private val activity: MapsActivity, private val latLngOld: Ref.ObjectRef<LatLng>, private val flat: Ref.BooleanRef): CountDownTimer(5000L,countDownInterval, ) {

/*
Consideramos las coordenadas que se deben de tener en cuenta para el movimiento,
Para esto la clase MapsActivity y su array coordinatePolyLineNew tiene una lista de coordenadas
que este cronometro va leyendo en cada tick, moviendo el marcador hacia la primera
y retirandola de la lista
 */
    override fun onTick(millisUntilFinished: Long) {
        if(activity.coordinatePolyLineNew.isNotEmpty()) {
            val newPos: LatLng = activity.coordinatePolyLineNew[0]
            // A zero latitude or longitude counts as no previous position, so the first point is
            // animated without a bearing.
            if (latLngOld.element.latitude == 0.0 || latLngOld.element.longitude == 0.0) {
                latLngOld.element = newPos
                if (activity.isSelectSearch) {
                    activity.renderCluster!!.itemSelectSearch = activity.dataMobileDeviceDetail.vehId
                    Utils().printLog("movemos un nuevo dispositivo ${activity.renderCluster!!.itemSelectSearch}")
                    Utils().printLog("isSelectSearch 2")
                    // The search zone is cleared only on this first-point path, not on later
                    // moves.
                    activity.deleteZoneSelectDeviceSearch()
                    activity.renderCluster!!.animateMarkerById(newPos, countDownInterval)
                } else {
                    Utils().transaction(activity.markerDevice, newPos, countDownInterval)

                }
                Utils().removeElementListLatLng(activity.coordinatePolyLineNew, 0)
            } else if (latLngOld.element != newPos) {
                if (activity.isSelectSearch) {
                    activity.renderCluster!!.itemSelectSearch = activity.dataMobileDeviceDetail.vehId
                    Utils().printLog("movemos un nuevo dispositivo ${activity.renderCluster!!.itemSelectSearch}")
                    Utils().printLog("isSelectSearch 3")
                    activity.renderCluster!!.animateMarkerById(newPos, countDownInterval)
                } else {
                    Utils().transaction(activity.markerDevice, newPos, countDownInterval)

                    val bearing =
                        Utils().calculateBearing(latLngOld.element.latitude, latLngOld.element.longitude,
                            newPos.latitude, newPos.longitude)
                    // Rotation applies only to markerDevice when flat is set; the cluster path
                    // never rotates.
                    if (flat.element) {
                        activity.markerDevice.rotation = bearing.toFloat()
                    }
                }

                Utils().removeElementListLatLng(activity.coordinatePolyLineNew, 0)
                // Saved after removal so the next tick's bearing starts from this point.
                latLngOld.element = newPos
            } else {
                Utils().removeElementListLatLng(activity.coordinatePolyLineNew, 0)
            }
        }
    }

    /**
     * Points still queued stay in the list.
     */
    override fun onFinish() {
        Utils().printLog("movimiento finalizado")
    }
}
