/*
 * Keeps typed references to the views of one inflated layout. inflate inflates the layout and
 * hands the root to bind, and bind looks up each required child by id and fills the final fields.
 * The first missing id ends the lookup and is reported by its resource name. getRoot returns the
 * same view as parentLayout.
 */
package com.lanrerio.wallpaperzarnizar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrerio.wallpaperzarnizar.R;
import com.lanrerio.wallpaperzarnizar.parallax.ParallaxImageView;

/**
 * Binding for activity_preview_parallax: a FrameLayout root, parentLayout itself, holding the
 * parallax image, two progress bars, the button and the banner container.
 */
public final class ActivityPreviewParallaxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout adslay;

  @NonNull
  public final Button button;

  @NonNull
  public final ProgressBar fakeProgress;

  @NonNull
  public final ParallaxImageView parallaxImage;

  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityPreviewParallaxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout adslay,
      @NonNull Button button, @NonNull ProgressBar fakeProgress,
      @NonNull ParallaxImageView parallaxImage, @NonNull FrameLayout parentLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adslay = adslay;
    this.button = button;
    this.fakeProgress = fakeProgress;
    this.parallaxImage = parallaxImage;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreviewParallaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreviewParallaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching; when attachToParent is true, the view is added
    // afterwards, and a null parent then throws.
    View root = inflater.inflate(R.layout.activity_preview_parallax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreviewParallaxBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view, so reaching the
    // constructor means every lookup succeeded.
    missingId: {
      id = R.id.adslay;
      // findChildViewById searches only below the root, so the root itself cannot be found this
      // way.
      LinearLayout adslay = ViewBindings.findChildViewById(rootView, id);
      if (adslay == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }
      id = R.id.fakeProgress;
      ProgressBar fakeProgress = ViewBindings.findChildViewById(rootView, id);
      if (fakeProgress == null) {
        break missingId;
      }
      id = R.id.parallaxImage;
      ParallaxImageView parallaxImage = ViewBindings.findChildViewById(rootView, id);
      if (parallaxImage == null) {
        break missingId;
      }
      // The root itself, so it can never be missing.
      FrameLayout parentLayout = (FrameLayout) rootView;
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // A root that is not a FrameLayout has already thrown ClassCastException at the parentLayout
      // cast, before progressBar is looked up.
      return new ActivityPreviewParallaxBinding((FrameLayout) rootView, adslay, button, fakeProgress,
          parallaxImage, parentLayout, progressBar);
    }
    // Turns the id into a name such as "package:id/button" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
