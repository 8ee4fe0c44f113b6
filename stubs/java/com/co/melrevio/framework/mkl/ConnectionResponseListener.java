// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Codes: 0 = disconnected, 1 = connecting (the link is up
// and the app checks its key), 2 = connected (handled by the app; this stand-in reports the key
// check through the operation codes instead).
package com.co.melrevio.framework.mkl;

public interface ConnectionResponseListener {
    void connectionResponse(int responseCode, String withDevice);
}
