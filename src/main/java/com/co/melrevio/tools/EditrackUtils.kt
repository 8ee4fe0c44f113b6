package com.co.melrevio.tools

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.retrofit.DynamicTravelsByDriver
import com.co.melrevio.model.roomdao.TravelsInfo
import com.co.melrevio.model.roomdao.TravelsMobile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

object EditrackUtils {

    /**
     * Obtiene el nombre del rol del usuario actual.
     *
     * @param context Contexto de la aplicación
     * @return Nombre del rol ("Admin", "Supervisor") o cadena vacía si no se puede determinar
     */
    suspend fun getUserRoleName(context: Context): String {
        val userDao = AppSpace(context).dataUserDao()

        // With no current user, or a user with neither permission, the result is an empty string
        // rather than null.
        userDao.getCurrentUser()?.let { currentUser ->
            val accessList = currentUser.accessControl
            // Supervisor is checked before admin, so a user holding both permissions "290" and
            // "289" is reported as "Supervisor".
            val isSupervisor = Utils().userHasPermission(accessList,"290")
            val isAdmin = Utils().userHasPermission(accessList,"289")

            return when {
                isSupervisor -> "Supervisor"
                isAdmin -> "Admin"
                else -> ""
            }
        }

        return ""
    }

    /**
     * Obtiene el Estado Activo actual de un viaje por una lista de viajes.
     *
     * @param travelsList List<DynamicTravelsByDriver>
     * @return DynamicTravelsByDriver activo con la fecha de inicio más temprana, o null
     */
    fun getCurrentActiveTravelByList(travelsList: List<DynamicTravelsByDriver>): DynamicTravelsByDriver? {
        // Formato específico usado por la API para las fechas (ej: 2025/10/23 08:30:00)
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())

        // Solo se consideran viajes activos (statusID 1) con fecha de inicio válida (DIni no vacía)
        val activeTravels = travelsList.filter { item ->
            item.statusID == 1 &&
                    !item.dIni.isNullOrEmpty()
        }

        // Si no hay ningún viaje activo válido, se retorna null
        if (activeTravels.isEmpty()) return null

        // Se compara cada viaje por su fecha de inicio y se selecciona el más temprano
        return activeTravels.minByOrNull { trip ->
            trip.dIni?.let { sdf.parse(it) } ?: Date(Long.MAX_VALUE) // Sin fecha, se pone la fecha más futura
        }
    }

    /**
     * Verifica si se debe mostrar el botón de pánico para el usuario actual.
     *
     * @param context Contexto de la aplicación
     * @param imgSos Botón de pánico a configurar
     * @return ID del dispositivo móvil actual o 0 si no es conductor
     */
    suspend fun showHidePanicButton(context: Context, imgSos: ImageView): Int {
        // Without a current user the panic button visibility is left unchanged and 0 is returned.
        val dataUser = AppSpace(context).dataUserDao().getCurrentUser() ?: return 0
        // For non-drivers the button visibility is never touched, so it keeps whatever state the
        // layout or a previous call gave it.
        if (!dataUser.isDriver) {
            Utils().printLog("EditrackUtils.kt->showHidePanicButton()->NO es conductor")
            return 0
        } else {
            Utils().printLog("EditrackUtils.kt->showHidePanicButton()->Es conductor")
        }
        // The button is shown only when the current travel (active first, else programmed) has a
        // matching mobile record by its code.
        val currentMobile = getCurrentMobile(context)
        Utils().printLog("EditrackUtils.kt->showHidePanicButton()->currentMobile: $currentMobile")

        return if (currentMobile != null) {
            imgSos.visibility = View.VISIBLE
            // The returned ID is the mobile's, not the travel's; callers cannot tell "not a
            // driver" from "no mobile" since both give 0.
            currentMobile.idMobile
        } else {
            imgSos.visibility = View.GONE
            0
        }
    }


    /**
     * Obtiene el viaje actualmente activo o programado del usuario.
     *
     * @param context Contexto de la aplicación
     * @return Objeto TravelsInfo actual o null si no hay viaje activo/programado
     */
    suspend fun getCurrentTravel(context: Context): TravelsInfo? {
        val travelsInfoDao = AppSpace(context).travelsInfoDao()
        // An active travel always takes priority; the programmed lookup runs only when no active
        // one exists.
        val currentTravelInfo = travelsInfoDao.getCurrentTravelActive()
        Utils().printLog("EditrackUtils.kt->getCurrentTravel()->currentTravelInfo [Activo]: $currentTravelInfo")
        if (currentTravelInfo != null) return currentTravelInfo
        val currentTravelInfoProgrammed = AppSpace(context).travelsInfoDao().getCurrentTravelProgrammed()
        Utils().printLog("EditrackUtils.kt->getCurrentTravel()->currentTravelInfo [Programado]: $currentTravelInfoProgrammed")
        return currentTravelInfoProgrammed
    }

    /**
     * Busca el dispositivo móvil asociado al código del viaje actual.
     *
     * @param context Contexto de la aplicación
     * @return Objeto TravelsMobile actual o null si no se encuentra
     */
    suspend fun getCurrentMobile(context: Context): TravelsMobile? {
        val currentTravelInfo = getCurrentTravel(context)
        Utils().printLog("EditrackUtils.kt->getCurrentMobile()->currentTravelInfo: $currentTravelInfo")
        // Null here means neither an active nor a programmed travel exists, so the mobile lookup
        // is skipped.
        if (currentTravelInfo == null) return null
        val travelNumberActive = currentTravelInfo.code
        val travelsMobileDao = AppSpace(context).travelsMobileDao()
        // The travel code is the only link between a travel and its mobile record.
        val currentMobile = travelsMobileDao.getByCode(travelNumberActive)
        Utils().printLog("EditrackUtils.kt->getCurrentMobile()->currentMobile: $currentMobile")
        return currentMobile
    }
    /**
     * Genera un UUID aleatorio.
     * @return String
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Obtiene el viaje activo del usuario.
     *
     * @param context Contexto de la aplicación
     * @return Objeto TravelsInfo actual o null si no hay viaje activo
     */
    suspend fun getCurrentActiveTravel(context: Context): TravelsInfo? {
        // Unlike getCurrentTravel, this never falls back to a programmed travel.
        val travelsInfoDao = AppSpace(context).travelsInfoDao()
        val currentTravelInfo = travelsInfoDao.getCurrentTravelActive()
        Utils().printLog("EditrackUtils.kt->getCurrentActiveTravel()->currentTravelInfo [Activo]: $currentTravelInfo")
        return currentTravelInfo
    }

    /**
     * Obtiene un operationStatusName basado en su operationStatusID.
     *
     * @param operationStatusID ID de operationStatusID
     * @return operationStatusName
     */
    fun getOperationStatusByID(operationStatusID: Int): String {
        // IDs 1 to 14 and any other unlisted value map to "N/A", as does a negative ID.
        return when (operationStatusID) {
            0 -> "Programado"
            15 -> "Asignación De Cargue Y Cita"
            16 -> "Espera de ingreso (EIO)"
            17 -> "Espera de cargue"
            18 -> "Cargue"
            19 -> "Conteo de cargue"
            20 -> "Alistamiento de salida"
            21 -> "Espera de salida"
            22 -> "En tránsito"
            23 -> "Asignación De Descargue y Cita"
            24 -> "Espera de ingreso (EID)"
            25 -> "Espera de descargue"
            26 -> "Descarpado"
            27 -> "Conteo de Botellero"
            28 -> "Conteo de Carrocería"
            29 -> "Descargue"
            30 -> "Terminado"
            118 -> "Cancelado"
            else -> "N/A"
        }
    }

    /**
     * Order matters: record or approved 1 wins even when approved would also match the unmanaged
     * set.
     */
    fun getBgPointTravel(record:Boolean, approved: Int): Int {
        return when {
            // For example record=false and approved=6 gives the unmanaged icon, while record=true
            // with approved=6 gives the on-the-way icon.
            record || approved == 1 -> R.drawable.icon_point_on_the_way
            // Any approved value not listed, including negatives, falls through to the managed
            // icon.
            approved == 0 || approved == 6 ||  approved == 20 -> R.drawable.icon_point_unmanaged
            else -> R.drawable.icon_point_managed
        }
    }
}
