/*
 * Binds a list of TravelsInfo rows into expandable travel cards showing route, point count,
 * trailer plate and type, appointment label and date, and an operation status. Each bind launches
 * a coroutine on the main dispatcher under the adapter's own SupervisorJob. That coroutine reads
 * the trailer for the travel code from the database, then calls getTravelStatus. getTravelStatus
 * picks a property ID and pro ID from the current user's permission, the destination type and the
 * trailer type, then looks up the user's last selected status. Taps on the header toggle the
 * collapsed section, and taps on the point count or the collapsed section go to the
 * ListenerTravels callback.
 */
package com.co.melrevio.view.adapters.editrack

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ItemEditrackAdminSupervisorTravelBinding
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.tools.EditrackUtils
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.fragments.editrack.travels.ListenerTravels
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AdapterAdminSupervisorTravels(private val context: Context, private val list : List<TravelsInfo>, private val listener: ListenerTravels) : RecyclerView.Adapter<AdapterAdminSupervisorTravels.ViewHolder>(),
    CoroutineScope {
    /**
     * Parent of every bind coroutine; because it is a SupervisorJob, one failed bind does not
     * cancel the others.
     */
    var job: Job = SupervisorJob()
    /**
     * Every launch from this adapter runs on the main thread under job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main+job


    inner class ViewHolder(val itemBinding : ItemEditrackAdminSupervisorTravelBinding) : RecyclerView.ViewHolder(itemBinding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemEditrackAdminSupervisorTravelBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder:
                                  ViewHolder,
                                  @SuppressLint("RecyclerView") position: Int
    ){
        // Binding runs in a coroutine so the DAO lookups and the suspending getTravelStatus call
        // can complete before the fields are filled, while the view writes still happen on the
        // main thread.
        launch(Dispatchers.Main) {
            list[position].also { item ->
                val route = if (item.route == "") """${item.origin} - ${item.destiny}""" else item.route
                holder.itemBinding.txtTitleListItem.text = route
                holder.itemBinding.txtNumPoints.text = "${item.numPoints}"

                //Trailer
                val trailersDao = AppSpace.invoke(context).travelsTrailerDao()
                // The trailer may be absent; then plate and type stay empty and become "N/A"
                // below.
                val trailerPlate = trailersDao.getByCode(item.code)
                var plate = ""
                var type = ""
                trailerPlate?.also{
                    plate = it.plate
                    type = it.type
                }
                plate = if (plate == "") "N/A" else plate
                // getTravelStatus receives this substituted type, so a travel without a trailer
                // matches its "N/A" branch.
                type = if (type == "") "N/A" else type
                holder.itemBinding.txtTrailer.text = "Trailer: $plate"
                holder.itemBinding.txtCode.text = item.code

                var appointment = ""
                var dateDesc = ""  //[cargue = Fecha y hora de salida], [descargue = ETA]
                var date = ""
                // typeDestination 1 shows the loading appointment with dIni, and 2 the unloading
                // one with dEnd; any other value leaves appointment, description and date blank.
                when(item.typeDestination){
                    1 -> {
                        appointment = "Cita de cargue"
                        date = item.dIni
                        dateDesc = "Fecha y hora de salida"
                    }
                    2 -> {
                        appointment = "Cita de descargue"
                        date = item.dEnd
                        dateDesc = "ETA"
                    }
                }
                holder.itemBinding.txtDateDesc.text = dateDesc
                holder.itemBinding.txtDate.text = date
                holder.itemBinding.txtTrailerType.text = type
                holder.itemBinding.txtStatus.text = getTravelStatus(context, item.jowid, item.operationStatus, item.typeDestination, type)

                //Cita cargue o descargue
                holder.itemBinding.txtAppointment.text = appointment

                // Background and arrow change together with the visibility of the detail section,
                // so the header matches whether it is open.
                holder.itemBinding.parentView.setOnClickListener {
                    if (holder.itemBinding.collapsedTravel.visibility == View.GONE) {
                        holder.itemBinding.collapsedTravel.visibility = View.VISIBLE
                        holder.itemBinding.parentView.setBackgroundResource(R.drawable.bg_text_title_item_preoperational_select)
                        holder.itemBinding.imgArrow.setImageResource(R.drawable.ic_down)
                    } else {
                        holder.itemBinding.collapsedTravel.visibility = View.GONE
                        holder.itemBinding.parentView.setBackgroundResource(R.drawable.bg_text_title_item_preoperational)
                        holder.itemBinding.imgArrow.setImageResource(R.drawable.ic_right)
                    }
                }

                // The point count and the expanded section both report the same item to the
                // listener.
                holder.itemBinding.txtNumPoints.setOnClickListener {
                    listener.onItemClickNumPoints(item)
                }

                holder.itemBinding.collapsedTravel.setOnClickListener {
                    listener.onItemClickNumPoints(item)
                }
            }
        }
    }

    /**
     * Returns the status text for a card: the last value the current user stored for this travel,
     * converted by EditrackUtils, or the travel's own operationStatus when nothing is stored.
     * Returns an empty string when there is no current user.
     */
    private suspend fun getTravelStatus(context: Context, jOWID: Int, operationStatus: String, typeDestination: Int, trailerType: String): String {
        val usersDao = AppSpace.invoke(context).dataUserDao()

        //Obtener userID
        val user = usersDao.getCurrentUser()
        val userID = user?.userID ?: 0
        if (user == null) return ""

        //Verificar permisos
        val userPermissions = user.let { user1 ->  user1.accessControl }
        // Supervisor is checked first, so a user holding both permissions gets the supervisor IDs.
        val isSupervisor = Utils().userHasPermission(userPermissions, "290")
        val isAdmin = Utils().userHasPermission(userPermissions, "289")

        var debugPropertyID = ""
        var debugProID = 0

        //Obtener el último estado seleccionado por el usuario en el último punto del viaje
        if(isSupervisor){
            Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->Supervisor")
            Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->typeDestination: ${typeDestination}")
            //Cargue
            if (typeDestination == 1) {
                debugPropertyID = "3115"
                debugProID = 12113
            }else if(typeDestination == 2) {
                // Only the listed trailer types choose IDs. Any other trailer type, a user with
                // neither permission, or a typeDestination other than 1 or 2 leaves the property
                // ID empty and the pro ID 0 for the lookup below.
                when (trailerType) {
                    //Descargue-Formato 1 -> 3114, 12107
                    "Carroceria" -> {debugPropertyID = "3114"; debugProID = 12107}
                    //Descargue-Formato 2 -> 3113, 12104
                    "Botellero", "Tanque", "N/A", "" -> {debugPropertyID = "3113"; debugProID = 12104}
                }
            }
        }else if(isAdmin){
            Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->Administrador")
            //Cargue
            if (typeDestination == 1) {
                debugPropertyID = "3122"
                debugProID = 12137
            }
            else if(typeDestination == 2) {
                when (trailerType) {
                    "Carroceria" -> {debugPropertyID = "3124"; debugProID = 12141}
                    "Botellero", "Tanque", "N/A", "" -> {debugPropertyID = "3123"; debugProID = 12139}
                }
            }
        }
        Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->${debugPropertyID}, proID: ${debugProID}")
        Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->jowID: ${jOWID}")

        val lastValueDao = AppSpace.invoke(context).dropDownListLastValueDao()
        // A null result becomes an empty string, so the choice below needs only one test.
        var lastOperationStatusID = lastValueDao.getDataBy(userID, debugPropertyID, debugProID, jOWID) ?: ""
        Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->lastOperationStatusID: ${lastOperationStatusID}")

        var status = ""
        // A stored value goes through toInt, so it must be numeric text; "7", for example, reaches
        // getOperationStatusByID as 7.
        status = if(lastOperationStatusID != ""){
            EditrackUtils.getOperationStatusByID(lastOperationStatusID.toInt())
        }else{
            operationStatus
        }
        Utils().printLog("AdapterAdminSupervisorTravels.kt->getTravelStatus()->status: ${status}")

        return status
    }

    /**
     * Returning the position gives each row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
