package com.co.melrevio.application

import com.google.firebase.FirebaseApp

/**
 * The application that Robolectric creates in place of AppSpace (it takes "Test" + the manifest's
 * application class when there is one). Android creates the manifest's content providers, and so
 * FirebaseInitProvider's FirebaseApp, before Application.onCreate; Robolectric creates them after
 * it. This does the host's part first, as Android would, with the device's keystore stand-in,
 * then runs AppSpace as it is.
 */
class TestAppSpace : AppSpace() {
    override fun onCreate() {
        AndroidKeyStoreStandIn.install()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
