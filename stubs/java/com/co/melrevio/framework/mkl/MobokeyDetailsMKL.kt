// Stand-in for the key box's (MoboKey) Bluetooth SDK, com.co.melrevio.framework.mkl, which can't be
// had here: only the members the app calls. Kotlin, because ParcelableMappers builds it with named
// arguments.
package com.co.melrevio.framework.mkl

data class MobokeyDetailsMKL(val name: String, val address: String, val bondState: Int)
