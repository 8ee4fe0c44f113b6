// Stand-in for Firebase Storage's Kotlin entry point (see FirebaseStorage.java): Firebase.storage.
package com.google.firebase.storage

import com.google.firebase.Firebase

val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
