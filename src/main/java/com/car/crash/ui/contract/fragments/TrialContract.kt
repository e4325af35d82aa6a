/*
 * Model-view-presenter contract for the trial screen. The repository fetches UtilsData from a
 * server as a Single and reads text by position. The view receives both the data and the text.
 */
package com.car.crash.ui.contract.fragments

import com.car.crash.data.cars.UtilsData
import io.reactivex.rxjava3.core.Single

interface TrialContract {
    interface View{
        fun setUtils(data: UtilsData)
        fun setSettingsText(text: String)
    }
    interface Presenter{
        fun getSettingText(position: Int)
        fun onDestroyView()
    }
    interface Repository{
        fun getUtilsFromServ(): Single<UtilsData>
        fun readTextFile(type: Int): String
    }
}
