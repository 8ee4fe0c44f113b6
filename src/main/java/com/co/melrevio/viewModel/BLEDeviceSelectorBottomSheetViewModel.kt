package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.application.AppSpace
import com.co.melrevio.framework.bluetooth.BLEDeviceContainer

/**
 * ViewModel del bottom sheet selector de dispositivos BLE conectados
 */
class BLEDeviceSelectorBottomSheetViewModel(application: Application): AndroidViewModel(application) {
    /**
     * String para debug
     */
    private val debugTag: String = BLEDeviceSelectorBottomSheetViewModel::class.simpleName?:""

    //Función que se debe ejecutar cuando un item de la lista sea pulsado
    var onItemClicked: (BLEDeviceContainer) -> Unit = {}

    /**
     * [LiveData] para indicar si este bottomSheet es visible o no
     */
    private val _mIsVisible: MutableLiveData<Boolean> = MutableLiveData()
    val mIsVisible: LiveData<Boolean> = _mIsVisible

    /**
     * Lista de dispositivos BLE conectados
     */
    private val _mBLEContainers: MutableLiveData<List<BLEDeviceContainer>> = MutableLiveData()
    val mBLEContainers: LiveData<List<BLEDeviceContainer>> = _mBLEContainers

    /**
     * Función de configuración inicial
     */
    fun config()
    {
        // Builds the list only on first configuration, so a recreated view keeps the existing
        // filtered list instead of refreshing it.
        if(_mBLEContainers.value == null){
            updateList()
        }
    }

    /**
     * Método para definir el valor que debe tomar [_mIsVisible]
     */
    fun setVisible(visible: Boolean)
    {
        // Uses value, so it must be called on the main thread.
        _mIsVisible.value = visible
    }
    /**
     * Método para actualizar el valor de [_mBLEContainers] con los dispositivos BLE conectados
     */
    fun updateList()
    {
        // Only connected devices are exposed; call again after connection changes, since the list
        // is a snapshot and does not track AppSpace.
        _mBLEContainers.value = AppSpace.bleDeviceContainerList.filter { it.isConnected() }
    }
}
