/*
 * Lists five filter kinds, ALL among them, used as TechRequestFilter's type.
 */
package com.co.melrevio.model.entities

enum class TechRequestFilterType {
    CLOSED, OVERDUE, PENDING, NEW, ALL
}
