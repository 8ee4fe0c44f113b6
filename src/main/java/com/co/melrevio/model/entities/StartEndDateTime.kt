/*
 * Holds a start and an end, each as separate date and time strings. It can be built empty, from
 * four values, or as a copy of another instance.
 */
package com.co.melrevio.model.entities

class StartEndDateTime {
    lateinit var startDate: String
    lateinit var startTime: String
    lateinit var endDate: String
    lateinit var endTime: String

    constructor() {
        startDate = ""
        startTime = ""
        endDate = ""
        endTime = ""
    }

    constructor(startDate: String, startHour: String, endDate: String, endHour: String) {
        this.startDate = startDate
        this.startTime = startHour
        this.endDate = endDate
        this.endTime = endHour
    }

    /**
     * A null source keeps the empty strings set by the no-argument constructor. Otherwise each of
     * the four fields is copied across.
     */
    constructor(startEndDateTime: StartEndDateTime?) : this() {
        if (startEndDateTime != null) {
            startDate = startEndDateTime.startDate
            startTime = startEndDateTime.startTime
            endDate = startEndDateTime.endDate
            endTime = startEndDateTime.endTime
        }
    }
}
