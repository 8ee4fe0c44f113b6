/*
 * Converts stored travel points into Points objects in the same order and publishes the list on
 * the given travels view model.
 */
package com.co.melrevio.viewModel

import com.co.melrevio.model.retrofit.Points
import com.co.melrevio.model.roomdao.TravelsPoints
import com.co.melrevio.tools.Utils

fun updatePointsByCode(
    travelsPoints: List<TravelsPoints>,
    travels: ViewModelTravels
) {
    val pointsList = mutableListOf<Points>()


    for (points in travelsPoints){
        pointsList.add(
            Points(
                points.a, points.d, points.n, points.nx, points.s, points.x, points.y
            )
        )
        Utils().printLog("punto $points")
    }
    // Replaces the whole list in one assignment, so an empty input publishes an empty list.
    travels._mListTravelsPointsByCode.value = pointsList
}
