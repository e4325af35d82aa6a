/*
 * A full-screen loading dialog that the user cannot cancel. In onCreate its progress bar gets a
 * SpinKit Circle drawable as its indeterminate animation.
 */
package com.car.crash.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import com.car.crash.R
import com.car.crash.databinding.ProgressDialogBinding
import com.github.ybq.android.spinkit.style.Circle

class ProgressDialog(context: Context) : Dialog(context, R.style.FullScreenDialogTheme) {

    private var progressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ProgressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setCancelable(false)

        progressBar = binding.progressCircular
        progressBar!!.indeterminateDrawable = Circle()
    }

    /**
     * progressBar is only set in onCreate, so this works only after the dialog has been shown at
     * least once.
     */
    fun setProgress(progress: Int) {
        progressBar!!.progress = progress
    }


}
