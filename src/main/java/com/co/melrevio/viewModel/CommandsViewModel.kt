/*
 * Loads the commands available for the device in deviceId and sends one of them, using the auth
 * data from RequesterViewModel. Loading runs in two steps: the command list request, then a
 * device-detail request whose password is copied into every command before the list is published
 * in mCommandsList. When a request fails with error 202 or 203, tempUpdate and tempItem record
 * which request it was so delayedTaskHandler can repeat it, and every failure then goes to
 * commonRequestErrorsHandler.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.co.melrevio.R
import com.co.melrevio.model.retrofit.AuthObjX
import com.co.melrevio.model.retrofit.Err
import com.co.melrevio.model.retrofit.RequestDataMobileConsole
import com.co.melrevio.model.retrofit.RequestGetAvailableCommands
import com.co.melrevio.model.retrofit.RequestSendCommand
import com.co.melrevio.model.roomdao.AvailableCommands
import com.co.melrevio.model.roomdao.DataMobileDeviceDetail
import com.co.melrevio.repositories.CommandsRepository
import com.co.melrevio.repositories.DataMobileConsoleRepository
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CommandsViewModel(application: Application): RequesterViewModel(application) {
    private val debugTag: String = CommandsViewModel::class.simpleName ?: ""
    private var commandsRepository = CommandsRepository.getInstance(application)
    private var mobileConsoleRepository = DataMobileConsoleRepository.getInstance(application)
    /**
     * Starts empty, so callers must set it before config, because both the command list request
     * and the send request copy it into their request body.
     */
    var deviceId = ""
    var vehPlate = ""

    private val _mShowProgress = MutableLiveData<Boolean>()
    val mShowProgress : LiveData<Boolean> = _mShowProgress

    val mCommandsList = MutableLiveData<ArrayList<AvailableCommands>>()
    val mCommandSent = MutableLiveData<Boolean>()
    var mDevicePassword = MutableLiveData<String>()

    /**
     * tempItem holds the command to resend and tempUpdate the pending retry: 3 reloads the list, 4
     * resends tempItem, and any other value, including the initial 0, makes delayedTaskHandler do
     * nothing.
     */
    private var tempItem: AvailableCommands? = null
    private var tempUpdate = 0

    fun config()
    {
        // A null value means the auth state has not been loaded yet, so progress is shown;
        // otherwise it is hidden before parentConfig runs.
        if(mIsAuthLoaded.value == null)
        {
            Utils().printLog("$debugTag: config")
            //No se ha cargado/llamado la autenticación. Se deja el resto de la config, el loading hasta la respuesta de este método
            _mShowProgress.value = true
        }
        else
        {
            //La autenticación ya fue cargada
            _mShowProgress.value = false
        }

        parentConfig()
    }

    //Métodos de lógica
    private fun requestGetAvailableCommands()
    {
        viewModelScope.launch(Dispatchers.IO){
            // The inner launch on Dispatchers.Main builds the request and calls the repository on
            // the main thread, so the outer IO coroutine does no work of its own.
            launch(Dispatchers.Main){
                val authObj = AuthObjX(auth.expirationDate, auth.sign, auth.token)
                val request = RequestGetAvailableCommands(authObj, deviceId, "1")

                commandsRepository.getAvailableCommandsApp(request, object: CommandsRepository.OnListenerAvailableCommands{
                    override fun onResponseSuccessFullAvailableCommands(response: ArrayList<AvailableCommands>)
                    {
                        // Success does not publish the list directly; it chains into the
                        // device-detail request, and mCommandsList changes only once that call
                        // succeeds.
                        getCommandsPassword(authObj, deviceId, response)
                    }

                    override fun onResponseErrorAvailableCommands(error: Int, message: String)
                    {
                        Utils().printLog("$debugTag: requestGetAvailableCommands: onResponseErrorAvailableCommands: $message")
                        // A list retry clears tempItem because reloading needs no command, and
                        // tempUpdate 3 makes delayedTaskHandler rerun requestGetAvailableCommands.
                        if(error == 202 || error == 203)
                        {
                            tempItem = null
                            tempUpdate = 3
                        }
                        commonRequestErrorsHandler(error, message)
                    }
                })
            }
        }
    }

    //Obtener la contraseña del dispositivo
    private fun getCommandsPassword(authObjX: AuthObjX, vehId: String, commandList: ArrayList<AvailableCommands>)
    {
        val requestData = RequestDataMobileConsole(authObjX, "false", ArrayList(), "0", "1", "0",
            "0", "100", vehId)

        mobileConsoleRepository.getDataMobileConsoleDeviceDetail(requestData, object: DataMobileConsoleRepository.ListenerDataMobileConsoleDeviceDetail
        {
            override fun onResponseSuccessfulDataMobileDeviceDetail(response: DataMobileDeviceDetail)
            {
                Utils().printLog("$debugTag: requestGetAvailableCommands: device detail received")

                //Si no hay contraseña del vehículo se usa vehLcns
                val password = if(response.vehPassword.isEmpty()) response.vehLcns else response.vehPassword
                // Every command gets the same password, set on the objects from the first response
                // before they are published.
                for(command in commandList)
                {
                    command.password = password
                }
                mCommandsList.value = commandList
                Utils().printLog("$debugTag: requestGetAvailableCommands: device password assigned")
            }

            // On failure the error goes to the common handler, and 202 or 203 marks the command request for retry.
            override fun onResponseErrorDataMobileDeviceDetail(error: Int, message: String){
                Utils().printLog("$debugTag: requestGetAvailableCommands: onResponseErrorDataMobileDeviceDetail: $message")
                if(error == 202 || error == 203)
                {
                    tempItem = null
                    tempUpdate = 3
                }
                commonRequestErrorsHandler(error, message)
            }
        })
    }

    /**
     * Builds its request from the current auth and deviceId without a coroutine. Both outcomes
     * hide progress, and on 202 or 203 the item itself is kept with tempUpdate 4 so the retry
     * resends that same command.
     */
    fun requestSendCommand(item: AvailableCommands)
    {
        //Se construye el request para el servicio
        val authObj = AuthObjX(auth.expirationDate, auth.sign, auth.token)
        val request = RequestSendCommand(authObj, deviceId, item.cmdID, "0")
        Utils().printLog("$debugTag requestGetAvailableCommands: sending command")
        commandsRepository.setSendCommand(request, object: CommandsRepository.OnListenerSendCommand{
            override fun onResponseSuccessFullSendCommand(response: Err)
            {
                val context = getApplication<Application>()
                val msg = context.resources.getString(R.string.command_sent)
                Utils().showCustomToast(msg)
                _mShowProgress.value = false
                mCommandSent.value = true
            }

            override fun onResponseErrorSendCommand(error: Int, message: String) {
                _mShowProgress.value = false
                if(error == 202 || error == 203)
                {
                    tempItem = item
                    tempUpdate = 4
                }
                commonRequestErrorsHandler(error, message)
            }
        })
    }

    /**
     * Overrides the base-class hook so that the commands load starts from here rather than from
     * config.
     */
    override fun afterTokenLoaded() {
        //Una vez obtenido el token procedemos a solicitar los comandos disponibles para ese vehiculo
        requestGetAvailableCommands()
    }

    /**
     * Repeats the request recorded by the last 202 or 203 error; for example, after a failed send
     * tempUpdate is 4 and the stored tempItem is sent again.
     */
    override fun delayedTaskHandler() {
        when(tempUpdate)
        {
            3 -> {
                requestGetAvailableCommands()
            }
            4 -> {
                requestSendCommand(tempItem!!)
            }
        }
    }
}
