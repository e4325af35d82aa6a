/*
 * Model for one car item that serves as a Room row in the cars table, a Gson object whose exposed
 * fields map to same-named JSON keys, and a Parcelable. The class also extends RxJava Single.
 * Parcel writing and reading depend on one fixed field order, so the two must be changed together.
 */
package com.car.crash.data.cars

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

@Entity(tableName = "cars")
open class CarsData(@field:Expose @field:SerializedName("preview") var preview: String,
                    @field:Expose @field:SerializedName("title") var title: String,
                    @field:Expose @field:SerializedName("description") var description: String,
                    @field:Expose @field:SerializedName("images") var images: List<String>, @field:Expose @field:SerializedName("resource") var resource: String) : Single<CarsData>(), Parcelable {

    override fun subscribeActual(observer: SingleObserver<in CarsData>) {

    }

    /**
     * Room generates this key, stored in column bookId; a value of zero lets Room assign the key
     * on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "bookId")
    var id = 0

    /**
     * The order is id, images, preview, title, description, resource, and the parcel constructor
     * reads the fields back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeStringList(images)
        dest.writeString(preview)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(resource)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Starts from empty placeholder values, then overwrites each field from the parcel. Wrapping
     * readString in a string template turns a null read into the text "null" instead of failing.
     */
    protected constructor(`in`: Parcel) : this("", "",
        "", listOf(),
        "") {
        id = `in`.readInt()
        images = `in`.createStringArrayList()!!
        preview ="${`in`.readString()}"
        title = "${`in`.readString()}"
        description = "${`in`.readString()}"
        resource = "${`in`.readString()}"
    }

    companion object {
        @kotlin.jvm.JvmField
        val CREATOR: Parcelable.Creator<CarsData> = object : Parcelable.Creator<CarsData> {
            override fun createFromParcel(source: Parcel): CarsData {
                return CarsData(source)
            }

            override fun newArray(size: Int): Array<CarsData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
