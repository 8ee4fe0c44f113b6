// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Response 1 = scan finished with results, 0 = nothing found.
package com.co.melrevio.framework.mkl;

import android.bluetooth.le.ScanResult;

import java.util.List;

public interface ScanResponseListener {
    void scanResponse(int response, List<ScanResult> scanResultList);
}
