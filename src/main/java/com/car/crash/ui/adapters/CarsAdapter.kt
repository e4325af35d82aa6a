/*
 * Backs a staggered-grid RecyclerView with a mixed list of car entries and native ad objects,
 * followed by one progress row that always sits after the list. getItemViewType picks a row type
 * from the runtime class of each object. onCreateViewHolder and onBindViewHolder turn that type
 * into either a car card or a progress row. addData replaces the whole list, setVisibleProgress
 * rebinds only the last row, and removeAds drops ad entries. The list must be attached to a
 * StaggeredGridLayoutManager, because binding casts each item's layout params to its params type.
 */
package com.car.crash.ui.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.car.crash.data.cars.CarsData
import com.car.crash.databinding.ItemCarBinding
import com.car.crash.databinding.ItemProgressBinding
import com.car.crash.utils.GlideApp
import com.google.android.gms.ads.nativead.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAd as YanNativeAd

class CarsAdapter(private val listener: ItemCarClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Fields
    private val objects = mutableListOf<Any>()
    /**
     * Read when the trailing row is bound and by isShowProgress. It starts true, so a spinner
     * shows before any data arrives.
     */
    private var isProgressVisible = true

    /**
     * View-type ids returned by getItemViewType; only their distinctness matters to the adapter.
     */
    companion object {
        private const val ITEM_CAR = 1
        private const val ITEM_NATIVE = 2
        private const val ITEM_YAN_NATIVE = 3
        private const val ITEM_PROGRESS = 4
    }

    class CarsViewHolder(private val binding: ItemCarBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Throws on a null item because of item!!. Both Glide callbacks return false, so Glide
         * still puts the image or the error result into the view. Both hide the spinner.
         */
        fun itemBind(item: CarsData?, listener: ItemCarClickListener, pos: Int) {
            // Reset on every bind because holders are recycled and an earlier bind may have hidden
            // the spinner.
            binding.progress.visibility = View.VISIBLE
            GlideApp.with(binding.itemImage.context)
                .load(item!!.preview)
                .centerCrop()
                .transform(CenterCrop(), GranularRoundedCorners(90.0f, 90.0f, 90.0f, 90.0f))
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.progress.visibility = View.GONE
                        return false
                    }
                })
                .into(binding.itemImage)
            // Reassigned on each bind so the click reports the item and position of the current
            // bind, not those of a recycled one.
            binding.itemCar.setOnClickListener {
                listener.onItemClick(item, pos)
            }
            binding.itemTitle.text = item.title
            binding.itemDescription.text = item.description
        }
    }

    class ProgressViewHolder(var progressBinding: ItemProgressBinding) : RecyclerView.ViewHolder(progressBinding.root) {
        fun bind(isVisible: Boolean) {
            if (isVisible) {
                progressBinding.root.visibility = View.VISIBLE
            } else {
                progressBinding.root.visibility = View.GONE
            }
        }
    }

    /**
     * Every type other than ITEM_CAR, including ITEM_NATIVE and ITEM_YAN_NATIVE, is inflated as a
     * progress row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_CAR) {
            val binding = ItemCarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CarsViewHolder(binding)
        } else {
            val binding = ItemProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ProgressViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        val viewType = getItemViewType(position)
        // Position 0 is made full span. If that row is a car, the next branch sets isFullSpan back
        // to false on the same params object. So the full span only holds for a non-car row at 0,
        // such as the lone progress row when the list is empty.
        if (position == 0) {
            layoutParams.isFullSpan = true
            holder.itemView.layoutParams = layoutParams
        }
        if (viewType == ITEM_CAR) {
            layoutParams.isFullSpan = false
            (holder as CarsViewHolder).itemBind(getCarsData(position), listener, position)
        } else {
            (holder as ProgressViewHolder).bind(isProgressVisible)
        }
    }

    // One extra slot for the trailing progress item
    override fun getItemCount(): Int {
        // With an empty list this returns 1, so the grid shows just the progress row.
        return objects.size + 1
    }

    private fun getCarsData(position: Int): CarsData {
        // Throws ClassCastException if the object at this position is not a CarsData.
        return objects[position] as CarsData
    }

    private fun getNativeAd(position: Int): NativeAd {
        return objects[position] as NativeAd
    }

    private fun getNativeYanAd(position: Int): YanNativeAd {
        return objects[position] as YanNativeAd
    }

    /**
     * Counts only car entries and ignores ads and the trailing row. For example, [car, ad, car]
     * gives 2, while getItemCount gives 4.
     */
    fun getItemCarCount(): Int {
        var count = 0
        objects.forEach {
            if (it is CarsData) {
                count++
            }
        }
        return count
    }

    /**
     * For objects = [car, ad], position 0 gives ITEM_CAR, 1 gives ITEM_NATIVE, and 2, which equals
     * the size, gives ITEM_PROGRESS. The isEmpty case covers position 0 of an empty list.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            objects.isEmpty() -> ITEM_PROGRESS
            objects.size == position -> ITEM_PROGRESS
            objects[position] is CarsData -> ITEM_CAR
            objects[position] is NativeAd -> ITEM_NATIVE
            objects[position] is YanNativeAd -> ITEM_YAN_NATIVE
            else -> ITEM_PROGRESS
        }
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced rather than appended, and the
     * whole list is redrawn.
     */
    fun addData(list: List<Any>?) {
        list?.apply {
            objects.clear()
            objects.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun setVisibleProgress(visibleProgress: Boolean) {
        isProgressVisible = visibleProgress
        // itemCount - 1 is always the trailing progress row, so only that row is rebound.
        notifyItemChanged(itemCount - 1)
    }

    /**
     * Returns false for an empty list even when the flag is true.
     */
    fun isShowProgress(): Boolean {
        return isProgressVisible && objects.size > 0
    }

    fun removeAds() {
        // Removes only NativeAd entries; YanNativeAd entries stay in the list.
        objects.removeAll { it is NativeAd }
        notifyDataSetChanged()
    }


    /**
     * Receives the car and the adapter position captured when the card was last bound.
     */
    interface ItemCarClickListener {
        fun onItemClick(item: CarsData, position: Int)
    }

}
