/*
 * Gives typed access to the fragment_settings layout: a back button image, a Cube view, an
 * introduction TextView, and two SeekBars, seekBarDelay and seekBarRange. inflate inflates the
 * layout and delegates to bind. bind looks up the five children in that order and stops at the
 * first one absent, throwing a NullPointerException that names it.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;
import com.lanrerio.wallpaperzarnizar.parallax.Cube;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * The Cube instance from the layout, typed as the app's own parallax class; this binding only
   * finds it.
   */
  @NonNull
  public final Cube cube;

  @NonNull
  public final TextView introduction;

  @NonNull
  public final SeekBar seekBarDelay;

  @NonNull
  public final SeekBar seekBarRange;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnBack, @NonNull Cube cube, @NonNull TextView introduction,
      @NonNull SeekBar seekBarDelay, @NonNull SeekBar seekBarRange) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cube = cube;
    this.introduction = introduction;
    this.seekBarDelay = seekBarDelay;
    this.seekBarRange = seekBarRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, addView attaches it, so parent must not be
    // null in that case.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnBack, cube, introduction, seekBarDelay, seekBarRange. Each break carries the
    // id just tried. So if cube and seekBarRange are both missing, only cube is named.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.cube;
      Cube cube = ViewBindings.findChildViewById(rootView, id);
      if (cube == null) {
        break missingId;
      }

      id = R.id.introduction;
      TextView introduction = ViewBindings.findChildViewById(rootView, id);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.seekBarDelay;
      SeekBar seekBarDelay = ViewBindings.findChildViewById(rootView, id);
      if (seekBarDelay == null) {
        break missingId;
      }

      id = R.id.seekBarRange;
      SeekBar seekBarRange = ViewBindings.findChildViewById(rootView, id);
      if (seekBarRange == null) {
        break missingId;
      }

      // Reached only when all five views exist. The root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnBack, cube, introduction,
          seekBarDelay, seekBarRange);
    }
    // Turns the failing id into a readable name, for example one ending in "id/seekBarDelay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
