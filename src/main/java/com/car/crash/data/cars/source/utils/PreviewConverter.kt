/*
 * Joins image strings with commas into one string and splits that string back, dropping trailing
 * empty pieces.
 */
package com.car.crash.data.cars.source.utils

import androidx.room.TypeConverter

class PreviewConverter {
    @TypeConverter
    fun fromPreview(images: List<String>) : String{
        return images.joinToString(",")
    }
    @TypeConverter
    fun toImages(image: String): List<String> {
        return listOf(*image.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
    }
}
