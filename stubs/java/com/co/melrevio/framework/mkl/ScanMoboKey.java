// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Scans with Android's BLE scanner for devices with the
// given name and answers on the main thread: 1 with the results, 0 when none was found.
package com.co.melrevio.framework.mkl;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ScanMoboKey {
    private final Context context;
    private final ScanResponseListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ScanMoboKey(Context context, ScanResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @SuppressLint("MissingPermission")
    public void ScanMKDevice(int scanPeriod, String deviceName) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager != null ? manager.getAdapter() : null;
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            handler.post(() -> listener.scanResponse(0, new ArrayList<>()));
            return;
        }
        List<ScanResult> results = new ArrayList<>();
        ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                for (ScanResult found : results) {
                    if (found.getDevice().getAddress().equals(result.getDevice().getAddress())) return;
                }
                results.add(result);
            }
        };
        List<ScanFilter> filters = Collections.singletonList(new ScanFilter.Builder().setDeviceName(deviceName).build());
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        scanner.startScan(filters, settings, callback);
        handler.postDelayed(() -> {
            scanner.stopScan(callback);
            listener.scanResponse(results.isEmpty() ? 0 : 1, results);
        }, scanPeriod);
    }
}
