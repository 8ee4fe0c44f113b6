// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Codes: 0 = disconnected, 1 = connecting, 2 = connected.
package com.co.melrevio.framework.mkl;

public interface ConnectionResponseListener {
    void connectionResponse(int responseCode, String withDevice);
}
