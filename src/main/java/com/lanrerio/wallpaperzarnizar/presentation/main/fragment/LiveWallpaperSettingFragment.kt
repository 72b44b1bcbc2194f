/*
 * Shows a settings screen for the parallax wallpaper, with an HTML introduction, a back button and
 * two seek bars that read and write the PARALLAX_RANGE and PARALLAX_SPEED integers in
 * PreferencesHelper. A value is stored as soon as the user moves its bar, so there is no separate
 * save step. While the fragment is started it is registered on the default EventBus. Each
 * BiasChangeEvent arrives on the main thread and turns the cube view, so the preview follows the
 * renderer's bias.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main.fragment

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.view.View
import android.widget.SeekBar
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_RANGE
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper.Companion.PARALLAX_SPEED
import com.lanrerio.wallpaperzarnizar.databinding.FragmentSettingsBinding
import com.lanrerio.wallpaperzarnizar.parallax.LiveWallpaperRenderer
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class LiveWallpaperSettingFragment : BaseFragment<FragmentSettingsBinding>() {
    private val pref  by inject<PreferencesHelper>()

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        val intro2 = resources.getString(R.string.introduction2)
        // The string resource holds HTML markup, which Html.fromHtml turns into styled text before
        // it is shown.
        val i2 =  SpannableString(Html.fromHtml(intro2))
        binding.introduction.text = i2
        // Progress is set before the listener is attached, so loading the stored value does not
        // write it back.
        binding.seekBarRange.progress = pref.getInt(PARALLAX_RANGE)
        binding.seekBarRange.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only changes made by the user are saved. Progress set by code arrives with
                // fromUser false and is ignored.
                if (fromUser) {
                    pref.saveInt(PARALLAX_RANGE, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
        // The speed bar follows the same pattern as the range bar, reading its stored value first
        // and then saving user changes.
        binding.seekBarDelay.progress = pref.getInt(PARALLAX_SPEED)
        binding.seekBarDelay.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    pref.saveInt(PARALLAX_SPEED, progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnBack.setOnClickListener {
            activity?.onBackPressed()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LiveWallpaperRenderer.BiasChangeEvent) {
        // The event's y goes in as the first argument and its x as the second.
        binding.cube.setRotation(event.y, event.x)
    }

    override fun onStart() {
        super.onStart()
        // The fragment registers in onStart and unregisters in onStop, so events reach
        // onMessageEvent only while it is started and its binding is in use.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
