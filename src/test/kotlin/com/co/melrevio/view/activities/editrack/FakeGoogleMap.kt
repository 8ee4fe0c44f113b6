package com.co.melrevio.view.activities.editrack

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import java.lang.reflect.Proxy

/**
 * The map renderer comes from Google Play services, which the tests don't have: this gives a
 * GoogleMap whose delegate only records the calls made on it (addMarker with its title, addPolygon, ...), and
 * sets up the marker-icon and camera factories the same way.
 */
class FakeGoogleMap {
    /**
     * The name of every call made on the map delegate, in order, with repeats kept.
     */
    val calls = mutableListOf<String>()
    /** The titles of the markers added. */
    val markers = mutableListOf<String?>()
    val map: GoogleMap

    init {
        // The marker-icon factory's setup is found through its field's type. Both factories are
        // static, so this setup stays for later maps in the same process.
        BitmapDescriptorFactory::class.java.getMethod("zza", BitmapDescriptorFactory::class.java.getDeclaredField("zza").type)
            .invoke(null, fake(BitmapDescriptorFactory::class.java.getDeclaredField("zza").type))
        CameraUpdateFactory.zza(fake(ICameraUpdateFactoryDelegate::class.java))
        // Only the map's own delegate records calls. The factory fakes and any nested fakes record
        // nothing.
        map = GoogleMap(fake(IGoogleMapDelegate::class.java, calls))
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> fake(type: Class<T>, record: MutableList<String>? = null): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            record?.add(method.name)
            // args[0] of addMarker is the MarkerOptions, whose title is kept.
            if (record != null && method.name == "addMarker") markers.add((args[0] as MarkerOptions).title)
            val r = method.returnType
            when {
                // equals and hashCode go by identity, so a fake behaves in sets and maps.
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> "fake ${type.simpleName}"
                // Primitive returns get false or zero, since a null could not be unboxed.
                r == java.lang.Boolean.TYPE -> false
                r == Integer.TYPE -> 0
                r == java.lang.Long.TYPE -> 0L
                r == java.lang.Float.TYPE -> 0f
                r == java.lang.Double.TYPE -> 0.0
                // An interface return gets another fake, so chained calls find an object. asBinder
                // returns null.
                r.isInterface && method.name != "asBinder" -> fake(r)
                else -> null
            }
        } as T
}
