// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. The GATT link, its state and the RSSI go through
// Android's Bluetooth API; the key box's own protocol (key checks, commands, settings) is not
// known, so key checks and key changes answer "invalid" (which makes the callers close the link)
// and commands send nothing.
package com.co.melrevio.framework.mkl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MKDevice {
    private Context context;
    private ConnectionResponseListener connectionListener;
    private OperationsResponseListener operationsListener;
    private RssiResponseListener rssiListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;

    public MKDevice(Context context) {
        this.context = context;
    }

    public void initListener(Context context, ConnectionResponseListener connectionListener,
                             OperationsResponseListener operationsListener, RssiResponseListener rssiListener) {
        this.context = context;
        this.connectionListener = connectionListener;
        this.operationsListener = operationsListener;
        this.rssiListener = rssiListener;
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            String address = g.getDevice().getAddress();
            if (newState == BluetoothProfile.STATE_CONNECTED) connection(1, address);
            else if (newState == BluetoothProfile.STATE_DISCONNECTED) connection(0, address);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && rssiListener != null) handler.post(() -> rssiListener.rssiResponse(rssi));
        }
    };

    private void connection(int code, String address) {
        if (connectionListener != null) handler.post(() -> connectionListener.connectionResponse(code, address));
    }

    private void operation(int code) {
        if (operationsListener != null) handler.post(() -> operationsListener.operationsResponse(code));
    }

    @SuppressLint("MissingPermission")
    public boolean ConnectWithMK(BluetoothDevice device, boolean autoConnect, String name) {
        if (gatt != null) gatt.close();
        gatt = device.connectGatt(context, autoConnect, gattCallback);
        return gatt != null;
    }

    @SuppressLint("MissingPermission")
    public void MKDisconnect() {
        if (gatt != null) gatt.disconnect();
    }

    @SuppressLint("MissingPermission")
    public void MKDisconnectAndClose() {
        if (gatt != null) {
            String address = gatt.getDevice().getAddress();
            gatt.disconnect();
            gatt.close();
            gatt = null;
            connection(0, address);
        }
    }

    public void setConnectionStatusValid(boolean valid) { }

    @SuppressLint("MissingPermission")
    public void RegisterRssi() {
        if (gatt != null) gatt.readRemoteRssi();
    }

    /** 2 = master key invalid. */
    public void MKCheckMasterKeyForConnection(String masterKey) { operation(2); }

    /** 0 = regular key invalid. */
    public void CheckRegularKey(String regularKey) { operation(0); }

    /** 7 = master key change invalid. */
    public void ChangeMasterKey(String newMasterKey) { operation(7); }

    /** 5 = regular key change invalid. */
    public void ChangeRegularKey(String newRegularKey) { operation(5); }

    public void MKStart() { }

    public void MKStatus() { }

    public void MKLock() { }

    public void MKUnlock() { }

    public void MKTrunk() { }

    public void MKInitSettings() { }

    public void MKPowerOn() { }

    public void MKPushPowerOn() { }

    public void MKPushPowerOff() { }

    public void MKEngineDeadOn() { }

    public void MKEngineDeadOff() { }

    public void MKProximitySSOn() { }

    public void MKProximitySSOff() { }

    public void MKProximityLUOn() { }

    public void MKProximityLUOff() { }

    public boolean MKGetCarType() { return false; }

    public boolean MKGetProximitySS() { return false; }
}
