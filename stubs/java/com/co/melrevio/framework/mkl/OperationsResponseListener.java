// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Codes as handled by VirtualKeyHomeViewModel: 0 = regular
// key invalid, 1 = regular key valid, 2 = master key invalid, 3 = master key valid, 4..32 = operations.
package com.co.melrevio.framework.mkl;

public interface OperationsResponseListener {
    void operationsResponse(int response);
}
