// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls.
package com.co.melrevio.framework.mkl;

public interface RssiResponseListener {
    void rssiResponse(int rssi);
}
