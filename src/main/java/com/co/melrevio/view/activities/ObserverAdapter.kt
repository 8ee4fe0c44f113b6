/*
 * Wraps a plain function as a lifecycle Observer, forwarding each value; equality by function lets
 * a fresh adapter match an earlier registration.
 */
package com.co.melrevio.view.activities

import androidx.lifecycle.Observer

internal class ObserverAdapter(private val function: (Any?) -> Unit): Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    // Adapters wrapping the same function are equal
    override fun equals(other: Any?): Boolean = other is ObserverAdapter && function == other.function

    /**
     * Hash follows the function so equal adapters hash alike.
     */
    override fun hashCode(): Int = function.hashCode()

}
