/*
 * Pages through a list of image sources. Each page is inflated from its binding, loaded by Glide
 * with a center crop and rounded corners, and added to the container. Its root view is returned as
 * the page key, which is why isViewFromObject compares the view with the key. destroyItem casts
 * that key to LinearLayout, so the page root must be one. getCount throws if images is null.
 */
package com.car.crash.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.car.crash.databinding.PreviewPagerItemBinding
import com.car.crash.utils.GlideApp

class PreviewPagerAdapter(private val context: Context, private val images: List<String>?) : PagerAdapter() {

    override fun getCount(): Int {
        return images!!.size
    }

    override fun getItemPosition(`object`: Any): Int {
        // Delegates to PagerAdapter's default, which reports positions as unchanged, so
        // notifyDataSetChanged does not rebuild pages that already exist.
        return super.getItemPosition(`object`)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PreviewPagerItemBinding.inflate(LayoutInflater.from(context), container, false)
        GlideApp.with(binding.imageViewScreen.context)
                .load(images!![position])
                .centerCrop()
                .transform(CenterCrop(), GranularRoundedCorners(15.0f, 15.0f, 15.0f, 15.0f))
                .into(binding.imageViewScreen)
        container.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as LinearLayout)
    }

}
