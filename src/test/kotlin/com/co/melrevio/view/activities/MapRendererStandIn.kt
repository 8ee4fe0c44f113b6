package com.co.melrevio.view.activities

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import java.lang.reflect.Proxy

/**
 * Stand-in for Google's map renderer, which a device loads from Play services and Robolectric never does: the
 * GoogleMap that the renderer hands to onMapReady, and the camera and icon factories that it sets up. It draws
 * nothing. Its markers keep the position and title that they are given or moved to, and its camera the place and
 * zoom that it is moved to; every other call answers an empty value or a new part of the same kind.
 */
class MapRendererStandIn {

    /**
     * The camera starts at the origin at zoom 2, with no tilt or bearing, until a move changes it.
     */
    private var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)

    /** The map, with the factories set up as the renderer sets them up before onMapReady. */
    fun map(): GoogleMap {
        // The map library's camera and icon factories throw until they are given a delegate. These
        // calls hand them a proxy.
        CameraUpdateFactory.zza(part(ICameraUpdateFactoryDelegate::class.java) as ICameraUpdateFactoryDelegate)
        // The icon factory's setter is picked by name and single parameter; single() throws unless
        // exactly one method matches.
        val icons = BitmapDescriptorFactory::class.java.methods.single { it.name == "zza" && it.parameterCount == 1 }
        icons.invoke(null, part(icons.parameterTypes[0]))
        return GoogleMap(part(IGoogleMapDelegate::class.java) as IGoogleMapDelegate)
    }

    /** The library's names of the marker's title setter and getter, seen from what Marker's setTitle and getTitle call. */
    private val titleCalls: Pair<String, String> by lazy {
        var called = ""
        // Marker has one constructor, taking its delegate interface. A proxy that records method
        // names shows which delegate call each title access reaches.
        val type = Marker::class.java.constructors.single().parameterTypes[0]
        val recorder = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ -> called = m.name; if (m.returnType == String::class.java) "" else null }
        val marker = Marker::class.java.constructors.single().newInstance(recorder) as Marker
        marker.title = ""
        // The setter's name is kept before the getter call overwrites called.
        val setter = called
        marker.title
        setter to called
    }

    private fun part(type: Class<*>, options: Any? = null): Any {
        // Reads a no-argument getter of the options object, such as MarkerOptions. With no
        // options, position and title stay null.
        fun given(getter: String) = options?.javaClass?.methods?.find { it.name == getter && it.parameterCount == 0 }?.invoke(options)
        var position = given("getPosition") as LatLng?
        var title = given("getTitle") as String?
        return Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, m, args ->
            val r = m.returnType
            when {
                // Identity equality and hash: a part equals only itself.
                m.name == "equals" && m.declaringClass == Any::class.java -> self === args[0]
                m.name == "hashCode" && m.declaringClass == Any::class.java -> System.identityHashCode(self)
                m.name == "toString" -> "${type.simpleName} stand-in at $position"
                m.name == "asBinder" -> null
                // A camera update arrives as the wrapped argument list that the factory built
                // through the IObjectWrapper branch below.
                m.name == "moveCamera" || m.name.startsWith("animateCamera") -> { move(ObjectWrapper.unwrap(args[0] as IObjectWrapper) as List<*>); null }
                m.name == titleCalls.first -> { title = args[0] as String?; null }
                m.name == titleCalls.second -> title
                // Any void call with a single LatLng is taken as setting this part's position, as
                // a marker's setPosition does.
                r == Void.TYPE && args?.singleOrNull() is LatLng -> { position = args[0] as LatLng; null }
                // A part never given a position reports the camera's target.
                r == LatLng::class.java -> position ?: camera.target
                r == CameraPosition::class.java -> camera
                r == IObjectWrapper::class.java -> ObjectWrapper.wrap(args?.toList().orEmpty())
                // Boolean calls answer true only when passed this very proxy.
                r == java.lang.Boolean.TYPE -> args?.singleOrNull() === self
                r == Integer.TYPE -> 0
                r == java.lang.Float.TYPE -> 0f
                r == String::class.java -> ""
                // An interface result is a new part, with the call's first argument as its
                // options. So addMarker(options) gives a marker with the options' position and
                // title.
                r.isInterface -> part(r, args?.firstOrNull())
                else -> null
            }
        }
    }

    /** A camera update, as the camera factory wrapped its arguments: it goes to the place that they name. */
    private fun move(update: List<*>) {
        // The target is taken in order from a LatLng, a bounds' center, a CameraPosition's target,
        // and otherwise stays as it is. For example, newLatLngZoom(p, 15f) wraps [p, 15f] and
        // gives target p at zoom 15. A bounds update's padding is an Int, so the zoom stays.
        val target = update.filterIsInstance<LatLng>().firstOrNull() ?: update.filterIsInstance<LatLngBounds>().firstOrNull()?.center
            ?: update.filterIsInstance<CameraPosition>().firstOrNull()?.target ?: camera.target
        val zoom = update.filterIsInstance<Float>().firstOrNull() ?: camera.zoom
        // Tilt and bearing always reset to 0.
        camera = CameraPosition(target, zoom, 0f, 0f)
    }
}
