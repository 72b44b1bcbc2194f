/*
 * Stand-in for the BeeAdmob ads SDK's native ad view (an ad service, not rebuilt): an empty
 * container that no ad fills.
 */
package com.benkkstudio.beeadmob.natives

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs)
