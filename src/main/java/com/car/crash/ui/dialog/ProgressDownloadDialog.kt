/*
 * A full-screen download dialog that the user cannot cancel, with a colored progress bar that
 * shows its value as text. The caller shows it and then feeds progress through setProgress, which
 * relies on the binding that onCreate creates.
 */
package com.car.crash.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.car.crash.R
import com.car.crash.databinding.ProgressDownloadDialogBinding

class ProgressDownloadDialog(context: Context) : Dialog(context, R.style.FullScreenDialogTheme) {

    private var binding: ProgressDownloadDialogBinding? = null
    private val res: Resources = context.resources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProgressDownloadDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCancelable(false)

        // Colors are read from resources through ContextCompat, so the same call works on every
        // API level.
        binding!!.progressBar.setProgressColor(ContextCompat.getColor(context, R.color.fg_download_progress))
        binding!!.progressBar.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding!!.progressBar.showProgressText(true)
    }

    /**
     * The value becomes the bar's progress as it is, so the caller must already scale it to the
     * bar's range.
     */
    fun setProgress(progress: Int) {
        binding!!.progressBar.progress = progress
    }
}
