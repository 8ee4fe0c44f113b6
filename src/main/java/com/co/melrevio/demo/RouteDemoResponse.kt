/*
 * Top-level route response holding its features in a reassignable list.
 */
package com.co.melrevio.demo

data class RouteDemoResponse(var features: List<Feature>)
