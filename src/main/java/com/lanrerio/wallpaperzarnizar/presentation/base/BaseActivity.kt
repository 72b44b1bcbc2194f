/*
 * Base activity that inflates a view binding from its type parameter, sets it as content, and owns
 * one loading dialog that is shown and hidden through guarded calls. Subclasses must call
 * super.onCreate before touching binding or dialogLoading, because both are lateinit and assigned
 * there.
 */
package com.lanrerio.wallpaperzarnizar.presentation.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.lanrerio.wallpaperzarnizar.utils.DialogLoading
import com.lanrerio.wallpaperzarnizar.utils.getBinding

abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {

    lateinit var binding: V

    lateinit var dialogLoading: DialogLoading

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getBinding(this)
        setContentView(binding.root)
        dialogLoading = DialogLoading(this)
    }

    fun showLoading() {
        try {
            // The check keeps repeated calls from showing the dialog twice, and any exception from
            // show is only printed.
            if (!dialogLoading.isShowing) {
               dialogLoading.show()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun dismissLoading() {
        if (dialogLoading.isShowing) {
            dialogLoading.dismiss()
        }
    }

}
