package com.co.melrevio.tools

/**
 * Usado para envolver datos que se consumen solo una vez
 */
data class Event<out T>(private val content: T) {

    /**
     * The flag is not part of the data class constructor, so equals, hashCode and copy ignore it;
     * a copy starts unhandled again.
     */
    private var hasBeenHandled = false

    /**
     * Verifica si el evento ya fue manejado. Si no lo fue, lo marca como manejado y lo retorna.
     * Si ya fue manejado, retorna null.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first caller receives the content; later calls get null, which is
        // indistinguishable from a null content.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }
}
