// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls, on Android's BluetoothAdapter.
package com.co.melrevio.framework.mkl;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;

public class BluetoothWrapper {
    private final Activity activity;
    private final boolean hasPermission;
    private final BluetoothAdapter adapter;

    public BluetoothWrapper(Activity activity, Boolean hasPermission) {
        this.activity = activity;
        this.hasPermission = Boolean.TRUE.equals(hasPermission);
        BluetoothManager manager = (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        this.adapter = manager != null ? manager.getAdapter() : null;
    }

    public boolean isAdapterEnable() {
        return adapter != null && adapter.isEnabled();
    }

    /** Turning on asks the user through the system dialog; turning off is left to the system settings. */
    @SuppressLint("MissingPermission")
    public void setBluetoothStatus(boolean enable) {
        if (enable && hasPermission && adapter != null && !adapter.isEnabled()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
    }
}
