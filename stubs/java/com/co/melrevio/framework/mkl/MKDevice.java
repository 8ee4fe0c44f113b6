// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls, on Android's Bluetooth API. The key box's own protocol
// is not known; this stand-in speaks a plain one over GATT: the box has the service SERVICE_UUID,
// the app writes each command as text to COMMAND_UUID ("MK,<key>", "STATUS", "LOCK", ...) and the
// box answers on ANSWER_UUID (notifications) with the operation codes that OperationsResponseListener
// documents, as text separated by commas ("3,1", "8"). The keys, the lock and the engine live in the
// box; the stand-in only remembers what the box reported of its car type (25 push start, 26 self
// start) and of its proximity start/stop (29 on, 30 off).
package com.co.melrevio.framework.mkl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.UUID;

public class MKDevice {
    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID COMMAND_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID ANSWER_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final long RSSI_PERIOD_MS = 2000;

    private Context context;
    private ConnectionResponseListener connectionListener;
    private OperationsResponseListener operationsListener;
    private RssiResponseListener rssiListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic command;
    /** GATT takes one write at a time: commands wait here for the previous write to complete. */
    private final ArrayDeque<String> pending = new ArrayDeque<>();
    private boolean writing = false;
    private boolean rssiRegistered = false;
    private boolean carPushStart = false;
    private boolean proximityStartStop = false;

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
        @SuppressLint("MissingPermission")
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (g != gatt) return;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                linkLost();
                connection(0, g.getDevice().getAddress());
            }
        }

        /** Connection code 1 (connecting) once the box's answers can arrive: the app then checks its key. */
        @SuppressLint("MissingPermission")
        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? g.getService(SERVICE_UUID) : null;
            BluetoothGattCharacteristic answer = service != null ? service.getCharacteristic(ANSWER_UUID) : null;
            BluetoothGattDescriptor ccc = answer != null ? answer.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID) : null;
            command = service != null ? service.getCharacteristic(COMMAND_UUID) : null;
            if (command == null || ccc == null || !g.setCharacteristicNotification(answer, true)) {
                g.disconnect();
                return;
            }
            ccc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(ccc);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) connection(1, g.getDevice().getAddress());
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            writing = false;
            writeNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (!ANSWER_UUID.equals(characteristic.getUuid()) || characteristic.getValue() == null) return;
            for (String code : new String(characteristic.getValue(), StandardCharsets.UTF_8).split(",")) {
                try {
                    answer(Integer.parseInt(code.trim()));
                } catch (NumberFormatException ignored) {
                    // not an operation code
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && rssiListener != null) handler.post(() -> rssiListener.rssiResponse(rssi));
        }
    };

    private void answer(int code) {
        if (code == 25 || code == 26) carPushStart = code == 25;
        if (code == 29 || code == 30) proximityStartStop = code == 29;
        if (operationsListener != null) handler.post(() -> operationsListener.operationsResponse(code));
    }

    private void connection(int code, String address) {
        if (connectionListener != null) handler.post(() -> connectionListener.connectionResponse(code, address));
    }

    private void linkLost() {
        pending.clear();
        writing = false;
        command = null;
        rssiRegistered = false;
        handler.removeCallbacks(readRssi);
    }

    private void send(String text) {
        if (gatt == null || command == null) return;
        pending.add(text);
        if (!writing) writeNext();
    }

    @SuppressLint("MissingPermission")
    private void writeNext() {
        String next = pending.poll();
        if (next == null || gatt == null || command == null) return;
        writing = true;
        command.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        command.setValue(next.getBytes(StandardCharsets.UTF_8));
        if (!gatt.writeCharacteristic(command)) {
            writing = false;
            pending.clear();
        }
    }

    private final Runnable readRssi = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            if (gatt == null || !rssiRegistered) return;
            gatt.readRemoteRssi();
            handler.postDelayed(this, RSSI_PERIOD_MS);
        }
    };

    @SuppressLint("MissingPermission")
    public boolean ConnectWithMK(BluetoothDevice device, boolean autoConnect, String name) {
        if (gatt != null) gatt.close();
        linkLost();
        gatt = device.connectGatt(context, autoConnect, gattCallback);
        return gatt != null;
    }

    @SuppressLint("MissingPermission")
    public void MKDisconnect() {
        if (gatt != null) gatt.disconnect();
    }

    /** Closing unregisters the GATT callback, so the disconnection is reported here. */
    @SuppressLint("MissingPermission")
    public void MKDisconnectAndClose() {
        BluetoothGatt closing = gatt;
        if (closing == null) return;
        gatt = null;
        linkLost();
        closing.disconnect();
        closing.close();
        connection(0, closing.getDevice().getAddress());
    }

    public void setConnectionStatusValid(boolean valid) {
        if (!valid) {
            rssiRegistered = false;
            handler.removeCallbacks(readRssi);
        }
    }

    /** Reads the link's RSSI now and every RSSI_PERIOD_MS while connected with a valid key. */
    public void RegisterRssi() {
        if (gatt == null) return;
        rssiRegistered = true;
        handler.removeCallbacks(readRssi);
        handler.post(readRssi);
    }

    /** Answered with 3 (valid) or 2 (invalid). */
    public void MKCheckMasterKeyForConnection(String masterKey) { send("MK," + masterKey); }

    /** Answered with 1 (valid) or 0 (invalid). */
    public void CheckRegularKey(String regularKey) { send("RK," + regularKey); }

    /** Answered with 6 (changed) or 7. */
    public void ChangeMasterKey(String newMasterKey) { send("CHANGE_MK," + newMasterKey); }

    /** Answered with 4 (changed) or 5. */
    public void ChangeRegularKey(String newRegularKey) { send("CHANGE_RK," + newRegularKey); }

    public void MKStart() { send("START"); }

    /** Answered with the box's state: 8 or 9 (locked, unlocked), 25 or 26 (car type), 29 or 30 (proximity start/stop). */
    public void MKStatus() { send("STATUS"); }

    public void MKLock() { send("LOCK"); }

    public void MKUnlock() { send("UNLOCK"); }

    public void MKTrunk() { send("TRUNK"); }

    public void MKInitSettings() { send("SETTINGS"); }

    public void MKPowerOn() { send("POWER_ON"); }

    public void MKPushPowerOn() { send("PUSH_POWER_ON"); }

    public void MKPowerOff() { send("POWER_OFF"); }

    public void MKPushPowerOff() { send("PUSH_POWER_OFF"); }

    public void MKEngineDeadOn() { send("ENGINE_DEAD_ON"); }

    public void MKEngineDeadOff() { send("ENGINE_DEAD_OFF"); }

    public void MKProximitySSOn() { send("PROX_SS_ON"); }

    public void MKProximitySSOff() { send("PROX_SS_OFF"); }

    public void MKProximityLUOn() { send("PROX_LU_ON"); }

    public void MKProximityLUOff() { send("PROX_LU_OFF"); }

    /** True for a push-start car (code 25), as the box last reported. */
    public boolean MKGetCarType() { return carPushStart; }

    public boolean MKGetProximitySS() { return proximityStartStop; }
}
