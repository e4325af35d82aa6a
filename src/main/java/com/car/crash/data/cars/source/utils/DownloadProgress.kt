/*
 * Holds either a download's progress value or its finished data; isDone becomes true only once
 * non-null data is present.
 */
package com.car.crash.data.cars.source.utils

class DownloadProgress<D> {

    private var data : D? = null
    var progress = 1L
        private set

    constructor(progress: Long) {
        this.progress = progress
    }

    constructor(data: D) {
        this.data = data
    }

    val isDone: Boolean
        get() = data != null

    fun getData(): D? {
        return data
    }
}
