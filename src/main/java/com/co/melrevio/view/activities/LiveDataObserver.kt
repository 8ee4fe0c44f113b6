/*
 * Adapts a lambda with a nullable receiver into a LiveData Observer. Each change runs the lambda
 * with the new value as receiver, and equality follows the wrapped lambda.
 */
package com.co.melrevio.view.activities

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(private val function: Any?.() -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        value.function()
    }

    override fun getFunctionDelegate(): Function<*> = function

    // observers wrapping the same function are equal
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode(): Int = functionDelegate.hashCode()
}
