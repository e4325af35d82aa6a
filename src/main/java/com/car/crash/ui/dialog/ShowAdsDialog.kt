/*
 * A full-screen ad offer dialog that the user cannot cancel. Close and ok both just dismiss it.
 * The watch button dismisses it and runs the caller's action. show(text) displays the dialog,
 * fades in its panel, sets the message and starts a pulsing animation on the watch button.
 */
package com.car.crash.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.car.crash.R
import com.car.crash.databinding.ShowDialogBinding

class ShowAdsDialog(context: Context) : Dialog(context, R.style.FullScreenDialogTheme) {

    private var binding: ShowDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ShowDialogBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCancelable(false)

        binding!!.btnClose.setOnClickListener {
            dismiss()
        }
        binding!!.btnOk.setOnClickListener {
            dismiss()
        }
    }

    /**
     * This reads the binding, so it must be called after the dialog has been shown once, because
     * onCreate creates the binding. Each call replaces the previous action.
     */
    fun watchAds(click : () -> Unit){
        binding!!.btnWatch.setOnClickListener {
            dismiss()
            click.invoke()
        }
    }

    /**
     * show() comes first because it runs onCreate, which creates the binding that the following
     * lines use.
     */
    fun show(text : String?){
        show()
        setBtnAnimation()
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        binding!!.dialog.startAnimation(anim)
        binding!!.textWatch.text = text
    }

    private fun setBtnAnimation() {
        val anim = AnimationUtils.loadAnimation(context, R.anim.btn_trial_scale)
        // With INFINITE repeats in REVERSE mode, the scale animation plays forward and back until
        // the dialog goes away.
        anim.repeatCount = Animation.INFINITE
        anim.repeatMode = Animation.REVERSE
        binding!!.btnWatch.startAnimation(anim)
    }
}
