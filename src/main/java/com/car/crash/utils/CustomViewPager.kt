/*
 * A ViewPager whose swiping can be switched off. When disabled, it neither intercepts nor handles
 * touches, so gestures go to child views or stay unconsumed. Page changes made from code still
 * work.
 */
package com.car.crash.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class CustomViewPager : ViewPager {

    private var disable = false

    /**
     * The context is asserted non-null, so passing null throws.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return if (disable) {
            false
        } else {
            super.onInterceptTouchEvent(event)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (disable) {
            false
        } else {
            super.onTouchEvent(event)
        }
    }

    fun disableScroll(disable: Boolean) {
        this.disable = disable
    }
}
