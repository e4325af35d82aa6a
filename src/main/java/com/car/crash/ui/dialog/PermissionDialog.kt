/*
 * A full-screen dialog that the user cannot cancel with back or an outside tap, opened through
 * launchPermission. Calling show() first runs onCreate, which inflates the binding, so the later
 * binding accesses find it set. Close only dismisses the dialog, while done dismisses it and then
 * runs the caller's action.
 */
package com.car.crash.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.animation.AnimationUtils
import com.car.crash.R
import com.car.crash.databinding.DialogPermissionBinding

class PermissionDialog(context: Context) : Dialog(context, R.style.FullScreenDialogTheme) {

    private var binding: DialogPermissionBinding? = null
    private lateinit var res: Resources

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DialogPermissionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setCancelable(false)

        res = context.resources

        binding!!.btnClose.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The done listener is replaced on every call, so only the most recent action runs. Calling
     * this before show() would hit the binding while it is still null.
     */
    fun launchPermission(click : () -> Unit) {
        show()
        val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        binding!!.dialog.startAnimation(anim)
        binding!!.btnDone.setOnClickListener {
            dismiss()
            click.invoke()
        }
    }
}
