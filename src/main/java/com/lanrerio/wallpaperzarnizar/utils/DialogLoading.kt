/*
 * A loading dialog that back and outside taps can't close; whoever shows it must dismiss it.
 */
package com.lanrerio.wallpaperzarnizar.utils

import android.app.Dialog
import android.content.Context
import com.lanrerio.wallpaperzarnizar.databinding.DialogLoadingBinding

class DialogLoading(context: Context) : Dialog(context) {
    init {
        setContentView(DialogLoadingBinding.inflate(layoutInflater).root)
        setCancelable(false)
    }
}
