/*
 * Fills each row of a route-point list with its number, name, date, address and a colored status
 * label, and passes row, Google Maps and Waze taps to a ListenerPoints. Each bind runs inside a
 * coroutine on the main dispatcher under this adapter's own SupervisorJob. It runs there because
 * the label comes from getCurrentPointStatus, a suspend method that reads the travel stored under
 * idTravel through AppSpace's DAOs. That label is then passed to getCurrentPointStatusColor, which
 * matches exact strings, so both methods must use the same label texts.
 */
package com.co.melrevio.view.adapters.editrack

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ItemEditrackPointsBinding
import com.co.melrevio.model.retrofit.Points
import com.co.melrevio.tools.DateUtils
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * The list and idTravel are fixed for the adapter's lifetime; idTravel is the code looked up in
 * both DAOs for every bound row, so all rows are judged against one travel record.
 */
class AdapterListPoints(
    private val context: Context,
    private val idTravel: String,
    private val list: List<Points>,
    private val listener: ListenerPoints
) : RecyclerView.Adapter<AdapterListPoints.ViewHolder>(), CoroutineScope {

    inner class ViewHolder(val itemBinding: ItemEditrackPointsBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEditrackPointsBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int  = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The whole bind is launched as a coroutine so the suspend status lookup can finish first;
        // the row's views are filled only after it returns.
        launch(Dispatchers.Main) {
            val item = list[position]
            Utils().printLog("AdapterListPoints.kt->onBindViewHolder()->idTravel: $idTravel")

            // Asignar el color de texto y el texto del estado del punto
            val currentPointStatus = getCurrentPointStatus(item)
            // The color comes from the label text. For example, s = 5 outside the date branch
            // gives "Visitado tarde, en el punto", which maps to red.
            val currentPointStatusColor = getCurrentPointStatusColor(currentPointStatus)

            holder.itemBinding.txtCurrentPointStatus.setTextColor(currentPointStatusColor)
            // Rows are numbered from 1, so position 0 shows "1".
            holder.itemBinding.numPoint.text = (position + 1).toString()
            holder.itemBinding.namePoint.text = item.n
            holder.itemBinding.txtCurrentPointStatus.text = currentPointStatus
            holder.itemBinding.dateEta.text = item.d
            holder.itemBinding.address.text = item.a

            // Null s and nx default to 0 and false, so the background, the truck icon and the
            // later checks always get a value; EditrackUtils picks the drawable from this pair.
            val typePoint = item.s ?: 0
            val isPointCompleted = item.nx ?: false
            val bgPointTravel = EditrackUtils.getBgPointTravel(isPointCompleted, typePoint)
            holder.itemBinding.viewNumPoint.setBackgroundResource(bgPointTravel)

            // Mostrar la imagen del camión solo cuando S es 1
            if (typePoint == 1) {
                holder.itemBinding.imgTruck.visibility = View.VISIBLE
            } else {
                holder.itemBinding.imgTruck.visibility = View.GONE
            }

            holder.itemBinding.viewItemPoint.setOnClickListener {
                listener.onItemClickPointSelect(item)
            }

            holder.itemBinding.btnGoogleMap.setOnClickListener {
                listener.onItemClickGoogleMap(item)
            }

            holder.itemBinding.btnWaze.setOnClickListener {
                listener.onItemClickWaze(item)
            }
        }
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView only reuses a
     * holder that was made for that same position.
     */
    override fun getItemViewType(position: Int): Int = position

    /**Método encargado de obtener el estado del punto*/
    suspend fun getCurrentPointStatus(item: Points): String {
        // With no stored travel the operation status becomes 0, so every point then takes the
        // s-based label below.
        val travelsInfoDao = AppSpace.invoke(context).travelsInfoDao()
        val infoTravel = travelsInfoDao.getByCode(idTravel)
        val operationStatusID: Int = infoTravel?.operationStatusID ?: 0

        Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->operationStatusID: $operationStatusID")
        Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->item.nx: ${item.nx}")

        // Si el estado de operación es 22 y NX es verdadero, el estado sale de comparar fechas
        return if (operationStatusID == 22 && item.nx == true) {
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->Se comparan las fechas y se obtiene el estado")
            // obtener el estado por comparación de fechas
            val realDateString = item.d ?: ""
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->realDateString: $realDateString")

            // The point's d and the ETA from travelsNPDao are both parsed; if either parse returns
            // null the label is "N/A".
            val realDate = DateUtils.stringToDateTime(realDateString)
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->realDate: $realDate")

            // Obtener el ETA de travelsNPDao
            val travelsNPDao = AppSpace.invoke(context).travelsNPDao()
            val infoNP = travelsNPDao.getByCode(idTravel)
            val estimatedDateString = infoNP.eta
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->estimatedDateString: $estimatedDateString")

            val estimatedDate = DateUtils.stringToDateTime(estimatedDateString)
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->estimatedDate: $estimatedDate")

            if (realDate != null && estimatedDate != null) {
                // The label is whatever DateUtils.compareDates returns; it gets a color only if it
                // matches one of the strings listed in getCurrentPointStatusColor.
                DateUtils.compareDates(realDate, estimatedDate)
            } else {
                "N/A"
            }
        } else {
            // Que siga de largo y coloque lo que tenga S
            Utils().printLog("AdapterListPoints.kt->getCurrentPointStatus()->Se coloca lo que hay en S")
            // Only s values 0 to 8 and 20 have labels; null or any other value gives "N/A", which
            // falls to the default text color.
            when (item.s) {
                0 -> {
                    "Punto asignado, sin gestión"
                }
                1 -> {
                    "En camino"
                }
                2 -> {
                    "Visitado a tiempo"
                }
                3 -> {
                    "Visitado a tiempo y salió del punto"
                }
                4 -> {
                    "Visitado antes de la hora, en el punto"
                }
                5 -> {
                    "Visitado tarde, en el punto"
                }
                6 -> {
                    "Punto no visitado"
                }
                7 -> {
                    "Salió del punto, visitado antes de la hora"
                }
                8 -> {
                    "Salió del punto, visitado tarde"
                }
                20 -> {
                    "Cancelado"
                }
                else -> {
                    "N/A"
                }
            }
        }
    }

    /**Método encargado de colocar el textView del estado del punto */
    private fun getCurrentPointStatusColor(currentPointStatus: String): Int =
        when(currentPointStatus) {
            // Verde
            "A tiempo",
            "Visitado a tiempo",
            "Visitado a tiempo y salió del punto" -> ContextCompat.getColor(context, R.color.green)

            // Amarillo
            "Adelantado",
            "Visitado antes de la hora, en el punto",
            "Salió del punto, visitado antes de la hora" -> ContextCompat.getColor(context, R.color.yellow)

            // Rojo
            "Atrasado",
            "Visitado tarde, en el punto",
            "Salió del punto, visitado tarde" -> ContextCompat.getColor(context, R.color.red)

            // Color default para los demás casos
            else -> ContextCompat.getColor(context, R.color.textColorPrimary)
        }

    /**
     * Every launch from this adapter runs on Main under job. The getter reads job each time, so
     * assigning a new Job affects only coroutines launched after that, and because it is a
     * SupervisorJob, one failed bind does not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    var job: Job = SupervisorJob()
}
