/*
 * Pages through the trial intro titles. Each page is inflated from IntroTrialBinding, shows its
 * title and is added to the container; its root view is the page key.
 */
package com.car.crash.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.car.crash.databinding.IntroTrialBinding

class TrialPagerAdapter(private val context: Context, private val titles: List<String>) : PagerAdapter() {

    override fun getCount(): Int {
        return titles.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = IntroTrialBinding.inflate(LayoutInflater.from(context), container, false)
        binding.settingsTextIntro.text = titles[position]
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
